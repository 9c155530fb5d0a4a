package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.MessageID;

import java.io.Serializable;

/**
 * Request of AcceptMessage, with the values the servlet hands to the broker.
 */
public class AcceptMessageRequest implements Serializable {
    public ConnectionID connectionID;
    public MessageID id;

    public AcceptMessageRequest() {
        connectionID = null;
        id = null;
    }
}
