/*
 * Serializable BrokerResponse subclass that only passes a DMSResult to its superclass constructor.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

public class PauseJobResponse extends BrokerResponse implements java.io.Serializable {

public PauseJobResponse() {
	super();
}

public PauseJobResponse (DMSResult result) {
	super (result);
}
}
