/*
 * Carries an element name, an attribute name, that attribute's namespace and a value as one object
 * with public fields.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

public class GetUnmarshalResultInput {
    public String elementName;
    public String attributeName;
    public String attributeNamespace;
    public String value;

    public GetUnmarshalResultInput(String elementName, String attributeName, String attributeNamespace, String value) {
        this.elementName = elementName;
        this.attributeName = attributeName;
        this.attributeNamespace = attributeNamespace;
        this.value = value;
    }
}
