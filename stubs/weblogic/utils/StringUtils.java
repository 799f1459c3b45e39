// Stand-in for the JSP container's class of the same name, which cannot be had here.
package weblogic.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static String valueOf(String s) {
        return String.valueOf((Object) s);
    }
}
