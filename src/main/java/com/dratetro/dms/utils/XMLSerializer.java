/*
 * Builds a DOM document from an object by reflection and turns it into XML text in the
 * constructor; toString then returns that text. write recurses over public fields and Vector
 * items, and its output is the shape XMLParser reads back, so a change in how one kind of value is
 * written needs the matching change in XMLParser.read.
 */
package com.dratetro.dms.utils;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes an object of this package as XML text: the root element is named after its class, each
 * field that is set becomes a child element, a Vector holds one element per item named after the
 * item's class, and a Date is written as milliseconds. XMLParser reads the text back.
 */
public class XMLSerializer {
    private String text;

    public XMLSerializer(Object object, boolean indent) throws BadDMSXMLException {
        // Only classes of this package are accepted, because XMLParser looks the root tag up in
        // this same package.
        if (object == null || !object.getClass().getPackage().equals(XMLSerializer.class.getPackage()))
            throw new BadDMSXMLException("Cannot write " + object + " as XML");
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // The root uses the simple class name, e.g. a JobID becomes
            // <JobID><id>...</id></JobID>.
            document.appendChild(write(document, object.getClass().getSimpleName(), object));
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The text carries no XML declaration, so it starts directly with the root element.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            text = writer.toString();
        }
        catch (Exception e) {
            throw new BadDMSXMLException(e.toString());
        }
    }

    private static Element write(Document document, String name, Object value) throws IllegalAccessException {
        Element element = document.createElement(name);
        if (value instanceof Vector) {
            // Each item is named after its own class, since XMLParser learns an item's type only
            // from its tag.
            for (Object item : (Vector<?>) value)
                element.appendChild(write(document, item.getClass().getSimpleName(), item));
        }
        else if (value instanceof Date) {
            // Epoch milliseconds, e.g. the epoch itself becomes 0.
            element.setTextContent(Long.toString(((Date) value).getTime()));
        }
        else if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            element.setTextContent(value.toString());
        }
        else {
            for (Field field : value.getClass().getFields()) {
                Object fieldValue = field.get(value);
                // Static constants such as DMSResult's errNone are skipped, and null fields are
                // left out, so the parser keeps the value the class's constructor gives them.
                if (!Modifier.isStatic(field.getModifiers()) && fieldValue != null)
                    element.appendChild(write(document, field.getName(), fieldValue));
            }
        }
        return element;
    }

    public String toString() {
        return text;
    }
}
