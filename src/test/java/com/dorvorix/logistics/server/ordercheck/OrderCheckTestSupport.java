package com.dorvorix.logistics.server.ordercheck;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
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
 * Steps the order check tests share: from the home tile to the order check screen, scanning codes
 * into it and its package list, finding rows, the part detail's rows, and taking photos with the
 * device's camera app.
 */
public abstract class OrderCheckTestSupport extends AppTestSupport {

    @Before
    public void setUpCamera() throws Exception {
        installCamera();
    }

    /** The order check screen, opened from its home tile, with its counts shown. */
    protected Activity openOrderCheck() throws Exception {
        Activity main = logIn("server01", "pass01");
        main.findViewById(R.id.order_check).performClick();
        Activity check = followStartedActivity(main);
        waitFor(() -> text(check, R.id.to_check_package_num_tv).length() > 0);
        return check;
    }

    /** Scans a code on the order check screen and returns the package list it opens. */
    protected Activity scanFromMain(Activity check, String code) {
        type(check, R.id.et_scanner, code);
        return followStartedActivity(check);
    }

    /** Home tile, then the scan of a package's code: the package list showing that package. */
    protected Activity scanPackage(String code) throws Exception {
        Activity list = scanFromMain(openOrderCheck(), code);
        waitFor(() -> packages(list).getChildCount() > 0);
        return list;
    }

    /** Scans one more code into the package list and waits for its row. */
    protected void scanMore(Activity list, String code, String packageNo) {
        type(list, R.id.scan_edit, code);
        waitFor(() -> rowWithText(packages(list), packageNo) != null);
    }

    protected static RecyclerView packages(Activity list) {
        return list.findViewById(R.id.rv_package_list);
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

    protected static View row(RecyclerView list, String text) {
        View row = rowWithText(list, text);
        if (row == null) {
            fail("no row shows " + text + " in\n" + screenText(list));
        }
        return row;
    }

    /** Clicks, then idles so that the answer's UI work and Butter Knife's debounce are done. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the latest dialog's button (btn_one or btn_two). */
    protected static void clickDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(button));
    }

    /** The pending org list, opened with the title bar's "待验收", its first page shown. */
    protected Activity openOrgList(Activity check) {
        click(viewWithText(check.findViewById(R.id.header_bar), "待验收"));
        Activity orgs = followStartedActivity(check);
        // Past the list's load-more footer, the first org row.
        waitFor(() -> orgList(orgs).getAdapter().getItemCount() > 1);
        return orgs;
    }

    protected static RecyclerView orgList(Activity orgs) {
        return orgs.findViewById(R.id.rv_order_check_org_list);
    }

    protected static RecyclerView shopPackages(Activity shop) {
        return shop.findViewById(R.id.rv_order_check_org_package_list);
    }

    /** The TextView under root that shows exactly the text. */
    protected static TextView viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** In the open exception dialog: picks the exception and the handling, types the count, confirms. */
    protected static void chooseException(int exception, int handling, String count) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(exception));
        click(dialog.findViewById(handling));
        ((TextView) dialog.findViewById(R.id.et_exception_num)).setText(count);
        click(dialog.findViewById(R.id.btn_one));
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the latest dialog shows ("" before any dialog). */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : screenText(dialog.getWindow().getDecorView());
    }

    protected JsonObject storedPackage(long packageId) {
        JsonObject record = server.getStore().find("orderCheckPackages", "packageId", packageId);
        if (record == null) {
            fail("no package " + packageId);
        }
        return record;
    }

    protected JsonObject storedPart(long packageId, int index) {
        return storedPackage(packageId).getAsJsonArray("parts").get(index).getAsJsonObject();
    }

    /** The detail screen of a package, opened with 详情 from the package list, its parts shown. */
    protected Activity openDetail(Activity list, String packageNo) {
        click(row(packages(list), packageNo).findViewById(R.id.detail_btn));
        Activity detail = followStartedActivity(list);
        waitFor(() -> ((ExpandableListView) detail.findViewById(R.id.express_elv)).getChildCount() > 0);
        return detail;
    }

    /** The shown row of the index-th part of the first package in the detail. */
    protected static View detailPart(Activity detail, int index) {
        ExpandableListView groups = detail.findViewById(R.id.express_elv);
        return ((android.view.ViewGroup) groups.getChildAt(0).findViewById(R.id.parts_ll)).getChildAt(index);
    }

    /** Takes photos for a photo grid: the camera app writes a picture to the uri it was given. */
    protected void takePhotos(Activity activity, GridView grid, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            grid.getChildAt(grid.getChildCount() - 1).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_image_chooser_camera).performClick();
            ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
            Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | (i * 0x402010));
            try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(grid.getChildCount() > count);
    }
}
