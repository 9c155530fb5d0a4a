/*
 * Parses with Double.valueOf, which also takes NaN and Infinity, and assigns it; other text throws
 * NumberFormatException.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

class DoubleConverter extends BaseTypeConverter {

    public void generate(String value) throws SAXException {

        assign(Double.valueOf(value));
    }

    public static DoubleConverter getInstance() {
        return new DoubleConverter();
    }

}
