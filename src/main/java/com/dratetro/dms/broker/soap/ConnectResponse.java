/*
 * Response returning a ConnectionID together with the DMSResult held by BrokerResponse; id is null
 * after the no-argument constructor.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.DMSResult;

import java.io.Serializable;

public class ConnectResponse extends BrokerResponse implements Serializable {
    public ConnectionID id;

    public ConnectResponse() {
        id = null;
    }

    public ConnectResponse(ConnectionID id, DMSResult dmsresult) {
        super(dmsresult);
        this.id = id;
    }
}
