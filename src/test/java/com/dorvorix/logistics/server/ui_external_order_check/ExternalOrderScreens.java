/*
 * Static helpers shared by the external order tests for clicking, counting and reading list rows,
 * finding a bill's card, answering the latest dialog and reaching a package in the stub server's
 * store. Every action that changes the screen idles the main looper afterwards, so posted UI work
 * has run before the caller reads anything. The class extends AppTestSupport only to reach its
 * static helpers such as screenText, and its private constructor means it is never instantiated.
 */
package com.dorvorix.logistics.server.ui_external_order_check;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.dorvorix.stubserver.Store;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the external order tests do on their screens: click, read the bill list, find a bill's
 * row, answer the latest dialog.
 */
public final class ExternalOrderScreens extends AppTestSupport {

    private ExternalOrderScreens() {
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static int rowCount(Activity activity) {
        // Counts the adapter's items, including rows not laid out on screen.
        return ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    public static String listText(Activity activity) {
        // Reads only the rows laid out now; callers that need every bill scroll with row.
        return screenText(activity.findViewById(R.id.rv_list));
    }

    /** The row whose bill number line reads "运单号：billNo", scrolled into view. */
    public static View row(Activity activity, String billNo) {
        // Each position is scrolled into view and laid out, then every laid-out child is checked,
        // because scrolling can lay out several rows and the match may be any of them; the first
        // match is returned.
        RecyclerView list = activity.findViewById(R.id.rv_list);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.tv_waybill_no)).getText().toString().equals("运单号：" + billNo)) {
                    return row;
                }
            }
        }
        // No laid-out row had the number, so the bill is not in the list.
        throw new AssertionError("no row for " + billNo);
    }

    public static void confirmLatestDialog() {
        // btn_two is the button these tests use to confirm a dialog; idling runs the request it
        // starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String dialogText() {
        // Reads the whole dialog window, so the question can be matched with contains.
        return screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** A package of a bill in the stub server's store (live). */
    public static JsonObject pack(Store store, String billNo, String packageNo) {
        // Returns the package object held inside the store, not a copy, and throws an
        // AssertionError naming the package when the bill has none.
        for (JsonElement p : store.find("externalBills", "billNo", billNo).getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("packageNo").getAsString().equals(packageNo)) {
                return p.getAsJsonObject();
            }
        }
        throw new AssertionError(packageNo);
    }
}
