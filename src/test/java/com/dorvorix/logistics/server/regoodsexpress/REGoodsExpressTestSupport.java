package com.dorvorix.logistics.server.regoodsexpress;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the return-goods shipping tests share: reach the screens from the home tile, scan,
 * read the list rows, find a dialog, fill in the ship dialog and take its photo.
 */
abstract class REGoodsExpressTestSupport extends AppTestSupport {

    @Before
    public void setUpCamera() throws Exception {
        installCamera();
    }

    /** Home tile 退货寄件 → the scan screen, once its counts are shown. */
    protected Activity openScanScreen() throws Exception {
        Activity main = logIn("server01", "pass01");
        click(main.findViewById(R.id.re_goods_express));
        Activity scan = followStartedActivity(main);
        waitFor(() -> scan.findViewById(R.id.unexpress_num_tv).getVisibility() == View.VISIBLE);
        return scan;
    }

    /** Scan screen → 待发货 → the waiting list with its first page. */
    protected Activity openWaitingList() throws Exception {
        Activity scan = openScanScreen();
        click(scan.findViewById(R.id.action_bar_right_btn));
        Activity waiting = followStartedActivity(scan);
        waitFor(() -> rowCount(waiting) > 0);
        return waiting;
    }

    /** Waiting list → 已发货 → the shipped list with its first page. */
    protected Activity openShippedList() throws Exception {
        Activity waiting = openWaitingList();
        click(waiting.findViewById(R.id.action_bar_right_btn));
        Activity shipped = followStartedActivity(waiting);
        waitFor(() -> rowCount(shipped) > 0);
        return shipped;
    }

    /**
     * The hardware scanner types a code into the scan field; the screen takes the next code once
     * half a second has passed.
     */
    protected static void scan(Activity activity, String code) {
        type(activity, R.id.et_regood_express_scanner, code);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Clicks, then idles so that Butter Knife's debounce lets the next click through. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static RecyclerView list(Activity activity) {
        RecyclerView parts = activity.findViewById(R.id.rv_regood_express_parts);
        return parts != null ? parts : activity.findViewById(R.id.rv_express_list);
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

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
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

    /** The ship dialog once its couriers are loaded. */
    protected static Dialog shipDialog() {
        waitFor(() -> {
            Dialog dialog = dialogWith("填写发货信息");
            return dialog != null
                    && dialog.findViewById(R.id.tv_btn_regood_express_choose_express_company).getVisibility() == View.VISIBLE;
        });
        return dialogWith("填写发货信息");
    }

    /** Picks a courier from the list the ship dialog offers. */
    protected static void chooseCourier(Dialog ship, String name) {
        click(ship.findViewById(R.id.tv_btn_regood_express_choose_express_company));
        ListView couriers = dialogWith("选择物流公司").findViewById(R.id.lv_rege_choose_express_company);
        for (int i = 0; i < couriers.getAdapter().getCount(); i++) {
            View item = couriers.getAdapter().getView(i, null, couriers);
            if (name.contentEquals(((TextView) item).getText())) {
                couriers.performItemClick(item, i, i);
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no courier " + name);
    }

    protected static void fill(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * Takes a photo in the ship dialog: its add cell, the camera, and the camera app writing the
     * picture to the uri it was given; the host screen hands the answer to the dialog.
     */
    protected void takePhoto(Activity host, Dialog ship) throws Exception {
        GridView grid = ship.findViewById(R.id.gv_regood_express_submit_upload_image);
        shadowOf(getMainLooper()).idle();
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_image_chooser_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(host).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
    }

    protected JsonObject returnDetail(long tmsReturnGoodsDetailId) {
        JsonObject detail = server.getStore().find("collectReturnGoods", "tmsReturnGoodsDetailId", tmsReturnGoodsDetailId);
        return detail != null ? detail : server.getStore().find("expressReturnGoods", "tmsReturnGoodsDetailId", tmsReturnGoodsDetailId);
    }

    /** The batch a return detail was shipped in, or null while it waits. */
    protected String batchOf(long tmsReturnGoodsDetailId) {
        JsonObject detail = returnDetail(tmsReturnGoodsDetailId);
        return detail.has("deliverBatchNo") ? detail.get("deliverBatchNo").getAsString() : null;
    }

    protected JsonObject batch(String deliverBatchNo) {
        return server.getStore().find("expressBatches", "deliverBatchNo", deliverBatchNo);
    }
}
