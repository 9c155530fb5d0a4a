package com.dratetro.dms.broker.soap;

import static org.junit.Assert.assertEquals;

import com.dratetro.dms.utils.XMLParser;
import com.dratetro.dms.utils.XMLSerializer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Serves brokerSoapServlet on a free port of this machine and posts SOAP envelopes to it, as a
 * client would. The broker is the program's one broker, so each test uses names of its own.
 */
public abstract class BrokerServletTestBase {
    static final String NS = "urn:schemas-avid-com:dmsbroker";
    private static Server server;
    private static String url;
    private static int unique = 0;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(brokerSoapServlet.class, "/broker");
        server.setHandler(context);
        server.start();
        url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/broker";
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** A name no other test uses. */
    static String name(String prefix) {
        return prefix + (++unique) + "_" + System.nanoTime();
    }

    /** Posts raw text with the given headers (null leaves a header out) and returns the answer. */
    static String post(String contentType, String soapMethodName, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        if (contentType != null)
            http.setRequestProperty("Content-Type", contentType);
        if (soapMethodName != null)
            http.setRequestProperty("SOAPMethodName", soapMethodName);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }

    static String envelope(String method, String fields) {
        return "<s:Envelope xmlns:s='urn:schemas-xmlsoap-org:soap.v1'><s:Body><" + method + "Request xmlns='" + NS + "'>"
            + fields + "</" + method + "Request></s:Body></s:Envelope>";
    }

    /** Calls a broker method with the request's fields as XML and returns the response envelope. */
    static String call(String method, String fields) throws Exception {
        return post("text/xml", NS + "#" + method + "Request", envelope(method, fields));
    }

    /** The name of the response's DMSResult, or "Fault" for a SOAP fault. */
    static String result(String response) {
        return response.contains("<s:Fault>") ? "Fault" : value(response.replaceAll("(?s)<!\\[CDATA\\[.*?]]>", ""), "name");
    }

    /** The text of the first element named tag, or null. */
    static String value(String response, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(response);
        return m.find() ? m.group(1) : null;
    }

    /** The object behind the CDATA-wrapped XML text of the element named tag. */
    static Object cdata(String response, String tag) throws Exception {
        return new XMLParser(new BrokerResponse().StripCDATA(value(response, tag))).getObject();
    }

    /** The job or message IDs in the CDATA list of the response's element named tag. */
    static List<String> ids(String response, String tag) {
        List<String> ids = new ArrayList<String>();
        Matcher m = Pattern.compile("<(?:id|jobID)>([^<]*)</").matcher(value(response, tag));
        while (m.find())
            ids.add(m.group(1));
        return ids;
    }

    /** An object of com.dratetro.dms.utils as the CDATA-wrapped XML text a request carries. */
    static String xml(Object object) throws Exception {
        return "<![CDATA[" + new XMLSerializer(object, false) + "]]>";
    }

    static String cid(String id) {
        return "<connectionID><id>" + id + "</id></connectionID>";
    }

    static String jobID(String id) {
        return "<jobID><id>" + id + "</id></jobID>";
    }

    /** Connects and returns the connection's id; fails the test when refused. */
    static String connect(String user, String password, String service, String provider) throws Exception {
        String info = "<userName>" + user + "</userName><password>" + password + "</password>"
            + (service == null ? "" : "<serviceName>" + service + "</serviceName><providerName>" + provider + "</providerName>");
        String response = call("Connect", "<connectionInfo>" + info + "</connectionInfo>");
        assertEquals("errNone", result(response));
        return value(response, "id");
    }

    static String connectAdmin() throws Exception {
        return connect("admin", "admin", null, null);
    }

    /** Calls a method and checks that it answers errNone; returns the response. */
    static String ok(String method, String fields) throws Exception {
        String response = call(method, fields);
        assertEquals(method + ": " + response, "errNone", result(response));
        return response;
    }
}
