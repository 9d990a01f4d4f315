/*
 * Parses JSON into the given class with a new Gson; any failure is logged and gives null.
 */
package com.dorvorix.logistics.server.util;

import com.google.gson.Gson;

/**
 * Json转换：格式错误时返回null
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            KLog.e(e.getMessage());
            return null;
        }
    }
}
