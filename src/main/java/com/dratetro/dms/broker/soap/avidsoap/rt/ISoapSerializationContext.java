/*
 * Serialization-side context giving the serializer factory and an error hook.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapSerializationContext
{
  public ISoapSerializerFactory getTypeMapper();
  public void error(String error) throws SAXException;
}
