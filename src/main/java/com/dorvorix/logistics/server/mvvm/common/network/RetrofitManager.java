/*
 * Holds the app's single Retrofit client provider, reached through getInstance(). It overrides the
 * base provider's hooks to use the default Gson converter and to append a base-URL interceptor
 * built on LSUrlProcessor.
 */
package com.dorvorix.logistics.server.mvvm.common.network;

import com.dalberel.almin.network.RetrofitClientProvider;
import com.dalberel.almin.network.gson.type.DefaultGsonConvertFactory;
import com.dalberel.almin.network.interceptor.SimpleDynamicBaseUrlInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public class RetrofitManager extends RetrofitClientProvider {

    public static RetrofitManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Holder idiom: sInstance is built on the first getInstance() call, and JVM class loading
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static RetrofitManager sInstance = new RetrofitManager();
    }


    @Override
    protected Converter.Factory getGsonConverter() {
        return DefaultGsonConvertFactory.create();
    }


    @Override
    protected void initService() {
    }


    @Override
    protected void addInterceptor(OkHttpClient.Builder builder) {
        super.addInterceptor(builder);
        // Added after the inherited interceptors, so OkHttp runs it after them on each request.
        builder.addInterceptor(new SimpleDynamicBaseUrlInterceptor(new LSUrlProcessor()));
    }

    @Override
    protected String getBaseUrl() {
        return "http://www.baseurl.com";
    }
}
