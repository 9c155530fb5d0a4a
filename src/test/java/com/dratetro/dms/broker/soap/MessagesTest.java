/*
 * Tests the broker's message methods over SOAP between two users made fresh for each test, each
 * with a connection of its own. send and msg build the request fields, and myMessages lists a
 * connection's inbox through ListMyMessages. twoMessagesFromAToB sends the texts one and two from
 * A to B and returns B's two message ids in order. The tests cover delivery, reading without
 * accepting, accepting, replies, filtered listing, deletion, UTC times and the codes for refusals.
 */
package com.dratetro.dms.broker.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;

public class MessagesTest extends BrokerServletTestBase {
    /**
     * userA and userB are user names; a and b are the ids of their connections.
     */
    private String userA, userB, a, b;

    @Before
    public void twoUsers() throws Exception {
        String admin = connectAdmin();
        userA = name("msgA");
        userB = name("msgB");
        for (String user : new String[] {userA, userB})
            ok("AddUser", cid(admin) + "<userName>" + user + "</userName><password><password>pw</password></password>");
        a = connect(userA, "pw", null, null);
        b = connect(userB, "pw", null, null);
    }

    /**
     * Returns the raw response so callers can check a refusal code themselves.
     */
    private static String send(String from, String to, String text) throws Exception {
        return call("SubmitMessage", cid(from) + "<recipient>" + to + "</recipient><info><subject>s</subject><text>" + text + "</text></info>");
    }

    /**
     * Message methods take the id nested in a named element, such as <id><id>…</id></id> or
     * <messageID><id>…</id></messageID>.
     */
    private static String msg(String tag, String id) {
        return "<" + tag + "><id>" + id + "</id></" + tag + ">";
    }

    private static List<String> myMessages(String con) throws Exception {
        return ids(ok("ListMyMessages", cid(con)), "MessagesAsString");
    }

    private List<String> twoMessagesFromAToB() throws Exception {
        assertEquals("errNone", result(send(a, userB, "one")));
        assertEquals("errNone", result(send(a, userB, "two")));
        List<String> ids = myMessages(b);
        // Exactly two also proves that B's inbox held nothing from earlier.
        assertEquals(2, ids.size());
        return ids;
    }

    @Test
    public void submitMessageReachesRecipientOnly() throws Exception {
        twoMessagesFromAToB();
        assertEquals(0, myMessages(a).size());
    }

    @Test
    public void getMessageInfoFillsWithoutAccepting() throws Exception {
        String id = twoMessagesFromAToB().get(0);
        String info = ok("GetMessageInfo", cid(b) + msg("id", id));
        assertEquals(id, value(info, "messageID"));
        assertEquals(userA, value(info, "sender"));
        assertEquals(userB, value(info, "recipient"));
        assertEquals("one", value(info, "text"));
        // A new message has a time, no replyTo and accepted 0. Reading it leaves it in the inbox,
        // as the count after shows.
        assertNotNull(value(info, "time"));
        assertNull(value(info, "replyTo"));
        assertEquals("0", value(info, "accepted"));
        assertEquals(2, myMessages(b).size());
        ok("SubmitMessage", cid(a) + "<recipient>" + userB + "</recipient><info><text>first line\nsecond line</text></info>");
        // The new message is taken as the third entry, after the two sent first.
        String multiLine = myMessages(b).get(2);
        assertEquals("first line\nsecond line", value(ok("GetMessageInfo", cid(b) + msg("id", multiLine)), "text"));
    }

    /**
     * The servlet runs inside this JVM, so the default time zone set here applies to the broker
     * while the message is sent and read. The finally restores the old zone even if a call fails.
     */
    @Test
    public void messageTimeIsUtcAndFindsItsMessage() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        String id, time;
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Australia/Sydney"));
            id = twoMessagesFromAToB().get(0);
            time = value(ok("GetMessageInfo", cid(b) + msg("id", id)), "time");
        }
        finally {
            TimeZone.setDefault(zone);
        }
        // The first 23 characters, down to milliseconds, are read as a UTC time. Lying within a
        // minute of now shows the broker wrote UTC and not Sydney time, which is hours away.
        Instant sent = LocalDateTime.parse(time.substring(0, 23)).toInstant(ZoneOffset.UTC);
        assertTrue(time, Math.abs(Duration.between(sent, Instant.now()).getSeconds()) < 60);
        String filter = "<info><sender>" + userA + "</sender><time>%s</time></info>";
        // Both the full time and its first 24 characters find exactly this message among A's sent
        // ones.
        for (String form : new String[] {time, time.substring(0, 24)})
            assertEquals(form, List.of(id), ids(ok("ListMessages", cid(a) + String.format(filter, form)), "MessagesAsString"));
        // A time cut to whole seconds is still answered with errNone; what it matches is not
        // checked.
        assertEquals("errNone", result(call("ListMessages", cid(a) + String.format(filter, time.substring(0, 19)))));
    }

    /**
     * AcceptMessage answers with the message's info marked accepted 1. The message then leaves B's
     * inbox but can still be read by id.
     */
    @Test
    public void acceptMessageMarksItAccepted() throws Exception {
        List<String> ids = twoMessagesFromAToB();
        String info = ok("AcceptMessage", cid(b) + msg("id", ids.get(0)));
        assertEquals("one", value(info, "text"));
        assertEquals("1", value(info, "accepted"));
        assertEquals(List.of(ids.get(1)), myMessages(b));
        assertEquals("1", value(ok("GetMessageInfo", cid(b) + msg("id", ids.get(0))), "accepted"));
    }

    @Test
    public void submitReplyGoesToSenderLinkedToMessage() throws Exception {
        String original = twoMessagesFromAToB().get(0);
        ok("SubmitReply", cid(b) + msg("messageID", original) + "<info><text>re</text></info>");
        List<String> replies = myMessages(a);
        assertEquals(1, replies.size());
        String info = ok("GetMessageInfo", cid(a) + msg("id", replies.get(0)));
        assertEquals(userB, value(info, "sender"));
        assertEquals(userA, value(info, "recipient"));
        assertEquals("re", value(info, "text"));
        // The reply goes back to the original sender, and its replyTo holds the id of the message
        // it answers.
        assertEquals(original, value(info, "replyTo"));
    }

    @Test
    public void listMessagesMatchesFilter() throws Exception {
        List<String> fromA = twoMessagesFromAToB();
        ok("SubmitReply", cid(b) + msg("messageID", fromA.get(0)) + "<info><text>re</text></info>");
        // A's sender filter finds the two sent messages but not B's reply. The replyTo filter
        // finds the reply, which is all of A's inbox.
        assertEquals(fromA, ids(ok("ListMessages", cid(a) + "<info><sender>" + userA + "</sender></info>"), "MessagesAsString"));
        assertEquals(myMessages(a), ids(ok("ListMessages", cid(a) + "<info><replyTo>" + fromA.get(0) + "</replyTo></info>"), "MessagesAsString"));
        assertEquals(List.of(fromA.get(1)), ids(ok("ListMessages", cid(a) + "<info><sender>" + userA + "</sender><text>two</text></info>"), "MessagesAsString"));
        // With no filter the result may hold other messages too, so only inclusion is checked.
        assertTrue(ids(ok("ListMessages", cid(a)), "MessagesAsString").containsAll(fromA));
    }

    @Test
    public void deleteMessageRemovesIt() throws Exception {
        List<String> ids = twoMessagesFromAToB();
        ok("DeleteMessage", cid(b) + msg("id", ids.get(0)));
        assertEquals(List.of(ids.get(1)), myMessages(b));
        assertEquals("errNotFound", result(call("GetMessageInfo", cid(b) + msg("id", ids.get(0)))));
    }

    @Test
    public void unknownRecipientOrConnectionIsRefused() throws Exception {
        assertEquals("errNotFound", result(send(a, name("nobody"), "x")));
        // A missing recipient counts as not found, and an unknown connection id is refused before
        // any lookup. The empty inbox at the end shows nothing was delivered.
        assertEquals("errNotFound", result(call("SubmitMessage", cid(a) + "<info><text>x</text></info>")));
        assertEquals("errInvalidConnection", result(send("C-none", userB, "x")));
        assertEquals("errInvalidConnection", result(call("ListMyMessages", cid("C-none"))));
        assertEquals(0, myMessages(b).size());
    }

    @Test
    public void unknownMessageIDIsRefused() throws Exception {
        String none = msg("id", "M-none");
        assertEquals("errNotFound", result(call("SubmitReply", cid(a) + msg("messageID", "M-none") + "<info><text>x</text></info>")));
        assertEquals("errNotFound", result(call("GetMessageInfo", cid(a) + none)));
        assertEquals("errNotFound", result(call("AcceptMessage", cid(a) + none)));
        assertEquals("errNotFound", result(call("DeleteMessage", cid(a) + none)));
        // DeleteMessage with no id at all also answers errNotFound.
        assertEquals("errNotFound", result(call("DeleteMessage", cid(a))));
        assertEquals(0, myMessages(a).size());
    }
}
