package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.MessageID;

import java.io.Serializable;

/**
 * Request of DeleteMessage, with the values the servlet hands to the broker.
 */
public class DeleteMsgRequest implements Serializable {
    public ConnectionID connectionID;
    public MessageID id;

    public DeleteMsgRequest() {
        connectionID = null;
        id = null;
    }
}
