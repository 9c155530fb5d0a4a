package com.dratetro.dms.utils;

import java.io.Serializable;
import java.util.Date;

/**
 * A message between users. The broker fills the sender and the time; a reply names the message it answers.
 */
public class MessageInfo implements Serializable {
    public String messageID;
    public String sender;
    public String recipient;
    public String subject;
    public String text;
    public String replyTo;
    public Date time;
    public boolean accepted;
}
