/*
 * Sends a message to the android.util.Log method that matches a KlogConstant level, with A going
 * to Log.wtf. A type matching no case is dropped without any output.
 */
package com.dorvorix.logistics.server.util.klog;

import android.util.Log;

/**
 * 普通日志输出：type为KlogConstant中的V~A
 */
public class BaseLog {

    public static void printDefault(int type, String tag, String msg) {
        switch (type) {
            case KlogConstant.V:
                Log.v(tag, msg);
                break;
            case KlogConstant.D:
                Log.d(tag, msg);
                break;
            case KlogConstant.I:
                Log.i(tag, msg);
                break;
            case KlogConstant.W:
                Log.w(tag, msg);
                break;
            case KlogConstant.E:
                Log.e(tag, msg);
                break;
            case KlogConstant.A:
                Log.wtf(tag, msg);
                break;
        }
    }
}
