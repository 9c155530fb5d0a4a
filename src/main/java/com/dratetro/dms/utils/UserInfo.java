package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * What the broker keeps about a user.
 */
public class UserInfo implements Serializable {
    public String userName;
    public String fullName;
    public String email;
}
