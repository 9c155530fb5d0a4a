package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * One job of a batch: its service, its info and its parameters.
 */
public class JobStuff implements Serializable {
    public String serviceName;
    public JobInfo jobInfo;
    public JobParameterList parameters;
}
