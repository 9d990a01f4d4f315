/*
 * Supplies network settings to the shared Retrofit setup. Connectivity is checked against the
 * application context, and the connect timeout value is 10000 (1000 * 10).
 */
package com.dorvorix.logistics.server.mvvm.common.network;

import com.dalberel.almin.network.RetrofitConfiguration;
import com.dalberel.almin.util.NetworkUtils;
import com.dorvorix.logistics.server.MyApplication;

public class LSRetrofitConguration implements RetrofitConfiguration {
    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(MyApplication.getAppContext());
    }

    @Override
    public long getConnectTimeout() {
        return 1000 * 10;
    }

    @Override
    public String getServicesHost() {
        return "https//";
    }
}
