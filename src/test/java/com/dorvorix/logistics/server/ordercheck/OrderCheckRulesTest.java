/*
 * Covers the rules behind the scanned package list, package detail and exception registration.
 * These are duplicate and collection codes, unknown packages and orders, the 10-package batch
 * limit, rows that can't be selected, and each part's required state, exception, remark and
 * photos. Most refusals are checked twice: by the toast, and by requests() showing that no
 * matching request reached the server. Server-side state is changed directly in the store where a
 * test needs the server, not the screen, to refuse.
 */
package com.dorvorix.logistics.server.ordercheck;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 扫码列表、包裹详情与异常登记所依的规则：重复的码、集包码、查不到的码与订单、一次验收的包裹数、
 * 他人与已验收的包裹、配件的验收状态与异常的必填项。
 */
@RunWith(RobolectricTestRunner.class)
// Tall enough for eleven package rows at once.
@Config(qualifiers = "w400dp-h4000dp")
public class OrderCheckRulesTest extends OrderCheckTestSupport {

    /**
     * Counts logged requests whose path equals the argument exactly.
     */
    private long requests(String path) {
        return server.getRequestLog().stream().filter(path::equals).count();
    }

    @Test
    public void aPackageAlreadyInTheListIsNotAddedAgain() throws Exception {
        Activity list = scanPackage("QPP102*6001");
        // The query count after the first scan is the baseline for the repeats below.
        long asked = requests("/agent/check/queryByPackageNo.do");

        // The same package, whether given as a QPP102 code, a QPP04 code or a bare package number,
        // is recognised as already listed. None of the three sends a query or adds a row.
        type(list, R.id.scan_edit, "QPP102*6001");
        assertEquals("该包裹已存在列表中", latestToast());
        type(list, R.id.scan_edit, "QPP04*PK6001");
        assertEquals("该包裹已存在列表中", latestToast());
        type(list, R.id.scan_edit, "PK6001");
        assertEquals("该包裹已存在列表中", latestToast());

        assertEquals(asked, requests("/agent/check/queryByPackageNo.do"));
        assertEquals(1, packages(list).getChildCount());
    }

    @Test
    public void aScannerTypingKeyByKeyIsReadOnceItsCodeEnds() throws Exception {
        Activity check = openOrderCheck();
        EditText scanner = check.findViewById(R.id.et_scanner);
        // Keys are appended one at a time, as a hardware scanner types them. The trailing newline
        // ends the code, which opens the list exactly once.
        for (char key : "QPP102*6001\n".toCharArray()) {
            scanner.append(String.valueOf(key));
        }
        Activity list = followStartedActivity(check);
        assertNull(shadowOf(check).getNextStartedActivity());
        waitFor(() -> rowWithText(packages(list), "PK6001") != null);

        // Without a terminator nothing opens until the editor's done action ends the code, which
        // opens a second list screen.
        for (char key : "QPP04*PK6002".toCharArray()) {
            scanner.append(String.valueOf(key));
        }
        assertNull(shadowOf(check).getNextStartedActivity());
        scanner.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Activity second = followStartedActivity(check);
        waitFor(() -> rowWithText(packages(second), "PK6002") != null);
    }

    @Test
    public void aCollectionAsksToUnpackAndUnknownCodesOrOrdersShowWhy() throws Exception {
        Activity check = openOrderCheck();
        // Code 2019050001 is a collection, so a dialog offers to unpack its 2 packages. Dismissing
        // it with btn_one leaves the list empty.
        Activity list = scanFromMain(check, "2019050001");
        waitFor(() -> dialogText().contains("此集包需拆包验收包裹，共有2个包裹"));
        clickDialog(R.id.btn_one);
        assertEquals(0, packages(list).getChildCount());

        type(list, R.id.scan_edit, "PK9999");
        waitFor(() -> "未找到包裹：PK9999".equals(latestToast()));
        assertEquals(0, packages(list).getChildCount());

        // An empty order number is refused before any screen opens. An unknown number opens the
        // list, which then reports empty data.
        click(check, R.id.tv_btn_order_main_page_search_by_order_no);
        assertEquals("请输入订单号", latestToast());
        type(check, R.id.et_order_main_page_search_order_no, "99999999");
        click(check, R.id.tv_btn_order_main_page_search_by_order_no);
        followStartedActivity(check);
        waitFor(() -> "获取到的数据为空".equals(latestToast()));
    }

    @Test
    public void othersAndCheckedPackagesCannotBeSelected() throws Exception {
        Activity list = scanPackage("QPP102*6101");
        scanMore(list, "QPP102*6102", "PK6102");
        scanMore(list, "QPP102*6005", "PK6005");

        // Another provider's package has no checkbox and offers 异常登记. A delivered package hides
        // its button and shows 已配送. An already-checked package has no checkbox and offers 详情.
        View others = row(packages(list), "PK6101");
        assertEquals(View.GONE, others.findViewById(R.id.cb).getVisibility());
        assertEquals("异常登记", text((TextView) others.findViewById(R.id.detail_btn)));
        View delivered = row(packages(list), "PK6102");
        assertEquals(View.INVISIBLE, delivered.findViewById(R.id.detail_btn).getVisibility());
        assertTrue(screenText(delivered).contains("已配送"));
        View checked = row(packages(list), "PK6005");
        assertEquals(View.GONE, checked.findViewById(R.id.cb).getVisibility());
        assertEquals("详情", text((TextView) checked.findViewById(R.id.detail_btn)));

        // With nothing ticked, confirm is refused with no batchConfirm request.
        click(list, R.id.btn_confirm_check);
        assertEquals("请选择要验收的订单", latestToast());
        assertEquals(0, requests("/agent/check/batchConfirm.do"));
    }

    @Test
    public void aConfirmTakesAtMostTenAndTheServerRefusesAPackageCheckedMeanwhile() throws Exception {
        long[] ids = {6001, 6002, 6003, 6004, 6006, 6007, 6008, 6009, 6010, 6011, 6012};
        Activity list = scanPackage("QPP102*" + ids[0]);
        for (int i = 1; i < ids.length; i++) {
            scanMore(list, "QPP102*" + ids[i], "PK" + ids[i]);
        }
        // All eleven are ticked, and the limit of 10 is enforced before calling the server.
        for (long id : ids) {
            click(row(packages(list), "PK" + id).findViewById(R.id.cb));
        }
        click(list, R.id.btn_confirm_check);
        assertEquals("批量验收一次最多10项", latestToast());
        assertEquals(0, requests("/agent/check/batchConfirm.do"));

        // Unticking PK6012 leaves 10. Package 6001 is checked in the store meanwhile, so the
        // server refuses the batch naming PK6001: all 11 rows stay and 6002 remains unchecked.
        click(row(packages(list), "PK6012").findViewById(R.id.cb));
        storedPackage(6001).addProperty("isPackageCheck", 1);
        click(list, R.id.btn_confirm_check);
        waitFor(() -> "包裹PK6001已验收".equals(latestToast()));
        assertEquals(11, packages(list).getChildCount());
        assertEquals(0, storedPackage(6002).get("isPackageCheck").getAsInt());
    }

    @Test
    public void aPackageWithEveryPartConfirmedGoesWithoutPhotos() throws Exception {
        // With its only part confirmed, submitting checks package 6002 with no pictures uploaded
        // and no exception section in the result dialog.
        Activity detail = openDetail(scanPackage("QPP102*6002"), "PK6002");
        click(detailPart(detail, 0).findViewById(R.id.tv_btn_list_item_order_check_confirm));
        click(detail, R.id.tv_btn_order_check_detail_submit);

        waitFor(() -> dialogText().contains("您已提交订单24050101验收信息"));
        assertFalse(dialogText().contains("反馈异常配件"));
        assertEquals(1, storedPackage(6002).get("isPackageCheck").getAsInt());
        assertEquals(1, storedPart(6002, 0).get("checkStatus").getAsInt());
        assertEquals(0, requests("/upload/picture.do"));
    }

    @Test
    public void everyPartNeedsAStateAndAnExceptionItsDetailsRemarkAndThreePhotos() throws Exception {
        Activity detail = openDetail(scanPackage("QPP102*6001"), "PK6001");
        // Each part needs a state, and the first one missing is named (前刹车片, then 机油滤清器). An
        // exception then needs the dialog choice, then 3 photos, then a remark.
        click(detail, R.id.tv_btn_order_check_detail_submit);
        assertEquals("请先选择配件前刹车片的验收状态", latestToast());

        click(detailPart(detail, 0).findViewById(R.id.tv_btn_list_item_order_check_confirm));
        View part = detailPart(detail, 1);
        click(part.findViewById(R.id.tv_btn_list_item_order_check_exception_status));
        click(detail, R.id.tv_btn_order_check_detail_submit);
        assertEquals("请先选择配件机油滤清器的验收状态", latestToast());

        // The exception dialog: an exception, a handling and 1 to partsNum (1) parts.
        click(part.findViewById(R.id.exception_status_btn));
        // An empty choice is refused. Of the counts, 2 exceeds the single part and 0 is refused,
        // and only 1 sets the button text.
        clickDialog(R.id.btn_one);
        assertEquals("请选择异常情况", latestToast());
        chooseException(R.id.miss_btn, R.id.rb_refund, "2");
        assertEquals("出错数量不能大于配件个数(1个)", latestToast());
        chooseException(R.id.miss_btn, R.id.rb_refund, "0");
        assertEquals("出错数量不能为0", latestToast());
        chooseException(R.id.miss_btn, R.id.rb_refund, "1");
        assertEquals("少件-退款 *1", text((TextView) part.findViewById(R.id.exception_status_btn)));

        click(detail, R.id.tv_btn_order_check_detail_submit);
        assertEquals("异常状态至少要上传3张图片", latestToast());
        takePhotos(detail, (GridView) part.findViewById(R.id.images_gv), 3);
        click(detail, R.id.tv_btn_order_check_detail_submit);
        assertEquals("异常状态的配件必须填写备注", latestToast());

        // Going back to confirm drops the exception's requirements.
        click(part.findViewById(R.id.tv_btn_list_item_order_check_confirm));
        assertEquals(View.GONE, part.findViewById(R.id.exception_status_btn).getVisibility());
        // After all the refusals no confirm request was sent and the package is still unchecked.
        assertEquals(0, requests("/agent/check/confirm.do"));
        assertEquals(0, storedPackage(6001).get("isPackageCheck").getAsInt());
    }

    @Test
    public void registrationNeedsEveryPartsExceptionRemarkAndThreePhotos() throws Exception {
        Activity list = scanPackage("QPP102*6101");
        click(row(packages(list), "PK6101").findViewById(R.id.detail_btn));
        Activity screen = followStartedActivity(list);
        LinearLayout parts = screen.findViewById(R.id.parts_ll);
        waitFor(() -> parts.getChildCount() == 1);
        View part = parts.getChildAt(0);

        // Registration checks each part's exception and handling first, then the remark, then
        // photos, so two photos are still one short of three.
        click(screen, R.id.tv_btn_exception_register_submit);
        assertEquals("请先选择配件空调滤芯的异常情况与处理意愿", latestToast());
        click(part.findViewById(R.id.exception_status_btn));
        chooseException(R.id.too_much_btn, R.id.rb_return_goods, "1");
        assertEquals("多件-退货 *1", text((Button) part.findViewById(R.id.exception_status_btn)));
        click(screen, R.id.tv_btn_exception_register_submit);
        assertEquals("请填写配件空调滤芯的备注", latestToast());
        ((TextView) part.findViewById(R.id.et_remark)).setText("多发一件");
        takePhotos(screen, (GridView) part.findViewById(R.id.images_gv), 2);
        click(screen, R.id.tv_btn_exception_register_submit);
        assertEquals("配件空调滤芯至少要上传3张图片", latestToast());

        // The screen stays open, nothing is uploaded and no register record is stored.
        assertFalse(screen.isFinishing());
        assertEquals(0, requests("/upload/picture.do"));
        assertEquals(0, server.getStore().all("orderCheckExceptionRegisters").size());
    }
}
