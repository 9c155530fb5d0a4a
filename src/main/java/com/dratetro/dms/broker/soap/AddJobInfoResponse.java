/*
 * Response with no payload of its own; it carries only the DMSResult stored by BrokerResponse.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class AddJobInfoResponse  extends BrokerResponse implements Serializable {

    public AddJobInfoResponse() {
    }

    public AddJobInfoResponse(DMSResult rval) {
        super(rval);
    }
}
