/*
 * Static helpers returning HTML fragments for the pages: style blocks from the font settings, an
 * error box, and a submit image link. Setting values, image paths and form names are inserted as
 * given; only the message and alt text go through escapeForHTML.
 */
package com.ibm.ccd.common.jspTools;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.StringUtils;

/**
 * Markup that the pages share.
 */
public final class UtilBean {
    private UtilBean() {
    }

    /**
     * The font of the page, from the setting "font_family".
     */
    public static String getHeadFont() {
        return "<style>body, td { font-family: " + Configuration.getValue("font_family") + "; }</style>";
    }

    /**
     * The size of the application's text, from the setting "font_size".
     */
    public static String getAppFont(AustinContext ctx) {
        return "<style>td { font-size: " + Configuration.getValue("font_size") + "; }</style>";
    }

    public static String showError(AustinContext ctx, String message) {
        // A null message makes escapeForHTML throw NullPointerException.
        return "<div class=\"error\">" + StringUtils.escapeForHTML(message) + "</div>";
    }

    /**
     * An image that submits the form when enabled, with the alternative text when one is given.
     */
    public static String getSubmitButton(AustinContext ctx, String image, String formName, boolean enabled, String altText) {
        // A null or empty altText gives alt="".
        String img = "<img src=\"" + image + "\" border=\"0\" alt=\"" + StringUtils.escapeForHTML(StringUtils.checkString(altText, "")) + "\">";
        if (!enabled)
            return img;
        // Example: formName chk_login_form gives href
        // javascript:document.forms['chk_login_form'].submit(). When the button is disabled, the
        // bare image is returned without the link.
        return "<a href=\"javascript:document.forms['" + formName + "'].submit()\">" + img + "</a>";
    }
}
