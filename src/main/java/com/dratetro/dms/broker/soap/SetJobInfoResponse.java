package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

/**
 * Serializable reply type with no fields of its own; it hands any DMSResult to BrokerResponse.
 */
public class SetJobInfoResponse extends BrokerResponse implements java.io.Serializable {

public SetJobInfoResponse() {
	super();
}

public SetJobInfoResponse (DMSResult result) {
	super (result);
}
}
