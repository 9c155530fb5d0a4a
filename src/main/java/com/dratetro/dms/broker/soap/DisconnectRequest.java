package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of Disconnect, with the values the servlet hands to the broker.
 */
public class DisconnectRequest implements Serializable {
    public ConnectionID connectionID;

    public DisconnectRequest() {
        connectionID = null;
    }
}
