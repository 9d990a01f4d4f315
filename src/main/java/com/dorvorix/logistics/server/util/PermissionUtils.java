/*
 * Checks and requests the camera runtime permission for an Activity, then passes the platform's
 * answer to a caller-supplied listener. The caller must forward its Activity's permission result
 * to onRequestPermissionsResult to learn the outcome of a request started here.
 */
package com.dorvorix.logistics.server.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

public class PermissionUtils {
    /**
     * onRequestPermissionsResult reports to the listener only for this request code.
     */
    public final static int REQUEST_PERMISSION_CAMERA_CODE = 1;

    public static boolean checkCameraPermission(Activity mActivity) {
        // 版本判断。当手机系统不低于 23 时，才有必要去判断权限是否获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查该权限是否已经获取
            int permission = mActivity.checkSelfPermission(Manifest.permission.CAMERA);
            // 权限是否已经 授权 GRANTED---授权  DENIED---拒绝
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (mActivity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    Toast.makeText(mActivity, "请允许拍照权限，以确保应用正常运行", Toast.LENGTH_LONG).show();
                }
                // False means not granted yet; the user's answer arrives later through
                // onRequestPermissionsResult, not from this call.
                requestCameraPermission(mActivity);
                return false;
            }
        }
        return true;
    }

    /**
     * Only called from the API 23+ branch above, which satisfies this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void requestCameraPermission(Activity mActivity) {
        // The literal 1 equals REQUEST_PERMISSION_CAMERA_CODE, so the result is handled by the
        // camera case below.
        mActivity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }

    public static void onRequestPermissionsResult(Activity mActivity, int requestCode, int[] grantResults,PermissionsResultListener permissionsResultListener) {
        boolean hasAllGranted = true;
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA_CODE:
                // 请求被取消时 grantResults 为空，视为未授权
                hasAllGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                permissionsResultListener.onResult(requestCode,hasAllGranted);
                break;

            // Other request codes are ignored and the listener is not called.
            default:
                break;
        }
    }

    public interface PermissionsResultListener{
        void onResult(int requestCode, boolean hasAllGranted);
    }
}
