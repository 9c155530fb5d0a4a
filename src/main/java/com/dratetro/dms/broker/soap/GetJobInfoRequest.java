package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;

import java.io.Serializable;

/**
 * Request of GetJobInfo, with the values the servlet hands to the broker.
 */
public class GetJobInfoRequest implements Serializable {
    public ConnectionID connectionID;
    public JobID jobID;

    public GetJobInfoRequest() {
        connectionID = null;
        jobID = null;
    }
}
