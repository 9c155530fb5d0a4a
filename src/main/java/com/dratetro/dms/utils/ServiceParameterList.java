package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * A service's input or output parameters. Travels as XML text.
 */
public class ServiceParameterList implements Serializable {
    public Vector<ServiceParameter> items;

    public ServiceParameterList() {
        items = new Vector<ServiceParameter>();
    }

    public ServiceParameterList(Vector<ServiceParameter> items) {
        this.items = items;
    }
}
