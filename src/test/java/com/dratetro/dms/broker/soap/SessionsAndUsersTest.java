/*
 * Exercises the broker servlet's connection lifecycle, user management and SOAP protocol handling.
 * Tests open connections with connectAdmin or connect, send calls built from hand-written XML
 * fragments, and check the result code or single fields read with value. User tests add uniquely
 * named users through addUser and then check listing, login, info changes, password changes and
 * deletion. The last tests post raw envelopes to show which malformed requests are answered with a
 * SOAP fault and which header forms are accepted.
 */
package com.dratetro.dms.broker.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dratetro.dms.utils.NameList;
import com.dratetro.dms.utils.UserInfo;
import com.dratetro.dms.utils.UserInfoList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class SessionsAndUsersTest extends BrokerServletTestBase {

    /**
     * The password sits in a nested password element, and the full name is always "Full " plus the
     * user name, which addedUsersAreListedAndConnect relies on.
     */
    static String addUser(String admin, String user, String password) throws Exception {
        return call("AddUser", cid(admin) + "<userName>" + user + "</userName><password><password>" + password
            + "</password></password><userInfo><fullName>Full " + user + "</fullName></userInfo>");
    }

    @Test
    public void connectGivesALiveConnectionThatDisconnectEnds() throws Exception {
        String id = connectAdmin();
        ok("Heartbeat", cid(id));
        ok("Disconnect", cid(id));
        // After Disconnect the id is refused even by Heartbeat and by a second Disconnect.
        assertEquals("errInvalidConnection", result(call("Heartbeat", cid(id))));
        assertEquals("errInvalidConnection", result(call("Disconnect", cid(id))));
    }

    @Test
    public void connectRefusesAWrongPasswordAndAnUnknownUser() throws Exception {
        String response = call("Connect", "<connectionInfo><userName>admin</userName><password>wrong</password></connectionInfo>");
        assertEquals("errLoginFailed", result(response));
        // A failed login returns no id element at all.
        assertEquals(null, value(response, "id"));
        // An unknown user gets the same errLoginFailed as a wrong password.
        assertEquals("errLoginFailed", result(call("Connect",
            "<connectionInfo><userName>" + name("nobody") + "</userName><password>admin</password></connectionInfo>")));
    }

    @Test
    public void connectRefusesAProviderThatTheServiceDoesNotHave() throws Exception {
        assertEquals("errNotFound", result(call("Connect", "<connectionInfo><userName>admin</userName><password>admin</password>"
            + "<serviceName>" + name("none") + "</serviceName><providerName>p</providerName></connectionInfo>")));
    }

    @Test
    public void getConnectionInfoDescribesAnotherConnectionWithoutItsPassword() throws Exception {
        String admin = connectAdmin();
        String other = connectAdmin();
        String response = ok("GetConnectionInfo", cid(admin) + "<idToCheck><id>" + other + "</id></idToCheck>");
        assertEquals("admin", value(response, "userName"));
        // The password comes back as an explicit xsi:null element rather than as a value.
        assertTrue(response.contains("<password xsi:null='1' />"));
        assertNotNull(value(response, "lastHeartbeat"));
        assertEquals("errNotFound", result(call("GetConnectionInfo", cid(admin) + "<idToCheck><id>unknown</id></idToCheck>")));
    }

    @Test
    public void getVersionNamesTheBrokersVersion() throws Exception {
        assertEquals("1.0", value(ok("GetVersion", cid(connectAdmin())), "version"));
    }

    @Test
    public void addedUsersAreListedAndConnect() throws Exception {
        String admin = connectAdmin();
        String bob = name("bob"), amy = name("amy");
        assertEquals("errNone", result(addUser(admin, bob, "pw1")));
        assertEquals("errNone", result(addUser(admin, amy, "pw2")));
        NameList names = (NameList) cdata(ok("ListUsers", cid(admin)), "UsersAsString");
        // The admin account used by connectAdmin is listed next to the added users.
        assertTrue(names.items.contains(bob) && names.items.contains(amy) && names.items.contains("admin"));
        UserInfoList infos = (UserInfoList) cdata(ok("ListUsersInfo", cid(admin)), "UsersAsString");
        assertTrue(infos.items.stream().anyMatch(info -> bob.equals(info.userName) && ("Full " + bob).equals(info.fullName)));
        connect(amy, "pw2", null, null);
    }

    @Test
    public void addUserRefusesADuplicateAndAnEmptyName() throws Exception {
        String admin = connectAdmin();
        String user = name("dup");
        assertEquals("errNone", result(addUser(admin, user, "pw")));
        assertEquals("errAlreadyExists", result(addUser(admin, user, "other")));
        assertEquals("errInvalidParameter", result(addUser(admin, "", "pw")));
    }

    @Test
    public void afterChangePasswordOnlyTheNewPasswordConnects() throws Exception {
        String admin = connectAdmin();
        String user = name("carl");
        // CopyOnWriteArrayList lets publish add records while the stream checks below read the
        // list without extra locking.
        List<String> log = new CopyOnWriteArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { log.add(record.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        Logger logger = Logger.getLogger("com.dratetro.dms.broker.soap");
        // The handler is attached to the package logger only around the two calls and removed in
        // finally, so later tests are not captured.
        logger.addHandler(handler);
        try {
            addUser(admin, user, "old");
            ok("ChangePassword", cid(admin) + "<userName>" + user + "</userName><newPassword><password>new</password></newPassword>");
        }
        finally {
            logger.removeHandler(handler);
        }
        assertTrue(log.stream().anyMatch(line -> line.contains(user)));
        // The user name must appear in the log, but neither password value in element form
        // (">old<" or ">new<").
        assertTrue(log.stream().noneMatch(line -> line.contains(">old<") || line.contains(">new<")));
        assertEquals("errLoginFailed", result(call("Connect",
            "<connectionInfo><userName>" + user + "</userName><password>old</password></connectionInfo>")));
        connect(user, "new", null, null);
        assertEquals("errNotFound", result(call("ChangePassword", cid(admin) + "<userName>" + name("none")
            + "</userName><newPassword><password>x</password></newPassword>")));
    }

    @Test
    public void setUserInfoReplacesWhatGetUserInfoReturns() throws Exception {
        String admin = connectAdmin();
        String user = name("dora");
        addUser(admin, user, "pw");
        assertEquals("Full " + user, value(ok("GetUserInfo", cid(admin) + "<userName>" + user + "</userName>"), "fullName"));
        // The full name is sent entity-escaped, and value returns the escaped text unchanged, so
        // the comparison below uses the escaped form.
        ok("SetUserInfo", cid(admin) + "<userName>" + user + "</userName><info><fullName>Dora &lt;D&gt; &amp; Co</fullName><email>d@x</email></info>");
        String response = ok("GetUserInfo", cid(admin) + "<userName>" + user + "</userName>");
        assertEquals("Dora &lt;D&gt; &amp; Co", value(response, "fullName"));
        assertEquals("d@x", value(response, "email"));
        assertEquals(user, value(response, "userName"));
        assertEquals("errNotFound", result(call("GetUserInfo", cid(admin) + "<userName>" + name("none") + "</userName>")));
    }

    @Test
    public void deletedUserNoLongerConnects() throws Exception {
        String admin = connectAdmin();
        String user = name("eve");
        addUser(admin, user, "pw");
        ok("DeleteUser", cid(admin) + "<userName>" + user + "</userName>");
        assertEquals("errLoginFailed", result(call("Connect",
            "<connectionInfo><userName>" + user + "</userName><password>pw</password></connectionInfo>")));
        assertEquals("errNotFound", result(call("DeleteUser", cid(admin) + "<userName>" + user + "</userName>")));
    }

    @Test
    public void listConnectedUsersNamesOnlyUsersWithALiveConnection() throws Exception {
        String admin = connectAdmin();
        String on = name("on"), off = name("off");
        addUser(admin, on, "pw");
        addUser(admin, off, "pw");
        connect(on, "pw", null, null);
        // "off" connects and disconnects at once, so it has logged in but holds no live
        // connection.
        ok("Disconnect", cid(connect(off, "pw", null, null)));
        NameList names = (NameList) cdata(ok("ListConnectedUsers", cid(admin)), "ConUsersAsString");
        assertTrue(names.items.contains(on));
        assertTrue(!names.items.contains(off));
    }

    @Test
    public void everyCallButConnectNeedsALiveConnection() throws Exception {
        assertEquals("errInvalidConnection", result(call("ListUsers", cid("unknown"))));
        assertEquals("errInvalidConnection", result(addUser("unknown", name("x"), "pw")));
    }

    @Test
    public void protocolErrorsAnswerWithAFault() throws Exception {
        // The same body is reused with one defect per request. A missing method header and a wrong
        // content type each get their own message, while a truncated envelope, an unknown method,
        // a wrong namespace, a renamed envelope and stray text around the body opening tag all
        // give a fault.
        String body = envelope("ListUsers", cid("x"));
        assertTrue(post("text/xml", null, body).contains("Missing SOAP Method Name"));
        assertTrue(post("text/plain", NS + "#ListUsersRequest", body).contains("Wrong Content-Type"));
        assertEquals("Fault", result(post("text/xml", NS + "#ListUsersRequest", "<s:Envelope")));
        assertEquals("Fault", result(call("Frobnicate", cid("x"))));
        assertEquals("Fault", result(post("text/xml", NS + "#ListUsersRequest",
            body.replace("xmlns='" + NS + "'", "xmlns='urn:other'"))));
        assertEquals("Fault", result(post("text/xml", NS + "#ListUsersRequest", body.replace("s:Envelope", "s:Packet"))));
        assertEquals("Fault", result(post("text/xml", NS + "#ListUsersRequest", body.replace("<s:Body>", "text<s:Body>"))));
        assertEquals("Fault", result(post("text/xml", NS + "#ListUsersRequest", body.replace("<s:Body>", "<s:Body>text"))));
        // An empty Connect body gets past parsing and fails inside the handler, which reports
        // fault code 400 with the exception class as the fault string.
        String handlerFault = call("Connect", "");
        assertEquals("400", value(handlerFault, "faultcode"));
        assertTrue(handlerFault, value(handlerFault, "faultstring").startsWith("java.lang.ClassCastException"));
    }

    @Test
    public void aHeaderMayComeBeforeTheBody() throws Exception {
        String body = "<s:Body><ConnectRequest xmlns='" + NS + "'><connectionInfo><userName>admin</userName>"
            + "<password>admin</password></connectionInfo></ConnectRequest></s:Body></s:Envelope>";
        String header = "<s:Header><u:ConnectionID xmlns:u='urn:develop-com:javaclass:com.dratetro.dms.utils' s:id='h1'"
            + " s:rootWithId='1' s:mustUnderstand='1'><id>C0</id></u:ConnectionID></s:Header>";
        // Both a header holding a connection id element and an empty header are accepted before
        // the body.
        for (String head : new String[] {header, "<s:Header></s:Header>"})
            assertEquals("errNone", result(post("text/xml", NS + "#ConnectRequest",
                "<s:Envelope xmlns:s='urn:schemas-xmlsoap-org:soap.v1'>" + head + body)));
    }
}
