package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobInfo;

import java.io.Serializable;

/**
 * Request of ListJobs, with the values the servlet hands to the broker.
 */
public class ListJobsRequest implements Serializable {
    public ConnectionID connectionID;
    public JobInfo jobInfo;

    public ListJobsRequest() {
        connectionID = null;
        jobInfo = null;
    }
}
