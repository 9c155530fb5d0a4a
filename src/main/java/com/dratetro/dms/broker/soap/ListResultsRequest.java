package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListResults, with the values the servlet hands to the broker.
 */
public class ListResultsRequest implements Serializable {
    public ConnectionID connectionID;

    public ListResultsRequest() {
        connectionID = null;
    }
}
