/*
 * Reference resolver that writes a resolved value into one field of a target object by reflection.
 * getFixup creates and initializes one, and access failures go to the deserialization context's
 * error method.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.lang.reflect.Field;

import org.xml.sax.SAXException;

class ReflectionConverter implements ISoapResolver
{
  ISoapDeserializationContext context        = null;
  Object       targetObject   = null;
  Field        targetField    = null;

  /**
   * Loads a class by name with Class.forName. A ClassNotFoundException becomes an unchecked
   * NoClassDefFoundError carrying the same message.
   */
  static Class getClass(
    String type)
  {
    try
    {
      return Class.forName(type);
    }
    catch (ClassNotFoundException exp)
    {
      throw new NoClassDefFoundError(exp.getMessage());
    }
  }


  public int getElementType()
  {
    return REFERENCE_TYPE;
  }


  // Returns a resolver that stores the resolved value into the given field
  // of the target object.
  static ISoapResolver getFixup(
    Class              type, 
    Object             targetObject, 
    Field              targetField,
    ISoapDeserializationContext ctx)
  {
    ReflectionConverter fixup = new ReflectionConverter();
    fixup.init(targetObject,targetField,ctx);
    return fixup;
  }

  void init(
    Object             targetObject,
    Field              targetField,
    ISoapDeserializationContext ctx)
  {
      this.context      = ctx;
      this.targetObject = targetObject;
      this.targetField  = targetField;
  }

  public void resolve(Object value) throws SAXException
  {
    try
    {
      // Field.set unboxes values for primitive fields. It throws IllegalArgumentException, which
      // is not caught here, when the value does not fit the field's type.
      targetField.set(targetObject, value);
    }
    catch (IllegalAccessException exp)
    {
      context.error(exp.getMessage()+targetObject.getClass().getName()+"."+targetField.getName()+" to "+value);
    }
  }
}
