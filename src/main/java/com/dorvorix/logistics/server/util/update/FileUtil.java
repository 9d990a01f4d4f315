/*
 * Helpers the update flow uses to choose a download directory, name the file from its URL, check
 * its MD5 and remove stale copies. Failures in naming and hashing come back as an empty string
 * rather than an exception.
 */
package com.dorvorix.logistics.server.util.update;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 功能：文件
 */

public class FileUtil {

    /**
     * 获取存储文件的目录
     * 建议（即避免启用过多的权限），外部存储所有者权限是可选项。
     *
     * 应用只需要使用存储目录特定的 getExternalFilesDir () 方法来获取相应的目录。
     * 当用户卸载应用程序的时候，只有该目录是会自动删除的：
     *
     * @param context
     * @param floderName
     * @return
     */
    public static String getSavePath(Context context, String floderName) {
        // Tries three places in order: the app-specific external dir, a path built under external
        // storage, then the internal files dir; the chosen directory is created if absent.
        File file = null;
        // 手机或内置sd，有的手机没有sd卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 首选目录，第一个位置
            file = context.getExternalFilesDir(floderName);
            if (file == null) {
                // 备选目录，在没有存储卡或4.4以前的版本中使用
                file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/cache/" + floderName);
            }
        }
        // 最后备选，位于应用的内置目录，只允许当前应用访问
        if (file == null) {
            file = new File(context.getFilesDir(), floderName);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }


    /**
     * 获取文件名称
     *
     * @param url
     * @return
     */
    public static String getFileNameByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            int i = url.lastIndexOf("/") + 1;
            int j = url.lastIndexOf("?");
            return url.substring(i, j <= i ? url.length() : j);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 生成文件md5
     *
     * @param fileName
     * @return md5串
     */
    public static String getFileMD5Code(String fileName) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte buffer[] = new byte[1024];
            int len;
            FileInputStream in = new FileInputStream(new File(fileName));
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 keeps the digest positive, so the hex string has no minus sign.
            String md5Code = new BigInteger(1, digest.digest()).toString(16).toUpperCase();
            // BigInteger会把前导0省略掉，需补全至32位
            while (md5Code.length() < 32) {
                md5Code = "0" + md5Code;
            }
            in.close();
            return md5Code;
        } catch (NoSuchAlgorithmException | IOException e) {
            // Returns empty on failure; UpdateUtil compares it only against a non-empty expected
            // hash, so a failure reads as a mismatch.
            return "";
        }
    }

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    public static void deleteFile(String filePath) {
        deleteFile(new File(filePath));
    }

    public static void deleteFile(File file) {
        // Deletes depth-first, removing children before their directory, because a non-empty
        // directory cannot be deleted.
        if (file.isFile()) {
            file.delete();
            return;
        }
        // A missing path is neither a file nor a directory and is left alone.
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (File childFile : childFiles) {
                deleteFile(childFile);
            }
            file.delete();
        }
    }

}
