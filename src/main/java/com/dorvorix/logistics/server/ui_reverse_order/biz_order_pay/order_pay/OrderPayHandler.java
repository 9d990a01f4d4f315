/*
 * Runs OrderPayActivity's status polling: once started, a runnable asks the activity to refresh
 * every two seconds and schedules itself again, until stopRecycleRequestData removes it.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_pay.order_pay;

import android.os.Handler;

/**
 * 定时轮询支付状态
 */
public class OrderPayHandler extends Handler {

    private OrderPayActivity mActivity;
    /**
     * Delay in milliseconds before the first run and between later runs.
     */
    private long delayTime = 2000;

    public OrderPayHandler(OrderPayActivity activity) {
        this.mActivity = activity;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!mActivity.isFinishing()) {
                    mActivity.refreshData();
                }
                // Posting itself again is what keeps the loop going; only removeCallbacks ends it.
                postDelayed(this, delayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void startRecycleRequestData() {
        // Each call queues another pending run; removeCallbacks in stopRecycleRequestData removes
        // every pending copy of this runnable.
        postDelayed(runnable, delayTime);
    }

    public void stopRecycleRequestData() {
        removeCallbacks(runnable);
    }

}
