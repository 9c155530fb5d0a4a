package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListServicesInfo, with the values the servlet hands to the broker.
 */
public class ListServicesInfoRequest implements Serializable {
    public ConnectionID connectionID;

    public ListServicesInfoRequest() {
        connectionID = null;
    }
}
