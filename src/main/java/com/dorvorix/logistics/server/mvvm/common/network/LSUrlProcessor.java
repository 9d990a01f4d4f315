/*
 * Customizes the default URL processor so the base URL comes from Api.HOST and each request
 * carries a Cookie header from UserUtil.
 */
package com.dorvorix.logistics.server.mvvm.common.network;

import com.dalberel.almin.network.urlprocessor.DefaultUrlProcessor;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.util.UserUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class LSUrlProcessor extends DefaultUrlProcessor {

    @Override
    public String getBaseUrl() {
        return Api.HOST;
    }

    @Override
    public void addHeader(Request.Builder newBuilder) {
        super.addHeader(newBuilder);
        // Headers from super are added first; the Cookie header is skipped whenever getCookie()
        // returns null.
        if(UserUtil.getInstance().getCookie() != null){
            newBuilder.addHeader("Cookie", UserUtil.getInstance().getCookie());
        }
    }

    @Override
    public void addParameter(HttpUrl.Builder newBuilder) {
        super.addParameter(newBuilder);
    }
}
