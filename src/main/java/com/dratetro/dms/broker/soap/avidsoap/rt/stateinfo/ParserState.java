/*
 * Base for the parse states: it keeps the parser as ctx and by default reports any element start
 * or end as an error and accepts only whitespace text, so subclasses override just the events they
 * allow.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;
import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapUtil;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

public abstract class ParserState implements ISoapNodeHandler {

    public ParserState(AvSoapParser parser) {
        ctx = parser;
    }

    public void startElement(String qname, AttributeList alist) throws SAXException {
        ctx.error("Wasn't expecting a new element but found " + qname);
    }

    public void endElement(String qname) throws SAXException {
        ctx.error("FSM error at endElement(" + qname + ")");
    }

    public void characters(char buf[], int offset, int len) throws SAXException {
        int nonWhitespace = AvSoapUtil.verifyWhitespace(buf, offset, len);
        if (nonWhitespace != -1) {
            // The returned index is an absolute position in buf, so for offset 2 and len 5 an
            // index of 4 shows 2 + 5 - 4 = 3 chars.
            ctx.error("Expected whitespace but found " + new String(buf, nonWhitespace, offset + len - nonWhitespace));
        }
    }

    public AvSoapParser ctx;
}
