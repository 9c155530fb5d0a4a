/*
 * State just inside the Envelope: the first child must be Header or Body, in the SOAP v1 URN or
 * with no namespace, and it opens EnteredHeader or EnteredBody. EnteredHeader later hands over to
 * PreBodyState, so a Body still has to follow a Header.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;
import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapUtil;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

public class PreHeaderState extends ParserState {
    public PreHeaderState(AvSoapParser parser) {
        super(parser);
    }

    public void startElement(String qname, AttributeList alist)
            throws SAXException {
        String ncname = AvSoapUtil.getNCName(qname);
        String uri = ctx.getNSURI(qname);
        // An empty URI passes as well as the SOAP v1 URN, and the URI is checked before the name.
        if (!uri.equals("urn:schemas-xmlsoap-org:soap.v1") && !uri.equals("")) {
            ctx.error("Expected <Header> or <Body> tag under SOAP URI (or no URI)");
        }
        // Header or Body moves the parser on, and every other name is reported as an error.
        if (ncname.equals("Body")) {
            ctx.setCurrentHandler(new EnteredBody(ctx));
        } else if (ncname.equals("Header")) {
            ctx.setCurrentHandler(new EnteredHeader(ctx));
        } else {
            ctx.error("Expected <Header> or <Body>");
        }
    }
}
