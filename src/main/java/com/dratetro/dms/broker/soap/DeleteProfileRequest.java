package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of DeleteProfile, with the values the servlet hands to the broker.
 */
public class DeleteProfileRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;
    public String profileName;

    public DeleteProfileRequest() {
        connectionID = null;
        serviceName = null;
        profileName = null;
    }
}
