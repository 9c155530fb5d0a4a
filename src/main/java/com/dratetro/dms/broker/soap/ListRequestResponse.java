/*
 * Carries a list of JobID values as one CDATA-wrapped XML string in the field named result, which
 * is separate from the DMSResult handed to the superclass. The Vector constructor or setJobIDList
 * builds a JobIDList, serializes it and stores the text, while the String constructor stores a
 * finished string. createJobIDList passes result through the inherited StripCDATA and parses it
 * back, returning null on failure.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobID;
import com.dratetro.dms.utils.JobIDList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.Vector;

public class ListRequestResponse extends BrokerResponse implements java.io.Serializable {
static Class getTheClass(String name) {
	try {
		return java.lang.Class.forName(name);
	} catch (ClassNotFoundException classnotfoundexception) {
		return null;
	}
}
public String result = null;
public ListRequestResponse() {
}
public ListRequestResponse(String list, DMSResult dmsresult) {
	super(dmsresult);
	result = list;
}
public ListRequestResponse(Vector<JobID> jobs, DMSResult dmsresult) throws BadDMSXMLException {
	super(dmsresult);
	setJobIDList(jobs);
}
public void setJobIDList(Vector<JobID> jobs) throws BadDMSXMLException {
	java.lang.Object firstElement = null;
	try {
		// An empty vector (NoSuchElementException) or a null one (NullPointerException) makes
		// result an empty string.
		firstElement = jobs.firstElement();
	} catch (java.util.NoSuchElementException e) {
		result = "";
		return;
	} catch (Exception e) {
		result = "";
		return;
	}
	// Only the first element's exact class is compared with JobID, and a null first element skips
	// the check.
	if (null != firstElement && !firstElement.getClass().equals(getTheClass("com.dratetro.dms.utils.JobID"))) {
		System.out.println("Invalid class passed to ListRequestResponse");
		throw new BadDMSXMLException("Invalid class passed to ListRequestResponse");
	}
	JobIDList jobList = new JobIDList(jobs);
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
		result = "";
	} else {
		// For serialized XML <j/> the field holds <![CDATA[<j/>]]>.
		result = "<![CDATA[" + xmlString + "]]>";
	}		
}
public JobIDList createJobIDList() {
	JobIDList jList = null;
	try {
		// BadDMSXMLException yields null, and a parsed object that is not a JobIDList raises an
		// uncaught ClassCastException.
		XMLParser parser = new XMLParser(StripCDATA(result));
		jList = (JobIDList) parser.getObject();
	}
	catch(BadDMSXMLException e) {
		jList = null;
	}
	return jList;
}
}
