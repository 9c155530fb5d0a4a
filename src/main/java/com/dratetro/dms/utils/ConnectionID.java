/*
 * Wraps one connection id string so it can be compared by value and written as XML.
 */
package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Objects;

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
        // Two ids with null strings are equal, and hashCode gives 0 for them, which matches.
        return other instanceof ConnectionID && Objects.equals(id, ((ConnectionID) other).id);
    }

    public int hashCode() {
        return Objects.hashCode(id);
    }

    public String toString() {
        // May return null when no id was set.
        return id;
    }
}
