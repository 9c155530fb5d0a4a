/*
 * Response holding only a DMSResult, which the no-argument constructor leaves null.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class DelProviderResponse
    extends BrokerResponse
    implements Serializable {
    public DelProviderResponse() {
    }

    public DelProviderResponse(DMSResult rval) {
        super(rval);
    }
}
