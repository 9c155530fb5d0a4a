/*
 * Response that returns a JobInfo and a JobParameterList, with the list kept as XML text in
 * parameterListAsString rather than as an object. setParameterList turns the list into that text,
 * and createParameterList turns it back: it strips the CDATA wrapper with the StripCDATA inherited
 * from BrokerResponse, then parses the XML. The two methods form a round trip over the one string
 * field.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;

public class AcceptRequestResponse
    extends BrokerResponse
    implements Serializable {

    public JobInfo jobInfo;

    /**
     * Holds "" when the serializer returned null, and stays null after the no-argument constructor
     * until setParameterList runs.
     */
    public String parameterListAsString;

    public AcceptRequestResponse() {
    }

    public AcceptRequestResponse(JobInfo jobInfo,
                                 JobParameterList parameterList,
                                 DMSResult dmsresult) throws
        BadDMSXMLException {
        super(dmsresult);
        this.jobInfo = jobInfo;
        setParameterList(parameterList);
    }

    /**
     * A serialization failure is passed to the caller.
     * Otherwise it holds "<![CDATA[" + xml + "]]>".
     */
    public void setParameterList(JobParameterList parameterList) throws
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
            parameterListAsString = "";
        }
        else {
            parameterListAsString = "<![CDATA[" + s + "]]>";
        }
    }

    public JobParameterList createParameterList() {
        JobParameterList parameterList = null;
        try {
            XMLParser parser = new XMLParser(StripCDATA(
                parameterListAsString));
            parameterList = (JobParameterList) parser.getObject();
        }
        catch (BadDMSXMLException ex1) {
            // A parse failure becomes a null return instead of an exception, so callers must check
            // the result for null.
            parameterList = null;
        }
        return parameterList;
    }
}
