package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListMyMessages, with the values the servlet hands to the broker.
 */
public class ListMyMessagesRequest implements Serializable {
    public ConnectionID connectionID;

    public ListMyMessagesRequest() {
        connectionID = null;
    }
}
