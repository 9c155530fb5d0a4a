/*
 * Response containing only a DMSResult, set through the one-argument constructor or left null.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class DeleteUserResponse extends BrokerResponse implements Serializable {
    public DeleteUserResponse() {
    }

    public DeleteUserResponse(DMSResult rval) {
        super(rval);
    }
}
