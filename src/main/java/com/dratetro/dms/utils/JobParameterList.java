package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * A job's parameters, or its results. Travels as XML text.
 */
public class JobParameterList implements Serializable {
    public Vector<JobParameter> items;

    public JobParameterList() {
        items = new Vector<JobParameter>();
    }

    public JobParameterList(Vector<JobParameter> items) {
        this.items = items;
    }
}
