/*
 * Drives app self-update: it checks storage permissions, reuses a downloaded APK whose MD5
 * matches, and otherwise downloads the APK with DownloadManager and installs it after
 * verification. When a permission request interrupts, methodType and the stored version, URL, MD5
 * or APK path let onRequestPermissionsResult rerun the interrupted call, while onActivityResult
 * reruns updateApp. Download statuses are forwarded to an optional outer listener before this
 * class handles completion.
 */
package com.dorvorix.logistics.server.util.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

/**
 * 功能：应用更新
 */

public class UpdateUtil implements DownloadManager.DownloadListener {

    /** 安装APK */
    public static final int INSTALL_APK = 1;
    /** 更新APP */
    public static final int UPDATE_APP = 2;

    /** 安装包下载目录 */
    public static String folderPath;

    // 版本号
    public String version;
    // 下载链接
    public String downloadUrl;
    //安装包MD5
    public String fileMD5;
    //安装包名称
    private String fileName;
    //安装包位置
    public String installApkFilePath;
    //下载进度回调
    DownloadManager.DownloadListener downloadListener;

    /** mange: 1:installApk 2:updateApp */
    private int methodType;
    private DownloadManager mDownloadManager;
    private Activity mActivity;

    public UpdateUtil(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void installApk(String apkPath) {
        methodType = INSTALL_APK;
        this.installApkFilePath = apkPath;
        // Below API 23 permissions are granted at install time, so the APK installs at once;
        // otherwise it installs only if the permissions are already granted, else
        // onRequestPermissionsResult calls back in.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            ApkUtil.installApk(mActivity, apkPath);
        } else if (PermissionUtil.checkAndRequestPermissions(mActivity, PermissionUtil.DEFAULT_PERMISSIONS)) {
            ApkUtil.installApk(mActivity, apkPath);
        }
    }

    public void updateApp(String version, String downloadUrl, String fileMD5) {
        methodType = UPDATE_APP;
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.fileMD5 = fileMD5;

        // Stops until the permission answer arrives; onRequestPermissionsResult then calls
        // updateApp again with the saved arguments.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !PermissionUtil.checkAndRequestPermissions(mActivity, PermissionUtil.DEFAULT_PERMISSIONS)) {
            return;
        }

        folderPath = FileUtil.getSavePath(mActivity, "downloadApk");

        fileName = FileUtil.getFileNameByUrl(downloadUrl);
        // Falls back to a name built from the version, e.g. version "2.1" gives "v2.1.apk".
        if (TextUtils.isEmpty(fileName)) fileName = "v" + version + ".apk";
        String filePath = folderPath + "/" + fileName;

        File file = new File(filePath);

        // 如果文件存在，判断md5值是否一致，如果一致直接安装
        if (file.exists()) {
            // The expected hash is uppercased to match getFileMD5Code's uppercase hex, so the
            // check ignores case; an empty expected hash always forces a fresh download.
            if (!TextUtils.isEmpty(fileMD5) && fileMD5.toUpperCase().equals(FileUtil.getFileMD5Code(filePath))) {
                ApkUtil.installApk(mActivity, filePath);
                return;
            } else {
                // 如果文件存在md5值为空或不一致，删除文件重新下载
                FileUtil.deleteFile(file);
            }
        }

        startDownload(downloadUrl, folderPath, fileName);
    }

    private void startDownload(String apkUrl, String folderPath, String fileName) {
        // Cancels any earlier download so only the newest manager is kept; the old one, still
        // pointing at this listener, may deliver a final status here.
        if (mDownloadManager != null) {
            mDownloadManager.cancel();
            mDownloadManager = null;
        }
        mDownloadManager = new DownloadManager(apkUrl, folderPath, fileName);
        mDownloadManager.setDownloadListener(this);
        mDownloadManager.start();
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // methodType > 0 means installApk or updateApp has run, so there is a call to retry; other
        // request codes are ignored.
        if (methodType > 0 && requestCode == PermissionUtil.REQUEST_PERMISSION) {
            String denyPermission = "";
            boolean allGranted = true;
            // Stops at the first denied permission, and that permission's name picks the dialog
            // below.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    denyPermission = permissions[i];
                    break;
                }
            }
            // With all granted, reruns the call that methodType records, using the stored
            // arguments.
            if (allGranted) {
                switch (methodType) {
                    case INSTALL_APK:
                        installApk(installApkFilePath);
                        break;
                    case UPDATE_APP:
                        updateApp(version, downloadUrl, fileMD5);
                        break;
                }
                return true;
            } else {
                // A denied REQUEST_INSTALL_PACKAGES leads to the unknown-sources screen, whose
                // result comes back through onActivityResult; any other denial leads to the app's
                // settings page.
                if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(denyPermission)) {
                    showAlertDialog(mActivity, "请启用未知来源应用安装权限", "否则无法升级应用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtil.openUnknownAPPSettings(mActivity);
                        }
                    });
                    return false;
                } else {
                    showAlertDialog(mActivity, "请启用存储等权限", "否则无法升级应用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtil.openSettings(mActivity);
                        }
                    });
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * The negative button only closes the dialog; the positive button runs the given listener.
     */
    public static void showAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener settingsBtnListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {}
                })
                .setPositiveButton("前往设置", settingsBtnListener)
                .create()
                .show();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reruns updateApp with the stored values whatever the resultCode is, so returning from
        // the unknown-sources screen resumes the update.
        if (requestCode == PermissionUtil.REQUEST_PERMISSION) {
            updateApp(version, downloadUrl, fileMD5);
            return true;
        }
        return false;
    }

    public void setDownloadListener(DownloadManager.DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onResult(int status, int progress) {
        // Runs on the main thread, since DownloadManager posts through a main-looper handler; the
        // outer listener sees every status before completion is handled.
        if (downloadListener != null) downloadListener.onResult(status, progress);
        if (status == DownloadManager.DOWN_FINISH) {
            // Rebuilds the path from the static folderPath and the fileName set in updateApp.
            String filePath = folderPath + "/" + fileName;
            if (!TextUtils.isEmpty(fileMD5)) {
                // On a hash mismatch the file is kept and a toast is shown instead of installing;
                // with no expected hash the file installs unchecked.
                if (fileMD5.toUpperCase().equals(FileUtil.getFileMD5Code(filePath))) {
                    ApkUtil.installApk(mActivity, filePath);
                    return;
                } else {
                    Toast.makeText(mActivity, "安装包校验失败", Toast.LENGTH_LONG).show();
                }
            } else {
                ApkUtil.installApk(mActivity, filePath);
            }
        }

        // Reached for every status except a verified finish, which returns early.
        LogUtil.d("DOWN", "status  :  " + status + "   progress  :  " + progress);
    }

}
