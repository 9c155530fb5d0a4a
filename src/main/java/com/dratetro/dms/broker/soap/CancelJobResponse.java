/*
 * Response whose only content is the DMSResult handed to BrokerResponse; no-argument construction
 * leaves it null.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class CancelJobResponse extends BrokerResponse implements Serializable {
    public CancelJobResponse() {
    }

    public CancelJobResponse(DMSResult rval) {
        super(rval);
    }
}
