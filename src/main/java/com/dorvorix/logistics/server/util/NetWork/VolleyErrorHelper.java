/*
 * Turns a Volley error into a message for the user, checking timeout, then server and auth
 * failures, then connection failures, then the error's own message. Anything else, including null
 * or an object that is not a VolleyError, gets the generic network string.
 */
package com.dorvorix.logistics.server.util.NetWork;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dorvorix.logistics.server.R;

/**
 * 把Volley的错误转成给用户看的提示
 */
public class VolleyErrorHelper {

    public static String getMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            return "网络请求超时";
        }
        if (error instanceof ServerError || error instanceof AuthFailureError) {
            return "服务器异常";
        }
        // NoConnectionError is a subclass of NetworkError, so both end up here.
        if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return context.getResources().getString(R.string.error_network);
        }
        if (error instanceof VolleyError && ((VolleyError) error).getMessage() != null) {
            return ((VolleyError) error).getMessage();
        }
        return context.getResources().getString(R.string.error_network);
    }
}
