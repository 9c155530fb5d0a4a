package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetOfflineServiceInputParameterList, with the values the servlet hands to the broker.
 */
public class GetOffInSParamReq implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;

    public GetOffInSParamReq() {
        connectionID = null;
        serviceName = null;
    }
}
