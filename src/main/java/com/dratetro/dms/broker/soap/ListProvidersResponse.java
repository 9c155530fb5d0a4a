/*
 * Carries a list of provider names as one CDATA-wrapped XML string. The Vector constructor or
 * setProviderList wraps the strings in a NameList, serializes it and stores the text in
 * ProvidersAsString, and the String constructor takes the string as given. createProviderList
 * parses the field back after the inherited StripCDATA, yielding null if parsing fails.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.NameList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.Vector;

public class ListProvidersResponse extends BrokerResponse implements java.io.Serializable {
static Class getTheClass(String name) {
	try {
		return java.lang.Class.forName(name);
	} catch (ClassNotFoundException classnotfoundexception) {
		return null;
	}
}
public String ProvidersAsString = null;
public ListProvidersResponse() {
}
public ListProvidersResponse(String providers, DMSResult result) {
	super(result);
	ProvidersAsString = providers;
}
public ListProvidersResponse(Vector<String> providers, DMSResult result) throws BadDMSXMLException {
	super(result);
	setProviderList(providers);
}
public void setProviderList(Vector<String> providers) throws BadDMSXMLException {
	java.lang.Object firstElement = null;
	try {
		// An empty vector throws NoSuchElementException and a null one NullPointerException. Both
		// set an empty string and return.
		firstElement = providers.firstElement();
	} catch (java.util.NoSuchElementException e) {
		ProvidersAsString = "";
		return;
	} catch (Exception e) {
		ProvidersAsString = "";
		return;
	}
	// The check covers the first element only, requires exactly String, and skips a null first
	// element.
	if (null != firstElement && !firstElement.getClass().equals(getTheClass("java.lang.String"))) {
		System.out.println("Invalid class passed to ListProvidersResponse");
		throw new BadDMSXMLException("Invalid class passed to ListProvidersResponse");
	}
	NameList nameList = new NameList(providers);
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
		ProvidersAsString = "";
	} else {
		ProvidersAsString = "<![CDATA[" + xmlString + "]]>";
	}		
}
public NameList createProviderList() {
	NameList nList = null;
	try {
		// Returns null on BadDMSXMLException. A parsed object that is not a NameList raises an
		// uncaught ClassCastException.
		XMLParser parser = new XMLParser(StripCDATA(ProvidersAsString));
		nList = (NameList) parser.getObject();
	}
	catch(BadDMSXMLException e) {
		nList = null;
	}
	return nList;
}
}
