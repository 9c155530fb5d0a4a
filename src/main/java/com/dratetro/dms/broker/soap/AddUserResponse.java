/*
 * Response carrying just a DMSResult; its two constructors mirror those of BrokerResponse.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class AddUserResponse extends BrokerResponse implements Serializable {
    public AddUserResponse() {
    }

    public AddUserResponse(DMSResult rval) {
        super(rval);
    }
}
