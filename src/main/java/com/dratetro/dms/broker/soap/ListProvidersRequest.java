package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListProviders, with the values the servlet hands to the broker.
 */
public class ListProvidersRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;

    public ListProvidersRequest() {
        connectionID = null;
        serviceName = null;
    }
}
