package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.ProviderInfo;

import java.io.Serializable;

/**
 * Request of SetProviderInfo, with the values the servlet hands to the broker.
 */
public class SetPrvdrInfRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;
    public String providerName;
    public ProviderInfo info;

    public SetPrvdrInfRequest() {
        connectionID = null;
        serviceName = null;
        providerName = null;
        info = null;
    }
}
