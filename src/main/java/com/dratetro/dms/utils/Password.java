/*
 * Wraps one password string so it can travel as XML.
 */
package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * A user's password.
 */
public class Password implements Serializable {
    public String password;
}
