package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListProfiles, with the values the servlet hands to the broker.
 */
public class ListProfilesRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;

    public ListProfilesRequest() {
        connectionID = null;
        serviceName = null;
    }
}
