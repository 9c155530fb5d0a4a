package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.MessageInfo;

import java.io.Serializable;

/**
 * Request of SubmitMessage, with the values the servlet hands to the broker.
 */
public class SubmitMessageRequest implements Serializable {
    public ConnectionID connectionID;
    public String recipient;
    public MessageInfo info;

    public SubmitMessageRequest() {
        connectionID = null;
        recipient = null;
        info = null;
    }
}
