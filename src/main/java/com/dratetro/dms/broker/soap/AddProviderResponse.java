/*
 * Response holding only a DMSResult, which the one-argument constructor passes through to
 * BrokerResponse.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class AddProviderResponse extends BrokerResponse implements Serializable {
    public AddProviderResponse() {
    }

    public AddProviderResponse(DMSResult rval) {
        super(rval);
    }
}
