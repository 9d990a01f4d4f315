/*
 * Common base for the app's screens that ties each activity to shared services across its
 * lifecycle. onCreate registers the activity with ActivityManager so that exit can close every
 * open screen, and onDestroy removes it again. onResume and onPause report to the analytics agent,
 * and onStop cancels requests tagged with the activity. A single progress HUD is created lazily
 * and reused, and an inner Handler lets other threads show toasts or progress, hide progress or
 * finish the activity on the main thread.
 */
package com.dorvorix.logistics.server.ui.base;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.fragment.FragmentFactory;
import com.dorvorix.logistics.server.util.ActivityManager;
import com.dorvorix.logistics.server.util.NetWork.VolleyErrorHelper;
import com.dorvorix.logistics.server.util.RequestManager;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.ProgressHUD;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected AppCompatActivity mActivity;
    /**
     * Obtained at construction time, before onCreate; the activity is only registered in onCreate.
     */
    private ActivityManager manager = ActivityManager.getActivityManager(this);
    protected String errorMsg;
    /**
     * 自定义等待进度框（标准）
     */
    private ProgressHUD mProgress;
    private boolean go = false;

    private MyHandler myHandler;

    /**
     * Created in onCreate on the main thread, so it handles messages there; the Ui methods post to
     * it and need onCreate to have run first.
     */
    private class MyHandler extends Handler {
        public static final int UI_PROGRESS_SHOW = 0;
        public static final int UI_PROGRESS_DISMISS = 1;
        public static final int UI_TOAST_SHOW = 2;
        public static final int ACTIVITY_FINISH = 3;


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UI_PROGRESS_SHOW:
                    // A null obj is passed on as a null message; a non-null obj must be a String,
                    // or the cast fails.
                    progressShow(msg.obj != null ? (String) msg.obj : null);
                    break;

                case UI_PROGRESS_DISMISS:
                    progressDismiss();
                    break;
                case UI_TOAST_SHOW:

                    ToastUtils.show(mContext, msg.obj != null ? (String) msg.obj : null);
                    break;
                case ACTIVITY_FINISH:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;

        manager.putActivity(this);
        errorMsg = getResources().getString(R.string.error_network);

        myHandler = new MyHandler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // executeRequest queues requests with this activity as tag, the same object passed to
        // cancelAll once the screen stops.
        RequestManager.cancelAll(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window, so the HUD
        // is dismissed here.
        if (mProgress != null)
            mProgress.dismiss();
        manager.removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through back(), so a subclass that overrides back() changes both the
        // back key and any layout button bound to back(View).
        back();
    }

    public void back(View view) {
        back();
    }

    protected void back() {
        finish();
    }

    /**
     * 退出所有activity, 结束应用程序
     */
    public void exit() {
        // Delegates to ActivityManager, which holds every activity registered in onCreate.
        manager.exit();
    }

    protected void executeRequest(Request<?> request) {
        RequestManager.addRequest(request, this);
    }

    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows VolleyErrorHelper's message for the error and closes any progress HUD, so
                // a failed request never leaves the spinner on screen.
                ToastUtils.show(mContext, VolleyErrorHelper.getMessage(error, mContext));
                progressDismiss();
            }
        };
    }

    /**
     * 进度条--显示(默认静态文字)
     */
    protected void progressShow() {
        // Nothing is shown once the activity is finishing; otherwise an existing HUD is reused
        // with the new message rather than a second one being created.
        if (!isFinishing()) {
            if (mProgress != null) {
                mProgress.setMessage("数据载入中...");
                mProgress.show();
            } else {
                mProgress = ProgressHUD.show(mContext, "数据载入中...", true, true, null);
            }
        }
    }

    protected void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // mProgress stays null until a progressShow call has created it, so this must follow one.
        mProgress.setOnDismissListener(listener);
    }

    /**
     * 进度条--显示(播放动画)
     *
     * @param message
     */
    protected void progressShow(String message) {
        if (!isFinishing()) {
            if (mProgress != null) {
                mProgress.setMessage(message);
                mProgress.show();
            } else {
                mProgress = ProgressHUD.show(mContext, message, true, true, null);
            }
        }
    }

    /**
     * 进度条--隐藏
     */
    protected void progressDismiss() {
        // Only a visible HUD is dismissed; an exception from dismiss is printed and swallowed so
        // that callers continue.
        if (mProgress != null && mProgress.isShowing()) {
            try {
                mProgress.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fragment展示
     *
     * @return
     */
    protected Fragment showFragment(int containerId, int i) {
        // FragmentFactory decides what each index means; a null result skips the transaction and
        // is returned as is.
        Fragment fragment = FragmentFactory.getInstanceByIndex(i);
        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerId, fragment);
            // commitAllowingStateLoss does not throw when the state has already been saved, at the
            // cost that this replacement can be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        }
        return fragment;
    }

    public void UiToastShow(String msg) {
        // Message.obtain reuses pooled messages; the toast appears once the main-thread handler
        // processes the message.
        Message message = Message.obtain();
        message.what = MyHandler.UI_TOAST_SHOW;
        message.obj = msg;
        myHandler.sendMessage(message);
    }

    public void UiProgressDismiss() {
        myHandler.sendEmptyMessage(MyHandler.UI_PROGRESS_DISMISS);
    }

    public void UiProgressShow() {
        // This variant posts a Runnable through runOnUiThread instead of using the handler, and it
        // runs at once when already on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressShow();
            }
        });
    }

    public void UiProgressShow(String msg) {
        Message message = Message.obtain();
        message.what = MyHandler.UI_PROGRESS_SHOW;
        message.obj = msg;
        myHandler.sendMessage(message);
    }


    public void UiActivityFinish() {
        myHandler.sendEmptyMessage(MyHandler.ACTIVITY_FINISH);
    }

    // ==========================快捷操作=====================================

    /**
     * 快速取得view
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(int id) {
        // The cast is unchecked: a view of another type fails with a ClassCastException where the
        // result is assigned, and a missing id yields null.
        return (T) findViewById(id);
    }

    /**
     * 快速取得并设置监听view
     */
    protected <T extends View> T getViewSetClickLsn(int id, View.OnClickListener listener) {
        T v = getView(id);
        // A missing id makes v null, and this call then throws a NullPointerException.
        v.setOnClickListener(listener);
        return v;
    }

}
