package com.dorvorix.logistics.server.ui_orderdispatchv2;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.OrderCheckV2CheckPersonCodeDO;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the dispatch v2 tests share: open the 车配 tile, click, read lists and dialogs, look at
 * the stub server's dispatch records.
 */
public abstract class DispatchV2TestSupport extends AppTestSupport {

    /** Logs in as server01 and opens the 车配 tile; returns the dispatch screen with its counts. */
    protected Activity openDispatch() throws Exception {
        Activity main = logIn("server01", "pass01");
        click(main, R.id.dispatch_v2);
        Activity scan = followStartedActivity(main);
        waitFor(() -> text(scan, R.id.tv_wait_dispatch_package_num).length() > 0);
        return scan;
    }

    /** Clicks, then idles so that Butter Knife's debounce lets the next click through. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scans a code into the screen's scan field, as the hardware scanner does. */
    protected static void scan(Activity activity, String code) {
        type(activity, R.id.scan_edit, code);
        shadowOf(getMainLooper()).idle();
    }

    /** The person code on a receiving person's badge. */
    protected static String personCode(String name, long id) {
        OrderCheckV2CheckPersonCodeDO person = new OrderCheckV2CheckPersonCodeDO();
        person.setPlateNumber("京A12345");
        person.setPrincipal(name);
        person.setPrincipalId(id);
        person.setPrincipalPhone("13800000002");
        return BizUtils.createOrderCheckV2CheckPersonCode(person);
    }

    /** Lays the list out on a tall screen, so that all its rows are there to read and tap. */
    protected static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The row (or the row's child) whose text contains the given text. */
    protected static View rowWith(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (screenText(parent.getChildAt(i)).contains(text)) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + screenText(parent));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogText(Dialog dialog) {
        return screenText(dialog.getWindow().getDecorView());
    }

    /** Clicks a button of the latest dialog (btn_one, btn_two). */
    protected static void clickDialog(int id) {
        click(latestDialog().findViewById(id));
    }

    protected JsonObject storedPackage(String packageNo) {
        return server.getStore().find("dispatchV2Packages", "packageNo", packageNo);
    }

    protected JsonObject latestDelivery() {
        JsonObject latest = null;
        for (JsonObject delivery : server.getStore().all("dispatchV2Deliveries")) {
            if (latest == null || delivery.get("id").getAsLong() > latest.get("id").getAsLong()) {
                latest = delivery;
            }
        }
        return latest;
    }

    /**
     * Drags the list by dy pixels (down &gt; 0: refresh, up &lt; 0: load more) and lets go.
     */
    protected static void pull(View springView, float dy) {
        long time = android.os.SystemClock.uptimeMillis();
        float x = 100, y = 300;
        springView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            springView.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 4, 0));
        }
        springView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(getMainLooper()).idle();
    }
}
