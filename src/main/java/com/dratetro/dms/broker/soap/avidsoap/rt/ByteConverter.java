/*
 * Parses with Byte.valueOf and assigns it; non-numeric text or text outside -128 to 127 throws
 * NumberFormatException.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

class ByteConverter extends BaseTypeConverter {

    public void generate(String value) throws SAXException {

        assign(Byte.valueOf(value));
    }

    public static ByteConverter getInstance() {
        return new ByteConverter();
    }
}
