/*
 * Drives pay-status polling: startRecycleRequestData posts the shared runnable after delayTime,
 * each run calls refreshData and posts itself again, and stopRecycleRequestData removes whatever
 * run is pending.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_pay;

import android.os.Handler;

public class ExternalOrderDispatchPayHandler extends Handler {

    private ExternalOrderDispatchPayActivity mActivity;
    /**
     * Milliseconds, so the status is checked about every two seconds.
     */
    private long delayTime = 2000;

    public ExternalOrderDispatchPayHandler(ExternalOrderDispatchPayActivity activity) {
        mActivity = activity;
    }

    public void startRecycleRequestData() {
        postDelayed(runnable, delayTime);
    }

    public void stopRecycleRequestData() {
        removeCallbacks(runnable);
    }

    // polls the pay status every delayTime until removed
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // While the activity is finishing the refresh is skipped, but the run is still
                // posted again until stop is called.
                if (!mActivity.isFinishing()) {
                    mActivity.refreshData();
                }
                postDelayed(this, delayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
