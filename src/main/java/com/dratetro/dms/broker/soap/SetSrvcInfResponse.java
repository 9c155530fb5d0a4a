package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

/**
 * Adds nothing to BrokerResponse; its two constructors call the no-argument and DMSResult
 * superclass constructors.
 */
public class SetSrvcInfResponse extends BrokerResponse implements java.io.Serializable {

public SetSrvcInfResponse() {
	super();
}

public SetSrvcInfResponse (DMSResult result) {
	super (result);
}
}
