/*
 * Per-user context holding one locale, security and GUI context each, plus message and image
 * lookup by numeric id. Messages come from messages_<locale>.properties through
 * Configuration.loadProperties. They are cached per Locale in a static map that every context
 * shares. A lookup that misses in the asked locale is retried in Locale.US.
 */
package com.ibm.ccd.common.context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import com.ibm.ccd.common.context.common.GUIContext;
import com.ibm.ccd.common.context.common.LocaleContext;
import com.ibm.ccd.common.context.common.SecurityContext;
import com.ibm.ccd.common.util.Configuration;

/**
 * A user's context, kept in the session as "ctx".
 */
public class AustinContext {
    private static final Locale ENGLISH = Locale.US;
    /** The messages of each locale, read once from messages_<locale>.properties. */
    private static final Map messages = new HashMap();

    private final LocaleContext localeContext = new LocaleContext();
    private final SecurityContext securityContext = new SecurityContext();
    private final GUIContext guiContext = new GUIContext();
    /**
     * This is fixed at Locale.US, so getMessage answers in US English unless a subclass overrides
     * getMessage.
     */
    private final Locale locale = ENGLISH;

    public LocaleContext getLocaleContext() {
        return localeContext;
    }

    public SecurityContext getSecurityContext() {
        return securityContext;
    }

    public GUIContext getGUIContext() {
        return guiContext;
    }

    /**
     * Returns the message in that locale; in English where the locale or the message is missing.
     */
    public String getMessageByIdAndLocale(int id, Locale locale) {
        // Example: for es_ES with no file, loadProperties yields empty Properties, so the key
        // misses and the en_US retry finds it; the result is null only when en_US lacks the id
        // too.
        String message = messages(locale).getProperty(String.valueOf(id));
        if (message == null)
            message = messages(ENGLISH).getProperty(String.valueOf(id));
        return message;
    }

    public String getMessage(int id) {
        return getMessageByIdAndLocale(id, locale);
    }

    /**
     * Returns the web app path of the image, from the setting "image.<image id>".
     */
    public String getImage(int id) {
        return Configuration.getValue("image." + id);
    }

    /**
     * Synchronized because the HashMap is shared across sessions. A missing file still caches an
     * empty Properties, so each locale's file is read at most once.
     */
    private static synchronized Properties messages(Locale locale) {
        Properties properties = (Properties) messages.get(locale);
        if (properties == null) {
            properties = Configuration.loadProperties("messages_" + locale + ".properties");
            messages.put(locale, properties);
        }
        return properties;
    }
}
