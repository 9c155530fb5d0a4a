/*
 * Request carrying a ConnectionID, a user name, a Password and a UserInfo as plain public fields;
 * it does not extend BrokerRequest and applies no encoding, so userName travels as given.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.Password;
import com.dratetro.dms.utils.UserInfo;

import java.io.Serializable;

public class AddUserRequest implements Serializable {
    public ConnectionID connectionID;
    public String userName;
    public Password password;
    public UserInfo userInfo;

    /**
     * Leaves all four fields null until they are assigned directly.
     */
    public AddUserRequest() {
        connectionID = null;
        userName = null;
        password = null;
        userInfo = null;
    }

    public AddUserRequest(ConnectionID connectionID, String userName,
                          Password password, UserInfo userInfo) {
        this.connectionID = connectionID;
        this.userName = userName;
        this.password = password;
        this.userInfo = userInfo;
    }
}
