package com.dalberel.almin.network;

import com.dalberel.almin.network.errorhandle.RetrofitException;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the app's Retrofit client from a RetrofitConfiguration: OkHttp with the configured
 * timeouts and the subclass's interceptors, the subclass's converter, RxJava 2 call adapter.
 */
public abstract class RetrofitClientProvider {

    private RetrofitConfiguration mConfiguration;
    private Retrofit mRetrofit;

    /**
     * (Re)builds the client; call it before getRetrofit().
     */
    public void init(RetrofitConfiguration configuration) {
        mConfiguration = configuration;
        long timeout = configuration.getConnectTimeout();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);
        addInterceptor(builder);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(builder.build())
                .addConverterFactory(getGsonConverter())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        initService();
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Converter for request and response bodies.
     */
    protected abstract Converter.Factory getGsonConverter();

    /**
     * Called once the client is built, to create service instances kept by the subclass.
     */
    protected abstract void initService();

    /**
     * Adds the interceptors; this one fails a request at once when there is no network.
     * Subclasses call super first, then add their own.
     */
    protected void addInterceptor(OkHttpClient.Builder builder) {
        builder.addInterceptor(chain -> {
            if (!mConfiguration.isNetworkAvailable()) {
                throw RetrofitException.networkError(null);
            }
            return chain.proceed(chain.request());
        });
    }

    protected String getBaseUrl() {
        return mConfiguration.getServicesHost();
    }
}
