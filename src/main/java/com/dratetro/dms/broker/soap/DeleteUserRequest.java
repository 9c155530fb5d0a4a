/*
 * Request naming a user by userName on a ConnectionID, as plain public fields outside the
 * BrokerRequest hierarchy; the constructor only stores the two values.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

public class DeleteUserRequest implements Serializable {
    public ConnectionID connectionID;
    public String userName;

    public DeleteUserRequest() {
        connectionID = null;
        userName = null;
    }

    public DeleteUserRequest(ConnectionID connection, String userName) throws
        BadDMSXMLException {
        this.connectionID = connection;
        this.userName = userName;
    }
}
