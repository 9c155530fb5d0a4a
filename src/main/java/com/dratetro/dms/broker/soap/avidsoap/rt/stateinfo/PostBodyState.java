/*
 * After Body ends: the next end event, whatever its name, switches to PostEnvelopeState, and a new
 * element or non-whitespace text is an error from the base class.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;

import org.xml.sax.SAXException;

public class PostBodyState extends ParserState {

    public void endElement(String qname) throws SAXException {

        ctx.setCurrentHandler(new PostEnvelopeState(ctx));
    }

    public PostBodyState(AvSoapParser parser) {
        super(parser);
    }
}
