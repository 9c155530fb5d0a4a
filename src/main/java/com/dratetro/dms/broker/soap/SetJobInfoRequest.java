package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobID;
import com.dratetro.dms.utils.JobInfo;

import java.io.Serializable;

/**
 * Request of SetJobInfo, with the values the servlet hands to the broker.
 */
public class SetJobInfoRequest implements Serializable {
    public ConnectionID connectionID;
    public JobID jobID;
    public JobInfo info;

    public SetJobInfoRequest() {
        connectionID = null;
        jobID = null;
        info = null;
    }
}
