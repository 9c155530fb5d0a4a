package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

/**
 * Distinct serializable reply type over BrokerResponse that holds no fields and forwards a
 * DMSResult to super.
 */
public class SetSParamResponse extends BrokerResponse implements java.io.Serializable {

public SetSParamResponse() {
	super();
}

public SetSParamResponse (DMSResult result) {
	super (result);
}
}
