package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Vector;

/**
 * A list of user infos. Travels as XML text.
 */
public class UserInfoList implements Serializable {
    public Vector<UserInfo> items;

    public UserInfoList() {
        items = new Vector<UserInfo>();
    }

    public UserInfoList(Vector<UserInfo> items) {
        this.items = items;
    }
}
