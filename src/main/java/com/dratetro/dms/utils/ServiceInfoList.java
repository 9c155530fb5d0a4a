package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * A list of service infos. Travels as XML text.
 */
public class ServiceInfoList implements Serializable {
    public Vector<ServiceInfo> items;

    public ServiceInfoList() {
        items = new Vector<ServiceInfo>();
    }

    public ServiceInfoList(Vector<ServiceInfo> items) {
        this.items = items;
    }
}
