/*
 * Handles an element whose content is skipped: all text is ignored, a nested element is an error
 * from the base class, and the end event restores the handler passed in at construction.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;

import org.xml.sax.SAXException;

public class ReferenceElementUnmarshalState extends ParserState {

    ISoapNodeHandler nextHandler;

    public void characters(char[] ch, int start, int length) throws SAXException {
    }

    public void endElement(String tag) throws SAXException {

        ctx.setCurrentHandler(nextHandler);
    }

    public ReferenceElementUnmarshalState(AvSoapParser parser, ISoapNodeHandler _nextHandler) {
        super(parser);
        nextHandler = _nextHandler;
    }
}
