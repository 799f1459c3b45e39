// Stand-in for the JSP container's class of the same name, which cannot be had here.
package weblogic.servlet.jsp;

/**
 * A compiled page that can tell whether its JSP source changed since it was compiled.
 */
public interface StaleIndicator {
    boolean _isStale();
}
