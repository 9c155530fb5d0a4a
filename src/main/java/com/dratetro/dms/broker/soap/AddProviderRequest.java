/*
 * Plain serializable holder for the six AddProvider inputs, all public fields with no checks or
 * logic.
 */
package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.ProviderInfo;

import java.io.Serializable;

/**
 * Request of AddProvider, with the values the servlet hands to the broker.
 */
public class AddProviderRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;
    public String providerName;
    public String machineName;
    public String appName;
    public ProviderInfo info;

    /**
     * Every field starts null, so callers must assign each value after construction; nothing here
     * validates them.
     */
    public AddProviderRequest() {
        connectionID = null;
        serviceName = null;
        providerName = null;
        machineName = null;
        appName = null;
        info = null;
    }
}
