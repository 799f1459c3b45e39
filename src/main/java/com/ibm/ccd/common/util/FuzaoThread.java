/*
 * Records, in a synchronized static map, which JSP page each thread is serving.
 */
package com.ibm.ccd.common.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Which page each request thread is serving.
 */
public final class FuzaoThread {
    private static final Map pages = Collections.synchronizedMap(new HashMap());

    private FuzaoThread() {
    }

    public static void registerJSP(String page) {
        // Entries are keyed on the Thread object, so unregisterThread must run on the same thread
        // or the entry stays.
        pages.put(Thread.currentThread(), page);
    }

    public static void unregisterThread() {
        pages.remove(Thread.currentThread());
    }
}
