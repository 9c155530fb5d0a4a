/*
 * Response that holds nothing except the DMSResult kept by its BrokerResponse base.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class DeleteProfileResponse
    extends BrokerResponse
    implements Serializable {

    public DeleteProfileResponse() {

    }

    public DeleteProfileResponse(DMSResult rval) {
        super(rval);
    }
}
