/*
 * Carries a list of MessageID values as one CDATA-wrapped XML string. The Vector constructor or
 * setMessageList builds a MessageIDList, serializes it with XMLSerializer and stores the text in
 * MessagesAsString, while the String constructor takes a ready-made string. createMessageList
 * reverses this through the inherited StripCDATA and XMLParser, returning null on a parse failure.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.MessageID;
import com.dratetro.dms.utils.MessageIDList;
import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.util.Vector;

public class ListMessagesResponse extends BrokerResponse implements java.io.Serializable {
static Class getTheClass(String name) {
	try {
		return java.lang.Class.forName(name);
	} catch (ClassNotFoundException classnotfoundexception) {
		return null;
	}
}
public String MessagesAsString = null;
public ListMessagesResponse() {
}
public ListMessagesResponse(String Messages, DMSResult result) {
	super(result);
	MessagesAsString = Messages;
}
public ListMessagesResponse(Vector<MessageID> Messages, DMSResult result) throws BadDMSXMLException {
	super(result);
	setMessageList(Messages);
}
public void setMessageList(Vector<MessageID> Messages) throws BadDMSXMLException {
	java.lang.Object firstElement = null;
	try {
		// An empty vector throws NoSuchElementException and a null one NullPointerException.
		// Either way the field becomes an empty string.
		firstElement = Messages.firstElement();
	} catch (java.util.NoSuchElementException e) {
		MessagesAsString = "";
		return;
	} catch (Exception e) {
		MessagesAsString = "";
		return;
	}
	// Only the first element is tested, by exact class, so a MessageID subclass is rejected and a
	// null first element is let through.
	if (null != firstElement && !firstElement.getClass().equals(getTheClass("com.dratetro.dms.utils.MessageID"))) {
		System.out.println("Invalid class passed to ListMessagesResponse");
		throw new BadDMSXMLException("Invalid class passed to ListMessagesResponse");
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
		// For serialized XML <m/> the field holds <![CDATA[<m/>]]>.
		MessagesAsString = "<![CDATA[" + xmlString + "]]>";
	}		
}
public MessageIDList createMessageList() {
	MessageIDList mList = null;
	try {
		// BadDMSXMLException gives null, but a parsed object that is not a MessageIDList raises an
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
