package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * A list of names, such as users, services or providers. Travels as XML text.
 */
public class NameList implements Serializable {
    public Vector<String> items;

    public NameList() {
        items = new Vector<String>();
    }

    public NameList(Vector<String> items) {
        this.items = items;
    }
}
