/*
 * Small device helpers: the app's version read from PackageManager, the Wi-Fi MAC and IPv4
 * addresses found by scanning network interfaces, and hiding the soft keyboard of the newest
 * activity that ActivityManager reports. The network helpers return an empty string instead of
 * null when nothing is found or interface enumeration throws. The version helpers leave
 * NameNotFoundException to the caller.
 */
package com.dorvorix.logistics.server.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorvorix.logistics.server.MyApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 常用工具：版本、网络地址、输入法
 */
public class CommonUtil {

    /**
     * Reads the installed package info for this app's own package name; the caller must handle
     * NameNotFoundException.
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    /**
     * 本机WLAN网卡的MAC地址（小写、冒号分隔），取不到时为空串
     */
    public static String getMacAddress() {
        try {
            // Only the interface named wlan0 (case-insensitive) is used, and the first match
            // decides the result.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                // A wlan0 with no hardware address ends the search with an empty string; other
                // interfaces are not tried.
                if (mac == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // %02x on a byte prints two lowercase hex digits and treats negative bytes as
                    // unsigned, so (byte) 0xAB gives "ab".
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 本机IPv4地址：优先取WLAN地址，否则取第一个非回环地址
     */
    public static String getIPAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
            int ip = wifiManager.getConnectionInfo().getIpAddress();
            // A zero value is treated as having no Wi-Fi address, so the interface scan below runs
            // instead.
            if (ip != 0) {
                // The lowest byte holds the first octet, so 0x0101A8C0 prints as 192.168.1.1.
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
            }
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Takes the first non-loopback IPv4 address in enumeration order, so with
                    // several interfaces that order decides which one is returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 隐藏当前界面的软键盘
     */
    public static void hideInputMethod() {
        // Finds the newest registered activity through ActivityManager and does nothing if none is
        // registered.
        Activity activity = ActivityManager.getActivityManager(MyApplication.getAppContext()).currentActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both are needed because the keyboard is hidden using the focused view's window token.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
