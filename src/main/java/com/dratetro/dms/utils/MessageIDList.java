package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * A list of messages. Travels as XML text.
 */
public class MessageIDList implements Serializable {
    public Vector<MessageID> items;

    public MessageIDList() {
        items = new Vector<MessageID>();
    }

    public MessageIDList(Vector<MessageID> items) {
        this.items = items;
    }
}
