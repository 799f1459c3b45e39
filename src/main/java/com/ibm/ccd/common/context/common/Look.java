/*
 * Holds a look name and renders the link tag for /css/<name>.css, e.g. "blue" gives href
 * /css/blue.css.
 */
package com.ibm.ccd.common.context.common;

/**
 * A look of the pages, named after its stylesheet in /css.
 */
public class Look {
    private final String name;

    public Look(String name) {
        this.name = name;
    }

    public String getStyleSheet() {
        return "<link rel=\"stylesheet\" type=\"text/css\" href=\"/css/" + name + ".css\">";
    }
}
