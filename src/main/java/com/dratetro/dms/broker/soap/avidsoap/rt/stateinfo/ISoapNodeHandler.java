/*
 * Each parse state implements these three SAX-style callbacks, and a state moves the parse on by
 * setting another handler as current.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

public interface ISoapNodeHandler {

    public void startElement(String qname, AttributeList alist) throws SAXException;
    public void endElement(String qname) throws SAXException;
    public void characters(char buf[], int offset, int len) throws SAXException;
}
