package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of DeleteProvider, with the values the servlet hands to the broker.
 */
public class DelProviderRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;
    public String providerName;

    public DelProviderRequest() {
        connectionID = null;
        serviceName = null;
        providerName = null;
    }
}
