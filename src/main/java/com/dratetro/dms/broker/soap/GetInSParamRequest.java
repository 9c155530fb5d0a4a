package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetServiceInputParameterList, with the values the servlet hands to the broker.
 */
public class GetInSParamRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;

    public GetInSParamRequest() {
        connectionID = null;
        serviceName = null;
    }
}
