/*
 * Drives the error-report screen from its home tile on a 400 by 2000 dp screen, with a camera
 * installed before each test. Picking an error type in the spinner puts that type's form fragment
 * into fl_error_fragment. A package is entered either by typing into et_input_package_no and
 * tapping search, or by the scanner typing into scan_edit, and the server's answer fills the
 * package labels. takePhoto goes through a slot's add cell, the chooser dialog and the camera
 * intent, writing a JPEG to the requested uri before returning the result. The tests then read the
 * fake server's store and request log to check uploaded pictures and stored reports.
 */
package com.dorvorix.logistics.server.ui_error_report;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;


import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_error_report.error_report.leak_nail_box.LeakNailBoxFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.one_code_multi_package.OneCodeMultiPackageFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.one_package_multi_code.OnePackageMultiCodeFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.pack_unqualified.PackUnqualifiedFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.paste_wrong_code_by_picker.PasteWrongCodeByPickerFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.paste_wrong_code_by_supplier.PasteWrongCodeBySupplierFragment;
import com.dorvorix.logistics.server.ui_error_report.error_report.three_un_package.ThreeUnPackageFragment;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reporting a handling error: the error type picks its form, the package is scanned or typed and
 * checked by the server, a photo goes in every slot, and the report is sent with the uploaded
 * photos' urls by slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ErrorReportTest extends AppTestSupport {

    /**
     * The six side grids in slot order; the stored pictures array numbers its slots from 1, so
     * slot n maps to SIDES[n - 1].
     */
    private static final int[] SIDES = {R.id.isgv_left, R.id.isgv_right, R.id.isgv_top, R.id.isgv_front, R.id.isgv_behind, R.id.isgv_bottom};

    @Before
    public void setUpCamera() throws Exception {
        installCamera();
    }

    @Test
    public void reportAnUnqualifiedPackWithAPhotoOfEverySide() throws Exception {
        Activity report = openReport();
        assertEquals("差错上报", text(report, R.id.action_bar));
        // Position 1 is the first real type, the unqualified-pack form; position 0 is the prompt.
        chooseType(report, 1);

        type(report, R.id.et_input_package_no, "O5060201_1");
        click(report, R.id.btn_search_package_no);
        waitFor(() -> report.findViewById(R.id.ll_detail).getVisibility() == View.VISIBLE);
        assertEquals("包裹号：O5060201_1", text(report, R.id.tv_package_no));
        // With this form, the scan-code image row stays hidden even after the package is found.
        assertEquals(View.GONE, report.findViewById(R.id.rl_scan_code_image).getVisibility());
        // Each side gets its own colour because of the increment: the first photo is RED plus
        // 0x10, and each later one adds another 0x10.
        int color = Color.RED;
        for (int side : SIDES) {
            takePhoto(report, side, color += 0x10);
        }
        type(report, R.id.et_remark, "外箱压塌");
        click(report, R.id.btn_confirm);
        assertTrue(dialogText().contains("确认信息无误并且提交吗？"));
        // btn_two confirms the dialog; the wait then ends on the success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
        waitFor(() -> "提交成功！".equals(latestToast()));

        // The form resets: no type chosen, no form shown.
        assertEquals(0, ((Spinner) report.findViewById(R.id.spn_error_type)).getSelectedItemPosition());
        assertEquals(0, ((ViewGroup) report.findViewById(R.id.fl_error_fragment)).getChildCount());
        // Six uploads means one per side; the new report takes id 14, one past the store's seeded
        // reports.
        List<JsonObject> pictures = server.getStore().all("uploadPictures");
        assertEquals(6, pictures.size());
        JsonObject stored = server.getStore().find("errorReports", "id", 14);
        assertEquals(1, stored.get("mistakeType").getAsInt());
        assertEquals("[\"O5060201_1\"]", stored.get("packageNos").toString());
        assertEquals("外箱压塌", stored.get("remark").getAsString());
        assertEquals(101, stored.get("reportingUserId").getAsInt());
        JsonArray slots = stored.getAsJsonArray("pictures");
        assertEquals(6, slots.size());
        for (JsonElement slot : slots) {
            // Slot n holds the photo taken in the n-th side's grid.
            int side = SIDES[slot.getAsJsonObject().get("slot").getAsInt() - 1];
            JsonObject picture = server.getStore().find("uploadPictures", "url", slot.getAsJsonObject().get("url").getAsString());
            // Each upload records the side grid's view id as its bizId, which ties a slot's url
            // back to the grid the photo was taken in.
            assertEquals(side, picture.get("bizId").getAsInt());
            assertEquals(700, picture.get("bizType").getAsInt());
        }
    }

    @Test
    public void eachErrorTypeShowsItsFormAndNoTypeShowsNone() throws Exception {
        Activity report = openReport();
        Spinner types = report.findViewById(R.id.spn_error_type);
        // Eight entries: the prompt at position 0, then the seven forms in the order of the forms
        // array.
        assertEquals(8, types.getAdapter().getCount());
        assertEquals("选择差错类型", types.getAdapter().getItem(0));
        Class<?>[] forms = {PackUnqualifiedFragment.class, OnePackageMultiCodeFragment.class, OneCodeMultiPackageFragment.class,
                PasteWrongCodeBySupplierFragment.class, PasteWrongCodeByPickerFragment.class, LeakNailBoxFragment.class,
                ThreeUnPackageFragment.class};
        for (int position = 1; position <= forms.length; position++) {
            chooseType(report, position);
            assertEquals(forms[position - 1], form(report).getClass());
            // Besides the class, the form's view must be shown, so the fragment is both attached
            // and visible.
            assertTrue(form(report).getView().isShown());
        }
        // Returning to position 0 removes the form altogether instead of leaving the last one.
        chooseType(report, 0);
        assertEquals(0, ((ViewGroup) report.findViewById(R.id.fl_error_fragment)).getChildCount());
    }

    @Test
    public void scannedCodesOfEveryFormFindTheirPackageAndTheServersRefusalsShow() throws Exception {
        Activity report = openReport();
        // Position 6 is the leak-nail-box form, forms[5].
        chooseType(report, 6);

        // Searching with an empty field is refused with a prompt toast.
        click(report, R.id.btn_search_package_no);
        assertEquals("请输入要查找的包裹号/面单码", latestToast());

        // An ERP code on a sign-off sheet goes through its PDA package number.
        scan(report, "QPP05*P880203", "O5060202_1");
        // The request log shows the ERP code was resolved through the queryERPPackageId endpoint.
        assertTrue(server.getRequestLog().contains("/logisticsPacked/queryERPPackageId.do"));
        // Three more code formats each resolve to the package given.
        scan(report, "TTX2024060204", "O5060203_1");
        scan(report, "QPP04*O5060204_1", "O5060204_1");
        scan(report, "QPP102*63001", "O5060201_1");

        type(report, R.id.scan_edit, "QPP05*P000000");
        waitFor(() -> dialogText().contains("未查询到该ERP包裹"));
        // Already reported as a box short of nails.
        type(report, R.id.scan_edit, "O5059901_1");
        waitFor(() -> dialogText().contains("该包裹已上报过此差错"));
        // After both refusals, which show in dialogs, the label still holds the last package
        // accepted.
        assertEquals("包裹号：O5060201_1", text(report, R.id.tv_package_no));
    }

    @Test
    public void aReportNeedsEverySlotsPhotoAndTwoDifferentPackagesWhereItNamesTwo() throws Exception {
        Activity report = openReport();
        // Position 5 is forms[4], a form with two package labels and three photo slots.
        chooseType(report, 5);

        check(report, "O5060201_1");
        waitFor(() -> text(report, R.id.tv_package_no_1).equals("包裹号1：O5060201_1"));
        // Checking the same code again is caught as a duplicate instead of filling the second
        // label.
        check(report, "O5060201_1");
        waitFor(() -> "扫描的包裹码已存在".equals(latestToast()));

        // Confirm checks photos before packages: with one package and no photos the photo toast
        // appears, and once all three slots hold photos the package count is the complaint.
        click(report, R.id.btn_confirm);
        assertEquals("请先拍摄或选择相应的图片", latestToast());
        takePhoto(report, R.id.isgv_package, Color.RED);
        takePhoto(report, R.id.isgv_tag, Color.GREEN);
        takePhoto(report, R.id.isgv_group, Color.BLUE);
        click(report, R.id.btn_confirm);
        assertEquals("请先扫描至少两个包裹码", latestToast());

        check(report, "O5060201_2");
        waitFor(() -> text(report, R.id.tv_package_no_2).equals("包裹号2：O5060201_2"));
        click(report, R.id.btn_confirm);
        assertTrue(dialogText().contains("确认信息无误并且提交吗？"));
        // Reaching the confirmation dialog uploads nothing; in the first test the pictures appear
        // only after the dialog is confirmed.
        assertTrue(server.getStore().all("uploadPictures").isEmpty());
    }

    @Test
    public void aRefusedReportKeepsTheFormToSubmitAgain() throws Exception {
        Activity report = openReport();
        chooseType(report, 6);
        check(report, "O5060203_1");
        waitFor(() -> text(report, R.id.tv_package_no).equals("包裹号：O5060203_1"));
        takePhoto(report, R.id.isgv_picture_1, Color.RED);
        takePhoto(report, R.id.isgv_picture_2, Color.BLUE);
        // Meanwhile someone else reports the same package as a box short of nails.
        JsonObject other = server.getStore().find("errorReports", "id", 13).deepCopy();
        other.addProperty("id", 14);
        other.addProperty("mistakeType", 8);
        other.getAsJsonArray("packageNos").set(0, new JsonPrimitive("O5060203_1"));
        server.getStore().add("errorReports", other);

        click(report, R.id.btn_confirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
        waitFor(() -> dialogText().contains("该包裹已上报过此差错"));

        // After the refusal, the confirm button is back with 继续提交 and the details stay visible;
        // the store still counts 14 reports, so this attempt saved nothing.
        assertEquals(View.VISIBLE, report.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals("继续提交", text(report, R.id.btn_confirm));
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_detail).getVisibility());
        assertEquals(14, server.getStore().all("errorReports").size());
    }

    private Activity openReport() throws Exception {
        Activity main = logIn("server01", "pass01");
        main.findViewById(R.id.error_report).performClick();
        Activity report = followStartedActivity(main);
        // Idles once so work posted while the report screen starts runs before the first
        // interaction.
        shadowOf(getMainLooper()).idle();
        return report;
    }

    private static void chooseType(Activity report, int position) {
        ((Spinner) report.findViewById(R.id.spn_error_type)).setSelection(position);
        // Idling lets the spinner's posted selection callback run and the form change complete
        // before the form is read.
        shadowOf(getMainLooper()).idle();
    }

    private static Fragment form(Activity report) {
        // The forms are framework android.app fragments, so the lookup goes through
        // getFragmentManager by container id.
        return report.getFragmentManager().findFragmentById(R.id.fl_error_fragment);
    }

    /** Types the code and asks the server about it. */
    private static void check(Activity report, String code) {
        type(report, R.id.et_input_package_no, code);
        click(report, R.id.btn_search_package_no);
    }

    /** The scanner types the code; the form then shows the package number the server found. */
    private static void scan(Activity report, String code, String packageNo) {
        type(report, R.id.scan_edit, code);
        // The wait compares against the single-package label, so this helper suits only forms that
        // have tv_package_no.
        waitFor(() -> text(report, R.id.tv_package_no).equals("包裹号：" + packageNo));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the slot's add cell, takes a photo with the camera app and returns it to the form. */
    private void takePhoto(Activity report, int slot, int color) throws Exception {
        GridView grid = report.findViewById(slot);
        // The add cell is the grid's last child; tapping it opens the chooser dialog, whose camera
        // entry starts the capture for a result.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_image_chooser_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(report).getNextStartedActivityForResult();
        assertNotNull(capture);
        // The photo is written where the app asked through EXTRA_OUTPUT: an 800 by 600 JPEG at
        // quality 90 in the given colour. The result carries no data intent, since the picture
        // travels by that uri.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(report).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        // The slot takes one photo, which replaces its add cell.
        assertFalse("#add".equals(((GridImageDO) grid.getAdapter().getItem(0)).getPath()));
    }

    private static String dialogText() {
        // Returns an empty string when no dialog has been shown, so waits on dialog text can poll
        // before any dialog exists.
        return ShadowDialog.getLatestDialog() == null ? "" : screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
