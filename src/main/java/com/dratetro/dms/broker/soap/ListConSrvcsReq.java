package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListConnectedServices, with the values the servlet hands to the broker.
 */
public class ListConSrvcsReq implements Serializable {
    public ConnectionID connectionID;

    public ListConSrvcsReq() {
        connectionID = null;
    }
}
