/*
 * Bundles the parser, qualified element name, attributes, enclosing compound stream, node handler
 * and header flag into one object for passing along.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo.ISoapNodeHandler;

import org.xml.sax.AttributeList;

public class GetUnmarshalStateFromStartElementParameter {
    
    public AvSoapParser soapparser;
    public String qualifiedName;
    public AttributeList attributelist;
    public ISoapCompoundStream isoapcompoundstream;
    public ISoapNodeHandler isoapnodehandler;
    public boolean isHeader;

    /**
     * The argument order differs from the field order: name, attributes, parser, compound stream,
     * header flag, node handler.
     */
    public GetUnmarshalStateFromStartElementParameter(String name, AttributeList attributelist, AvSoapParser parser,
            ISoapCompoundStream compoundStream, boolean isHeader, ISoapNodeHandler nodeHandler) {
        qualifiedName = name;
        this.attributelist = attributelist;
        soapparser = parser;
        isoapcompoundstream = compoundStream;
        this.isHeader = isHeader;
        isoapnodehandler = nodeHandler;
    }
}
