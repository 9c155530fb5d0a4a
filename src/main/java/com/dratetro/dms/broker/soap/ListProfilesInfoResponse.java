/*
 * Carries a list of Profile objects as one CDATA-wrapped XML string. The Vector constructor or
 * setProfileInfoList builds a ProfileList, serializes it with XMLSerializer and stores the text in
 * profilesAsString, while the String constructor takes a ready-made string. createProfileInfoList
 * passes the field through the inherited StripCDATA and parses it back, returning null when
 * parsing fails.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ProfileList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.Vector;

public class ListProfilesInfoResponse extends BrokerResponse implements java.io.Serializable {
static Class getTheClass(String name) {
	try {
		return java.lang.Class.forName(name);
	} catch (ClassNotFoundException classnotfoundexception) {
		return null;
	}
}
public String profilesAsString = null;
public ListProfilesInfoResponse() {
}
public ListProfilesInfoResponse(String profiles, DMSResult result) {
	super(result);
	profilesAsString = profiles;
}
public ListProfilesInfoResponse(Vector<Profile> profiles, DMSResult result) throws BadDMSXMLException {
	super(result);
	setProfileInfoList(profiles);
}
public void setProfileInfoList(Vector<Profile> profiles) throws BadDMSXMLException {
	java.lang.Object firstElement = null;
	try {
		// An empty vector throws NoSuchElementException and a null one NullPointerException. Both
		// store an empty string and skip serialization.
		firstElement = profiles.firstElement();
	} catch (java.util.NoSuchElementException e) {
		profilesAsString = "";
		return;
	} catch (Exception e) {
		profilesAsString = "";
		return;
	}
	// Only the first element's exact class is compared with Profile, so subclasses are rejected
	// and a null first element passes.
	if (null != firstElement && !firstElement.getClass().equals(getTheClass("com.dratetro.dms.utils.Profile"))) {
		System.out.println("Invalid class passed to ListProfilesInfoResponse");
		throw new BadDMSXMLException("Invalid class passed to ListProfilesInfoResponse");
	}
	ProfileList profileList = new ProfileList(profiles);
	String xmlString = null;
	try {
		XMLSerializer serializer = new XMLSerializer(profileList,false);
		xmlString = serializer.toString();
	}
	catch(BadDMSXMLException e) {
		throw e;
	}
	// A serialization failure is passed to the caller.
	if (null == xmlString) {
		profilesAsString = "";
	} else {
		// For serialized XML <p/> the field becomes <![CDATA[<p/>]]>.
		profilesAsString = "<![CDATA[" + xmlString + "]]>";
	}		
}
public ProfileList createProfileInfoList() {
	ProfileList pList = null;
	try {
		// A BadDMSXMLException yields null. A parsed object that is not a ProfileList raises an
		// uncaught ClassCastException.
		XMLParser parser = new XMLParser(StripCDATA(profilesAsString));
		pList = (ProfileList) parser.getObject();
	}
	catch(BadDMSXMLException e) {
		pList = null;
	}
	return pList;
}
}
