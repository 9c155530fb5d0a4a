package com.dratetro.dms.utils;

import java.io.Serializable;

/**
 * Names the user that gets a message when every job of a batch has finished, and its text.
 */
public class NotifyInfo implements Serializable {
    public String userName;
    public String text;
}
