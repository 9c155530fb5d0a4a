/*
 * Request holding a ConnectionID, a JobID and a JobInfo as plain public fields, without the XML
 * string encoding that other requests use and without extending BrokerRequest.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;
import com.dratetro.dms.utils.JobInfo;

import java.io.Serializable;

public class AddJobInfoRequest implements Serializable {
    public ConnectionID connectionID;
    public JobID jobID;
    public JobInfo jobInfo;

    public AddJobInfoRequest() {
        connectionID=null;
        jobID=null;
        jobInfo=null;
    }

    /**
     * Only assigns the three references; nothing in the body throws BadDMSXMLException.
     */
    public AddJobInfoRequest(ConnectionID connectionID,JobID jobID,JobInfo jobInfo)
        throws BadDMSXMLException
    {
        this.connectionID = connectionID;
        this.jobID = jobID;
        this.jobInfo = jobInfo;
        }
}
