package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;

import java.io.Serializable;

/**
 * Request of RestartJob, with the values the servlet hands to the broker.
 */
public class RestartJobRequest implements Serializable {
    public ConnectionID connectionID;
    public JobID jobID;

    public RestartJobRequest() {
        connectionID = null;
        jobID = null;
    }
}
