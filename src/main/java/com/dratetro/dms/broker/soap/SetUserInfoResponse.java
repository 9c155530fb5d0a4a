package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

/**
 * Serializable BrokerResponse subclass with no members of its own beyond constructors that
 * delegate to the superclass.
 */
public class SetUserInfoResponse extends BrokerResponse implements java.io.Serializable {

public SetUserInfoResponse() {
	super();
}

public SetUserInfoResponse (DMSResult result) {
	super (result);
}
}
