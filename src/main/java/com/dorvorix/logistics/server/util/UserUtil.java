/*
 * Holds the logged-in user and the session cookie in one eagerly created instance. login sets only
 * the user, setCookie only the cookie, and logout clears both. CookieStringObjectRequest reads the
 * cookie here when it builds headers. Both live only in memory.
 */
package com.dorvorix.logistics.server.util;

import android.content.Context;

import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.model.UserInfo;

/**
 * 当前登录用户与会话Cookie
 */
public class UserUtil {

    private static final UserUtil INSTANCE = new UserUtil();

    private UserInfo info;
    private String cookie;

    private UserUtil() {
    }

    public static UserUtil getInstance() {
        return INSTANCE;
    }

    public void login(UserInfo userInfo) {
        this.info = userInfo;
    }

    /**
     * 退出登录：清除用户信息与Cookie
     */
    public void logout() {
        info = null;
        cookie = null;
    }

    public UserInfo getInfo() {
        return info;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * 版本名；调试模式下附带当前服务器名
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = CommonUtil.getVersionName(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In debug run mode the server name is appended, as in "1.2.0 (name)"; if the version
        // lookup fails, only that suffix remains.
        if (RunModeUtil.RUN_MODE == RunModeUtil.RUN_MODE_DEBUG) {
            versionName += " (" + Api.HOST_NAME + ")";
        }
        return versionName;
    }
}
