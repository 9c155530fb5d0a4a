package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListUsers, with the values the servlet hands to the broker.
 */
public class ListUsersRequest implements Serializable {
    public ConnectionID connectionID;

    public ListUsersRequest() {
        connectionID = null;
    }
}
