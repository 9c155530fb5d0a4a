/*
 * Parses an XSD-style time instant string into its numeric parts and turns them into a Date. The
 * constructor reads fixed-width fields at fixed positions, then an optional fraction of seconds
 * and an optional Z with a signed zone offset. getDate builds a calendar in the resulting zone,
 * and the static helper does both steps in one call.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

class TIME_INSTANT_PARTS
{

    public TIME_INSTANT_PARTS(String time, String format, String recurrance)
    {
        tzoffsethours = NO_ZONE;
        int pos = 0;
        boolean negativeYear = false;
        // An optional leading sign applies to the year; a minus makes the year negative.
        if(time.charAt(pos) == '-')
        {
            negativeYear = true;
            pos++;
        } else
        if(time.charAt(pos) == '+')
        {
            negativeYear = false;
            pos++;
        }
        year = Integer.parseInt(time.substring(pos, pos + 4));
        if(negativeYear)
            year *= -1;
        // Each step of pos skips the field just read plus one separator: five after the four-digit
        // year, three after each two-digit field, so a fixed year-month-day, hour:minute:second
        // layout is assumed.
        pos += 5;
        // Calendar months count from zero, so the text 01 becomes 0.
        month = Integer.parseInt(time.substring(pos, pos + 2)) - 1;
        pos += 3;
        day = Integer.parseInt(time.substring(pos, pos + 2));
        pos += 3;
        hours = Integer.parseInt(time.substring(pos, pos + 2));
        pos += 3;
        minutes = Integer.parseInt(time.substring(pos, pos + 2));
        pos += 3;
        seconds = Integer.parseInt(time.substring(pos, pos + 2));
        pos += 2;
        int zPos = time.indexOf('Z');
        // A fraction such as .25 is read as 0.25 seconds and truncated to 250 milliseconds;
        // without one msecs stays 0.
        if(pos < time.length() && time.charAt(pos) == '.')
        {
            String fraction = zPos == -1 ? time.substring(pos, time.length()) : time.substring(pos, zPos);
            double fractionSeconds = Double.valueOf(fraction).doubleValue();
            msecs = (int)(fractionSeconds * 1000D);
        }
        if(zPos != -1 && zPos + 1 == time.length())
        {
            // 'Z' alone marks UTC
            tzoffsethours = 0;
        } else
        if(zPos != -1)
        {
            // Trace for Z-05:30: the minus sets negativeOffset, hours become -5, offsetPos moves
            // past 05:, and since 30 carries no sign of its own the minus still applies, giving
            // minutes -30.
            int offsetPos = zPos + 1;
            boolean negativeOffset = negativeYear;
            if(time.charAt(offsetPos) == '-')
            {
                negativeOffset = true;
                offsetPos++;
            } else
            if(time.charAt(offsetPos) == '+')
            {
                negativeOffset = false;
                offsetPos++;
            }
            tzoffsethours = Integer.parseInt(time.substring(offsetPos, offsetPos + 2));
            if(negativeOffset)
                tzoffsethours *= -1;
            offsetPos += 3;
            if(time.charAt(offsetPos) == '-')
            {
                negativeOffset = true;
                offsetPos++;
            } else
            if(time.charAt(offsetPos) == '+')
            {
                negativeOffset = false;
                offsetPos++;
            }
            tzoffsetminutes = Integer.parseInt(time.substring(offsetPos, offsetPos + 2));
            if(negativeOffset)
                tzoffsetminutes *= -1;
        }
    }

    public Date getDate()
    {
        GregorianCalendar gregoriancalendar = new GregorianCalendar(getTimeZone());
        gregoriancalendar.set(year, month, day, hours, minutes, seconds);
        gregoriancalendar.set(Calendar.MILLISECOND, msecs);
        return gregoriancalendar.getTime();
    }

    static public Date getDateFromContentString(String cs, String format, String recurrance)
    {
        TIME_INSTANT_PARTS time_instant_parts = new TIME_INSTANT_PARTS(cs, format, recurrance);
        return time_instant_parts.getDate();
    }

    public TimeZone getTimeZone()
    {
        // NO_ZONE marks a value without zone offset
        if(tzoffsethours == NO_ZONE)
        {
            return TimeZone.getDefault();
        } else
        {
            // Both parts carry the sign, so -5 hours and -30 minutes give (-300 - 30) * 60000 =
            // -19800000 ms.
            int offsetMillis = (tzoffsethours * 60 + tzoffsetminutes) * 60 * 1000;
            return new SimpleTimeZone(offsetMillis, "");
        }
    }

    public int year;
    public int month;
    public int day;
    public int hours;
    public int minutes;
    public int seconds;
    public int msecs;
    public int tzoffsethours;
    public int tzoffsetminutes;
    static final int NO_ZONE = Integer.MIN_VALUE;
}
