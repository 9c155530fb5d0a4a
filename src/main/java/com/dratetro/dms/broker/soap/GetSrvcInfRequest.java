package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetServiceInfo, with the values the servlet hands to the broker.
 */
public class GetSrvcInfRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;

    public GetSrvcInfRequest() {
        connectionID = null;
        serviceName = null;
    }
}
