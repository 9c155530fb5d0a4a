/*
 * Shared state for one deserialization run: the type mapper, result delivery, error reporting and
 * class loader.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapDeserializationContext
{
  public ISoapStreamFactory getTypeMapper();
  public void               finish(Object returnValue) throws SAXException; 
  public void error(String error) throws SAXException;
  public ClassLoader getClassLoader();
}
