package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobInfo;

import java.io.Serializable;

/**
 * Request of AllocateJob, with the values the servlet hands to the broker.
 */
public class AllocateJobRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;
    public JobInfo info;
    public String updateCount;

    public AllocateJobRequest() {
        connectionID = null;
        serviceName = null;
        info = null;
        updateCount = null;
    }
}
