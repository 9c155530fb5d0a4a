/*
 * Response with only the DMSResult of BrokerResponse; the no-argument constructor leaves that
 * result null.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class DisconnectResponse
    extends BrokerResponse
    implements Serializable {

    public DisconnectResponse() {

    }

    public DisconnectResponse(DMSResult rval) {
            super(rval);

        }
}
