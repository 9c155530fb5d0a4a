/*
 * Carries the arguments of a job listing request as public fields: a connection ID, a JobInfo, a
 * job-state filter, and start and end indices held as strings.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.JobInfo;

public class ListJobsInfoSmallRequest implements java.io.Serializable {
public ConnectionID connectionID = null;
public JobInfo jobInfo = null;
public String jobstatefilter = null;
public String startindex = null;
public String endindex = null;
public ListJobsInfoSmallRequest() {
}
/**
 * Stores each argument as given, with no parsing or range check on the index strings.
 */
public ListJobsInfoSmallRequest(ConnectionID connID, JobInfo jInfo, String stateType, String startIndex, String endindex) {
	connectionID = connID;
	jobInfo = jInfo;
	jobstatefilter = stateType;
	startindex = startIndex;
	this.endindex = endindex;

}
}
