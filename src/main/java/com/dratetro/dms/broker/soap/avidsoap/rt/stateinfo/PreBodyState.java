/*
 * State after the Header ends, where only a Body may start: a Body in the SOAP v1 URN or with no
 * namespace opens EnteredBody, and anything else is reported.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapParser;
import com.dratetro.dms.broker.soap.avidsoap.rt.AvSoapUtil;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

public class PreBodyState extends ParserState {

    public PreBodyState(AvSoapParser parser) {
        super(parser);
    }

    public void startElement(String qname, AttributeList alist) throws SAXException {

        String ncname = AvSoapUtil.getNCName(qname);
        String uri = ctx.getNSURI(qname);
        if (!uri.equals("urn:schemas-xmlsoap-org:soap.v1") && !uri.equals(""))
            ctx.error("Expected <Body> tag under SOAP URI (or no URI)");

        // The name is matched case-sensitively, so body or BODY is reported as an error.
        if (ncname.equals("Body")) {
            ctx.setCurrentHandler(new EnteredBody(ctx));
        } else {
            ctx.error("Expected <Body>");
        }
    }
}
