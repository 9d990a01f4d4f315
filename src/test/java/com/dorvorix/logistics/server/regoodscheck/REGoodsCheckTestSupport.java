package com.dorvorix.logistics.server.regoodscheck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the return-goods check tests share: from the home tile to the shops, a shop's returns and
 * a return's check screen, and reading rows and dialogs.
 */
public abstract class REGoodsCheckTestSupport extends AppTestSupport {

    /** The pending shops, opened from the home tile once the counts and the first page are shown. */
    protected Activity openOrgList() throws Exception {
        Activity main = logIn("server01", "pass01");
        main.findViewById(R.id.re_goods_check).performClick();
        Activity orgs = followStartedActivity(main);
        waitFor(() -> orgs.findViewById(R.id.should_check_num_tv).getVisibility() == View.VISIBLE
                && screenText(orgs.findViewById(R.id.rv_regoods_check_org_list)).contains("汽修厂名称"));
        return orgs;
    }

    /** Taps a row's button in a list and returns the screen it opens. */
    protected Activity openRow(Activity list, int listId, String rowText, int buttonId) {
        row(list, listId, rowText).findViewById(buttonId).performClick();
        return followStartedActivity(list);
    }

    /** A shop's returns, from the pending shops. */
    protected Activity openOrderList(Activity orgs, String orgName) {
        return openRow(orgs, R.id.rv_regoods_check_org_list, orgName, R.id.btn_check);
    }

    /** A return's check screen, from a shop's returns, once the return is shown. */
    protected Activity openDetail(Activity orders, String returnCode) {
        Activity detail = openRow(orders, R.id.rv_regoods_check_order_list, returnCode, R.id.btn_check);
        waitFor(() -> returnCode.equals(text(detail, R.id.return_order_no_tv)));
        return detail;
    }

    /** The shown row of a list whose text contains the given text. */
    protected static View row(Activity activity, int listId, String text) {
        layOut();
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + screenText(list));
    }

    /** How many shown rows of a list hold the given text. */
    protected static int rowsWith(Activity activity, int listId, String text) {
        layOut();
        ViewGroup list = activity.findViewById(listId);
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenText(list.getChildAt(i)).contains(text)) {
                count++;
            }
        }
        return count;
    }

    /** The latest dialog still showing whose text contains the given text. */
    protected static Dialog dialogWith(String text) {
        shadowOf(getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && screenText(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps a button of the dialog showing the given text. */
    protected static void tapInDialog(String text, int buttonId) {
        Dialog dialog = dialogWith(text);
        assertNotNull("no dialog with " + text, dialog);
        dialog.findViewById(buttonId).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Drags a view by dy pixels (positive pulls down, negative pushes up). */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    protected static void layOut() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected JsonObject record(String collection, String field, Object value) {
        JsonObject record = server.getStore().find(collection, field, value);
        assertNotNull("no " + collection + " record with " + field + " " + value, record);
        return record;
    }

    /** Intent extras of the screen a test starts from outside the app (a push message). */
    protected Intent launchIntent() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
