package com.dorvorix.logistics.server.orderdispatch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the dispatch tests share: the dispatch screen from its home tile, scanning a package into
 * its detail, the rows of the detail and the lists, and taking photos with the device's camera.
 */
public abstract class DispatchTestSupport extends AppTestSupport {

    @Before
    public void setUpCamera() throws Exception {
        installCamera();
    }

    /** The dispatch screen, opened from its home tile. */
    protected Activity openDispatch() throws Exception {
        Activity main = logIn("server01", "pass01");
        main.findViewById(R.id.order_dispatch).performClick();
        return followStartedActivity(main);
    }

    /** Scans a code with the hardware scanner and returns the detail it opens, once it has answered. */
    protected Activity scan(Activity dispatch, String code) {
        type(dispatch, R.id.scan_edit, code);
        Activity detail = followStartedActivity(dispatch);
        waitFor(() -> detail.isFinishing() || text(detail, R.id.order_no_tv).length() > 0);
        return detail;
    }

    /** The shown row of a part in the detail (0 = first part). */
    protected static View partRow(Activity detail, int index) {
        return ((LinearLayout) detail.findViewById(R.id.parts_ll)).getChildAt(index);
    }

    protected static void click(Activity detail, int part, int id) {
        partRow(detail, part).findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Reports a part as an exception: the exception type, the intent, the count in the dialog. */
    protected static void reportException(Activity detail, int part, int type, int intent, String count) {
        click(detail, part, R.id.tv_btn_list_item_order_dispatch_exception_status);
        click(detail, part, R.id.exception_status_btn);
        ShadowDialog.getLatestDialog().findViewById(type).performClick();
        ShadowDialog.getLatestDialog().findViewById(intent).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_exception_num)).setText(count);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_one).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Opens a part's remark and photos, types the remark and takes the photos. */
    protected void remarkAndPhotos(Activity detail, int part, String remark, int photos) throws Exception {
        click(detail, part, R.id.add_remark_image_btn);
        ((TextView) partRow(detail, part).findViewById(R.id.remark_et)).setText(remark);
        for (int i = 0; i < photos; i++) {
            takePhoto(detail, partRow(detail, part).findViewById(R.id.images_gv));
        }
    }

    /** Taps the grid's "#add" cell, chooses the camera, and the camera writes a picture and answers OK. */
    protected void takePhoto(Activity activity, GridView grid) throws Exception {
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_image_chooser_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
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

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of a view in a part's row of the detail. */
    protected static String text(Activity detail, int part, int id) {
        return ((TextView) partRow(detail, part).findViewById(id)).getText().toString();
    }

    protected static String shown(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }

    protected static void assertShows(Activity activity, String text) {
        assertTrue("screen does not show " + text + ":\n" + shown(activity), shown(activity).contains(text));
    }
}
