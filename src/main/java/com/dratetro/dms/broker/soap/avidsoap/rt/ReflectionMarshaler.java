/*
 * Turns a Java object into SOAP encoding by reflection. A constructor fixes the target object and
 * its XML type name and namespace, which the getters report. The compound serialize writes each
 * public instance field as a child accessor of the given stream, while the simple serialize writes
 * the whole object as one value. Dates become UTC strings built by the static formatting helpers,
 * and other objects are handed to a resolver from the stream instead of being written inline.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.xml.sax.SAXException;

class ReflectionMarshaler implements ISoapCompoundSerializer, ISoapSimpleSerializer
{
    Object targetObject;
    Class targetClass;
    String typeURI;
    String typeName;
    boolean isPackage;
    ISoapSerializationContext context;
    ISoapCompoundStream stm;
    /**
     * Derives the type from the runtime class: a.b.Foo gives namespace
     * urn:develop-com:javaclass:a.b and type name Foo, and a class without a package gets the
     * default-package namespace. The target must be non-null, since its class is read at once.
     */
    ReflectionMarshaler(Object target, boolean isPackage, ISoapSerializationContext context)
    {
        this.isPackage = isPackage;
        this.context = context;
		targetObject = target;
		targetClass = target.getClass();
		typeName = targetClass.getName();
        int index = typeName.lastIndexOf('.');
        if (index != -1)
        {
	        typeURI = "urn:develop-com:javaclass:" + typeName.substring(0, index);
	        typeName = typeName.substring(index+1, typeName.length());
	    }
	    else
	    {
	        typeURI = "urn:develop-com:javaclass:default-package";
	    }
	}
	/*package*/ ReflectionMarshaler(String localname, String namespace, Object target, boolean isPackage, ISoapSerializationContext context)
	{
	    // Keeps the caller's type name and namespace as given instead of deriving them from the
	    // class.
	    this.isPackage = isPackage;
	    this.context = context;
  		targetObject = target;
		targetClass = target.getClass();
 		typeURI = namespace;
		typeName = localname;
	}		
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * same message.
	 */
	static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    /**
     * Formats the UTC calendar day as YYYY-MM-DD, so the result does not depend on the default
     * time zone.
     */
    static String getDateAsXSDDate(Date date)
    {
        StringBuffer stringbuffer = new StringBuffer(12);
        GregorianCalendar gregoriancalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        gregoriancalendar.setTime(date);
        int year = gregoriancalendar.get(Calendar.YEAR);
        // Calendar months count from zero, so January gives 1 and is written as 01.
        int month = gregoriancalendar.get(Calendar.MONTH) + 1;
        int day = gregoriancalendar.get(Calendar.DAY_OF_MONTH);
        // Pads the year to four digits: 7 becomes 0007 and 950 becomes 0950; years of 1000 and
        // above are written unchanged.
        if(year < 1000)
        {
            stringbuffer.append('0');
            if(year < 100)
            {
                stringbuffer.append('0');
                if(year < 10)
                    stringbuffer.append('0');
            }
        }
        stringbuffer.append(year);
        stringbuffer.append('-');
        if(month < 10)
            stringbuffer.append('0');
        stringbuffer.append(month);
        stringbuffer.append('-');
        if(day < 10)
            stringbuffer.append('0');
        stringbuffer.append(day);
        return stringbuffer.toString();
    }
    // UTC time followed by 'Z' and the zone offset as hh:mm, which is then 00:00
    static String getDateAsXSDTime(Date date)
    {
        StringBuffer stringbuffer = new StringBuffer(14);
        GregorianCalendar gregoriancalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        gregoriancalendar.setTime(date);
        int hour = gregoriancalendar.get(Calendar.HOUR_OF_DAY);
        int minute = gregoriancalendar.get(Calendar.MINUTE);
        int second = gregoriancalendar.get(Calendar.SECOND);
        int millis = gregoriancalendar.get(Calendar.MILLISECOND);
        int offsetMillis = gregoriancalendar.get(Calendar.ZONE_OFFSET);
        int offsetTotalMinutes = offsetMillis / 60000;
        int offsetMinutes = offsetTotalMinutes % 60;
        int offsetHours = offsetTotalMinutes / 60;
        if(hour < 10)
            stringbuffer.append('0');
        stringbuffer.append(hour);
        stringbuffer.append(':');
        if(minute < 10)
            stringbuffer.append('0');
        stringbuffer.append(minute);
        stringbuffer.append(':');
        if(second < 10)
            stringbuffer.append('0');
        stringbuffer.append(second);
        stringbuffer.append('.');
        // Pads milliseconds to three digits, so 5 becomes 005.
        if(millis < 100)
        {
            stringbuffer.append('0');
            if(millis < 10)
                stringbuffer.append('0');
        }
        stringbuffer.append(millis);
        stringbuffer.append('Z');
        if(offsetHours < 0)
        {
            stringbuffer.append('-');
            offsetHours = -offsetHours;
        }
        if(offsetHours < 10)
            stringbuffer.append('0');
        stringbuffer.append(offsetHours);
        stringbuffer.append(':');
        if(offsetMinutes < 10)
            stringbuffer.append('0');
        stringbuffer.append(offsetMinutes);
        return stringbuffer.toString();
    }
    /**
     * Joins date and time with T, as YYYY-MM-DDThh:mm:ss.sssZ00:00; a null date gives null, which
     * the Date branch of serialize passes on for a null field.
     */
    static String getDateAsXSDTimeInstant(Date date)
    {
        if(date == null)
            return null;
        else
            return getDateAsXSDDate(date) + "T" + getDateAsXSDTime(date);
    }

    /**
     * Primitive classes are simple, arrays are array type, and every other class is compound.
     */
    public int getElementType()
    {
        if(targetClass.isPrimitive())
            return SIMPLE_TYPE;
        return targetClass.isArray() ? ARRAY_TYPE : COMPOUND_TYPE;
    }

    public boolean getIsPackage()
    {
        return isPackage;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public String getTypeURI()
    {
        return typeURI;
    }

    public void serialize(ISoapCompoundStream stm) throws SAXException
    {
        try
        {
            // getFields lists only public fields, inherited public ones included.
            Field fields[] = targetClass.getFields();
            for(int i = 0; i < fields.length; i++)
            {
                Field field = fields[i];
                int modifiers = field.getModifiers();
                // Only per-instance, non-transient fields become accessors.
                if(Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers))
                    continue;
                Class fieldType = field.getType();
                if(fieldType.isPrimitive())
                {
                    String value;
                    // Field.get returns primitives boxed; a boolean is written as 1 or 0, and
                    // other primitives by toString, such as 42 for an int.
                    if(fieldType.equals(Boolean.TYPE))
                        value = field.get(targetObject).equals(Boolean.TRUE) ? "1" : "0";
                    else
                        value = field.get(targetObject).toString();
                    ISoapTypeConverter stc = stm.simpleAccessor(null,field.getName(), null, null);
                    stc.generate(value);
                } 
					 else if(fieldType.equals(String.class))
                {
                    String value = (String)field.get(targetObject);
                    ISoapTypeConverter stc = stm.simpleAccessor(null,field.getName(), null, null);
                    stc.generate(value);
                } 
				 	  else if(fieldType.equals(Date.class))
                {
                    Date date = (Date)field.get(targetObject);
                    ISoapTypeConverter stc = stm.simpleAccessor(null,field.getName(), null, null);
                    stc.generate(getDateAsXSDTimeInstant(date));
                } 
				 	  else if(!fieldType.isArray())
                {
                    Object obj = field.get(targetObject);
                    ISoapResolver resolver = stm.referenceAccessor(null,field.getName());
                    resolver.resolve(obj);
                }
            }
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            // Reflection access failures surface as a SAXException; the original exception's
            // message is not kept.
            throw new SAXException("Illegal access");
        }
    }

    /**
     * The whole target is written as one value through its toString.
     */
    public void serialize(ISoapTypeConverter stc) throws SAXException
    {
        stc.generate(targetObject.toString());
    }
}
