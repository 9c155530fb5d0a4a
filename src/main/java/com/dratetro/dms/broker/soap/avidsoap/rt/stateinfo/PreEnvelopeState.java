/*
 * First state of the parse: the root element must be named Envelope, in the SOAP v1 URN or with no
 * namespace, and PreHeaderState follows it.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;
import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapUtil;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

public class PreEnvelopeState extends ParserState {
    public PreEnvelopeState(AvSoapParser parser) {
        super(parser);
    }

    public void startElement(String qname, AttributeList alist) throws SAXException {
        String ncname = AvSoapUtil.getNCName(qname);
        String uri = ctx.getNSURI(qname);
        // Both the name and the URI must pass, so Envelope with no namespace is accepted, while
        // Envelope under any other URI fails the second test.
        if (!ncname.equals("Envelope")
                || (!uri.equals("urn:schemas-xmlsoap-org:soap.v1")
                && !uri.equals(""))) {
            ctx.error("Expected <Envelope>");
        }
        ctx.setCurrentHandler(new PreHeaderState(ctx));
    }
}
