package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetConnectionInfo, with the values the servlet hands to the broker.
 */
public class GetConInfoRequest implements Serializable {
    public ConnectionID connectionID;
    public ConnectionID idToCheck;

    public GetConInfoRequest() {
        connectionID = null;
        idToCheck = null;
    }
}
