package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetCapabilities, with the values the servlet hands to the broker.
 */
public class GetCapabilitiesRequest implements Serializable {
    public ConnectionID connectionID;
    public String providerName;
    public String serviceName;

    public GetCapabilitiesRequest() {
        connectionID = null;
        providerName = null;
        serviceName = null;
    }
}
