/*
 * Response returning a JobID with the DMSResult held by BrokerResponse; jobID stays null after the
 * no-argument constructor.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobID;

import java.io.Serializable;

public class AllocateJobResponse extends BrokerResponse implements Serializable {

    public JobID jobID;

    public AllocateJobResponse() {
    }

    public AllocateJobResponse(JobID jobID, DMSResult dmsresult) {
        super(dmsresult);
        this.jobID = jobID;
    }


}
