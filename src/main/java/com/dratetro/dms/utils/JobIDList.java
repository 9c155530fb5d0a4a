package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * A list of jobs. Travels as XML text.
 */
public class JobIDList implements Serializable {
    public Vector<JobID> items;

    public JobIDList() {
        items = new Vector<JobID>();
    }

    public JobIDList(Vector<JobID> items) {
        this.items = items;
    }
}
