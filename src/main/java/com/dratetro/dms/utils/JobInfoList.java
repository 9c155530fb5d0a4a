package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * A list of job infos. Travels as XML text.
 */
public class JobInfoList implements Serializable {
    public Vector<JobInfo> items;

    public JobInfoList() {
        items = new Vector<JobInfo>();
    }

    public JobInfoList(Vector<JobInfo> items) {
        this.items = items;
    }
}
