/*
 * Parses element text with Short.valueOf and passes the boxed short to assign; non-numeric or
 * out-of-range text throws NumberFormatException.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

class ShortConverter extends BaseTypeConverter
{
	public void generate(String contentString) throws SAXException
	{
		assign(Short.valueOf(contentString));
	}

	public static ShortConverter getInstance()
	{
		return new ShortConverter();
	}
}
