// Stand-in for the container that ran these pages, which cannot be had here: runs the web app on
// embedded Jetty.
package weblogic;

import java.io.File;

import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import weblogic.servlet.jsp.StaleChecker;

/**
 * Serves src/main/webapp at context path / on loopback, on the port of the system property "port"
 * (8080 when unset; 0 takes a free one).
 */
public class Server {
    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("port", 8080)).join();
    }

    public static org.eclipse.jetty.server.Server start(int port) throws Exception {
        org.eclipse.jetty.server.Server server = new org.eclipse.jetty.server.Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        server.setHandler(new StaleCheckingWebApp());
        server.start();
        return server;
    }

    /**
     * A web app whose servlet context is a StaleChecker.
     */
    public static class StaleCheckingWebApp extends WebAppContext {
        public StaleCheckingWebApp() {
            super("src/main/webapp", "/");
            _scontext = new StaleCheckingContext();
        }

        public class StaleCheckingContext extends Context implements StaleChecker {
            /**
             * Stale when the file at path has another modification time than the one recorded. A
             * web app that does not hold the page's source has nothing newer to offer. The
             * release and time zone of the compile do not change an absolute time.
             */
            public boolean isResourceStale(String path, long lastModified, String release, String timezone) {
                String realPath = getRealPath(path);
                if (realPath == null)
                    return false;
                File source = new File(realPath);
                return source.exists() && source.lastModified() != lastModified;
            }
        }
    }
}
