/*
 * Checks credentials against a user-store properties file and remembers the user and effective
 * company code after a success. Every call rereads the store through Configuration, so a system
 * property user_store set at runtime takes effect on the next call.
 */
package com.ibm.ccd.common.context.common;

import java.util.Iterator;
import java.util.Properties;

import com.ibm.ccd.common.util.Configuration;

/**
 * Who is logged in, checked against the user store that the setting "user_store" names: a
 * properties file on the class path with a line "<company code>.<username>=<password>" for each
 * user of each company.
 */
public class SecurityContext {
    private boolean valid;
    private String username;
    private String effCmpCode;

    public void validate(String username, String password, String companyCode) {
        // Reset first so that a failed attempt revokes an earlier success; username and effCmpCode
        // keep their earlier values.
        valid = false;
        String stored = users().getProperty(companyCode + "." + username);
        // An absent key (unknown user or company) fails, and so does a null password, because
        // equals(null) is false.
        if (stored != null && stored.equals(password)) {
            this.username = username;
            effCmpCode = companyCode;
            valid = true;
        }
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Makes the company of that code the effective one, when the user store holds it.
     */
    public void setEffCmpUsingCode(String code) {
        Iterator names = users().keySet().iterator();
        while (names.hasNext()) {
            // Example: code "demo" matches key "demo.admin", while the trailing dot keeps "de"
            // from matching it. With no match, effCmpCode is left unchanged.
            if (((String) names.next()).startsWith(code + ".")) {
                effCmpCode = code;
                return;
            }
        }
    }

    public String getUsername() {
        return username;
    }

    public String getEffCmpCode() {
        return effCmpCode;
    }

    private static Properties users() {
        return Configuration.loadProperties(Configuration.getValue("user_store"));
    }
}
