package com.dratetro.dms.broker.soap;

import com.dratetro.dms.utils.ConnectionID;

import java.io.Serializable;

/**
 * Request of GetProviderInfo, with the values the servlet hands to the broker.
 */
public class GetPrvdrInfRequest implements Serializable {
    public ConnectionID connectionID;
    public String serviceName;
    public String providerName;

    public GetPrvdrInfRequest() {
        connectionID = null;
        serviceName = null;
        providerName = null;
    }
}
