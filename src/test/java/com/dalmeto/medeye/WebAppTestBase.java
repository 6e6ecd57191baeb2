/*
 * A test base that starts one Jetty server per JVM for the web app. Before the first start it
 * wipes the test database over JDBC, using the connection settings in hibernate.properties, and
 * after the start it asserts that the schema update endpoint succeeds. Subclasses send HTTP
 * requests through call, and create posts a new entity and returns the server's ident for it. The
 * static server field and the synchronized start make later test classes reuse the running
 * instance.
 */
package com.dalmeto.medeye;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Starts the web app once per JVM in Jetty with its real web.xml on the emptied test database
 * (src/test/resources/hibernate.properties), creates the schema through GET /schema/update?execute=true
 * and offers plain HTTP calls against it.
 */
public abstract class WebAppTestBase {

    private static Server server;
    private static String baseUrl;

    @BeforeClass
    public static synchronized void startWebApp() throws Exception {
        // Any test class after the first in the same JVM returns here, so the database is wiped
        // only once per run.
        if (server != null) {
            return;
        }
        // Dropping and recreating the public schema removes all tables and data before the app
        // starts.
        execute("DROP SCHEMA public CASCADE", "CREATE SCHEMA public");
        Server jetty = new Server(new InetSocketAddress("localhost", 0));
        WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
        // Lets classes from the test classpath take precedence over those in the web app.
        webApp.setParentLoaderPriority(true);
        // JasperReports compiles the check lists with ecj, which Jetty hides from a web app when the parent loads it
        webApp.getServerClasspathPattern().add("-org.eclipse.jdt.");
        // A failure while the web app starts then surfaces as an exception from start instead of
        // leaving the context unavailable.
        webApp.setThrowUnavailableOnStartupException(true);
        jetty.setHandler(webApp);
        try {
            jetty.start();
        } catch (Exception e) {
            // Stops the half-started server so its port and threads are released; server stays
            // null, so the next test class tries again.
            jetty.stop();
            throw e;
        }
        server = jetty;
        baseUrl = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // The schema must be created before any test runs, and the exact reply text is required.
        assertEquals("Erfolgreiches Update", call("GET", "/schema/update?execute=true", null).body);
    }

    /** Runs SQL statements on the test database. */
    protected static void execute(String... statements) throws Exception {
        Properties settings = new Properties();
        // The settings are read from the root of the test classpath on each call.
        try (InputStream in = WebAppTestBase.class.getResourceAsStream("/hibernate.properties")) {
            settings.load(in);
        }
        // A new connection is opened for each call and closed by the try block.
        try (Connection connection = DriverManager.getConnection(settings.getProperty("hibernate.connection.url"),
                settings.getProperty("hibernate.connection.username"), settings.getProperty("hibernate.connection.password"));
                Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                // Statements run in the given order, and the first failure stops the rest. The
                // SQLException is rethrown as an AssertionError so the test fails.
                statement.execute(sql);
            }
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    protected static Reply call(String method, String path, String json) throws Exception {
        // baseUrl is set only by startWebApp, so that method must have run before this one.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod(method);
        // A body is sent only when json is given, encoded as UTF-8 with a JSON content type.
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        Reply reply = new Reply();
        // getResponseCode sends the request and waits for the status.
        reply.status = connection.getResponseCode();
        reply.revision = connection.getHeaderField("revision");
        // For a status of 400 or above, getInputStream would throw, so the error stream is read
        // instead. The error stream can be null when there is no body, which gives an empty byte
        // array.
        InputStream in = reply.status < 400 ? connection.getInputStream() : connection.getErrorStream();
        reply.bytes = in == null ? new byte[0] : IOUtils.toByteArray(in);
        reply.body = new String(reply.bytes, StandardCharsets.UTF_8);
        return reply;
    }

    /** POSTs an entity with client ident -1 and returns the ident the server gave it. */
    protected static long create(String resource, String json) throws Exception {
        Reply reply = call("POST", "/" + resource, json);
        // The failure message shows at most the first 300 characters of the body, so a
        // 1000-character error page is cut to 300.
        assertEquals(reply.body.substring(0, Math.min(300, reply.body.length())), 200, reply.status);
        // The reply is expected to be a JSON object that maps the client ident "-1" to the ident
        // the server gave.
        return reply.json().get("-1").asLong();
    }

    protected static class Reply {
        public int status;
        public String revision;
        public String body;
        public byte[] bytes;

        public JsonNode json() throws Exception {
            // The body is parsed only when a test asks for it, with a new ObjectMapper on each
            // call.
            return new ObjectMapper().readTree(body);
        }
    }
}
