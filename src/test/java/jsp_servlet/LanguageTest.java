/*
 * Checks three things: the login page's title follows the Accept-Language header, message lookup
 * falls back to English, and a default company code setting pre-fills and hides the company field.
 */
package jsp_servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;

class LanguageTest extends HostTest {
    private String title(String... acceptLanguage) throws Exception {
        String page = send("/utils/enterLogin.jsp", null, acceptLanguage).body();
        // 7 is the length of "<title>", so the substring starts just after the opening tag.
        return page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));
    }

    @Test
    void theLoginPageSpeaksTheBrowsersLanguage() throws Exception {
        assertEquals("Anmeldung", title("Accept-Language", "de-DE"));
        assertEquals("Connexion", title("Accept-Language", "fr"));
        // Unsupported regional variants such as fr-CA and de-AT are expected to give English, not
        // their bare language.
        assertEquals("Login", title("Accept-Language", "fr-CA"));
        assertEquals("Login", title("Accept-Language", "de-AT"));
        // es is unsupported, so the lower-weighted fr is expected to win.
        assertEquals("Connexion", title("Accept-Language", "es, fr;q=0.5"));
        assertEquals("Login", title());
    }

    @Test
    void aMissingLocaleFallsBackToEnglish() {
        Locale jvmLocale = Locale.getDefault();
        // The JVM default is set to German so that the result shows the fallback goes to
        // Locale.US, not to the default locale; finally restores it for the other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("Password", new AustinContext().getMessageByIdAndLocale(ResourceList.ADMINISTRATION_INFO_PASSWORD,
                                                                                 new Locale("es", "ES")));
        } finally {
            Locale.setDefault(jvmLocale);
        }
    }

    @Test
    void aDefaultCompanyCodeIsFilledInAndItsRowHidden() throws Exception {
        // A system property wins over settings.properties in Configuration.getValue; it is cleared
        // afterwards so later tests see no default.
        System.setProperty("default_company_code", "demo");
        try {
            String page = send("/utils/enterLogin.jsp", null).body();
            assertTrue(page.contains("name='viewType' value='expand'"));
            assertTrue(page.contains("<tr id=\"form_company_code\" style='display:none'>"));
            assertTrue(page.contains("name=company_code size=20 value=\"demo\""));
        } finally {
            System.clearProperty("default_company_code");
        }
    }
}
