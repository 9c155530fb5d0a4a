/*
 * Serializable holder pairing a value with its element's namespace and local name and its type's
 * namespace and name.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.io.Serializable;

/*
 * Xml node information class.
 */
public class NodeInfo implements Serializable
{
    private static final long serialVersionUID = -6499953779089164820L;
    
    /**
     * The fields are public and mutable; the constructor stores each argument as given.
     */
    public Object value;
    public String elementURI;
    public String elementNCName;
    public String typeURI;
    public String typeNCName;
    
    public NodeInfo(Object value, String elementURI, String elementNCName, String typeURI, String typeNCName)
    {
        this.value = value;
        this.elementURI = elementURI;
        this.elementNCName = elementNCName;
        this.typeURI = typeURI;
        this.typeNCName = typeNCName;
    }
}
