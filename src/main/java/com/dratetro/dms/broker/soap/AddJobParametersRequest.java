/*
 * Request that sends a JobParameterList for the job named by a ConnectionID and a JobID, with the
 * list held as CDATA-wrapped XML in parameterListAsString. setParameterList produces that string,
 * and createParameterList reverses it using the StripCDATA inherited from BrokerRequest.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;

public class AddJobParametersRequest extends BrokerRequest
    implements Serializable {

    public ConnectionID connectionID;
    public JobID jobID;
    public String parameterListAsString;

    public AddJobParametersRequest() {
        connectionID = null;
        jobID = null;
        parameterListAsString = null;
    }

    /**
     * Unlike the response classes, this method swallows a serialization failure and leaves
     * parameterListAsString as the empty string, so its body never throws the declared
     * BadDMSXMLException.
     */
    public void setParameterList(JobParameterList parameterList) throws
        BadDMSXMLException {
        String s = null;
        try {
            XMLSerializer serial = new XMLSerializer(parameterList, false);
            s = serial.toString();
        }
        catch (BadDMSXMLException ex) {
            s = null;
        }

        if (null == s) {
            parameterListAsString = "";
        }
        else {
            parameterListAsString = "<![CDATA[" + s + "]]>";
        }
    }

    public AddJobParametersRequest(ConnectionID connectionID, JobID jobID,
                                   JobParameterList parameterList) throws
        BadDMSXMLException {
        this.connectionID = connectionID;
        this.jobID = jobID;
        setParameterList(parameterList);
    }

    public JobParameterList createParameterList() {
        JobParameterList parameterList = null;
        try {
            XMLParser parser = new XMLParser(StripCDATA(
                parameterListAsString));
            parameterList = (JobParameterList) parser.getObject();
        }
        catch (BadDMSXMLException ex1) {
            // Returns null on a parse failure rather than passing the exception on.
            parameterList = null;
        }
        return parameterList;
    }
}
