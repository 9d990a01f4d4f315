/*
 * Holds one lazily created Volley queue for the whole process, built on the application context at
 * first use. Requests added with a tag can later be cancelled together by passing the same tag to
 * cancelAll.
 */
package com.dorvorix.logistics.server.util;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorvorix.logistics.server.MyApplication;

/**
 * Volley请求队列：请求按tag加入，按tag取消
 */
public class RequestManager {

    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MyApplication.getAppContext());
        }
        return requestQueue;
    }

    public static void addRequest(Request<?> request, Object tag) {
        // A null tag leaves whatever tag the request already has.
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }

    public static void cancelAll(Object tag) {
        getRequestQueue().cancelAll(tag);
    }
}
