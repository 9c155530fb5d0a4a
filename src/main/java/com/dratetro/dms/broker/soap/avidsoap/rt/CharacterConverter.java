/*
 * Keeps only the first character, so "ab" gives 'a' and an empty string throws
 * StringIndexOutOfBoundsException.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

class CharacterConverter extends BaseTypeConverter {

    public void generate(String value) throws SAXException {

        assign(new Character(value.charAt(0)));
    }

    public static CharacterConverter getInstance() {
        return new CharacterConverter();
    }

}
