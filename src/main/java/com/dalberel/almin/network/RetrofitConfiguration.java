package com.dalberel.almin.network;

/**
 * App-side settings of the Retrofit client that RetrofitClientProvider builds.
 */
public interface RetrofitConfiguration {

    /**
     * Checked before every request; false fails the request at once as a network error.
     */
    boolean isNetworkAvailable();

    /**
     * Connect, read and write timeout in milliseconds.
     */
    long getConnectTimeout();

    /**
     * Base URL of the services, used unless the provider overrides getBaseUrl().
     */
    String getServicesHost();
}
