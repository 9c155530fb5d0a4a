package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobInfo;

import java.io.Serializable;

/**
 * Request of ListJobsInfo, with the values the servlet hands to the broker.
 */
public class ListJobsInfoRequest implements Serializable {
    public ConnectionID connectionID;
    public JobInfo jobInfo;

    public ListJobsInfoRequest() {
        connectionID = null;
        jobInfo = null;
    }
}
