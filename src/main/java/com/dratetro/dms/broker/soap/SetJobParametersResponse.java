package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

/**
 * Adds no state to BrokerResponse; the one-argument constructor passes its DMSResult straight to
 * super.
 */
public class SetJobParametersResponse extends BrokerResponse implements java.io.Serializable {

public SetJobParametersResponse() {
	super();
}

public SetJobParametersResponse (DMSResult result) {
	super (result);
}
}
