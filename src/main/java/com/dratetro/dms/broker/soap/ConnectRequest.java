/*
 * Request that wraps a single ConnectionInfo; it does not extend BrokerRequest, so it carries no
 * DMSResult.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionInfo;

import java.io.Serializable;

public class ConnectRequest implements Serializable {
    public ConnectionInfo connectionInfo;

    public ConnectRequest() {
        connectionInfo = null;
    }

    public ConnectRequest(ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }
}
