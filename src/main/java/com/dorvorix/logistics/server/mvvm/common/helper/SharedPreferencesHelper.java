/*
 * Stores the last login time as a long in a private preferences file, keeping an application
 * Context so it can open that file on each write.
 */
package com.dorvorix.logistics.server.mvvm.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    private static final String SP_USER = "user_dir";

    private static final String SP_KEY_LOGIN_TIME = "login_time";

    private Context mContext;

    public SharedPreferencesHelper(Context context) {
        // Holding the application Context rather than the caller's avoids keeping an Activity
        // alive past its lifetime.
        this.mContext = context.getApplicationContext();
    }

    public void updateLoginTime(long loginTime) {
        getSharedPreferences(SP_USER).edit().putLong(SP_KEY_LOGIN_TIME, loginTime).apply();
    }

    private SharedPreferences getSharedPreferences(String spName) {
        return mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }
}
