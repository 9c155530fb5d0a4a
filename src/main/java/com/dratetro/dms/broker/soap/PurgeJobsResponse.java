/*
 * Serializable BrokerResponse subclass with no fields of its own; its constructors just forward to
 * the superclass.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

public class PurgeJobsResponse extends BrokerResponse implements java.io.Serializable {

public PurgeJobsResponse() {
	super();
}

public PurgeJobsResponse (DMSResult result) {
	super (result);
}
}
