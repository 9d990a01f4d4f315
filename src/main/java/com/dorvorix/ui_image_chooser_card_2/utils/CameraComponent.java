/*
 * Launches the system camera so that it writes a photo into a new timestamped JPEG under
 * DCIM/Camera, and reports that file's path once the activity result comes back. The path of the
 * file most recently created is held in mCurrentTakePhotoFilePathName: createTakePhotoFile sets it
 * on every launch and onResultPhotoFromCamera reads it and then clears it. The expected order is
 * toOpenCamera, then onOpenCameraWhenPermissionGranted if permission had to be requested, and
 * finally the host forwarding onActivityResult to onResultPhotoFromCamera on this same instance.
 * openCameraCompact picks a FileProvider content URI from Android 7.0 onward and a file URI before
 * that.
 */
package com.dorvorix.ui_image_chooser_card_2.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.orhanobut.logger.Logger;
import com.dorvorix.ui_image_chooser_card_2.Constant;

import java.io.File;
import java.util.List;

public class CameraComponent {

    private Activity mActivity;
    private String mFileProviderAuthorities;

    /**
     * Creating a file here makes sure the DCIM/Camera directory exists, and it also sets the
     * pending path before any launch.
     */
    public CameraComponent(Activity activity, String fileProviderAuthorities) {
        mActivity = activity;
        mFileProviderAuthorities = fileProviderAuthorities;
        // 先创建文件夹
        createTakePhotoFile();
    }

    /**
     * 调用相机之前，先检查权限
     */
    public void toOpenCamera() {
        // When the permission is missing, checkCameraPermission starts the request and returns
        // false, so nothing launches now and the caller must retry through
        // onOpenCameraWhenPermissionGranted once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //需要判断权限
            if (!PermissionUtils.checkCameraPermission(mActivity)) {
                return;
            }
        }
        openCameraCompact(mActivity, null);
    }

    /**
     * This overload goes straight to launching, with no permission check, and uses the fragment so
     * that the result arrives in the fragment's onActivityResult.
     */
    public void toOpenCamera(Fragment fragment) {
        openCameraCompact(mActivity, fragment);
    }

    /**
     * android 7.0+的拍照适配
     */
    private void openCameraCompact(Activity activity, Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openCameraApiN(activity, fragment);
        } else {
            openCamera(activity, fragment);
        }
    }

    /**
     * Before 7.0 the output file is only attached when external storage is mounted; the intent is
     * still started when it is not.
     */
    private void openCamera(Activity activity, Fragment fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //调用系统相机
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //创建图片文件夹
            Uri uri = Uri.fromFile(createTakePhotoFile());
            //调用相机拍照
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, Constant.REQUEST_CODE_ADD_PHOTOS_FROM_CAMERA);
        } else {
            activity.startActivityForResult(intent, Constant.REQUEST_CODE_ADD_PHOTOS_FROM_CAMERA);
        }
    }

    /**
     * If no app can handle the capture intent, nothing is started and no result will arrive.
     */
    private void openCameraApiN(Activity activity, Fragment fragment) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // 创建保存当前图片的文件
            File photoFile = createTakePhotoFile();
            // 获取文件的uri
            Uri photoURI = FileProvider.getUriForFile(activity,
                    mFileProviderAuthorities,
                    photoFile);
            Logger.d("contentUri = " + photoURI.toString());
            // The content URI belongs to this app's FileProvider, so every activity that could
            // handle the intent gets write permission, since the chosen camera app must write into
            // the file.
            List<ResolveInfo> resInfoList =
                    activity.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // 设置系统相机拍摄照片完成后图片文件的存放地址
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            if (fragment != null) {
                fragment.startActivityForResult(takePictureIntent, Constant.REQUEST_CODE_ADD_PHOTOS_FROM_CAMERA_FOR_API_N);
            } else {
                activity.startActivityForResult(takePictureIntent, Constant.REQUEST_CODE_ADD_PHOTOS_FROM_CAMERA_FOR_API_N);
            }
        }
    }

    /**
     * Set by createTakePhotoFile and consumed by onResultPhotoFromCamera; it holds the path for
     * only one launch at a time.
     */
    private String mCurrentTakePhotoFilePathName;

    /**
     * 获取图片保存的文件
     */
    @NonNull
    private File createTakePhotoFile() {
        // Resolves to <external storage>/DCIM/Camera/; the result of mkdirs is ignored, so a
        // failure only shows up when the camera tries to write.
        File filePath = new File(Environment.getExternalStorageDirectory() +
                File.separator + Environment.DIRECTORY_DCIM +
                File.separator + "Camera" + File.separator);
        if (!filePath.exists()) {
            // noinspection ResultOfMethodCallIgnored
            filePath.mkdirs();
        }

        // Only the File object is made here, named like qp_<current millis>.jpg, and the camera
        // app writes the bytes; two calls in the same millisecond would share a name.
        File fileTmp = new File(filePath, "qp_" + System.currentTimeMillis() + ".jpg");
        mCurrentTakePhotoFilePathName = fileTmp.getPath();
        return fileTmp;
    }

    /**
     * Meant to be called from the permission result once the camera is granted; it launches
     * without a fragment.
     */
    public void onOpenCameraWhenPermissionGranted(Activity activity) {
        openCameraCompact(activity, null);
    }

    public interface TakePhotoListener {
        void onSuccess(String pathName);
    }
    /**
     * Both camera request codes are accepted because each launch branch uses its own code.
     */
    public void onResultPhotoFromCamera(int requestCode, int resultCode, TakePhotoListener listener) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQUEST_CODE_ADD_PHOTOS_FROM_CAMERA ||
                    requestCode == Constant.REQUEST_CODE_ADD_PHOTOS_FROM_CAMERA_FOR_API_N) {
                // 成功
                if (mCurrentTakePhotoFilePathName != null) {
                    String copyValueOf = String.copyValueOf(mCurrentTakePhotoFilePathName.toCharArray());
                    Logger.d(copyValueOf);
                    if (listener != null) {
                        listener.onSuccess(copyValueOf);
                    }
                }
            }
        }
        // Clearing the path on every call, whatever the result, means each launch is reported at
        // most once and a cancelled capture leaves nothing to report.
        mCurrentTakePhotoFilePathName = null;
    }

}
