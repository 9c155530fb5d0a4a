/*
 * Base for simple-value readers. init stores the target resolver and context, and a subclass's
 * generate parses the text and calls assign.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

abstract class BaseTypeConverter implements ISoapTypeConverter {

    ISoapDeserializationContext context = null;
    ISoapResolver targetResolver = null;
    String typeURI = null;
    String typeName = null;

    /**
     * The resolver gets the value before the context is told the element is finished.
     */
    void assign(Object value) throws SAXException {
        targetResolver.resolve(value);
        context.finish(value);
    }

    public abstract void generate(String value) throws SAXException;

    public int getElementType() {
        return SIMPLE_TYPE;
    }

    public void init(String typeURI, String typeName, ISoapResolver resolver, ISoapDeserializationContext ctx) {
        context = ctx;
        targetResolver = resolver;
        this.typeName = typeName;
        this.typeURI = typeURI;
    }

}
