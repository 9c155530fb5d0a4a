package com.dratetro.dms.broker.soap.avidsoap.rt;

import com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo.ISoapNodeHandler;

import org.xml.sax.AttributeList;

public class GetUnmarshalStateFromStartElementParameter {
    
    public AvSoapParser soapparser;
    public String s;
    public AttributeList attributelist;
    public ISoapCompoundStream isoapcompoundstream;
    public ISoapNodeHandler isoapnodehandler;
    public boolean flag;

    public GetUnmarshalStateFromStartElementParameter(String name, AttributeList attributelist, AvSoapParser parser,
            ISoapCompoundStream compoundStream, boolean isRoot, ISoapNodeHandler nodeHandler) {
        s = name;
        this.attributelist = attributelist;
        soapparser = parser;
        isoapcompoundstream = compoundStream;
        flag = isRoot;
        isoapnodehandler = nodeHandler;
    }
}
