package com.dorvorix.logistics.server.regoods_collect_package;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the return-goods bagging tests share: reach the screens from the home tile, read the
 * list rows, find a dialog, pull a list.
 */
abstract class CollectPackageTestSupport extends AppTestSupport {

    /** Home tile 退货集包 → the scan screen. */
    protected Activity openScanScreen() throws Exception {
        Activity main = logIn("server01", "pass01");
        click(main, R.id.regoods_collect_package);
        return followStartedActivity(main);
    }

    /** Scan screen → typed return number → the collect screen with that return's parts. */
    protected Activity openCollectScreenWith(String returnNo) throws Exception {
        Activity scan = openScanScreen();
        type(scan, R.id.find_et, returnNo);
        click(scan, R.id.find_btn);
        Activity collect = followStartedActivity(scan);
        waitFor(() -> list(collect).getAdapter().getItemCount() > 0);
        return collect;
    }

    /** Scan screen → 待集包 → the waiting list with its first page. */
    protected Activity openWaitingList() throws Exception {
        Activity scan = openScanScreen();
        click(scan, R.id.action_bar_right_btn);
        Activity waiting = followStartedActivity(scan);
        waitFor(() -> list(waiting).getAdapter().getItemCount() > 0);
        return waiting;
    }

    /** Waiting list → 已集包 → the bagged list with its first page. */
    protected Activity openBaggedList() throws Exception {
        Activity waiting = openWaitingList();
        click(waiting, R.id.action_bar_right_btn);
        Activity bagged = followStartedActivity(waiting);
        waitFor(() -> list(bagged).getAdapter().getItemCount() > 0);
        return bagged;
    }

    /** Clicks, then idles so that Butter Knife's debounce lets the next click through. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_regoods);
    }

    protected static int rowCount(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /** The row at the position, scrolled into view. */
    protected static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What each row shows, top to bottom. */
    protected static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rowCount(activity); i++) {
            rows.add(screenText(row(activity, i)));
        }
        return rows;
    }

    /** The showing dialog whose text contains the given text, or null. */
    protected static Dialog dialogWith(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && screenText(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Pulls the list down at its top (refresh) or up at its end (load more). */
    protected static void pull(Activity activity, boolean down) {
        SpringView springView = activity.findViewById(R.id.sv_regoods);
        list(activity).scrollToPosition(down ? 0 : rowCount(activity) - 1);
        shadowOf(getMainLooper()).idle();
        float x = springView.getWidth() / 2f;
        float y = springView.getHeight() / 2f;
        float to = down ? y + 400 : y - 400;
        long time = SystemClock.uptimeMillis();
        touch(springView, time, MotionEvent.ACTION_DOWN, x, y);
        touch(springView, time, MotionEvent.ACTION_MOVE, x, (y + to) / 2);
        touch(springView, time, MotionEvent.ACTION_MOVE, x, to);
        touch(springView, time, MotionEvent.ACTION_UP, x, to);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected JsonObject returnDetail(long tmsReturnGoodsDetailId) {
        return server.getStore().find("collectReturnGoods", "tmsReturnGoodsDetailId", tmsReturnGoodsDetailId);
    }

    protected JsonObject bag(String collectionNo) {
        return server.getStore().find("collectPackages", "collectionNo", collectionNo);
    }

    /** The bag a return detail is in, or null while it waits. */
    protected Long bagOf(long tmsReturnGoodsDetailId) {
        JsonObject detail = returnDetail(tmsReturnGoodsDetailId);
        return detail.has("collectionId") ? detail.get("collectionId").getAsLong() : null;
    }
}
