package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;

import java.io.Serializable;

/**
 * Request of DeleteJob, with the values the servlet hands to the broker.
 */
public class DeleteJobRequest implements Serializable {
    public ConnectionID connectionID;
    public JobID jobID;

    public DeleteJobRequest() {
        connectionID = null;
        jobID = null;
    }
}
