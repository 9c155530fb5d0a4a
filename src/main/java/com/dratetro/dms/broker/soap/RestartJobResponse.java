/*
 * Holds nothing beyond what BrokerResponse keeps; the DMSResult constructor forwards its argument
 * to super.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

public class RestartJobResponse extends BrokerResponse implements java.io.Serializable {

public RestartJobResponse() {
	super();
}

public RestartJobResponse (DMSResult result) {
	super (result);
}
}
