/*
 * Accepts debug log calls but drops every message and always returns 0.
 */
package com.dorvorix.logistics.server.util.update;

public class LogUtil {

    public static int d(String tag, String msg) {
        return 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return 0;
    }

}
