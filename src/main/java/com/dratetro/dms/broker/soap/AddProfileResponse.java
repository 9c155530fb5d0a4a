/*
 * Response that carries nothing but a DMSResult, which the no-argument constructor leaves null.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class AddProfileResponse extends BrokerResponse implements Serializable {
    public AddProfileResponse() {
    }

    public AddProfileResponse(DMSResult rval) {
        super(rval);
    }
}
