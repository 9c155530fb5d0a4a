package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * A provider of a service, and the machine and application that run it.
 */
public class ProviderInfo implements Serializable {
    public String providerName;
    public String serviceName;
    public String machineName;
    public String appName;
    public String description;
}
