/*
 * End-to-end login tests against the login JSP, plus direct SecurityContext checks. They cover a
 * successful login with its log records and session renewal, and failed logins that echo escaped
 * input. They also cover validation reset, a preset forward URL, and company switching against a
 * test user store.
 */
package jsp_servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLEncoder;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.context.common.SecurityContext;

class LoginTest extends HostTest {
    private static final String FORM_ERROR = "<div class=\"error\">Invalid username, password or company code.</div>";

    /**
     * Only the username is URL-encoded; password, company code and the extra suffix are sent raw,
     * so callers pass values without reserved characters.
     */
    private String login(String username, String password, String companyCode, String more) throws Exception {
        return send("/utils/enterLogin.jsp", "doit=chk_login&username=" + URLEncoder.encode(username, "UTF-8")
                    + "&password=" + password + "&company_code=" + companyCode + more).body();
    }

    @Test
    void theShippedUserLandsOnTheApplicationPage() throws Exception {
        List<String> log = logged("security.LoginLogoutListener");
        send("/utils/enterLogin.jsp", null);
        String before = sessionId();
        String page = login("admin", "secret", "demo", "");
        assertTrue(page.contains("You are logged in."), page);
        // A different session id after login is expected, which shows the session is replaced at
        // login.
        assertNotEquals(before, sessionId());
        assertEquals("user 'admin' of company 'demo' logged in", log.get(0));
        session().invalidate();
        // The second record appears only after invalidate, since the listener logs the logout from
        // valueUnbound.
        assertEquals("user 'admin' of company 'demo' logged out", log.get(1));
    }

    @Test
    void badLoginsGetTheFormBackWithTheError() throws Exception {
        // The cases are a wrong password, an empty username, an unknown company, trigo_root, and a
        // name with HTML-special and non-ASCII characters; the last page must echo that name
        // escaped.
        String[][] logins = {{"admin", "wrong", "demo"}, {"", "secret", "demo"}, {"admin", "secret", "nowhere"},
                             {"trigo_root", "secret", "demo"}, {"<a\"\u00e9", "secret", "demo"}};
        String page = null;
        for (int i = 0; i < logins.length; i++) {
            page = login(logins[i][0], logins[i][1], logins[i][2], "");
            assertTrue(page.contains(FORM_ERROR), page);
            // The password field is expected back with no value attribute.
            assertTrue(page.contains("name=password size=20>"));
        }
        assertTrue(page.contains("name=username value=\"&lt;a&quot;\u00e9\""), page);
    }

    @Test
    void validateHoldsOnlyForTheLastMatch() {
        SecurityContext security = new SecurityContext();
        security.validate("admin", "secret", "demo");
        assertTrue(security.isValid());
        // An empty password fails and resets valid even after an earlier success.
        security.validate("admin", "", "demo");
        assertFalse(security.isValid());
        // An empty company code builds the key ".admin", which is expected not to match.
        security.validate("admin", "secret", "");
        assertFalse(security.isValid());
    }

    @Test
    void aForwardUrlSetBeforeWinsOnce() throws Exception {
        send("/utils/enterLogin.jsp", null);
        AustinContext ctx = (AustinContext) session().getAttribute("ctx");
        // Set on the session's context before login. The page is then expected to serve the
        // content at that URL and clear the flag.
        ctx.getGUIContext().setJSPForwardURL("/js/tools.js");
        assertTrue(login("admin", "secret", "demo", "").contains("function doInitialStuff()"));
        assertFalse(ctx.getGUIContext().isJSPForwardSet());
        // 1800 seconds is the session timeout expected after a login.
        assertEquals(1800, session().getMaxInactiveInterval());
    }

    @Test
    void aLoginSwitchesToAStoredCompanyOnly() throws Exception {
        // Points user_store at a test store whose keys include one starting with "other.", so
        // setEffCmpUsingCode can switch to it.
        System.setProperty("user_store", "test-users.properties");
        try {
            login("admin", "secret", "demo", "&change_to_company_code=other");
            AustinContext ctx = (AustinContext) session().getAttribute("ctx");
            assertEquals("other", ctx.getSecurityContext().getEffCmpCode());
            // nowhere has no key, so the effective company stays demo, as set by the successful
            // validate.
            login("admin", "secret", "demo", "&change_to_company_code=nowhere");
            assertEquals("demo", ctx.getSecurityContext().getEffCmpCode());
            // The same ctx object still holds demo from the previous login; a failed login is
            // expected not to switch.
            login("admin", "wrong", "demo", "&change_to_company_code=other");
            assertEquals("demo", ctx.getSecurityContext().getEffCmpCode());
        } finally {
            System.clearProperty("user_store");
        }
    }
}
