package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * Names one Connection of the broker; equal by value.
 */
public class ConnectionID implements Serializable {
    public String id;

    public ConnectionID() {
    }

    public ConnectionID(String id) {
        this.id = id;
    }

    public boolean equals(Object other) {
        return other instanceof ConnectionID && String.valueOf(id).equals(String.valueOf(((ConnectionID) other).id));
    }

    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    public String toString() {
        return id;
    }
}
