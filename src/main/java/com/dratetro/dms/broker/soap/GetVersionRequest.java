package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetVersion, with the values the servlet hands to the broker.
 */
public class GetVersionRequest implements Serializable {
    public ConnectionID connectionID;

    public GetVersionRequest() {
        connectionID = null;
    }
}
