/*
 * Carries a list of profile names as one CDATA-wrapped XML string. The Vector constructor or
 * setProfileList wraps the strings in a NameList, serializes it and stores the text in
 * profilesAsString, while the String constructor stores a finished string. createProfileList
 * reverses this through the inherited StripCDATA and XMLParser, returning null on a parse failure.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.NameList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.Vector;

public class ListProfilesResponse extends BrokerResponse implements java.io.Serializable {
static Class getTheClass(String name) {
	try {
		return java.lang.Class.forName(name);
	} catch (ClassNotFoundException classnotfoundexception) {
		return null;
	}
}
public String profilesAsString = null;
public ListProfilesResponse() {
}
public ListProfilesResponse(String profiles, DMSResult result) {
	super(result);
	profilesAsString = profiles;
}
public ListProfilesResponse(Vector<String> profiles, DMSResult result) throws BadDMSXMLException {
	super(result);
	setProfileList(profiles);
}
public void setProfileList(Vector<String> profiles) throws BadDMSXMLException {
	java.lang.Object firstElement = null;
	try {
		// An empty vector (NoSuchElementException) or a null one (NullPointerException) leaves
		// profilesAsString empty.
		firstElement = profiles.firstElement();
	} catch (java.util.NoSuchElementException e) {
		profilesAsString = "";
		return;
	} catch (Exception e) {
		profilesAsString = "";
		return;
	}
	// Only the first element is checked, against exact class String, and a null first element
	// passes.
	if (null != firstElement && !firstElement.getClass().equals(getTheClass("java.lang.String"))) {
		System.out.println("Invalid class passed to ListProfilesResponse");
		throw new BadDMSXMLException("Invalid class passed to ListProfilesResponse");
	}
	NameList nameList = new NameList(profiles);
	String xmlString = null;
	try {
		XMLSerializer serializer = new XMLSerializer(nameList,false);
		xmlString = serializer.toString();
	}
	catch(BadDMSXMLException e) {
		throw e;
	}
	// A serialization failure is passed to the caller.
	if (null == xmlString) {
		profilesAsString = "";
	} else {
		profilesAsString = "<![CDATA[" + xmlString + "]]>";
	}		
}
public NameList createProfileList() {
	NameList nList = null;
	try {
		// BadDMSXMLException gives null, and a parsed object of another type fails the cast with
		// ClassCastException.
		XMLParser parser = new XMLParser(StripCDATA(profilesAsString));
		nList = (NameList) parser.getObject();
	}
	catch(BadDMSXMLException e) {
		nList = null;
	}
	return nList;
}
}
