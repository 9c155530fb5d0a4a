package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * A list of profiles. Travels as XML text.
 */
public class ProfileList implements Serializable {
    public Vector<Profile> items;

    public ProfileList() {
        items = new Vector<Profile>();
    }

    public ProfileList(Vector<Profile> items) {
        this.items = items;
    }
}
