package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * The parameter values a provider supports for a service. Travels as XML text.
 */
public class CapabilitiesParameterList implements Serializable {
    public Vector<ServiceParameter> items;

    public CapabilitiesParameterList() {
        items = new Vector<ServiceParameter>();
    }

    public CapabilitiesParameterList(Vector<ServiceParameter> items) {
        this.items = items;
    }
}
