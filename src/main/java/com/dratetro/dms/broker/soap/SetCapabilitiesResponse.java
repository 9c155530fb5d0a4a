package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

/**
 * Forwards a DMSResult to BrokerResponse and adds no fields, giving a distinct serializable reply
 * type.
 */
public class SetCapabilitiesResponse extends BrokerResponse implements java.io.Serializable {

public SetCapabilitiesResponse() {
	super();
}

public SetCapabilitiesResponse (DMSResult result) {
	super (result);
}
}
