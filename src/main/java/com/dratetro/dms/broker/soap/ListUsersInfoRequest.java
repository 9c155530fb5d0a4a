package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListUsersInfo, with the values the servlet hands to the broker.
 */
public class ListUsersInfoRequest implements Serializable {
    public ConnectionID connectionID;

    public ListUsersInfoRequest() {
        connectionID = null;
    }
}
