package com.dratetro.dms.broker.soap.avidsoap.rt;

public class ReflectionSerializerFactory implements ISoapSerializerFactory
{
    static class DefaultReflectionMarshalerFactory implements ISoapSerializerFactory
    {
        public ISoapSerializer getSerializerForObject(Object obj, boolean isPkg, ISoapSerializationContext ctx)
        {
            return new ReflectionMarshaler(obj, isPkg, ctx);
        }
    }
    public ReflectionSerializerFactory(String turi, String tname, boolean isPkg)
    {
         typeName = tname;
         typeURI = turi;
         isPackage = isPkg;
    }

    public ISoapSerializer getSerializerForObject(Object obj, boolean isPkg, ISoapSerializationContext ctx)
    {
        return new ReflectionMarshaler(typeName, typeURI, obj, this.isPackage, ctx);
    }

    public static String getTypeNCNameFromClassName(String className)
    {
        if(className.equals("int") || className.equals("long") || className.equals("short") || className.equals("char") || className.equals("float") || className.equals("double") || className.equals("boolean") || className.equals("byte"))
            return className;

        int i = className.lastIndexOf('.');
        String s = className.substring(i+1, className.length());
        return s;
    }

    public static String getTypeURIFromClassName(String className)
    {
        if(className.equals("int") || className.equals("long") || className.equals("short") || className.equals("char") || className.equals("float") || className.equals("double") || className.equals("boolean") || className.equals("byte"))
            return "urn:develop-com:javaclass:java.lang";

        int i = className.lastIndexOf('.');
        String s;
        if(i != -1)
            s = "urn:develop-com:javaclass:" + className.substring(0, i);
        else
            s = "urn:develop-com:javaclass:default-package";

        return s;
    }

    boolean isPackage;
    String typeURI;
    String typeName;

    public final static ISoapSerializerFactory factory = new DefaultReflectionMarshalerFactory();

}
