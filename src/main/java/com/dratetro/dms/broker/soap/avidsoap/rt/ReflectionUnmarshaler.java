/*
 * Builds a Java object from a SOAP compound element by reflection. A constructor loads the named
 * class and creates an instance through its no-argument constructor. Each accessor call maps a
 * child element to the public field of the same name and returns either a deserializer found by
 * the type mapper or the field's fixup. term ends the element by passing the object to the fixup
 * given at construction and then to the context. Problems are reported through the context's error
 * method.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.xml.sax.SAXException;

class ReflectionUnmarshaler
    implements ISoapCompoundStream
{

    /*package*/ ReflectionUnmarshaler(String targetNS, String localname, ISoapResolver fixup, ISoapDeserializationContext ctx)
        throws SAXException
    {
        // Only a namespace with the javaclass prefix names a class; otherwise targetClass and
        // targetObject stay null.
        targetClass = null;
        targetObject = null;
        fixupForTerm = fixup;
        this.ctx = ctx;
        String javaClassPrefix = "urn:develop-com:javaclass:";
        if(targetNS.startsWith(javaClassPrefix))
        {
            // Namespace urn:develop-com:javaclass:com.dratetro.dms.utils with local name Foo gives
            // com.dratetro.dms.utils.Foo.
            String className = targetNS.substring(javaClassPrefix.length(), targetNS.length()) + "." + localname;
            // The package taken from the namespace must equal ALLOWED_PACKAGE exactly and the
            // local name may hold no dot; anything else is reported as not allowed.
            if(!targetNS.substring(javaClassPrefix.length()).equals(ALLOWED_PACKAGE) || localname.indexOf('.') != -1)
                ctx.error("Class not allowed in a message: " + className);
            try
            {
                targetClass = Class.forName(className);
                // newInstance needs an accessible no-argument constructor; otherwise the matching
                // exception is reported with the class name.
                targetObject = targetClass.newInstance();
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                ctx.error(classnotfoundexception.getMessage() + className);
            }
            catch(InstantiationException instantiationexception)
            {
                ctx.error(instantiationexception.getMessage() + className);
            }
            catch(IllegalAccessException illegalaccessexception)
            {
                ctx.error(illegalaccessexception.getMessage() + className);
            }
        }
    }
    /*package*/ ReflectionUnmarshaler(String className, ISoapResolver fixup, ISoapDeserializationContext ctx)
        throws SAXException
    {
        // Takes a fully qualified class name directly, without the namespace prefix or the package
        // comparison of the other constructor.
        targetClass = null;
        targetObject = null;
        fixupForTerm = fixup;
        this.ctx = ctx;
         try {
            targetClass = Class.forName(className);
            targetObject = targetClass.newInstance();
         } catch(ClassNotFoundException  cnfx) {
            ctx.error(cnfx.getMessage() + className);
         } catch(InstantiationException  iex) {
            ctx.error(iex.getMessage() + className);
         } catch(IllegalAccessException  icx) {
            ctx.error(icx.getMessage() + className);            
         }
     }

    public ISoapArrayStream arrayAccessor(String targetNS, String accessor, String itemTypeNS, String itemTypeName, String elmTypeNS, String elmTypeName, int dimensions[], boolean nullOK)
        throws SAXException
    {
        return null;
    }

    public ISoapCompoundStream compoundAccessor(String targetNS, String accessor, String typeNS, String typeName, boolean isPackage)
        throws SAXException
    {
	return (ISoapCompoundStream)getStreamForAccessor(COMPOUND_TYPE, targetNS, accessor, typeNS, typeName, isPackage);
    }

    public int getElementType()
    {
        return COMPOUND_TYPE;
    }

    /**
     * Looks up a public field, inherited ones included, named exactly as the accessor; targetNS
     * plays no part. A missing field is reported, and null is returned if the error call returns.
     */
    Field getFieldFromAccessorName(String targetNS, String accessor)
        throws SAXException
    {
        Field field = null;
        try
        {
            field = targetClass.getField(accessor);
        }
        catch(NoSuchFieldException nosuchfieldexception)
        {
            ctx.error(nosuchfieldexception.getMessage() + accessor);
        }
        return field;
    }

    public ISoapElement getStreamForAccessor(int elementType, String targetNS, String accessor, String typeNS, String typeName, boolean isPackage)
        throws SAXException
    {
        Field field = getFieldFromAccessorName(targetNS, accessor);
        Class fieldType = field.getType();
        // The fixup from ReflectionConverter is passed to the child deserializer, or returned
        // itself for references.
        ISoapResolver fixup = ReflectionConverter.getFixup(fieldType, targetObject, field, ctx);
        ISoapElement soapelement = null;
        switch(elementType)
        {
        case SIMPLE_TYPE: 
        case COMPOUND_TYPE: 
            // Without an explicit type, derive it from the field's declared class
            if(typeName == null)
            {
                // Abstract non-primitive field types are reported; the isPrimitive test is needed
                // because Class reports primitive types as abstract too.
                int modifiers = fieldType.getModifiers();
                if (!fieldType.isPrimitive() && Modifier.isAbstract(modifiers))
                {
                    ctx.error("!class1.isPrimitive() && Modifier.isAbstract(j) " + field.getType().getName());
                }
                typeName  = fieldType.getName();
                int lastDot = typeName.lastIndexOf('.');
                if(lastDot != -1)
                {
                    // A java.util.Date field gives namespace urn:develop-com:javaclass:java.util
                    // and type Date.
                    typeNS = "urn:develop-com:javaclass:" + typeName.substring(0, lastDot);
                    typeName = typeName.substring(lastDot + 1, typeName.length());
                } 
                else
                {
                    typeNS = "urn:develop-com:javaclass:default-package";
                }
            } 
            // The mapped deserializer must be of the kind the accessor asked for, so a simple
            // accessor receiving a compound deserializer is reported.
            soapelement = ctx.getTypeMapper().getDeserializerForType(targetNS, accessor, typeNS, typeName, fixup, ctx);
            if (soapelement.getElementType() != elementType)
                ctx.error("((ISoapElement)obj).getElementType() != i " + fieldType.getName());
            break;
        // Element types other than these three leave the result null.
        case REFERENCE_TYPE: 
            soapelement = fixup;
            break;
        }
        return soapelement;
    }

    public ISoapResolver referenceAccessor(String targetNS, String accessor)
        throws SAXException
    {
        return (ISoapResolver)getStreamForAccessor(REFERENCE_TYPE, targetNS, accessor, null, null, false);
    }

    public ISoapTypeConverter simpleAccessor(String targetNS, String accessor, String typeNS, String typeName)
        throws SAXException
    {
            return (ISoapTypeConverter)getStreamForAccessor(SIMPLE_TYPE, targetNS, accessor, typeNS, typeName, false);
    }

    public void term()
        throws SAXException
    {
        // The fixup runs before ctx.finish, so the receiver has the object before the context is
        // told it is complete.
        if (fixupForTerm != null) 
        {
            fixupForTerm.resolve(targetObject);
        }
        ctx.finish(targetObject);
    }

    public static ReflectionUnmarshaler getInstance(String targetNS, String localname, ISoapResolver fixup, ISoapDeserializationContext ctx) 
        throws SAXException
    {
        return new ReflectionUnmarshaler(targetNS, localname, fixup, ctx);
    }
 
    // The one package whose classes a message may name
    static final String ALLOWED_PACKAGE = "com.dratetro.dms.utils";

    Class targetClass;
    Object targetObject;
    ISoapResolver fixupForTerm;
    ISoapDeserializationContext ctx;
}
