package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

class TIME_INSTANT_PARTS
{

    public TIME_INSTANT_PARTS(String time, String format, String recurrance)
    {
        tzoffsethours = NO_ZONE;
        int i = 0;
        boolean flag = false;
        if(time.charAt(i) == '-')
        {
            flag = true;
            i++;
        } else
        if(time.charAt(i) == '+')
        {
            flag = false;
            i++;
        }
        year = Integer.parseInt(time.substring(i, i + 4));
        if(flag)
            year *= -1;
        i += 5;
        month = Integer.parseInt(time.substring(i, i + 2)) - 1;
        i += 3;
        day = Integer.parseInt(time.substring(i, i + 2));
        i += 3;
        hours = Integer.parseInt(time.substring(i, i + 2));
        i += 3;
        minutes = Integer.parseInt(time.substring(i, i + 2));
        i += 3;
        seconds = Integer.parseInt(time.substring(i, i + 2));
        i += 2;
        int j = time.indexOf('Z');
        if(i < time.length() && time.charAt(i) == '.')
        {
            String s = j == -1 ? time.substring(i, time.length()) : time.substring(i, j);
            double d = Double.valueOf(s).doubleValue();
            msecs = (int)(d * 1000D);
        }
        if(j != -1 && j + 1 == time.length())
        {
            // 'Z' alone marks UTC
            tzoffsethours = 0;
        } else
        if(j != -1)
        {
            int k = j + 1;
            boolean flag1 = flag;
            if(time.charAt(k) == '-')
            {
                flag1 = true;
                k++;
            } else
            if(time.charAt(k) == '+')
            {
                flag1 = false;
                k++;
            }
            tzoffsethours = Integer.parseInt(time.substring(k, k + 2));
            if(flag1)
                tzoffsethours *= -1;
            k += 3;
            if(time.charAt(k) == '-')
            {
                flag1 = true;
                k++;
            } else
            if(time.charAt(k) == '+')
            {
                flag1 = false;
                k++;
            }
            tzoffsetminutes = Integer.parseInt(time.substring(k, k + 2));
            if(flag1)
                tzoffsetminutes *= -1;
        }
    }

    public Date getDate()
    {
        GregorianCalendar gregoriancalendar = new GregorianCalendar(getTimeZone());
        gregoriancalendar.set(year, month, day, hours, minutes, seconds);
        gregoriancalendar.set(14, msecs);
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
            int i = (tzoffsethours * 60 + tzoffsetminutes) * 60 * 1000;
            return new SimpleTimeZone(i, "");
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
