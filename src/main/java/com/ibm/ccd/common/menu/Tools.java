/*
 * Resolves page ids to URLs through the settings page.<id>.
 */
package com.ibm.ccd.common.menu;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.Configuration;

public final class Tools {
    private Tools() {
    }

    /**
     * Returns the URL of a page, from the setting "page.<page id>".
     */
    public static String getURL(AustinContext ctx, int pageId) {
        // Example: PAGE_OBJ_SITE_MAP (1) reads setting page.1; an absent setting gives null.
        return Configuration.getValue("page." + pageId);
    }
}
