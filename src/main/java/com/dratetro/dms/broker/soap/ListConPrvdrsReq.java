package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of ListConnectedProviders, with the values the servlet hands to the broker.
 */
public class ListConPrvdrsReq implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;

    public ListConPrvdrsReq() {
        connectionID = null;
        serviceName = null;
    }
}
