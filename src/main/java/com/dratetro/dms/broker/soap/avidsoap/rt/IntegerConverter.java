/*
 * Parses element text as a decimal int and assigns the boxed Integer. getInstance returns a new
 * converter on each call.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

class IntegerConverter extends BaseTypeConverter
{
  public void generate(String str) throws SAXException
  {
    assign(Integer.valueOf(str));
  }

  public static IntegerConverter getInstance()
  {
    return new IntegerConverter();
  }
}
