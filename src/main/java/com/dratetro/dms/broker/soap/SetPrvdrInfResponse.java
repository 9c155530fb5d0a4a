package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

/**
 * Serializable BrokerResponse subclass whose constructors only delegate to the superclass, the
 * second one passing a DMSResult.
 */
public class SetPrvdrInfResponse extends BrokerResponse implements java.io.Serializable {

public SetPrvdrInfResponse() {
	super();
}

public SetPrvdrInfResponse (DMSResult result) {
	super (result);
}
}
