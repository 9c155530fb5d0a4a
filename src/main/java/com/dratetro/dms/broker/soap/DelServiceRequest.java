package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of DeleteService, with the values the servlet hands to the broker.
 */
public class DelServiceRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;

    public DelServiceRequest() {
        connectionID = null;
        serviceName = null;
    }
}
