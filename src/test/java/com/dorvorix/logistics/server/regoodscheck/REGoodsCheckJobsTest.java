/*
 * Walks the return-goods check screens job by job on a 400dp-wide, 3000dp-high screen so that long
 * lists lay out many rows at once. Each test starts from the shop list through shared helpers such
 * as openOrgList, openOrderList and openDetail. It acts on views and dialogs, then checks the
 * screens and the test server's store records. A camera is installed before each test. takePhoto
 * answers the capture request by writing a JPEG to the uri the screen supplied. qrCodes and count
 * read the printer's received command text.
 */
package com.dorvorix.logistics.server.regoodscheck;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;


import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.LoginActivity;
import com.dorvorix.logistics.server.ui_regoodscheck.REGoodsCheckOrgListActivity;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckOrgListResultDO;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.ServerREGoodsCheckCodeDO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Return-goods check, one test per job: the shops with returns to check, a shop's returns with
 * the exception report, checking a return with photos and QR tags, a push message's returns of
 * an order, and the returns of an order typed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class REGoodsCheckJobsTest extends REGoodsCheckTestSupport {

    @Before
    public void setUpCamera() throws Exception {
        // Runs before every test so the camera choice in takePhoto has a camera to start.
        installCamera();
    }

    @Test
    public void orgListShowsCountsAndShopsWithReturnsToCheck() throws Exception {
        // The top counts are 3 must-check and 2 checked. 城东 shows 2 returns with 4 parts. 滨江 is
        // absent here and appears in the checked list further down.
        Activity orgs = openOrgList();

        assertEquals("待验收", text(orgs, R.id.action_bar));
        assertEquals("必查退货单：3", text(orgs, R.id.should_check_num_tv));
        assertEquals("已验收退货单：2", text(orgs, R.id.uncheck_num_tv));
        String shop = screenText(row(orgs, R.id.rv_regoods_check_org_list, "城东汽修厂"));
        assertTrue(shop, shop.contains("待验收退换货单数：2单\n"));
        assertTrue(shop, shop.contains("配件数：4个\n"));
        assertEquals(1, rowsWith(orgs, R.id.rv_regoods_check_org_list, "西湖汽车维修中心"));
        assertEquals(0, rowsWith(orgs, R.id.rv_regoods_check_org_list, "滨江快修店"));

        // A name searches the shops.
        type(orgs, R.id.et_regoods_check_org_name, "西湖");
        // The click is not followed by an idle; waitFor polls until 城东 drops out. Each shop row
        // carries the 汽修厂名称 label, so a count of 1 means one shop row is left.
        orgs.findViewById(R.id.tv_btn_regoods_check_org_check).performClick();
        waitFor(() -> rowsWith(orgs, R.id.rv_regoods_check_org_list, "城东汽修厂") == 0);
        assertEquals(1, rowsWith(orgs, R.id.rv_regoods_check_org_list, "汽修厂名称"));

        // "已验收" lists the shops with checked returns.
        orgs.findViewById(R.id.action_bar_right_btn).performClick();
        // The checked list reuses the same list id, with the title 已验收 and its right button
        // hidden.
        Activity checked = followStartedActivity(orgs);
        waitFor(() -> rowsWith(checked, R.id.rv_regoods_check_org_list, "汽修厂名称") == 2);
        assertEquals("已验收", text(checked, R.id.action_bar));
        assertEquals(View.GONE, checked.findViewById(R.id.action_bar_right_btn).getVisibility());
        String done = screenText(row(checked, R.id.rv_regoods_check_org_list, "滨江快修店"));
        // A checked shop's row shows its checked count followed by 详情.
        assertTrue(done, done.contains("已验收退换货单数：1单\n详情\n"));
    }

    @Test
    public void orderListFindsAnOrderAndReportsAnException() throws Exception {
        Activity orgs = openOrgList();
        // 城东's header matches its shop row: 2 returns and 4 parts. RG7101 is a 无忧退货 return of
        // order SO880101, approved for 3 units.
        Activity orders = openOrderList(orgs, "城东汽修厂");
        assertEquals("汽修厂：城东汽修厂", text(orders, R.id.tv_org_name));
        assertEquals("退换货单数：2单", text(orders, R.id.tv_to_check_order_num));
        assertEquals("配件总数：4个", text(orders, R.id.tv_parts_num));
        String first = screenText(row(orders, R.id.rv_regoods_check_order_list, "RG7101"));
        assertTrue(first, first.startsWith("退货\n无忧退货\n退换货单号：RG7101\n原订单号：SO880101\n客服审核通过数量：3\n"));

        type(orders, R.id.et_regoods_check_order_no, "SO999");
        orders.findViewById(R.id.tv_btn_regoods_check_order_check).performClick();
        // An order number not found under this shop is refused with a toast naming it.
        assertEquals("该汽修厂下未找到订单号SO999的信息", latestToast());

        // The report button on E7102's row opens the exception dialog.
        row(orders, R.id.rv_regoods_check_order_list, "E7102").findViewById(R.id.btn_exception_reported).performClick();
        waitFor(() -> dialogWith("异常原因：") != null);
        android.app.Dialog report = dialogWith("异常原因：");
        ((Spinner) report.findViewById(R.id.spn_exception_reason)).setSelection(3);
        // Idling lets the spinner's selection callback run before submit; item 3 is stored as the
        // reason 联系不上汽修厂.
        shadowOf(getMainLooper()).idle();
        ((EditText) report.findViewById(R.id.et_remark)).setText("打了三次电话");
        ((CheckBox) report.findViewById(R.id.cb)).setChecked(true);
        // Ticking cb is stored as sendMessage 1. Submitting is done once a dialog showing the
        // submit time appears.
        report.findViewById(R.id.btn_two).performClick();
        waitFor(() -> dialogWith("提交时间：") != null);

        JsonObject feedback = server.getStore().all("reGoodsCheckFeedbacks").get(0);
        assertEquals(9102, feedback.get("tmsReturnGoodId").getAsInt());
        assertEquals("联系不上汽修厂", feedback.get("exceptionContent").getAsString());
        assertEquals("打了三次电话", feedback.get("exceptionDescribe").getAsString());
        assertEquals(1, feedback.get("sendMessage").getAsInt());
        // Return 9102 gets feedBackStatus 1, and its row swaps the report button for the reported
        // tag.
        assertEquals(1, record("reGoodsCheckReturns", "id", 9102).get("feedBackStatus").getAsInt());
        View reported = row(orders, R.id.rv_regoods_check_order_list, "E7102");
        assertEquals(View.VISIBLE, reported.findViewById(R.id.tv_exception_reported_tag).getVisibility());
        assertEquals(View.GONE, reported.findViewById(R.id.btn_exception_reported).getVisibility());

        // Back on the shops, the list is asked again and the shop shows the report.
        returnResult(orders, orgs);
        // Back on the shops, the list is fetched again, and 城东's row now carries 有异常上报.
        waitFor(() -> rowsWith(orgs, R.id.rv_regoods_check_org_list, "有异常上报") == 1);
        assertTrue(screenText(row(orgs, R.id.rv_regoods_check_org_list, "有异常上报")).contains("城东汽修厂"));

        // A shop listed without its returns shows no report on the recycled row.
        ((REGoodsCheckOrgListActivity) orgs).initPage(new Gson().fromJson("{\"models\":[{\"orgName\":\"城东汽修厂\"}]}", REGoodsCheckOrgListResultDO.class));
        // initPage with a name-only shop rebinds the recycled row, and the report mark must not
        // carry over.
        assertEquals(0, rowsWith(orgs, R.id.rv_regoods_check_org_list, "有异常上报"));
    }

    @Test
    public void passAReturnWithSpeedRefundUploadsPhotosAndPrintsATagPerUnit() throws Exception {
        BluetoothPrinters printer = BluetoothPrinters.pair("BT-SPP");
        Activity orgs = openOrgList();
        Activity orders = openOrderList(orgs, "城东汽修厂");
        // The detail lists order, shop, each part with its quantity, three proof images and the
        // speed-refund icon.
        Activity detail = openDetail(orders, "RG7101");
        String shown = screenText(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("订单号：\nSO880101\n"));
        assertTrue(shown, shown.contains("汽修厂：\n城东汽修厂\n"));
        assertTrue(shown, shown.contains("机油滤清器 * 1\n"));
        assertTrue(shown, shown.contains("前刹车片 * 2\n"));
        assertEquals(3, ((GridView) detail.findViewById(R.id.proof_images_gv)).getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_quickly_refund_icon).getVisibility());

        // The first part: outer pack slightly damaged, a scratch, a remark; and a photo.
        View part = ((LinearLayout) detail.findViewById(R.id.validate_detail_ll)).getChildAt(0);
        ((Spinner) part.findViewById(R.id.spn_outer_pack)).setSelection(2);
        // Part 1's outer pack is spinner item 2, stored as outerPack 2. The stored productEntity
        // lists 完好无损 before 划痕, comma-joined, after only the scratch box was clicked.
        part.findViewById(R.id.btn_product_entity).performClick();
        dialogWith("请选择实物情况").findViewById(R.id.cb_scratch).performClick();
        tapInDialog("请选择实物情况", R.id.btn_one);
        ((EditText) part.findViewById(R.id.check_part_remark_et)).setText("外盒压痕");
        // takePhoto adds one picture, stored later with bizId 7101 and bizType 100.
        takePhoto(detail);

        // Passing asks twice: whether speed refund applies, then to confirm it.
        detail.findViewById(R.id.check_pass_btn).performClick();
        tapInDialog("此退货单是否可以极速退款", R.id.btn_two);
        tapInDialog("可极速退款", R.id.btn_two);
        // Each label ends with one PRINT 1,1, so 3 means all three labels went out. The adapter
        // appearing on the upload grid means the upload finished.
        waitFor(() -> count(printer.received(), "PRINT 1,1") == 3
                && ((GridView) detail.findViewById(R.id.images_upload_done_gv)).getAdapter() != null);

        JsonObject checked = record("reGoodsCheckReturns", "id", 9101);
        // checkStatus becomes 200 and agentAcceptSpeedRefund becomes 1 on return 9101.
        assertEquals(200, checked.get("checkStatus").getAsInt());
        assertEquals(1, checked.get("agentAcceptSpeedRefund").getAsInt());
        JsonObject first = record("reGoodsCheckParts", "tmsReturnGoodsDetailId", 91011);
        assertEquals(2, first.get("outerPack").getAsInt());
        assertEquals("完好无损,划痕", first.get("productEntity").getAsString());
        assertEquals("外盒压痕", first.get("agentAuditRemark").getAsString());
        JsonObject photo = server.getStore().all("uploadPictures").get(0);
        assertEquals(7101, photo.get("bizId").getAsInt());
        assertEquals(100, photo.get("bizType").getAsInt());
        // One tag per unit, its QR code naming the part.
        List<String> codes = qrCodes(printer.received());
        // One tag per unit: the oil filter (qty 1) gets one code and the brake pads (qty 2) get
        // two identical codes. Parsing the last code gives detail 91012's opReturnGoodsDetailId as
        // raw content and code type 1. 流水号:2/2 marks the second of those two tags.
        assertEquals(List.of("QPP201*22879", "QPP201*22880", "QPP201*22880"), codes);
        ServerREGoodsCheckCodeDO code = BizUtils.parseServerREGoodsCheckCode(codes.get(2));
        assertEquals(record("reGoodsCheckParts", "tmsReturnGoodsDetailId", 91012).get("opReturnGoodsDetailId").getAsString(), code.getRawContent());
        assertEquals(1, code.getCodeType());
        assertTrue(printer.received().contains("流水号:2/2"));
        // The screen shows the check as done, with its photo.
        assertEquals("已验收", text(detail, R.id.info_status_tv));
        // After passing, the pass button is hidden and the reprint button shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.print_qrcode_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.check_pass_btn).getVisibility());
        assertEquals(1, ((GridView) detail.findViewById(R.id.images_upload_done_gv)).getAdapter().getCount());

        // The checked return leaves the shop's returns and the counts.
        returnResult(detail, orders);
        // RG7101 leaves 城东's list, and parts drop from 4 to 1 once its 3 units are checked.
        assertEquals(0, rowsWith(orders, R.id.rv_regoods_check_order_list, "RG7101"));
        assertEquals("配件总数：1个", text(orders, R.id.tv_parts_num));
        returnResult(orders, orgs);
        // The shop row follows at once, but the top counts change only after refresh_num_btn:
        // must-check 3 to 2, checked 2 to 3.
        assertTrue(screenText(row(orgs, R.id.rv_regoods_check_org_list, "城东汽修厂")).contains("配件数：1个\n待验收退换货单数：1单\n"));
        orgs.findViewById(R.id.refresh_num_btn).performClick();
        waitFor(() -> "必查退货单：2".equals(text(orgs, R.id.should_check_num_tv)));
        assertEquals("已验收退货单：3", text(orgs, R.id.uncheck_num_tv));
    }

    @Test
    public void checkedReturnShowsItsCheckAndPrintsItsTagAgain() throws Exception {
        BluetoothPrinters printer = BluetoothPrinters.pair("BT-SPP");
        Activity orgs = openOrgList();
        orgs.findViewById(R.id.action_bar_right_btn).performClick();
        Activity checked = followStartedActivity(orgs);
        waitFor(() -> rowsWith(checked, R.id.rv_regoods_check_org_list, "滨江快修店") == 1);
        Activity orders = openOrderList(checked, "滨江快修店");
        // A checked return's row has no report button.
        assertEquals(View.GONE, row(orders, R.id.rv_regoods_check_order_list, "RG7104").findViewById(R.id.btn_exception_reported).getVisibility());
        Activity detail = openDetail(orders, "RG7104");

        // The detail opens read-only: the stored remark shows, the outer-pack spinner is disabled
        // and there is no pass button.
        assertEquals("已验收", text(detail, R.id.info_status_tv));
        View part = ((LinearLayout) detail.findViewById(R.id.validate_detail_ll)).getChildAt(0);
        assertEquals("外包装完好", ((EditText) part.findViewById(R.id.check_part_remark_et)).getText().toString());
        assertFalse(part.findViewById(R.id.spn_outer_pack).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.check_pass_btn).getVisibility());

        // A reprint sends the tag again with its QR code and return number; the success toast here
        // reads 打印成功.
        detail.findViewById(R.id.print_qrcode_btn).performClick();
        waitFor(() -> "打印成功".equals(latestToast()));
        assertEquals(List.of("QPP201*22883"), qrCodes(printer.received()));
        assertTrue(printer.received().contains("退换号:RG7104"));
    }

    @Test
    public void digitsInTheSearchOpenThatOrdersReturns() throws Exception {
        Activity orgs = openOrgList();
        // Typing 880101 in the shop search opens that order's returns list instead of filtering
        // shops; SO880101 has two returns.
        type(orgs, R.id.et_regoods_check_org_name, "880101");
        orgs.findViewById(R.id.tv_btn_regoods_check_org_check).performClick();
        Activity list = followStartedActivity(orgs);
        waitFor(() -> rowsWith(list, R.id.listView, "SO880101") == 2);

        // Closed RG7105 is listed beside waiting RG7101. RG7101's detail offers both the pass and
        // the fail button.
        assertTrue(screenText(row(list, R.id.listView, "RG7105")).contains("已关闭"));
        String waiting = screenText(row(list, R.id.listView, "RG7101"));
        assertTrue(waiting, waiting.contains("待验收\n订单号：\nSO880101\n退换货单号：\nRG7101\n汽修厂：\n城东汽修厂\n客服审核数量：3\n"));

        row(list, R.id.listView, "RG7101").findViewById(R.id.detail_btn).performClick();
        Activity detail = followStartedActivity(list);
        waitFor(() -> "RG7101".equals(text(detail, R.id.return_order_no_tv)));
        assertEquals("待验收", text(detail, R.id.info_status_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.check_pass_btn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.check_not_pass_btn).getVisibility());
    }

    @Test
    public void pushMessageOpensTheOrdersReturnsAfterLogIn() throws Exception {
        // The user logged in on this handheld before; the message opens the app with its action.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("NAME", "server01").putString("PWD", "pass01").commit();
        // With autoLogin the login screen signs in by itself using the saved name and password.
        // The action carries 880101, which leads to the same returns list as typing it.
        Intent push = launchIntent().putExtra("autoLogin", true).putExtra("action", "srt/880101");
        Activity login = Robolectric.buildActivity(LoginActivity.class, push).setup().get();
        // The next activity starts only after sign-in answers, so it is awaited. Main then opens
        // the shop list, with 880101 in its search, and the shop list opens the returns list with
        // no taps.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = followStartedActivity(login);

        Activity orgs = followStartedActivity(main);
        assertEquals("880101", text(orgs, R.id.et_regoods_check_org_name));
        Activity list = followStartedActivity(orgs);
        waitFor(() -> rowsWith(list, R.id.listView, "SO880101") == 2);
        assertEquals(1, rowsWith(list, R.id.listView, "RG7101"));
        assertEquals(1, rowsWith(list, R.id.listView, "RG7105"));
    }

    /** Takes a photo for the check: the camera app writes a picture to the uri it was given. */
    private void takePhoto(Activity detail) throws Exception {
        GridView grid = detail.findViewById(R.id.images_gv);
        // Grid children exist only after layout, so layOut runs before the last cell is clicked to
        // add a photo.
        layOut();
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_image_chooser_camera).performClick();
        // The capture intent's EXTRA_OUTPUT uri is where the screen reads the picture, so an
        // 800x600 JPEG is written there first. The result is then delivered as RESULT_OK with no
        // data intent, and idling runs its handling.
        ShadowActivity.IntentForResult capture = shadowOf(detail).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFCC3333);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(detail).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
    }

    /** The QR codes the printer was sent, in order. */
    static List<String> qrCodes(String printed) {
        List<String> codes = new ArrayList<>();
        // Group 1 is the first quoted argument after QRCODE. In QRCODE
        // 216,72,L,7,A,0,M2,S7,"QPP301*3001" it is QPP301*3001.
        Matcher matcher = Pattern.compile("QRCODE [^\"]*\"([^\"]*)\"").matcher(printed);
        while (matcher.find()) {
            codes.add(matcher.group(1));
        }
        return codes;
    }

    static int count(String text, String part) {
        int count = 0;
        // The search restarts at at + 1, so overlapping hits count: count("aaa", "aa") is 2.
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1)) {
            count++;
        }
        return count;
    }
}
