/*
 * Maps Java classes and SOAP type names to the factories that write and read them.
 * bindClassToTypeName registers one reflection factory in each direction, deserializers keyed by
 * URI and name, serializers keyed by class. The shared default mapper comes with Fault bound to
 * the SOAP namespace. getCurrentTypeMapper and getDefaultTypeMapper return that same instance.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import com.dratetro.dms.broker.soap.avidsoap.Fault;

import java.util.Hashtable;

import org.xml.sax.SAXException;

public class AvSoapTypeMapper implements ISoapStreamFactory, ISoapSerializerFactory {
    
    static AvSoapTypeMapper defaultMapper = new AvSoapTypeMapper(false);

    Hashtable<String, ISoapStreamFactory> unmarshalers = new Hashtable<String, ISoapStreamFactory>();
    Hashtable<Class, ISoapSerializerFactory> marshalers = new Hashtable<Class, ISoapSerializerFactory>();
    
    public AvSoapTypeMapper(boolean blankTypeMapper) {
        
        if (!blankTypeMapper) {
            
            bindClassToTypeName(Fault.class, "urn:schemas-xmlsoap-org:soap.v1", "Fault", false);
        }

    }
    
    public static AvSoapTypeMapper getCurrentTypeMapper() {
        return defaultMapper;
    }
    
    public static AvSoapTypeMapper getDefaultTypeMapper() {
        return defaultMapper;
    }

    public void bindClassToTypeName(Class cls, String typeURI, String typeName, boolean isPackage) {
        registerDeserializerFactory(typeURI, typeName, new ReflectionDeserializerFactory(cls.getName()));
        registerSerializerFactory(cls, new ReflectionSerializerFactory(typeURI, typeName, isPackage));
    }
    
    public void registerDeserializerFactory(String typeURI, String typeName, ISoapStreamFactory factory) {
        // Keys join URI and name with '#'; for example, urn:x and Foo give urn:x#Foo, and a second
        // registration for that key replaces the first.
        unmarshalers.put(typeURI + "#" + typeName, factory);
    }
    
    public void registerSerializerFactory(Class cls, ISoapSerializerFactory factory) {
        marshalers.put(cls, factory);
    }

    public ISoapElement getDeserializerForType(String accessorURI, String accessorName, String typeURI, String typeName, ISoapResolver resolver,
            ISoapDeserializationContext ctx) throws SAXException {
        
        // An element without xsi:type is looked up by its own name and namespace.
        if (typeName == null) {
            
            typeName = accessorName;
            typeURI = accessorURI;
        }
        
        ISoapStreamFactory factory = unmarshalers.get(typeURI + "#" + typeName);
        if (factory == null) {
            
            // Unregistered types under the urn:develop-com:javaclass: URI fall back to the
            // reflection factory; others are reported through ctx.error.
            if (typeURI.startsWith("urn:develop-com:javaclass:"))
                factory = ReflectionDeserializerFactory.factory;
            else
                ctx.error("Cannot find an unmarshaler");
        }
        
        return factory.getDeserializerForType(accessorURI, accessorName, typeURI, typeName, resolver, ctx);
    }

    public ISoapSerializer getSerializerForObject(Object obj, boolean isPackage, ISoapSerializationContext ctx) throws SAXException {
        
        ISoapSerializerFactory marshalFactory = null;
		// An object that is its own factory wins. Otherwise the lookup matches the exact runtime
		// class, so a subclass of a registered class falls through to the reflection factory.
		if (obj instanceof ISoapSerializerFactory) {
            
            //If the object implements ISoapSerializerFactory, then use the object itself to return an ISoapCompoundSerializer.
        	marshalFactory = (ISoapSerializerFactory) obj;
        } 
        else {
            //If it is a primitive type or some other object whose class has been registered.
            marshalFactory = marshalers.get(obj.getClass());
            if (marshalFactory == null) {
                //For all other object types, return default reflection factory.
            	marshalFactory = ReflectionSerializerFactory.factory;
            }
        }
        
        return marshalFactory.getSerializerForObject(obj, isPackage, ctx);
    }
    
}
