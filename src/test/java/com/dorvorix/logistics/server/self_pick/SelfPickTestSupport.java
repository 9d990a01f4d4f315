package com.dorvorix.logistics.server.self_pick;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.google.gson.JsonObject;




import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the self-pick tests (and the photo tests, which go through the self-pick package detail)
 * share: from the home tile to a shop's packages and on to a package's detail.
 */
public abstract class SelfPickTestSupport extends AppTestSupport {

    /** The self-pick screen, opened from its home tile. */
    protected Activity openSelfPick() throws Exception {
        Activity main = logIn("server01", "pass01");
        main.findViewById(R.id.pick_goods_list).performClick();
        return followStartedActivity(main);
    }

    /** Scans a pick code with the hardware scanner and returns the customer's package list. */
    protected Activity scanPickCode(Activity pick, String code) {
        type(pick, R.id.et_scanner, code);
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);
        Activity client = followStartedActivity(pick);
        waitFor(() -> rowWithText(client.findViewById(R.id.rv_package), "包裹号") != null);
        return client;
    }

    /** Taps a package's "查看详情" in the list and returns its detail once the parts are shown. */
    protected Activity openDetail(Activity client, String packageNo) {
        View row = rowWithText(client.findViewById(R.id.rv_package), packageNo);
        assertTrue("no row for " + packageNo, row != null);
        row.findViewById(R.id.tv_package_detail).performClick();
        Activity detail = followStartedActivity(client);
        waitFor(() -> ((ListView) detail.findViewById(R.id.parts_lv)).getChildCount() > 0);
        return detail;
    }

    /** Home tile, pick code of shop 2001, package PK900501 (three parts). */
    protected Activity openFirstPackage() throws Exception {
        return openDetail(scanPickCode(openSelfPick(), "P2001"), "PK900501");
    }

    /** The shown row of a part in the detail (0 = first part). */
    protected static View partRow(Activity detail, int index) {
        return ((ListView) detail.findViewById(R.id.parts_lv)).getChildAt(index);
    }

    /** The photo grid of a part in the detail. */
    protected static GridView photoGrid(Activity detail, int index) {
        return partRow(detail, index).findViewById(R.id.images_gv);
    }

    /** The shown row of a list whose text contains the given text, or null. */
    protected static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    protected JsonObject record(String collection, String field, Object value) {
        JsonObject record = server.getStore().find(collection, field, value);
        if (record == null) {
            fail("no " + collection + " record with " + field + " " + value);
        }
        return record;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
