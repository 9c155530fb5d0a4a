package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.Password;

import java.io.Serializable;

/**
 * Request of ChangePassword, with the values the servlet hands to the broker.
 */
public class ChangePasswordRequest implements Serializable {
    public ConnectionID connectionID;
    public String userName;
    public Password newPassword;

    public ChangePasswordRequest() {
        connectionID = null;
        userName = null;
        newPassword = null;
    }
}
