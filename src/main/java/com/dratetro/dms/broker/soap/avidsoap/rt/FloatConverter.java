/*
 * Parses with Float.valueOf and assigns it; text beyond float range, such as 1e40, becomes
 * Infinity.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

class FloatConverter extends BaseTypeConverter {

    public void generate(String value) throws SAXException {

        assign(Float.valueOf(value));

    }

    public static FloatConverter getInstance() {
        return new FloatConverter();
    }

}
