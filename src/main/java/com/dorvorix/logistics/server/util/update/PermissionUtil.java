/*
 * Checks runtime permissions and asks the system for any that are missing, under one shared
 * request code; it can also open the app's settings page or the unknown-sources screen. Results
 * arrive later in the activity's callbacks, which UpdateUtil matches by REQUEST_PERMISSION.
 */
package com.dorvorix.logistics.server.util.update;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：权限请求
 */

public class PermissionUtil {

    /**
     * Used both for permission requests and for the unknown-sources settings screen, so one code
     * routes both results back.
     */
    public static final int REQUEST_PERMISSION = 100800;

    // 默认需要的权限
    public static String[] DEFAULT_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /** 检查是否需要请求权限 */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions) {
        if (activity == null) return false;

        // Returns true only when every listed permission is already granted; otherwise it requests
        // just the missing ones and returns false, and the answer comes later through
        // onRequestPermissionsResult. A null activity returns false without a request, and since
        // Activity.requestPermissions needs API 23, callers check the SDK level first.
        List<String> needRequestPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
            ) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissions.add(permission);
            }
        }

        if (!needRequestPermissions.isEmpty()) {
            activity.requestPermissions(
                    needRequestPermissions.toArray(new String[needRequestPermissions.size()]),
                    REQUEST_PERMISSION
            );
            return false;
        } else {
            return true;
        }
    }

    /** 打开应用设置界面 */
    public static void openSettings(Activity mActivity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI makes the settings screen open on this app's own page.
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        mActivity.startActivity(intent); // 跳转到应用设置界面
    }

    /** 打开安装未知应用界面 */
    public static void openUnknownAPPSettings(Activity mActivity) {
        mActivity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), REQUEST_PERMISSION);
    }

}
