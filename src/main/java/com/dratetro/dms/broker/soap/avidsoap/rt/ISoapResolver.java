/*
 * Element that receives a deserialized value through resolve.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapResolver extends ISoapElement
{
  public void resolve(Object obj) throws SAXException;
}
