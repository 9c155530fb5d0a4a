package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public class UnmarshalContextFixup
    implements ISoapResolver
{

    public int getElementType()
    {
        return 1;
    }

    public void resolve(Object obj)
        throws SAXException
    {
        if(hbcs.id == null || hbcs.isrootwithid)
        {
            if(hbcs.inHeader)
                hbcs.ctx.data.getHeaders().addElement(new NodeInfo(obj, elementURI, elementName, typeURI, typeName));
            else
            if(hbcs.ctx.data.getBody() == null)
                hbcs.ctx.data.setBody(new NodeInfo(obj, elementURI, elementName, typeURI, typeName));
            else
                hbcs.ctx.error("more than one root");
        }
    }

    HeaderBodyCompoundStream hbcs;
    String elementURI;
    String elementName;
    String typeURI;
    String typeName;
    UnmarshalContextFixup(HeaderBodyCompoundStream hbcs, String s, String s1, String s2, String s3)
    {
        this.hbcs = hbcs;
        elementName = s1;
        elementURI = s;
        typeName = s3;
        typeURI = s2;
    }
}
