/*
 * Gets the system vibrator once at class load and pulses it for half a second on request.
 */
package com.dorvorix.logistics.server.util.tiputils;

import android.content.Context;
import android.os.Vibrator;

import com.dorvorix.logistics.server.MyApplication;

public class VibratorUtil {

    private static Vibrator vib;

    static {
        if (vib == null) {
            vib = (Vibrator) MyApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public static void startTipVibrator() {
        // Does nothing when the service is missing or the device has no vibrator hardware.
        if (vib!=null && vib.hasVibrator()) {
            vib.vibrate(500L);
        }
    }

}
