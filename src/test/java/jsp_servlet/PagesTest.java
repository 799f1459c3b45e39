/*
 * Checks the rendered login form and the left-pane script page, and then the stale-page detection
 * of the compiled JSP classes. The stale test creates a JSP source under src/main/webapp with
 * chosen modification times. It then checks the instance and static stale checks and the warning
 * JspBase logs on the next request.
 */
package jsp_servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.net.http.HttpResponse;
import java.util.List;

import javax.servlet.Servlet;

import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.Test;

import com.ibm.ccd.common.context.AustinContext;

import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

class PagesTest extends HostTest {
    @Test
    void loginPageShowsTheForm() throws Exception {
        HttpResponse<String> response = send("/utils/enterLogin.jsp", null);
        assertEquals(200, response.statusCode());
        String page = response.body();
        assertTrue(page.contains("<title>Login</title>"), page);
        // The expected strings contain the page's literal newline and tabs, so whitespace changes
        // in the JSP break these checks.
        assertTrue(page.contains("Username</font></td>\n\t\t  <td><input class=\"loginform\" onkeydown='submitOnEnter();' type=text name=username"));
        assertTrue(page.contains("Password</font></td>\n\t\t  <td><input class=\"loginform\" onkeydown='submitOnEnter();' type=password name=password"));
        assertTrue(page.contains("Company code</font></td>"));
        assertTrue(page.contains("name=company_code size=20 value=\"\""));
        assertTrue(page.contains("<span id ='y'>Options </span>"));
        // This is the enabled form of UtilBean.getSubmitButton's link for form chk_login_form.
        assertTrue(page.contains("<a href=\"javascript:document.forms['chk_login_form'].submit()\"><img src=\"/images/login/login_button.gif\""));
    }

    @Test
    void leftPaneScriptIsWholeWithTheCheckoutTitle() throws Exception {
        HttpResponse<String> response = send("/js/leftpane/LeftPaneCatalogExplorer.jsp", null);
        assertEquals(200, response.statusCode());
        String script = response.body();
        assertTrue(script.contains("editcategoryindataentryscreen_webaction (document.editcategoryindataentryscreen_webaction_form,"));
        assertTrue(script.contains("catitemlist_webaction(document.catitemlist_webaction_form,"));
        assertTrue(script.contains("var menutitle = 'Check out'\n    var checkoutMI"));
        // Checking the ending shows the script is served whole rather than cut off.
        assertTrue(script.trim().endsWith("return orgExplorer;\n    };"));

        // Replaces the session's ctx with a subclass whose getMessage returns a quote and a
        // backslash. The page is then expected to escape the title for JavaScript: ' becomes \'
        // and \ becomes \\.
        session().setAttribute("ctx", new AustinContext() {
            public String getMessage(int id) { return "L'extraire \\ ici"; }
        });
        script = send("/js/leftpane/LeftPaneCatalogExplorer.jsp", null).body();
        assertTrue(script.contains("var menutitle = 'L\\'extraire \\\\ ici'\n"), script);
    }

    @Test
    void aPageIsStaleWhenItsSourceHasAnotherTime() throws Exception {
        // Each stamp must equal the modification time recorded in that page's compiled class, or
        // the first not-stale assertion fails.
        checkStale("/utils/enterLogin.jsp", "enterLogin", 1164659389000L);
        checkStale("/js/leftpane/LeftPaneCatalogExplorer.jsp", "LeftPaneCatalogExplorer", 1164659368000L);
    }

    /** Checks the page's _isStale, _staticIsStale and log against a source file in the web app. */
    private void checkStale(String path, String servletName, long stamp) throws Exception {
        // Jetty holds the servlet in a wrapper; getWrapped returns the page instance itself.
        Servlet page = ((ServletHolder.Wrapper) webapp.getServletHandler().getServlet(servletName).getServlet()).getWrapped();
        // _staticIsStale is static, so it is invoked by reflection with a null target.
        Method staticIsStale = page.getClass().getMethod("_staticIsStale", StaleChecker.class);
        // The servlet context is the StaleChecker from weblogic.Server, whose isResourceStale
        // compares file modification times.
        StaleChecker context = (StaleChecker) webapp.getServletContext();
        List<String> log = logged("weblogic.servlet.jsp.JspBase");
        // The path is relative to the working directory, which must be the project root for the
        // web app's getRealPath to reach this file.
        File source = new File("src/main/webapp" + path);
        source.getParentFile().mkdirs();
        try {
            source.createNewFile();
            // Moving the time by a whole second keeps the change visible on file systems with
            // second precision.
            source.setLastModified(stamp);
            assertFalse(((StaleIndicator) page)._isStale());
            assertEquals(Boolean.FALSE, staticIsStale.invoke(null, context));
            send(path, null);
            // A page whose source still matches its recorded time logs no warning.
            assertTrue(log.isEmpty(), log.toString());
            source.setLastModified(stamp + 1000);
            assertTrue(((StaleIndicator) page)._isStale());
            assertEquals(Boolean.TRUE, staticIsStale.invoke(null, context));
            send(path, null);
            // Exactly one warning is expected, because JspBase logs once for each request it
            // serves while the page is stale.
            assertEquals(1, log.size());
            assertTrue(log.get(0).startsWith("stale page " + path), log.get(0));
        } finally {
            source.delete();
            source.getParentFile().delete();
        }
    }
}
