/*
 * Forwards every SAX event to the handler that AvSoapParserData holds at that moment. The data is
 * asked afresh for each event, so a change of current handler in the data applies from the next
 * event on.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributeListImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX content handler of AvSoapParser. Hands each element and its text to the parser's current
 * state, and keeps the namespace stack and the document locator in the shared parse data.
 */
@SuppressWarnings("deprecation")
public class Handler extends DefaultHandler
{
    /**
     * Shared with the parser; this class only reads its current handler and writes the locator and
     * the namespace stack.
     */
    AvSoapParserData data;

    public Handler(AvSoapParserData data)
    {
        this.data = data;
    }

    public void setDocumentLocator(Locator locator)
    {
        data.setSaxLocator(locator);
    }

    public void startPrefixMapping(String prefix, String uri)
    {
        data.getNamespaces().push(new AvSoapParserNamespace(prefix, uri));
    }

    public void endPrefixMapping(String prefix)
    {
        // SAX ends prefix mappings in reverse order of their starts, so popping the top restores
        // the enclosing scope's mapping.
        data.getNamespaces().pop();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        AttributeListImpl list = new AttributeListImpl();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            // Attributes are copied into a SAX1 AttributeList under their qualified names, the
            // form the current handler's startElement takes; uri and localName are dropped.
            list.addAttribute(attributes.getQName(i), attributes.getType(i), attributes.getValue(i));
        }
        data.getCurrentHandler().startElement(qName, list);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        data.getCurrentHandler().endElement(qName);
    }

    public void characters(char[] ch, int start, int length) throws SAXException
    {
        // One text run may arrive split over several calls, so the receiving handler has to join
        // the pieces itself.
        data.getCurrentHandler().characters(ch, start, length);
    }
}
