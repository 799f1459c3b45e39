/*
 * Base for the HTTP tests. It starts one embedded server per test class through
 * weblogic.Server.start, and each test instance gets its own HttpClient with a cookie jar, so the
 * session cookie is kept as a browser keeps it. send builds GET or form POST requests, sessionId
 * and session reach the server-side session behind that cookie, and logged captures
 * java.util.logging messages.
 */
package jsp_servlet;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Runs the web app as the start command does, on a free port; each test is one browser.
 */
abstract class HostTest {
    static Server server;
    static WebAppContext webapp;
    /**
     * These are instance fields, and JUnit makes a new instance per test method, so each test
     * starts with no cookies and therefore a new session.
     */
    final CookieManager cookies = new CookieManager();
    final HttpClient client = HttpClient.newBuilder().cookieHandler(cookies).build();

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the OS pick a free port; send reads the bound port back from the first
        // connector.
        server = weblogic.Server.start(0);
        webapp = (WebAppContext) server.getHandler();
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    HttpResponse<String> send(String path, String form, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:"
            + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + path));
        // headers are name, value pairs such as "Accept-Language", "de-DE"; an empty array sends
        // none.
        if (headers.length > 0)
            request.headers(headers);
        // A non-null form turns the request into a urlencoded POST; null sends a GET.
        if (form != null)
            request.header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form));
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    String sessionId() {
        for (HttpCookie cookie : cookies.getCookieStore().getCookies())
            if (cookie.getName().equals("JSESSIONID"))
                return cookie.getValue();
        return null;
    }

    /** The session that this test's browser is in, as the host holds it. */
    HttpSession session() {
        SessionHandler sessions = webapp.getSessionHandler();
        // getId turns the cookie value into the id that the session handler keys sessions on.
        // Without a JSESSIONID cookie the lookup has no id.
        return sessions.getSession(sessions.getSessionIdManager().getId(sessionId()));
    }

    /** The messages that the named logger will log. */
    static List<String> logged(String name) {
        final List<String> messages = new ArrayList<String>();
        // The handler is added to the named JUL logger and never removed. The returned list fills
        // with messages logged after this call, so index 0 is the first of those.
        Logger.getLogger(name).addHandler(new Handler() {
            public void publish(LogRecord record) { messages.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        return messages;
    }
}
