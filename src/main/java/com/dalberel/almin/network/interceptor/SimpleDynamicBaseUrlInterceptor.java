package com.dalberel.almin.network.interceptor;

import com.dalberel.almin.network.urlprocessor.DefaultUrlProcessor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the processor's current base URL instead of the one Retrofit was built
 * with: scheme, host and port are replaced and the base URL's path goes before the request's path
 * (base "http://host:8080/ctx" and "/a/b.do?x=1" give "http://host:8080/ctx/a/b.do?x=1"). The
 * processor then adds its parameters and headers.
 */
public class SimpleDynamicBaseUrlInterceptor implements Interceptor {

    private final DefaultUrlProcessor mUrlProcessor;

    public SimpleDynamicBaseUrlInterceptor(DefaultUrlProcessor urlProcessor) {
        mUrlProcessor = urlProcessor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl baseUrl = HttpUrl.get(mUrlProcessor.getBaseUrl());
        String basePath = baseUrl.encodedPath();
        if (basePath.endsWith("/")) {
            basePath = basePath.substring(0, basePath.length() - 1);
        }
        HttpUrl.Builder urlBuilder = request.url().newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .encodedPath(basePath + request.url().encodedPath());
        mUrlProcessor.addParameter(urlBuilder);
        Request.Builder requestBuilder = request.newBuilder().url(urlBuilder.build());
        mUrlProcessor.addHeader(requestBuilder);
        return chain.proceed(requestBuilder.build());
    }
}
