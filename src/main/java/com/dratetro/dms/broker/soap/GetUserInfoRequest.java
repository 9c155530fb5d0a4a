package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetUserInfo, with the values the servlet hands to the broker.
 */
public class GetUserInfoRequest implements Serializable {
    public ConnectionID connectionID;
    public String userName;

    public GetUserInfoRequest() {
        connectionID = null;
        userName = null;
    }
}
