/*
 * Pretty-prints text that starts with { or [ as JSON and falls back to the raw text when parsing
 * fails. It then logs the header and each resulting line at debug level.
 */
package com.dorvorix.logistics.server.util.klog;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json日志输出：按JSON_INDENT缩进后逐行打印
 */
public class JsonLog {

    public static void printJson(String tag, String msg, String headString) {
        String message;
        try {
            // Only the first character is checked, so leading whitespace makes JSON text log as
            // raw text.
            if (msg.startsWith("{")) {
                message = new JSONObject(msg).toString(KlogConstant.JSON_INDENT);
            } else if (msg.startsWith("[")) {
                message = new JSONArray(msg).toString(KlogConstant.JSON_INDENT);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }
        Log.d(tag, headString);
        for (String line : message.split(KlogConstant.LINE_SEPARATOR)) {
            Log.d(tag, line);
        }
    }
}
