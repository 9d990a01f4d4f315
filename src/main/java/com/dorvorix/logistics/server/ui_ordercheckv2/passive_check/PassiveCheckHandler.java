/*
 * Re-runs the activity's refreshData every three seconds while started, and skips the refresh once
 * the activity is finishing.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check;

import android.os.Handler;

public class PassiveCheckHandler extends Handler {
    /**
     * Reschedules itself after each run, so one start keeps polling until stopRecycleRequestData
     * removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!mActivity.isFinishing()) {
                    mActivity.refreshData();
                }
                postDelayed(this, delayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    //间隔时间
    private long delayTime = 3000L;
    private PassiveCheckActivity mActivity;

    public PassiveCheckHandler(PassiveCheckActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Calling this twice queues two self-repeating copies; removeCallbacks clears both.
     */
    public void startRecycleRequestData() {
        postDelayed(runnable, delayTime);
    }

    public void stopRecycleRequestData() {
        removeCallbacks(runnable);
    }
}
