package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Date;

/**
 * What the broker keeps current about a job. The client sets jobName and description; the broker the rest.
 */
public class JobInfo implements Serializable {
    public static final String ALLOCATED = "Allocated";
    public static final String PENDING = "Pending";
    public static final String PAUSED = "Paused";
    public static final String RUNNING = "Running";
    public static final String COMPLETED = "Completed";
    public static final String FAILED = "Failed";
    public static final String CANCELLED = "Cancelled";

    public String jobID;
    public String jobName;
    public String description;
    public String serviceName;
    public String userName;
    public String providerName;
    public String state;
    public String updateCount;
    public Date submitTime;
}
