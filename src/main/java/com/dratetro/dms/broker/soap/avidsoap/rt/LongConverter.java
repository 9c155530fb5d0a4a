/*
 * Parses text as a long, so "42" assigns Long 42. Malformed text throws NumberFormatException.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

class LongConverter extends BaseTypeConverter
{
  public void generate(String str) throws SAXException
  {
    assign(Long.valueOf(str));
  }

  public static LongConverter getInstance()
  {
    return new LongConverter();
  }
}
