package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
	    this.isPackage = isPackage;
	    this.context = context;
  		targetObject = target;
		targetClass = target.getClass();
 		typeURI = namespace;
		typeName = localname;
	}		
	static Class _mthclass$(String s)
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
    static String getDateAsXSDDate(Date date)
    {
        StringBuffer stringbuffer = new StringBuffer(12);
        GregorianCalendar gregoriancalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        gregoriancalendar.setTime(date);
        int l = gregoriancalendar.get(1);
        int j = gregoriancalendar.get(2) + 1;
        int k = gregoriancalendar.get(5);
        if(l < 1000)
        {
            stringbuffer.append('0');
            if(l < 100)
            {
                stringbuffer.append('0');
                if(l < 10)
                    stringbuffer.append('0');
            }
        }
        stringbuffer.append(l);
        stringbuffer.append('-');
        if(j < 10)
            stringbuffer.append('0');
        stringbuffer.append(j);
        stringbuffer.append('-');
        if(k < 10)
            stringbuffer.append('0');
        stringbuffer.append(k);
        return stringbuffer.toString();
    }
    // UTC time followed by 'Z' and the zone offset as hh:mm, which is then 00:00
    static String getDateAsXSDTime(Date date)
    {
        StringBuffer stringbuffer = new StringBuffer(14);
        GregorianCalendar gregoriancalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        gregoriancalendar.setTime(date);
        int i = gregoriancalendar.get(11);
        int j = gregoriancalendar.get(12);
        int k = gregoriancalendar.get(13);
        int l = gregoriancalendar.get(14);
        int i1 = gregoriancalendar.get(15);
        int j1 = i1 / 60000;
        int k1 = j1 % 60;
        int l1 = j1 / 60;
        if(i < 10)
            stringbuffer.append('0');
        stringbuffer.append(i);
        stringbuffer.append(':');
        if(j < 10)
            stringbuffer.append('0');
        stringbuffer.append(j);
        stringbuffer.append(':');
        if(k < 10)
            stringbuffer.append('0');
        stringbuffer.append(k);
        stringbuffer.append('.');
        if(l < 100)
        {
            stringbuffer.append('0');
            if(l < 10)
                stringbuffer.append('0');
        }
        stringbuffer.append(l);
        stringbuffer.append('Z');
        if(l1 < 0)
        {
            stringbuffer.append('-');
            l1 = -l1;
        }
        if(l1 < 10)
            stringbuffer.append('0');
        stringbuffer.append(l1);
        stringbuffer.append(':');
        if(k1 < 10)
            stringbuffer.append('0');
        stringbuffer.append(k1);
        return stringbuffer.toString();
    }
    static String getDateAsXSDTimeInstant(Date date)
    {
        if(date == null)
            return null;
        else
            return getDateAsXSDDate(date) + "T" + getDateAsXSDTime(date);
    }

    public int getElementType()
    {
        if(targetClass.isPrimitive())
            return 0;
        return targetClass.isArray() ? 3 : 2;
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
            Field afield[] = targetClass.getFields();
            for(int i = 0; i < afield.length; i++)
            {
                Field field = afield[i];
                int j = field.getModifiers();
                if(Modifier.isStatic(j) || Modifier.isTransient(j))
                    continue;
                Class class1 = field.getType();
                class1.getName();
                String s = field.getType().getName();
                ReflectionSerializerFactory.getTypeURIFromClassName(s);
                ReflectionSerializerFactory.getTypeNCNameFromClassName(s);
                if(class1.isPrimitive())
                {
                    String s3 = null;
                    if(class1.equals(Boolean.TYPE))
                        s3 = field.get(targetObject).equals(Boolean.TRUE) ? "1" : "0";
                    else
                        s3 = field.get(targetObject).toString();
                    ISoapTypeConverter stc = stm.simpleAccessor(null,field.getName(), null, null);
                    stc.generate(s3);
                } 
					 else if(class1.equals(String.class))
                {
                    String s4 = (String)field.get(targetObject);
                    ISoapTypeConverter stc = stm.simpleAccessor(null,field.getName(), null, null);
                    stc.generate(s4);
                } 
				 	  else if(class1.equals(Date.class))
                {
                    Date date = (Date)field.get(targetObject);
                    ISoapTypeConverter stc = stm.simpleAccessor(null,field.getName(), null, null);
                    stc.generate(getDateAsXSDTimeInstant(date));
                } 
				 	  else if(!class1.isArray())
                {
                    Object obj = field.get(targetObject);
                    ISoapResolver str = stm.referenceAccessor(null,field.getName());
                    str.resolve(obj);
                }
            }
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            throw new SAXException("Illegal access");
        }
    }

    public void serialize(ISoapTypeConverter stc) throws SAXException
    {
        stc.generate(targetObject.toString());
    }
}
