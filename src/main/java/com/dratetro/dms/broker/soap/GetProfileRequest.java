package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetProfile, with the values the servlet hands to the broker.
 */
public class GetProfileRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;
    public String profileName;

    public GetProfileRequest() {
        connectionID = null;
        serviceName = null;
        profileName = null;
    }
}
