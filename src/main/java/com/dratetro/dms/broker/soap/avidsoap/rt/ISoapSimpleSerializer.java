/*
 * Serializer for simple values, written through a type converter.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapSimpleSerializer extends ISoapSerializer
{
  public void serialize(ISoapTypeConverter stream) throws SAXException;
}
