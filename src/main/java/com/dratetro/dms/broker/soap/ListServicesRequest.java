package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListServices, with the values the servlet hands to the broker.
 */
public class ListServicesRequest implements Serializable {
    public ConnectionID connectionID;

    public ListServicesRequest() {
        connectionID = null;
    }
}
