package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListConnectedUsers, with the values the servlet hands to the broker.
 */
public class ListConUsersRequest implements Serializable {
    public ConnectionID connectionID;

    public ListConUsersRequest() {
        connectionID = null;
    }
}
