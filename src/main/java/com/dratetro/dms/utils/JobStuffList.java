package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * The jobs of a batch, each submitted as SubmitJob would. Travels as XML text.
 */
public class JobStuffList implements Serializable {
    public Vector<JobStuff> items;

    public JobStuffList() {
        items = new Vector<JobStuff>();
    }

    public JobStuffList(Vector<JobStuff> items) {
        this.items = items;
    }
}
