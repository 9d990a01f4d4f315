/*
 * Checks the camera runtime permission and requests it when it is missing, then passes the grant
 * result to a listener. checkCameraPermission starts the request and returns false, and the host
 * activity must forward its onRequestPermissionsResult here so the listener learns whether the
 * camera may now be opened.
 */
package com.dorvorix.ui_image_chooser_card_2.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.orhanobut.logger.Logger;

public class PermissionUtils {

    /**
     * The system hands this code back with the permission result, and it is how
     * onRequestPermissionsResult recognises the camera request.
     */
    public static final int REQUEST_PERMISSION_CAMERA_CODE = 1;

    /**
     * 检查相机权限，如果无权限主动请求
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean checkCameraPermission(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // This is true after an earlier denial without "don't ask again"; the toast is shown,
            // and the request is still sent.
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                Toast.makeText(activity, "请允许拍照权限，以确保应用正常运行", Toast.LENGTH_LONG).show();
            }
            requestCameraPermission(activity);
            return false;
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void requestCameraPermission(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA_CODE);
    }

    public interface PermissionsResultListener {
        void onResult(int requestCode, boolean granted);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults, PermissionsResultListener listener) {

        // Any other request code is ignored, and for the camera code the listener must be
        // non-null.
        if (requestCode == PermissionUtils.REQUEST_PERMISSION_CAMERA_CODE) {
            // 请求被中断时结果数组可能为空
            boolean grantedResult = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            Logger.i("onRequestPermissionsResult granted=" + grantedResult);
            listener.onResult(requestCode, grantedResult);
        }
    }
}
