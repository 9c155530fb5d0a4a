/*
 * Response with no payload beyond the DMSResult kept by BrokerResponse; the no-argument
 * constructor leaves that result null.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class AddJobParametersResponse extends BrokerResponse
    implements Serializable {
    public AddJobParametersResponse() {
    }

    public AddJobParametersResponse(DMSResult rval) {
        super(rval);
    }
}
