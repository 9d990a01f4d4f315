/*
 * Sets the global RUN_MODE once from the device and build: a device whose MAC address is in the
 * fixed test list is put in debug mode, otherwise the app's debuggable flag picks debug or
 * release.
 */
package com.dorvorix.logistics.server.util;

import android.content.pm.ApplicationInfo;

import com.dorvorix.logistics.server.MyApplication;

import java.util.Arrays;
import java.util.List;

public class RunModeUtil {

    /**
     * Mutable and read statically; it stays release until initRunMode runs.
     */
    public static  int RUN_MODE = 1;
    /*
    调试模式
     */
    public static final int RUN_MODE_DEBUG = 0;
    /*
    发布版本模式
     */
    public static final int RUN_MODE_RELEASE = 1;


    /**
     * 当前分支的描述
     */
    public final static String CURRENT_BRANCH_DESC = "";

    /*
    公司测试设备的mac地址
     */
    private static final List<String> TEST_DEVICE_MAC_ADDRESS =
            Arrays.asList(
            "a0:e4:53:70:41:62",
            "00:18:60:7d:cd:53",
            "00:18:60:7d:cd:e7",
            "78:8e:33:ff:bf:fd",
            "00:18:60:7d:cd:ea"
    );

    public static void initRunMode() {

        String macAddress = CommonUtil.getMacAddress();

        if (!DataValidator.emptyStringValidate(macAddress)) {
            // The match is an exact string compare, so the address must be in the list's
            // lower-case, colon-separated form.
            if (TEST_DEVICE_MAC_ADDRESS.contains(macAddress)) {
                RUN_MODE = RUN_MODE_DEBUG;
                return;
            }
        }

        boolean debuggable = false;

        try {
            if ((MyApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true;
            }
        } catch (Exception e) {
            // If the flag cannot be read, debuggable stays false and the mode becomes release.
            e.printStackTrace();
        }

        if (debuggable) {
            RUN_MODE = RUN_MODE_DEBUG;
        } else {
            RUN_MODE = RUN_MODE_RELEASE;
        }
    }


}
