/*
 * Serializable BrokerResponse subclass adding no state; both constructors only call the matching
 * superclass constructor.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

public class ResumeJobResponse extends BrokerResponse implements java.io.Serializable {

public ResumeJobResponse() {
	super();
}

public ResumeJobResponse (DMSResult result) {
	super (result);
}
}
