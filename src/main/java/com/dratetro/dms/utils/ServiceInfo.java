package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * A service that providers offer.
 */
public class ServiceInfo implements Serializable {
    public String serviceName;
    public String description;
}
