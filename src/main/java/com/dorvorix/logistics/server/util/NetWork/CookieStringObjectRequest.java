/*
 * Sends a string body through Volley and delivers the reply as a JSONObject, attaching the session
 * cookie held by UserUtil. The cookie is read each time Volley asks for headers, so a cookie set
 * or cleared after the request is created still takes effect. A reply that is not valid JSON, or
 * has an unknown charset, reaches the error listener as a ParseError.
 */
package com.dorvorix.logistics.server.util.NetWork;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.util.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 带会话Cookie的Json请求：请求体为字符串，返回JSONObject
 */
public class CookieStringObjectRequest extends JsonRequest<JSONObject> {

    public CookieStringObjectRequest(int method, String url, String requestBody,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        // Uses the timeout and retry count from Api with a backoff multiplier of 1, so each retry
        // waits the same timeout instead of a growing one.
        setRetryPolicy(new DefaultRetryPolicy(Api.URL_REQUEST_TIME_OUT, Api.URL_REQUEST_RETRY_COUNT, 1.0f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        String cookie = UserUtil.getInstance().getCookie();
        // A null or empty cookie sends no Cookie header at all.
        if (cookie != null && !cookie.isEmpty()) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
