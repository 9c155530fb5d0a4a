/*
 * Supplies ReflectionMarshaler instances. The shared factory field derives each object's type from
 * its runtime class, while a constructed instance gives every object the type name and namespace
 * passed to its constructor. The static helpers map a Java class name to the same naming scheme
 * the marshaler uses.
 */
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
        // The isPkg argument is ignored; the flag given to the constructor is used instead.
        return new ReflectionMarshaler(typeName, typeURI, obj, this.isPackage, ctx);
    }

    public static String getTypeNCNameFromClassName(String className)
    {
        // Primitive names are returned unchanged; com.x.Foo gives Foo, and a name without a dot is
        // returned whole because lastIndexOf gives -1.
        if(className.equals("int") || className.equals("long") || className.equals("short") || className.equals("char") || className.equals("float") || className.equals("double") || className.equals("boolean") || className.equals("byte"))
            return className;

        int lastDot = className.lastIndexOf('.');
        return className.substring(lastDot+1, className.length());
    }

    public static String getTypeURIFromClassName(String className)
    {
        // Primitive names all map to the java.lang namespace.
        if(className.equals("int") || className.equals("long") || className.equals("short") || className.equals("char") || className.equals("float") || className.equals("double") || className.equals("boolean") || className.equals("byte"))
            return "urn:develop-com:javaclass:java.lang";

        int lastDot = className.lastIndexOf('.');
        String uri;
        if(lastDot != -1)
            uri = "urn:develop-com:javaclass:" + className.substring(0, lastDot);
        else
            uri = "urn:develop-com:javaclass:default-package";

        return uri;
    }

    boolean isPackage;
    String typeURI;
    String typeName;

    public final static ISoapSerializerFactory factory = new DefaultReflectionMarshalerFactory();

}
