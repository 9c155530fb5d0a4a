package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetRawServiceInputParameterList, with the values the servlet hands to the broker.
 */
public class GetRawInSParamRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;

    public GetRawInSParamRequest() {
        connectionID = null;
        serviceName = null;
    }
}
