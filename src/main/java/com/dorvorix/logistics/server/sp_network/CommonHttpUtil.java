/*
 * Sends JSON POST and GET requests through Volley and turns each reply into the CommonResultDO
 * subtype named by the SpApiInfo, then reports the outcome to a CommonRequestListener. Both
 * request kinds share the same headers, a 10 second timeout with no retries, and a queue tag taken
 * from the Context's class name; destroy later uses that tag to cancel them. A reply flows from
 * Volley's listener into parseModelResponse, which picks onSuccess or onFail, while a transport
 * error skips parsing and reports NETWORK_FAILURE. For POST, a JSESSIONID value found in
 * Set-Cookie is handed to the listener before the reply is delivered.
 */
package com.dorvorix.logistics.server.sp_network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.util.KLog;
import com.dorvorix.logistics.server.util.RequestManager;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.UserUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 通用的网络请求类，专门请求Model
 */
public class CommonHttpUtil {
    /**
     * Code passed to onFail for Volley transport errors, distinct from 901 for unreadable replies
     * and 0 for a non-success status.
     */
    public static final int NETWORK_FAILURE = 199;

    /**
     * Every CommonHttpUtil built from the same Context class gets the same tag, so destroy on one
     * of them passes a tag shared with the others.
     */
    private String mRequestTag;

    public CommonHttpUtil(Context context) {
        mRequestTag = context.getClass().getName();
    }

    /**
     * 用Json请求的方式发送POST请求: Model就是请求参数
     *
     */
    public void doPostRequest(SpApiInfo spApiInfo, Object model, CommonRequestListener requestListener) {
        // Gson turns a null model into the text null, so the body sent is never empty here.
        String requestBody = new Gson().toJson(model);
        doPostRequest(spApiInfo, requestBody, requestListener);
    }

    /**
     * 用Json请求的方式发送POST请求: requestBody就是Json请求数据
     *
     */
    public void doPostRequest(final SpApiInfo spApiInfo, final String requestBody, final CommonRequestListener commonRequestListener) {
        // Captured before queuing so the success log shows the whole round trip in milliseconds.
        final long startTime = System.currentTimeMillis();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, spApiInfo.getCompleteUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        KLog.d((System.currentTimeMillis() - startTime) + " ms: " + response);
                        parseModelResponse(spApiInfo, response, commonRequestListener);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                KLog.e(error.getMessage());
                // A timeout past the 10 second limit also lands here, since the retry policy
                // allows no second attempt.
                commonRequestListener.onFail(NETWORK_FAILURE, "网络异常");
                ToastUtils.show("网络连接失败");
            }
        }) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                KLog.d();
                //检查返回的头信息里面是否含有set-cookie标签。如果有，就要更新了
                String headerValue = response.headers.get("Set-Cookie");
                if (!TextUtils.isEmpty(headerValue)) {
                    // Example: 'JSESSIONID=abc; Path=/' splits into 'JSESSIONID=abc' and '
                    // Path=/'; only the first matches the prefix and is passed whole to
                    // onTokenUpdate, on Volley's worker thread, before onResponse runs.
                    String[] params = headerValue.split(";");
                    for (String param : params) {
                        if (param.startsWith("JSESSIONID=")) {
                            //设置新的 Cookie
                            if (commonRequestListener != null) {
                                commonRequestListener.onTokenUpdate(param);
                            }
                        }
                    }
                }
                // The header check only reads; the body is still decoded by StringRequest as
                // usual.
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getSpApiHeaders();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // Encodes as UTF-8 to match the Charset header; a null body sends no content.
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    KLog.e("Unsupported Encoding while trying to get the bytes of %s using %s:" + new Object[]{requestBody, "utf-8"});
                    return null;
                }
            }

        };
        //处理重发机制：默认是0次重发
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
        //重发机制处理end
        RequestManager.addRequest(stringRequest, mRequestTag);
    }

    /**
     * 获取请求头
     *
     */
    private Map<String, String> getSpApiHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Content-Type is JSON even for GET requests, which share these headers.
        headers.put("Content-Type", "application/json");
        //上传编码
        headers.put("Charset", "UTF-8");
        // Sent on every request made here, POST or GET; nothing is added when no cookie is stored.
        String sessionId = UserUtil.getInstance().getCookie();
        if (sessionId != null && !TextUtils.isEmpty(sessionId)) {
            headers.put("Cookie", sessionId);
        }
        return headers;
    }

    /**
     * 用Get请求的方式发送请求: paramsMap是请求参数
     *
     */
    public void doGetRequest(final SpApiInfo spApiInfo, @Nullable Map<String, Object> paramsMap, final CommonRequestListener commonRequestListener) {
        StringBuilder builder = new StringBuilder(spApiInfo.getCompleteUrl());
        // Example: {a="x y", b=1} gives url?a=x%20y&b=1, with keys and values percent-encoded and
        // placed in the map's iteration order.
        if (paramsMap != null && paramsMap.size() > 0) {
            builder.append("?");
            Iterator iter = paramsMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey();
                Object val = entry.getValue();
                builder.append(Uri.encode(String.valueOf(key))).append("=");
                builder.append(Uri.encode(String.valueOf(val))).append("&");
            }
            // Drops the trailing & left by the last pair.
            builder.deleteCharAt(builder.length() - 1);
        }

        sendGetRequest(builder, spApiInfo, commonRequestListener);
    }

    /**
     * Restful风格的Get请求，以最后一个参数值作为Path参数
     *
     */
    public void doGetRequestWithRestfulStyle(final SpApiInfo spApiInfo, @Nullable Map<String, Object> paramsMap, final CommonRequestListener commonRequestListener) {
        StringBuilder builder = new StringBuilder(spApiInfo.getCompleteUrl());
        // Only the value of the last entry in iteration order becomes the path segment, and keys
        // and earlier values are dropped, so {id=5} gives url/5. With a HashMap of several
        // entries, that last entry is not fixed by insertion order.
        if (paramsMap != null && paramsMap.size() > 0) {
            builder.append("/");
            Object val = "";
            Iterator iter = paramsMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                val = entry.getValue();
            }
            builder.append(Uri.encode(String.valueOf(val)));
        }

        sendGetRequest(builder, spApiInfo, commonRequestListener);
    }

    /**
     * Shared by both GET builders: the query or path is already in builder, and getBody and
     * getParams just keep Volley's defaults.
     */
    private void sendGetRequest(StringBuilder builder, final SpApiInfo spApiInfo, final CommonRequestListener commonRequestListener) {
        final long startTime = System.currentTimeMillis();
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, builder.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                KLog.d((System.currentTimeMillis() - startTime) + " ms: " + response);
                parseModelResponse(spApiInfo, response, commonRequestListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                KLog.e(error.getMessage());
                commonRequestListener.onFail(NETWORK_FAILURE, "网络异常");
                ToastUtils.show("网络异常");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getSpApiHeaders();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }
                };
        //设置不缓存/默认设置为缓存
        stringRequest.setShouldCache(false);

        //处理重发机制：默认是0次重
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));
        //重发机制处理end

        RequestManager.addRequest(stringRequest, mRequestTag);
    }

    /**
     * 解析返回的Json数据为Model并回调结果
     */
    private void parseModelResponse(final SpApiInfo spApiInfo, final String response, final CommonRequestListener commonRequestListener) {
        // Outcomes: a parse failure gives onFail(901); a null result shows a toast and gives
        // onFail(901); status 1 gives onSuccess; any other status gives onFail(0, message).
        CommonResultDO resultDO = null;
        // Must be a Class whose type extends CommonResultDO; both casts below sit inside the try,
        // so a wrong type is reported as onFail(901) just like malformed JSON.
        final Object dataObject = spApiInfo.getDataObject();

        long start = System.currentTimeMillis();

        //解析Json数据，将数据转成Model对象
        try {
            resultDO = (CommonResultDO) new Gson().fromJson(response, (Class) dataObject);
        } catch (Exception e) {
            KLog.e("JSON解析异常：可能格式错误、Model类型错误:" + e.getMessage());
            // When the listener is null, the failure falls through to the null-result check below,
            // which shows the toast and returns.
            if (commonRequestListener != null) {
                    commonRequestListener.onFail(901, "JSON数据转换异常");
                return;
            }
        }

        KLog.d("Json Parse Time: " + (System.currentTimeMillis() - start) + " ms");
        // Gson returns null for empty input, so an empty response ends here and is reported to
        // the listener as a parse failure.
        if (resultDO == null) {
            ToastUtils.show("参数错误");
            if (commonRequestListener != null) {
                commonRequestListener.onFail(901, "JSON数据转换异常");
            }
            return;
        }

        if (resultDO.getStatus() == Api.NET_STATUS_SUCCESS) {
            commonRequestListener.onSuccess(resultDO);
        } else {
            KLog.d("错误:status==" + resultDO.getStatus());
            commonRequestListener.onFail(0, resultDO.getMessage());
        }
    }

    /**
     * 清除当前页面的所有请求请求，防止页面销毁后，仍在回调页面，导致报异常
     */
    public void destroy() {
        RequestManager.cancelAll(mRequestTag);
    }

    /**
     * The cast is unchecked because T is erased, so a wrong type fails only at the caller's
     * assignment, which throws ClassCastException when the object is another subtype.
     */
    public static <T extends CommonResultDO> T castResultDo(CommonResultDO resultDO) {
        return (T) resultDO;
    }

}
