package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * Names one Job of the broker; equal by value.
 */
public class JobID implements Serializable {
    public String id;

    public JobID() {
    }

    public JobID(String id) {
        this.id = id;
    }

    public boolean equals(Object other) {
        return other instanceof JobID && String.valueOf(id).equals(String.valueOf(((JobID) other).id));
    }

    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    public String toString() {
        return id;
    }
}
