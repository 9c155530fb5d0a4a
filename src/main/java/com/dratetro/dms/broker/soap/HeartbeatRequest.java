package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of Heartbeat, with the values the servlet hands to the broker.
 */
public class HeartbeatRequest implements Serializable {
    public ConnectionID connectionID;

    public HeartbeatRequest() {
        connectionID = null;
    }
}
