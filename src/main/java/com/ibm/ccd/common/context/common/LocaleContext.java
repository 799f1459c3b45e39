/*
 * Lists the supported locales as AustinLocale objects parsed from a comma-separated setting.
 */
package com.ibm.ccd.common.context.common;

import java.util.ArrayList;

import com.ibm.ccd.common.locale.AustinLocale;
import com.ibm.ccd.common.util.Configuration;

public class LocaleContext {
    /**
     * Returns the supported locales of the setting "supported_locales", in its order.
     */
    public ArrayList getLocales() {
        ArrayList locales = new ArrayList();
        // Example: "en_US, de_DE" splits into "en_US" and " de_DE", and AustinLocale trims the
        // space. If the setting is absent, getValue returns null and split throws
        // NullPointerException.
        String[] names = Configuration.getValue("supported_locales").split(",");
        for (int i = 0; i < names.length; i++)
            locales.add(new AustinLocale(names[i]));
        return locales;
    }
}
