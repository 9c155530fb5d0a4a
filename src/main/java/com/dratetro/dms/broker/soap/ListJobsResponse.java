/*
 * Carries a list of JobID values as one CDATA-wrapped XML string. The Vector constructor or
 * setJobIDList wraps the vector in JobIDList, serializes it and stores the text in JobIDsAsString,
 * while the String constructor stores a ready-made string. createJobIDList passes the field
 * through the inherited StripCDATA and parses it back into a JobIDList, giving null when parsing
 * fails.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobID;
import com.dratetro.dms.utils.JobIDList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.Vector;

public class ListJobsResponse extends BrokerResponse implements java.io.Serializable {
static Class getTheClass(String name) {
	try {
		return java.lang.Class.forName(name);
	} catch (ClassNotFoundException classnotfoundexception) {
		return null;
	}
}
public String JobIDsAsString = null;
public ListJobsResponse() {
}
public ListJobsResponse(String jobIds, DMSResult result) {
	super(result);
	JobIDsAsString = jobIds;
}
public ListJobsResponse(Vector<JobID> jobIds, DMSResult result) throws BadDMSXMLException {
	super(result);
	setJobIDList(jobIds);
}
public void setJobIDList(Vector<JobID> jobIds) throws BadDMSXMLException {
	java.lang.Object firstElement = null;
	try {
		// An empty vector (NoSuchElementException) or a null one (NullPointerException) leaves an
		// empty string and produces no XML.
		firstElement = jobIds.firstElement();
	} catch (java.util.NoSuchElementException e) {
		JobIDsAsString = "";
		return;
	} catch (Exception e) {
		JobIDsAsString = "";
		return;
	}
	// Only the first element's exact class is compared, and a null first element skips the check.
	if (null != firstElement && !firstElement.getClass().equals(getTheClass("com.dratetro.dms.utils.JobID"))) {
		System.out.println("Invalid class passed to ListJobsResponse");
		throw new BadDMSXMLException("Invalid class passed to ListJobsResponse");
	}
	JobIDList jobList = new JobIDList(jobIds);
	String xmlString = null;
	try {
		XMLSerializer serializer = new XMLSerializer(jobList,false);
		xmlString = serializer.toString();
	}
	catch(BadDMSXMLException e) {
		throw e;
	}
	// A serialization failure is passed to the caller.
	if (null == xmlString) {
		JobIDsAsString = "";
	} else {
		JobIDsAsString = "<![CDATA[" + xmlString + "]]>";
	}		
}
public JobIDList createJobIDList() {
	JobIDList jList = null;
	try {
		// A BadDMSXMLException yields null. A parsed object of another type raises an uncaught
		// ClassCastException.
		XMLParser parser = new XMLParser(StripCDATA(JobIDsAsString));
		jList = (JobIDList) parser.getObject();
	}
	catch(BadDMSXMLException e) {
		jList = null;
	}
	return jList;
}
}
