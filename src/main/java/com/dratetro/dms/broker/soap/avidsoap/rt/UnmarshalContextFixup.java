/*
 * Records a decoded top-level value in the message data held by the stream's context: header
 * values are appended, while only one body is accepted and a second is reported as more than one
 * root.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import org.xml.sax.SAXException;

public class UnmarshalContextFixup
    implements ISoapResolver
{

    public int getElementType()
    {
        return REFERENCE_TYPE;
    }

    public void resolve(Object value)
        throws SAXException
    {
        // Only elements without an id, or roots that carry one, are recorded; any other value is
        // left alone here.
        if(hbcs.id == null || hbcs.isrootwithid)
        {
            if(hbcs.inHeader)
                hbcs.ctx.data.getHeaders().addElement(new NodeInfo(value, elementURI, elementName, typeURI, typeName));
            else
            if(hbcs.ctx.data.getBody() == null)
                hbcs.ctx.data.setBody(new NodeInfo(value, elementURI, elementName, typeURI, typeName));
            else
                hbcs.ctx.error("more than one root");
        }
    }

    HeaderBodyCompoundStream hbcs;
    String elementURI;
    String elementName;
    String typeURI;
    String typeName;
    UnmarshalContextFixup(HeaderBodyCompoundStream hbcs, String elementURI, String elementName, String typeURI, String typeName)
    {
        this.hbcs = hbcs;
        this.elementName = elementName;
        this.elementURI = elementURI;
        this.typeName = typeName;
        this.typeURI = typeURI;
    }
}
