/*
 * Parses XML text into a DOM tree and rebuilds an object from it by reflection. The root tag names
 * a class of this package, and read walks the child elements recursively. Each child becomes a
 * field value typed by the field's declared type, or, inside a Vector, by the item's own tag. The
 * object is built once, in the constructor, and getObject returns it; any failure surfaces as
 * BadDMSXMLException.
 */
package com.dratetro.dms.utils;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads the XML text that XMLSerializer writes back into an object of the same class of this
 * package, with the same content.
 */
public class XMLParser {
    private Object object;

    public XMLParser(String text) throws BadDMSXMLException {
        if (text == null || text.isEmpty())
            throw new BadDMSXMLException("No XML text");
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // A document with a DOCTYPE declaration fails to parse, and that failure is rethrown
            // as BadDMSXMLException below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
            object = read(root, Class.forName(XMLParser.class.getPackage().getName() + "." + root.getTagName()));
        }
        catch (BadDMSXMLException e) {
            // Keeps the message of read's own refusals instead of wrapping them a second time in
            // the general catch.
            throw e;
        }
        catch (Exception e) {
            throw new BadDMSXMLException(e.toString());
        }
    }

    private static Class<?> classOf(Element element) throws ClassNotFoundException {
        String name = element.getTagName();
        // Vector items have no declared type, so the tag names the class; String is handled apart
        // because it is outside this package, e.g. <String>a</String> gives "a".
        return name.equals("String") ? String.class : Class.forName(XMLParser.class.getPackage().getName() + "." + name);
    }

    private static Object read(Element element, Class<?> type) throws Exception {
        String text = element.getTextContent();
        if (type == String.class)
            return text;
        if (type == int.class || type == Integer.class)
            return Integer.valueOf(text);
        if (type == long.class || type == Long.class)
            return Long.valueOf(text);
        if (type == boolean.class || type == Boolean.class)
            return Boolean.valueOf(text);
        // Read as epoch milliseconds, the form XMLSerializer writes; e.g. text 0 gives the epoch.
        if (type == Date.class)
            return new Date(Long.parseLong(text));
        if (type == Vector.class) {
            Vector<Object> items = new Vector<Object>();
            for (Element item : children(element))
                items.add(read(item, classOf(item)));
            return items;
        }
        // Any other type must be a class of this package, built through its public no-argument
        // constructor.
        if (!type.getPackage().equals(XMLParser.class.getPackage()))
            throw new BadDMSXMLException("Cannot read " + type.getName() + " from XML");
        Object value = type.getConstructor().newInstance();
        for (Element child : children(element)) {
            // Each child tag must name a public field, or getField throws and the constructor
            // reports it; a field with no child keeps the value the class's constructor gave it.
            Field field = type.getField(child.getTagName());
            field.set(value, read(child, field.getType()));
        }
        return value;
    }

    private static Vector<Element> children(Element element) {
        Vector<Element> children = new Vector<Element>();
        // Text and other non-element nodes, such as indentation whitespace, are skipped.
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
            if (node instanceof Element)
                children.add((Element) node);
        return children;
    }

    public Object getObject() {
        return object;
    }
}
