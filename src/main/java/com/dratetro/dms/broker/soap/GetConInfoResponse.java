/*
 * Response returning a ConnectionInfo together with the DMSResult from BrokerResponse; info is
 * null after the no-argument constructor.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionInfo;
import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class GetConInfoResponse
    extends BrokerResponse
    implements Serializable {
    public ConnectionInfo info;

    public GetConInfoResponse() {
        info = null;
    }

    public GetConInfoResponse(ConnectionInfo info, DMSResult dmsresult) {
        super(dmsresult);
        this.info = info;
    }
}
