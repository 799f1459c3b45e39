/*
 * Settings lookup: settings.properties from the class path is loaded once at class initialisation,
 * and every getValue checks the system properties first. loadProperties is also the shared reader
 * for the message files and the user store.
 */
package com.ibm.ccd.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The settings of settings.properties on the class path; a system property of the same name
 * overrides one.
 */
public final class Configuration {
    /**
     * Loaded during static initialisation, so an unreadable file throws IllegalStateException,
     * which surfaces as ExceptionInInitializerError on first use of the class.
     */
    private static final Properties settings = loadProperties("settings.properties");

    private Configuration() {
    }

    /**
     * Returns the setting, or null when it is absent.
     */
    public static String getValue(String name) {
        // System properties are read on every call, so tests can override a setting at runtime and
        // clear it again.
        return System.getProperty(name, settings.getProperty(name));
    }

    /**
     * Reads a UTF-8 properties file from the class path; empty when there is none.
     */
    public static Properties loadProperties(String resource) {
        Properties properties = new Properties();
        InputStream in = Configuration.class.getClassLoader().getResourceAsStream(resource);
        // A missing resource is not an error: callers get empty Properties.
        if (in == null)
            return properties;
        try {
            try {
                // Reading through an InputStreamReader makes the files UTF-8 rather than the
                // ISO-8859-1 that Properties.load(InputStream) assumes.
                properties.load(new InputStreamReader(in, Const.CHARSET_VALUE));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
        return properties;
    }
}
