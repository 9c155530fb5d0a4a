/*
 * Carries a connection ID and a MessageInfo for a message listing request, set by the two-argument
 * constructor or directly through the public fields.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.MessageInfo;

public class ListMessagesRequest implements java.io.Serializable {
public ConnectionID connectionID = null;
public MessageInfo info = null;
public ListMessagesRequest() {
}
public ListMessagesRequest(ConnectionID connID, MessageInfo msgInfo) {
	connectionID = connID;
	info = msgInfo;
}
}
