package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.UserInfo;

import java.io.Serializable;

/**
 * Request of SetUserInfo, with the values the servlet hands to the broker.
 */
public class SetUserInfoRequest implements Serializable {
    public ConnectionID connectionID;
    public String userName;
    public UserInfo info;

    public SetUserInfoRequest() {
        connectionID = null;
        userName = null;
        info = null;
    }
}
