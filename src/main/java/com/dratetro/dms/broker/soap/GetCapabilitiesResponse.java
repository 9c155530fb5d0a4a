/*
 * Response returning a CapabilitiesParameterList as XML text in capabilitiesAsString.
 * setParameterList serializes the list and wraps it in CDATA, and createParameterList strips the
 * wrapper with the inherited StripCDATA and parses it back. The two methods form a round trip over
 * that one field.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.CapabilitiesParameterList;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;

public class GetCapabilitiesResponse
    extends BrokerResponse
    implements Serializable {

    /**
     * Holds "<![CDATA[" + xml + "]]>" after a successful setParameterList, or "" when the
     * serializer returned null.
     */
    public String capabilitiesAsString;

    /**
     * capabilitiesAsString stays null here. It does not become the empty string that
     * setParameterList leaves.
     */
    public GetCapabilitiesResponse() {
        capabilitiesAsString = null;
    }

    public GetCapabilitiesResponse(CapabilitiesParameterList parameterList,
                                   DMSResult dmsresult) throws
        BadDMSXMLException {
        super(dmsresult);
        setParameterList(parameterList);
    }

    /**
     * A serialization failure is passed to the caller.
     */
    public void setParameterList(CapabilitiesParameterList parameterList) throws
        BadDMSXMLException {
        String s = null;
        try {
            XMLSerializer serial = new XMLSerializer(parameterList, false);
            s = serial.toString();
        }
        catch (BadDMSXMLException ex) {
            throw ex;
        }

        if (null == s) {
            capabilitiesAsString = "";
        }
        else {
            capabilitiesAsString = "<![CDATA[" + s + "]]>";
        }
    }

    public CapabilitiesParameterList createParameterList() {
        CapabilitiesParameterList parameterList = null;
        try {
            XMLParser parser = new XMLParser(StripCDATA(
                capabilitiesAsString));
            // The cast expects the parsed XML to describe a CapabilitiesParameterList; any other
            // type throws ClassCastException, which is not caught here.
            parameterList = (CapabilitiesParameterList) parser.getObject();
        }
        catch (BadDMSXMLException ex1) {
            // A parse failure turns into a null return rather than being thrown.
            parameterList = null;
        }
        return parameterList;
    }
}
