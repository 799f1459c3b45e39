// Stand-in for the JSP container's page context, which cannot be had here. The members that the
// pages do not use throw UnsupportedOperationException.
package weblogic.servlet.jsp;

import java.io.IOException;
import java.util.Enumeration;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;

public class PageContextImpl extends PageContext {
    private Servlet servlet;
    private ServletRequest request;
    private ServletResponse response;
    private HttpSession session;
    private JspWriter out;

    /**
     * errorPageURL is ignored. PageContext would forward a page's exception to that error page,
     * while this stub's handlePageException always throws.
     */
    public void initialize(Servlet servlet, ServletRequest request, ServletResponse response,
                           String errorPageURL, boolean needsSession, int bufferSize, boolean autoFlush) {
        this.servlet = servlet;
        this.request = request;
        this.response = response;
        this.session = needsSession ? ((HttpServletRequest) request).getSession(true) : null;
        this.out = new JspWriterImpl(response, bufferSize, autoFlush);
    }

    public void release() {
        servlet = null;
        request = null;
        response = null;
        session = null;
        out = null;
    }

    public HttpSession getSession() { return session; }
    public Object getPage() { return servlet; }
    public ServletRequest getRequest() { return request; }
    public ServletResponse getResponse() { return response; }
    public ServletConfig getServletConfig() { return servlet.getServletConfig(); }
    public ServletContext getServletContext() { return getServletConfig().getServletContext(); }
    public JspWriter getOut() { return out; }

    public void forward(String relativeUrlPath) throws ServletException, IOException {
        request.getRequestDispatcher(relativeUrlPath).forward(request, response);
    }

    /**
     * Hands the failure to the container, which logs it and answers 500.
     */
    public void handlePageException(Throwable t) throws ServletException, IOException {
        throw new ServletException(t);
    }

    public void handlePageException(Exception e) throws ServletException, IOException {
        handlePageException((Throwable) e);
    }

    /**
     * PageContext returns an error page's exception here, includes resources into the output, and
     * manages scoped attributes. This stub throws for all of these.
     */
    public Exception getException() { throw new UnsupportedOperationException(); }
    public void include(String relativeUrlPath) { throw new UnsupportedOperationException(); }
    public void include(String relativeUrlPath, boolean flush) { throw new UnsupportedOperationException(); }
    public void setAttribute(String name, Object value) { throw new UnsupportedOperationException(); }
    public void setAttribute(String name, Object value, int scope) { throw new UnsupportedOperationException(); }
    public Object getAttribute(String name) { throw new UnsupportedOperationException(); }
    public Object getAttribute(String name, int scope) { throw new UnsupportedOperationException(); }
    public Object findAttribute(String name) { throw new UnsupportedOperationException(); }
    public void removeAttribute(String name) { throw new UnsupportedOperationException(); }
    public void removeAttribute(String name, int scope) { throw new UnsupportedOperationException(); }
    public int getAttributesScope(String name) { throw new UnsupportedOperationException(); }
    public Enumeration<String> getAttributeNamesInScope(int scope) { throw new UnsupportedOperationException(); }
    public ExpressionEvaluator getExpressionEvaluator() { throw new UnsupportedOperationException(); }
    public VariableResolver getVariableResolver() { throw new UnsupportedOperationException(); }
    public ELContext getELContext() { throw new UnsupportedOperationException(); }
}
