package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * Names one Message of the broker; equal by value.
 */
public class MessageID implements Serializable {
    public String id;

    public MessageID() {
    }

    public MessageID(String id) {
        this.id = id;
    }

    public boolean equals(Object other) {
        return other instanceof MessageID && String.valueOf(id).equals(String.valueOf(((MessageID) other).id));
    }

    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    public String toString() {
        return id;
    }
}
