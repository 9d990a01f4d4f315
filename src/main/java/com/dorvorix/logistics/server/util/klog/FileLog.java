/*
 * Appends one entry, the header then the message then a line separator, to a file in the target
 * directory, creating the directory first if needed. Without a file name, each call writes to a
 * new file named after the current time in milliseconds.
 */
package com.dorvorix.logistics.server.util.klog;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件日志输出：追加写入targetDirectory下的fileName（默认以时间命名）
 */
public class FileLog {

    public static void printFile(String tag, File targetDirectory, String fileName, String headString, String msg) {
        String name = fileName == null ? "KLog_" + System.currentTimeMillis() + ".log" : fileName;
        // If the directory cannot be created, the entry is lost and only an error is logged.
        if (!targetDirectory.exists() && !targetDirectory.mkdirs()) {
            Log.e(tag, "create log directory failed: " + targetDirectory);
            return;
        }
        try (FileWriter writer = new FileWriter(new File(targetDirectory, name), true)) {
            writer.write(headString + msg + KlogConstant.LINE_SEPARATOR);
            Log.d(tag, "save log success: " + name);
        } catch (IOException e) {
            Log.e(tag, "save log failed: " + e.getMessage());
        }
    }
}
