package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetServiceOutputParameterList, with the values the servlet hands to the broker.
 */
public class GetOutSParamRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;

    public GetOutSParamRequest() {
        connectionID = null;
        serviceName = null;
    }
}
