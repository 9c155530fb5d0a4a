/*
 * Holds a JobInfo list and a list of matching-record strings as JobInfoList and NameList objects
 * in package-private fields, with no XML step. The setters replace a list, and the accessors
 * return the stored object as is.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobInfoList;
import com.dratetro.dms.utils.NameList;

import java.util.Vector;

public class ListJobsInfoSmallResponseNoXML extends BrokerResponse implements java.io.Serializable {
static Class getTheClass(String name) {
	try {
		return java.lang.Class.forName(name);
	} catch (ClassNotFoundException classnotfoundexception) {
		return null;
	}
}

JobInfoList _jobs = null;
NameList _matchrecs = null;
/**
 * Unlike ListJobsInfoSmallResponse, this does no empty-vector or element-type check. The vectors
 * go straight to the list constructors.
 */
public ListJobsInfoSmallResponseNoXML(Vector<JobInfo> jInfo, Vector<String> matchInfo,DMSResult result) throws BadDMSXMLException {
	super(result);
	_jobs = new JobInfoList(jInfo);
	_matchrecs = new NameList(matchInfo);
}
public void setJobInfoList(Vector<JobInfo> jInfo) throws BadDMSXMLException {
	_jobs = new JobInfoList(jInfo);
}
public void setMatchingRecordList(Vector<String> matchInfo) {
	_matchrecs = new NameList(matchInfo);
}
public JobInfoList createJobInfoList() {
	return _jobs;
}
public NameList getMatchingRecordsCount() {
	return _matchrecs;
}
}
