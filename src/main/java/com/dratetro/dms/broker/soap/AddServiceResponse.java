/*
 * Response with no fields beyond the DMSResult that BrokerResponse stores and its StripCDATA
 * helper.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class AddServiceResponse extends BrokerResponse implements Serializable {
    public AddServiceResponse() {
    }

    public AddServiceResponse(DMSResult rval) {
        super(rval);
    }
}
