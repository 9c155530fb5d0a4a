/*
 * Response carrying just the DMSResult that its one-argument constructor hands to BrokerResponse.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class DelServiceResponse
    extends BrokerResponse
    implements Serializable {

    public DelServiceResponse() {

    }

    public DelServiceResponse(DMSResult rval) {
        super(rval);

    }
}
