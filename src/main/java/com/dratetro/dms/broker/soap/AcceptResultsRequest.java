package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;

import java.io.Serializable;

/**
 * Request of AcceptResults, with the values the servlet hands to the broker.
 */
public class AcceptResultsRequest implements Serializable {
    public ConnectionID connectionID;
    public JobID jobID;

    public AcceptResultsRequest() {
        connectionID = null;
        jobID = null;
    }
}
