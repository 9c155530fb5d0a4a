/*
 * Supplies deserializers for SOAP types by Java reflection. The nested default factory, exposed
 * through the static factory field, first looks the type up in a shared table of simple converters
 * keyed by namespace and type name. Anything not registered there falls back to a reflection-based
 * unmarshaler. An instance of the outer class ignores the requested type and builds a reflection
 * unmarshaler for its fixed class name.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.util.Hashtable;

import org.xml.sax.SAXException;

// ################################ ReflectionDeserializerFactory ######################################
// the standard class that gets used for turning SOAP streams into java objects
public class ReflectionDeserializerFactory implements ISoapStreamFactory
{
  /**
   * Class that every deserializer from this instance is built for, whatever type the element
   * declares.
   */
  String className;

  static class DefaultReflectionUnmarshalerFactory  implements ISoapStreamFactory
  {
    /**
     * Static and shared by every instance. Each key maps to one converter object, so the same
     * converter is reinitialized for every element of that type.
     */
    static Hashtable<String, BaseTypeConverter> xsdTypeNameToSimpleStreamTable
      = new Hashtable<String, BaseTypeConverter>();

    DefaultReflectionUnmarshalerFactory()
    {
        // Each construction re-runs the registrations, putting new converter instances under the
        // same keys.
        init();
    }

    public ISoapElement getDeserializerForType(
      String NSURI,
      String NCName,
      String typeURI,
      String compoundName,
      ISoapResolver resolver,
      ISoapDeserializationContext deserializeContext)
    throws SAXException
    {
      // Without an explicit type, the element's own namespace and name serve as the type. For
      // example, element count in namespace urn:x with no type looks up urn:x#count.
      if(compoundName == null)
      {
        compoundName = NCName;
        typeURI = NSURI;
      }

      BaseTypeConverter baseTypeConverter = getCannedStreamFactory(typeURI, compoundName);
      if(baseTypeConverter == null)
      {
        return ReflectionUnmarshaler.getInstance(typeURI, compoundName, resolver, deserializeContext);
      }

      // The registered converter is reused rather than copied, so init rebinds it to this
      // element's resolver and context.
      baseTypeConverter.init(typeURI, compoundName, resolver, deserializeContext);
      return baseTypeConverter;
    }

    static BaseTypeConverter getCannedStreamFactory(
      String typeURI,
        String NCName)
    {
      // Builds the key as namespace#name, or just the name when the namespace is null or empty.
      // For example, urn:a with int gives urn:a#int, and an empty namespace with int gives int.
      if (typeURI!=null && !typeURI.equals(""))
      {
        typeURI = typeURI +"#"+ NCName;
      }
      else
      {
        typeURI = NCName;
      }
      return xsdTypeNameToSimpleStreamTable.get(typeURI);
    }

    static void registerXSDDataTypeName(
      String name,
        BaseTypeConverter converter)
    {
      xsdTypeNameToSimpleStreamTable.put(name, converter);
      // Each XSD name is registered twice, bare and with the XML Schema namespace prefix, so
      // elements typed either way find the same converter.
      xsdTypeNameToSimpleStreamTable.put("http://www.w3.org/1999/XMLSchema#"+name, converter);
    }

    static void registerPrimitiveJavaTypeName(
      String name,
        BaseTypeConverter converter)
    {
      // Primitive names are keyed under the default-package namespace used for Java class types.
      xsdTypeNameToSimpleStreamTable.put("urn:develop-com:javaclass:default-package#"+name, converter);
    }

    static void registerJavaTypeName(
      String packageName, String name,
        BaseTypeConverter converter)
    {
      xsdTypeNameToSimpleStreamTable.put("urn:develop-com:javaclass:"+packageName+"#"+name, converter);
    }

    static void init()
    {
      registerXSDDataTypeName("string",             StringConverter.getInstance());
      registerXSDDataTypeName("boolean",            BooleanConverter.getInstance());
      registerXSDDataTypeName("float",              FloatConverter.getInstance());
      registerXSDDataTypeName("double",             DoubleConverter.getInstance());
      registerXSDDataTypeName("timeInstant",        DateConverter.getInstance());
      // Every XSD integer variant shares the long converter, so these values arrive as Long
      // whatever their sign restriction.
      registerXSDDataTypeName("integer",            LongConverter.getInstance());
      registerXSDDataTypeName("non-negative-integer",     LongConverter.getInstance());
      registerXSDDataTypeName("positive-integer",   LongConverter.getInstance());
      registerXSDDataTypeName("non-positive-integer",     LongConverter.getInstance());
      registerXSDDataTypeName("negative-integer",   LongConverter.getInstance());

      registerPrimitiveJavaTypeName("boolean",      BooleanConverter.getInstance());
      registerPrimitiveJavaTypeName("byte",         ByteConverter.getInstance());
      registerPrimitiveJavaTypeName("short",        ShortConverter.getInstance());
      registerPrimitiveJavaTypeName("char",         CharacterConverter.getInstance());
      // Primitive int maps to IntegerConverter, while XSD integer maps to LongConverter.
      registerPrimitiveJavaTypeName("int",          IntegerConverter.getInstance());
      registerPrimitiveJavaTypeName("long",         LongConverter.getInstance());
      registerPrimitiveJavaTypeName("float",        FloatConverter.getInstance());
      registerPrimitiveJavaTypeName("double",       DoubleConverter.getInstance());

      registerJavaTypeName("java.lang", "Boolean",  BooleanConverter.getInstance());
      registerJavaTypeName("java.lang", "Byte",     ByteConverter.getInstance());
      registerJavaTypeName("java.lang", "Short",    ShortConverter.getInstance());
      registerJavaTypeName("java.lang", "Character",CharacterConverter.getInstance());
      registerJavaTypeName("java.lang", "Integer",  IntegerConverter.getInstance());
      registerJavaTypeName("java.lang", "Long",     LongConverter.getInstance());
      registerJavaTypeName("java.lang", "Float",    FloatConverter.getInstance());
      registerJavaTypeName("java.lang", "Double",   DoubleConverter.getInstance());

      registerJavaTypeName("java.lang", "String",   StringConverter.getInstance());
      registerJavaTypeName("java.util", "Date",     DateConverter.getInstance());
   }
  }

  public ReflectionDeserializerFactory(
      String className)
  {
      this.className = className;
  }

  public ISoapElement getDeserializerForType(
    String NSURI,
    String NCName,
    String typeURI,
    String compoundName,
    ISoapResolver resolver,
    ISoapDeserializationContext context)
  throws SAXException
  {
    // Namespaces and type names are ignored; the result always targets className.
    return new ReflectionUnmarshaler(className, resolver, context);
  }

  /**
   * Shared default factory; creating it runs init, which fills the converter table.
   */
  public static final ISoapStreamFactory factory =
    new DefaultReflectionUnmarshalerFactory();
}
