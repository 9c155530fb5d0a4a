/*
 * Passes element text unchanged to assign; getInstance returns a fresh converter on each call.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

class StringConverter extends BaseTypeConverter
{
	public void generate(String contentString) throws SAXException
	{
		assign(contentString);
	}

	public static StringConverter getInstance()
	{
		return new StringConverter();
	}
}
