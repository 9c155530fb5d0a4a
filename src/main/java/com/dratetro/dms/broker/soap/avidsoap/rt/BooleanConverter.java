/*
 * Turns text into a Boolean: only the exact text 1 gives TRUE, so "true" or "0" give FALSE.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

class BooleanConverter extends BaseTypeConverter {

    public void generate(String value) throws SAXException {

        assign((value.equals("1")) ? Boolean.TRUE : Boolean.FALSE);
    }

    public static BooleanConverter getInstance() {
        return new BooleanConverter();
    }
}
