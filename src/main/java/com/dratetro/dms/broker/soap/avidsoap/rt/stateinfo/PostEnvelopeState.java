/*
 * Final state once the Envelope closes: any further end event, element start or non-whitespace
 * text is reported as an error.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;

import org.xml.sax.SAXException;

public class PostEnvelopeState extends ParserState {

    public PostEnvelopeState(AvSoapParser parser) {
        super(parser);
    }

    public void endElement(String qname) throws SAXException {

        ctx.error("Unexpected");
    }
}
