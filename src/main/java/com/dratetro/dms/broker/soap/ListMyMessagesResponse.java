/*
 * Wraps a list of MessageID values as one CDATA-wrapped XML string, with the same steps as
 * ListMessagesResponse. The Vector constructor or setMessageList builds a MessageIDList,
 * serializes it and stores the text in MessagesAsString, and the String constructor accepts a
 * finished string. createMessageList parses the field back after the inherited StripCDATA,
 * yielding null if parsing fails.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.MessageID;
import com.dratetro.dms.utils.MessageIDList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.Vector;

public class ListMyMessagesResponse extends BrokerResponse implements java.io.Serializable {
static Class getTheClass(String name) {
	try {
		return java.lang.Class.forName(name);
	} catch (ClassNotFoundException classnotfoundexception) {
		return null;
	}
}
public String MessagesAsString = null;
public ListMyMessagesResponse() {
}
public ListMyMessagesResponse(String Messages, DMSResult result) {
	super(result);
	MessagesAsString = Messages;
}
public ListMyMessagesResponse(Vector<MessageID> Messages, DMSResult result) throws BadDMSXMLException {
	super(result);
	setMessageList(Messages);
}
public void setMessageList(Vector<MessageID> Messages) throws BadDMSXMLException {
	java.lang.Object firstElement = null;
	try {
		// An empty vector (NoSuchElementException) or a null one (NullPointerException) sets an
		// empty string and returns before any serialization.
		firstElement = Messages.firstElement();
	} catch (java.util.NoSuchElementException e) {
		MessagesAsString = "";
		return;
	} catch (Exception e) {
		MessagesAsString = "";
		return;
	}
	// The type check looks at the first element alone, compares exact classes and skips a null
	// first element.
	if (null != firstElement && !firstElement.getClass().equals(getTheClass("com.dratetro.dms.utils.MessageID"))) {
		System.out.println("Invalid class passed to ListMyMessagesResponse");
		throw new BadDMSXMLException("Invalid class passed to ListMyMessagesResponse");
	}
	MessageIDList messageList = new MessageIDList(Messages);
	String xmlString = null;
	try {
		XMLSerializer serializer = new XMLSerializer(messageList,false);
		xmlString = serializer.toString();
	}
	catch(BadDMSXMLException e) {
		throw e;
	}
	// A serialization failure is passed to the caller.
	if (null == xmlString) {
		MessagesAsString = "";
	} else {
		// Serialized XML <m/> is stored as <![CDATA[<m/>]]>.
		MessagesAsString = "<![CDATA[" + xmlString + "]]>";
	}		
}
public MessageIDList createMessageList() {
	MessageIDList mList = null;
	try {
		// Returns null on BadDMSXMLException. A result of another type fails the cast with an
		// uncaught ClassCastException.
		XMLParser parser = new XMLParser(StripCDATA(MessagesAsString));
		mList = (MessageIDList) parser.getObject();
	}
	catch(BadDMSXMLException e) {
		mList = null;
	}
	return mList;
}
}
