package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListProfilesInfo, with the values the servlet hands to the broker.
 */
public class ListProfilesInfoRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;

    public ListProfilesInfoRequest() {
        connectionID = null;
        serviceName = null;
    }
}
