/*
 * Downloads one URL to a file on a background thread and reports status codes to a listener on the
 * main thread. start spawns the thread once per instance, run streams the response into
 * savePath/fileName in 1024-byte chunks, and cancel sets a volatile flag that the loop checks
 * after each write. Each message carries only a status code, so the listener reads the shared
 * progress field as it stands when the message is handled.
 */
package com.dorvorix.logistics.server.util.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能：创建下载
 */

public class DownloadManager implements Runnable {

    /**
     * Status codes are sent as Message.what and passed on as onResult's status; getStatusString
     * maps each one to text.
     */
    public final static int DOWN_START = 1;
    public final static int DOWN_LOADING = 2;
    public final static int DOWN_FINISH = 3;
    public final static int DOWN_ERROR = 4;
    public final static int DOWN_CANCEL = 5;

    private final String downloadUrl;
    private final String savePath;
    private final String fileName;

    /**
     * Highest whole percent reported so far; the download thread writes it and the main-thread
     * handler reads it.
     */
    private int progress;


    private Thread downLoadThread;
    /**
     * Volatile so that a cancel from another thread is seen by the loop; it is also set on error,
     * so isDownloading turns false.
     */
    private volatile boolean interceptFlag = false;


    DownloadListener downloadListener;

    Handler handler;


    public interface DownloadListener {
        public void onResult(int status, int progress);
    }

    public DownloadManager(String downloadUrl, String savePath, String fileName) {
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
        this.fileName = fileName;

        // Bound to the main looper, so onResult runs on the UI thread whichever thread sent the
        // message; exceptions from the listener are printed and swallowed.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (downloadListener != null) {
                    try {
                        downloadListener.onResult(msg.what, progress);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    // 启动下载线程
    public boolean start() {
        // downLoadThread is never reset, so each instance downloads at most once and later calls
        // return false.
        if (downLoadThread != null) {
            return false;
        }
        // 从开始位置下载
        progress = 0;
        interceptFlag = false;
        downLoadThread = new Thread(this);
        downLoadThread.start();
        return true;
    }

    // 线程是否正在下载
    public boolean isDownloading() {
        // A cancelled or failed download counts as stopped even while its thread is still winding
        // down.
        if (interceptFlag) return false;
        if (downLoadThread != null && downLoadThread.isAlive()) return true;
        return false;
    }

    // 线程停止下载
    public void cancel() {
        interceptFlag = true;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection conn = null;
        try {
            handler.sendEmptyMessage(DOWN_START);

            URL url = new URL(downloadUrl);

            conn = (HttpURLConnection) url.openConnection();
            conn.connect();

            // 获取下载文件的文件大小
            int fileSize = conn.getContentLength();
            // 获取输入流
            inputStream = conn.getInputStream();
            // 创建存放下载文件的文件夹
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            }

            // 下载后的文件
            File file1 = new File(savePath, fileName);
            outputStream = new FileOutputStream(file1);
            int numread; // 读取到的数据
            byte[] buffer = new byte[1024 * 1];// 每次下载1024Byte
            int downloadSize = 0;// 已经下载的大小
            while (true) {
                numread = inputStream.read(buffer);
                downloadSize += numread;
                // Percent as a float ratio truncated to int, e.g. 1024 of 2048 bytes gives 50.
                int p = (int) ((float) downloadSize / (float) fileSize * 100);
                // DOWN_LOADING is sent only when the percent rises, so there is one message per
                // increase and none for repeats.
                if (progress < p) {
                    progress = p;
                    handler.sendEmptyMessage(DOWN_LOADING);
                }
                // A read of zero or fewer bytes marks the end of the stream and reports
                // DOWN_FINISH.
                if (numread <= 0) {
                    // 下载完成
                    handler.sendEmptyMessage(DOWN_FINISH);
                    break;
                }
                // 写入文件
                outputStream.write(buffer, 0, numread);
                // 用户点击停止下载
                if (interceptFlag) {
                    break;
                }
            }
            // 用户点击停止下载
            if (interceptFlag) {
                handler.sendEmptyMessage(DOWN_CANCEL);
            }

            outputStream.flush();

            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a malformed URL or an I/O error, reports DOWN_ERROR and marks
            // the download as not running.
            interceptFlag = true;
            handler.sendEmptyMessage(DOWN_ERROR);
        } finally {
            try {
                if (outputStream != null) outputStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (inputStream != null) inputStream.close();
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    public static String getStatusString(int status) {
        switch (status) {
            case DOWN_START:
                return "开始下载";
            case DOWN_LOADING:
                return "下载中";
            case DOWN_FINISH:
                return "下载完成";
            case DOWN_ERROR:
                return "下载出错，请检查网络和下载地址";
            case DOWN_CANCEL:
                return "下载已取消";
            default:
                return "";
        }
    }

}
