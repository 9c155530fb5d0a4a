/*
 * Parses the text with TIME_INSTANT_PARTS, passing null for its other two arguments, and assigns
 * the Date from getDate.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

class DateConverter extends BaseTypeConverter {

    public void generate(String value) throws SAXException {

        TIME_INSTANT_PARTS parts = new TIME_INSTANT_PARTS(value, null, null);
        assign(parts.getDate());
    }

    public static DateConverter getInstance() {
        return new DateConverter();
    }
}
