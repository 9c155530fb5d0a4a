package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;

import java.io.Serializable;

/**
 * Request of GetJobParams, with the values the servlet hands to the broker.
 */
public class GetJobParamsRequest implements Serializable {
    public ConnectionID connectionID;
    public JobID jobID;

    public GetJobParamsRequest() {
        connectionID = null;
        jobID = null;
    }
}
