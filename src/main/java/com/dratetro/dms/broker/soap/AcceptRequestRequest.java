package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;

import java.io.Serializable;

/**
 * Request of AcceptRequests, with the values the servlet hands to the broker.
 */
public class AcceptRequestRequest implements Serializable {
    public ConnectionID connectionID;
    public JobID jobID;

    public AcceptRequestRequest() {
        connectionID = null;
        jobID = null;
    }
}
