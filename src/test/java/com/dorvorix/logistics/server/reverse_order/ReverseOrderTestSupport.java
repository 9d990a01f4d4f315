package com.dorvorix.logistics.server.reverse_order;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the reverse order tests share: open a home tile, click with Butter Knife's debounce, pick
 * a list row, answer the confirm dialog, hand a finished screen's result back, pull a list.
 */
abstract class ReverseOrderTestSupport extends AppTestSupport {

    /** Logs in as the service provider and opens the home tile with the given id. */
    protected Activity openTile(int tileId) throws Exception {
        Activity main = logIn("server01", "pass01");
        click(main, tileId);
        return followStartedActivity(main);
    }

    /** Clicks, then idles so that Butter Knife's debounce lets the next click through. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String screen(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    /** Lays the list out and gives the row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits for the list of the activity to have rows. */
    protected static RecyclerView listOf(View root) {
        RecyclerView list = root.findViewById(R.id.rv_list);
        waitFor(() -> rows(list) > 0);
        return list;
    }

    /** Confirms in the two-button dialog and gives its message. */
    protected static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = screenText(dialog.findViewById(R.id.content_fl)).trim();
        click(dialog.findViewById(R.id.btn_two));
        return message;
    }

    /** Hands the result of the finished screen to the screen that started it. */
    protected static void returnResult(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Drags the list up by the given distance and lets go (a pull at its bottom loads more). */
    protected static void pullUp(View springView, float distance) {
        long time = SystemClock.uptimeMillis();
        float x = 100;
        float y = 400;
        springView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            springView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y - distance * i / 10, 0));
        }
        springView.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y - distance, 0));
        shadowOf(getMainLooper()).idle();
    }

    protected JsonObject order(String no) {
        return server.getStore().find("reverseOrders", "transportOrderNo", no);
    }

    /** Picks the history address of the phone on the address screen the form opens. */
    protected Activity chooseAddress(Activity form, int chooserId, String phone) {
        click(form, chooserId);
        Activity chooser = followStartedActivity(form);
        listOf(chooser.getWindow().getDecorView());
        type(chooser, R.id.et_search, phone);
        click(chooser, R.id.btn_search);
        RecyclerView list = chooser.findViewById(R.id.rv_list);
        waitFor(() -> rows(list) == 1);
        click(row(list, 0).findViewById(R.id.ll_history_address));
        assertTrue(confirm().contains(phone));
        returnResult(chooser, form);
        return chooser;
    }

    /** Opens the order of the number from the search tile. */
    protected Activity openOrder(String no) throws Exception {
        Activity search = openTile(R.id.rl_reverse_order_check);
        RecyclerView list = listOf(search.getWindow().getDecorView());
        type(search, R.id.et_search, no);
        click(search, R.id.btn_search);
        waitFor(() -> rows(list) == 1);
        click(row(list, 0).findViewById(R.id.ll_order_info));
        Activity detail = followStartedActivity(search);
        waitFor(() -> text(detail, R.id.tv_order_no).endsWith(no));
        return detail;
    }

    /** Waits for the print that the progress dialog stands for to end. */
    protected static void waitForPrint() {
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }
}
