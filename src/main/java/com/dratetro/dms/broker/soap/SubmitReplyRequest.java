package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.MessageID;
import com.dratetro.dms.utils.MessageInfo;

import java.io.Serializable;

/**
 * Request of SubmitReply, with the values the servlet hands to the broker.
 */
public class SubmitReplyRequest implements Serializable {
    public ConnectionID connectionID;
    public MessageID messageID;
    public MessageInfo info;

    public SubmitReplyRequest() {
        connectionID = null;
        messageID = null;
        info = null;
    }
}
