/*
 * Response that returns a JobInfo plus job results as a JobParameterList, carried as XML text in
 * parameterListAsString. setParameterList serializes the list and wraps it in a CDATA section
 * unless the serializer gives null. createParameterList removes that wrapper with the inherited
 * StripCDATA and parses the text back into a JobParameterList.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.Serializable;

public class AcceptResultsResponse extends BrokerResponse
    implements Serializable {

    public JobInfo jobInfo;
    /**
     * Holds "<![CDATA[" + xml + "]]>" after setParameterList, or "" when the serializer returned
     * null.
     */
    public String parameterListAsString;

    public AcceptResultsResponse() {
        jobInfo = null;
    }

    public AcceptResultsResponse(JobInfo jobInfo, JobParameterList jobResults,
                                 DMSResult dmsresult) throws
        BadDMSXMLException {
        super(dmsresult);
        this.jobInfo = jobInfo;
        setParameterList(jobResults);
    }

    /**
     * A serialization failure is passed to the caller.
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
            // Any parse failure is swallowed and reported as a null result.
            parameterList = null;
        }
        return parameterList;
    }

}
