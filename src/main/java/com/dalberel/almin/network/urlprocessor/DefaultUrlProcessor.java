package com.dalberel.almin.network.urlprocessor;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Tells SimpleDynamicBaseUrlInterceptor where requests go and what each one carries. The base URL
 * is read for every request, so it may change while the app runs.
 */
public abstract class DefaultUrlProcessor {

    /**
     * Scheme, host, port and optional path prefix that replace those of the request's URL.
     */
    public abstract String getBaseUrl();

    /**
     * Headers every request carries; by default it asks for JSON.
     */
    public void addHeader(Request.Builder newBuilder) {
        newBuilder.header("Accept", "application/json");
    }

    /**
     * Query parameters every request carries; none by default.
     */
    public void addParameter(HttpUrl.Builder newBuilder) {
    }
}
