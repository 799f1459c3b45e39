/*
 * Per-user page state: a JSP forward URL that callers set, test and read, and the chosen Look,
 * built from a name or from the setting default_look.
 */
package com.ibm.ccd.common.context.common;

import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.StringUtils;

public class GUIContext {
    private String jspForwardURL;
    private Look look;

    public boolean isJSPForwardSet() {
        return jspForwardURL != null;
    }

    public void setJSPForwardURL(String url) {
        jspForwardURL = url;
    }

    public String getJSPForwardURL() {
        return jspForwardURL;
    }

    /**
     * Builds the look of that name; null builds the one of the setting "default_look".
     */
    public void buildLook(String name) {
        // An empty name also falls back to the default, since checkString treats null and ""
        // alike.
        look = new Look(StringUtils.checkString(name, Configuration.getValue("default_look")));
    }

    public Look getLook() {
        // Before buildLook runs, each call returns a new default Look and stores none.
        if (look == null)
            return new Look(Configuration.getValue("default_look"));
        return look;
    }
}
