/*
 * Simple-type element that turns an element's text into a value through generate.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public interface ISoapTypeConverter extends ISoapElement
{
  public void    generate(String characterArray) throws SAXException;
}
