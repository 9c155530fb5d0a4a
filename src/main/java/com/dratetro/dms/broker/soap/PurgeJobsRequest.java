package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of PurgeJobs, with the values the servlet hands to the broker.
 */
public class PurgeJobsRequest implements Serializable {
    public ConnectionID connectionID;
    public String userName;
    public String serviceName;
    public String map;

    public PurgeJobsRequest() {
        connectionID = null;
        userName = null;
        serviceName = null;
        map = null;
    }
}
