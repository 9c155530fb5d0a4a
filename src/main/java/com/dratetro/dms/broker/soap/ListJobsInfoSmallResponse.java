/*
 * Builds and reads back a response that holds two XML payloads: a list of JobInfo records and a
 * list of matching-record strings. When sending, the Vector constructor or the two setters wrap
 * each vector in JobInfoList or NameList, serialize it with XMLSerializer and store the text
 * inside a CDATA section in a public string field. When reading, createJobInfoList and
 * getMatchingRecordsCount pass the field through the inherited StripCDATA, parse it and return
 * null when parsing fails. An empty or null vector stores an empty string instead of XML.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobInfoList;
import com.dratetro.dms.utils.NameList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.Vector;

public class ListJobsInfoSmallResponse extends BrokerResponse implements java.io.Serializable {
/**
 * Resolves a class by name for the element type checks. If the class cannot be loaded it returns
 * null, and the setters' check then rejects every non-null first element.
 */
static Class getTheClass(String name) {
	try {
		return java.lang.Class.forName(name);
	} catch (ClassNotFoundException classnotfoundexception) {
		return null;
	}
}
/**
 * Holds the CDATA-wrapped JobInfo XML, or an empty string when the list was empty or null. The
 * String constructor stores its argument unchanged.
 */
public String JobInfosAsString = null;
public String MathchingRecordsAsString = null;
public ListJobsInfoSmallResponse() {
}
public ListJobsInfoSmallResponse(String jobInfo, String matchInfo,DMSResult result) {
	super(result);
	MathchingRecordsAsString = matchInfo;
	JobInfosAsString = jobInfo;
}
/**
 * Sets the matching records before the job list, so a throw from either setter aborts
 * construction.
 */
public ListJobsInfoSmallResponse(Vector<JobInfo> jInfo, Vector<String> matchInfo,DMSResult result) throws BadDMSXMLException {
	super(result);
	setMatchingRecordList(matchInfo);
	setJobInfoList(jInfo);
}
public void setJobInfoList(Vector<JobInfo> jInfo) throws BadDMSXMLException {
	java.lang.Object firstElement = null;
	try {
		// An empty vector throws NoSuchElementException and a null one NullPointerException. Both
		// leave an empty string and skip serialization.
		firstElement = jInfo.firstElement();
	} catch (java.util.NoSuchElementException e) {
		JobInfosAsString = "";
		return;
	} catch (Exception e) {
		JobInfosAsString = "";
		return;
	}
	// Only the first element is checked, by exact class, so a JobInfo subclass is rejected and a
	// null first element passes.
	if (null != firstElement && !firstElement.getClass().equals(getTheClass("com.dratetro.dms.utils.JobInfo"))) {
		System.out.println("Invalid class passed to ListJobsInfoSmallResponse");
		throw new BadDMSXMLException("Invalid class passed to ListJobsInfoSmallResponse");
	}
	JobInfoList jobInfoList = new JobInfoList(jInfo);
	String xmlString = null;
	try {
		XMLSerializer serializer = new XMLSerializer(jobInfoList,false);
		xmlString = serializer.toString();
	}
	catch(BadDMSXMLException e) {
		throw e;
	}
	// A serialization failure is passed to the caller.
	if (null == xmlString) {
		JobInfosAsString = "";
	} else {
		// Wraps the XML in a CDATA section, so that <a/> becomes <![CDATA[<a/>]]>.
		JobInfosAsString = "<![CDATA[" + xmlString + "]]>";
	}		
}
public void setMatchingRecordList(Vector<String> matchInfo) throws BadDMSXMLException {
	java.lang.Object firstElement = null;
	try {
		firstElement = matchInfo.firstElement();
	} catch (java.util.NoSuchElementException e) {
		MathchingRecordsAsString = "";
		return;
	} catch (Exception e) {
		MathchingRecordsAsString = "";
		return;
	}
	// Applies the same exact-class check to the first element only, here against String.
	if (null != firstElement && !firstElement.getClass().equals(getTheClass("java.lang.String"))) {
		System.out.println("Invalid class passed to ListJobsInfoSmallResponse");
		throw new BadDMSXMLException("Invalid class passed to ListJobsInfoSmallResponse");
	}
	NameList nameList = new NameList(matchInfo);
	String xmlString = null;
	try {
		XMLSerializer serializer = new XMLSerializer(nameList,false);
		xmlString = serializer.toString();
	}
	catch(BadDMSXMLException e) {
		throw e;
	}
	if (null == xmlString) {
		MathchingRecordsAsString = "";
	} else {
		MathchingRecordsAsString = "<![CDATA[" + xmlString + "]]>";
	}		
}
public JobInfoList createJobInfoList() {
	JobInfoList jList = null;
	try {
		// A BadDMSXMLException from parsing yields null. A parsed object that is not a JobInfoList
		// raises an uncaught ClassCastException.
		XMLParser parser = new XMLParser(StripCDATA(JobInfosAsString));
		jList = (JobInfoList) parser.getObject();
	}
	catch(BadDMSXMLException e) {
		jList = null;
	}
	return jList;
}
/**
 * Returns the whole parsed NameList of matching records, or null when parsing throws
 * BadDMSXMLException.
 */
public NameList getMatchingRecordsCount() {
	NameList nList = null;
	try {
		XMLParser parser = new XMLParser(StripCDATA(MathchingRecordsAsString));
		nList = (NameList) parser.getObject();
	}
	catch(BadDMSXMLException e) {
		nList = null;
	}
	return nList;
}
}
