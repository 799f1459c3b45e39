// Stand-in for the JSP container's class of the same name, which cannot be had here.
package weblogic.servlet.jsp;

/**
 * Implemented by the servlet context that the pages get: tells whether the web app's file at path
 * no longer has the modification time that the page recorded when it was compiled.
 */
public interface StaleChecker {
    boolean isResourceStale(String path, long lastModified, String release, String timezone);
}
