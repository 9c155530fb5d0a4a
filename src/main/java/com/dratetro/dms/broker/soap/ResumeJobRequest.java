package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;

import java.io.Serializable;

/**
 * Request of ResumeJob, with the values the servlet hands to the broker.
 */
public class ResumeJobRequest implements Serializable {
    public ConnectionID connectionID;
    public JobID jobID;

    public ResumeJobRequest() {
        connectionID = null;
        jobID = null;
    }
}
