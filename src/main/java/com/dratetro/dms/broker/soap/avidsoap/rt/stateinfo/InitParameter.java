/*
 * Bundles the values that EmbeddedElementUnmarshalState.init copies into its fields: the accessor
 * and type names with their URIs, the package and root-with-id flags, the element id, the
 * surrounding compound stream, and the handler that endElement sets as current when the element
 * ends.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo;

import com.dratetro.dms.broker.soap.avidsoap.rt.ISoapCompoundStream;

public class InitParameter {

    public String accessorName, accessorURI, typeName, typeURI, id;
    public boolean ispackage, isrootwithid;
    public ISoapCompoundStream surroundingUnmarshaler;
    public ISoapNodeHandler nextHandler;

    public InitParameter(
        String _accessorName,
        String _accessorURI,
        String _typeName,
        String _typeURI,
        boolean _ispackage,
        boolean _isrootwithid,
        String _id,
        ISoapCompoundStream _surroundingUnmarshaler,
        ISoapNodeHandler _nextHandler)
    {

        accessorName = _accessorName;
        accessorURI = _accessorURI;
        typeName = _typeName;
        typeURI = _typeURI;
        ispackage = _ispackage;
        isrootwithid = _isrootwithid;
        id = _id;
        surroundingUnmarshaler = _surroundingUnmarshaler;
        nextHandler = _nextHandler;
    }

}
