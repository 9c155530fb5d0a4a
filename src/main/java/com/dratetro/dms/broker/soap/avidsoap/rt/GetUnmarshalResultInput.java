package com.dratetro.dms.broker.soap.avidsoap.rt;

public class GetUnmarshalResultInput {
    public String elementName;
    public String attributeName;
    public String attributeNamespace;
    public String value;

    public GetUnmarshalResultInput(String first, String second, String third, String value) {
        this.elementName = first;
        this.attributeName = second;
        this.attributeNamespace = third;
        this.value = value;
    }
}
