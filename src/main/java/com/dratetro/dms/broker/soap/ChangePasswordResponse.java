/*
 * Response that adds nothing to BrokerResponse; it only passes its DMSResult up through the
 * constructor.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class ChangePasswordResponse extends BrokerResponse
    implements Serializable {
    public ChangePasswordResponse() {
    }

    public ChangePasswordResponse(DMSResult rval) {
        super(rval);
    }
}
