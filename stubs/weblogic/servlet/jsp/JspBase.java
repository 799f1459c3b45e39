// Stand-in for the JSP container's base class of compiled pages, which cannot be had here.
package weblogic.servlet.jsp;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;
import javax.servlet.jsp.JspFactory;

/**
 * Sends every request of a compiled page to its _jspService. A stale page is only logged, since
 * this stand-in has no JSP compiler to rebuild it.
 */
public abstract class JspBase extends HttpServlet implements HttpJspPage {
    private static final Logger LOG = Logger.getLogger(JspBase.class.getName());

    static {
        if (JspFactory.getDefaultFactory() == null)
            JspFactory.setDefaultFactory(new JspFactoryImpl());
    }

    public void jspInit() {
    }

    public void jspDestroy() {
    }

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        if (this instanceof StaleIndicator && ((StaleIndicator) this)._isStale())
            LOG.warning("stale page " + request.getServletPath() + ": its JSP source changed since "
                        + getClass().getName() + " was compiled");
        _jspService(request, response);
    }
}
