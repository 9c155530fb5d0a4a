package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Date;

/**
 * Who opens a connection (a provider's connection names its service and provider), and when it was last heard from.
 */
public class ConnectionInfo implements Serializable {
    public String userName;
    public String password;
    public String serviceName;
    public String providerName;
    public Date lastHeartbeat;
}
