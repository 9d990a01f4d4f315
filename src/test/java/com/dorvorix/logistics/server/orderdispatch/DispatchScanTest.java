/*
 * Drives the order-dispatch screens against the stub server. Each test logs in, opens dispatch
 * from its home tile, and scans a code into the package detail. It then acts on part rows and
 * dialogs, and checks toasts, dialogs and the records the server store now holds. Records are read
 * back by key through record(...), so a deliveryStatus or state assertion shows what the submit
 * wrote. Tests also edit records directly to simulate changes made elsewhere. waitFor polls for
 * toasts or text that come from server answers, while idling the main looper is enough for purely
 * local UI steps.
 */
package com.dorvorix.logistics.server.orderdispatch;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatch.ServerOrderDispatchDetailActivity;
import com.dorvorix.logistics.server.ui_orderdispatch.ServerOrderDispatchScanActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dispatch by scanning: the part counts, and a scanned package's detail where each part is
 * confirmed or reported as an exception with a remark and photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DispatchScanTest extends DispatchTestSupport {

    /**
     * The tile's two counts come from the server. Marking part 9105 delivered in the store and
     * pressing refresh lowers the pending count from 9 to 8, which shows the numbers are read
     * again rather than kept from the first load.
     */
    @Test
    public void tileShowsTheUsersPartCountsAndRefreshReadsThemAgain() throws Exception {
        Activity dispatch = openDispatch();
        assertTrue(dispatch instanceof ServerOrderDispatchScanActivity);
        // The counts arrive after the screen opens, so the test waits for the first text before
        // checking both lines.
        waitFor(() -> text(dispatch, R.id.should_dispatch_num_tv).length() > 0);
        assertShows(dispatch, "应配送配件数：11\n待配送配件数：9");

        record("dispatchParts", "logisticsCheckDetailId", 9105).addProperty("deliveryStatus", 1);
        dispatch.findViewById(R.id.refresh_num_btn).performClick();
        // Only the pending line is polled, because the delivered change affects that count.
        waitFor(() -> text(dispatch, R.id.dispatching_num_tv).equals("待配送配件数：8"));
    }

    /**
     * Walks one package through a mixed submit. Part 0 (detail 9101) becomes an exception with one
     * broken piece, refund intent, a remark and three photos. Part 1 (detail 9102) is simply
     * confirmed.
     */
    @Test
    public void scannedPackageIsDeliveredPartByPartWithAnExceptionAndItsPhotos() throws Exception {
        Activity detail = scan(openDispatch(), "PD5101");
        assertTrue(detail instanceof ServerOrderDispatchDetailActivity);
        assertShows(detail, "订单编号：SO6101\n收货人：东城汽修厂\n收货电话：13900003101\n收货地址：东城区和平路1号");
        assertShows(detail, "配件名称：刹车片 *2\n配件编码：BP-1001\n品牌：博世");

        // The count is 1 of the two brake pads, and the status button then shows type, intent and
        // count together.
        reportException(detail, 0, R.id.broken_btn, R.id.rb_refund, "1");
        assertEquals("破损-退款 *1", text(detail, 0, R.id.exception_status_btn));
        remarkAndPhotos(detail, 0, "刹车片外盒压坏", 3);
        click(detail, 1, R.id.tv_btn_list_item_order_dispatch_confirm);
        detail.findViewById(R.id.comfirm_btn).performClick();
        waitFor(() -> "提交成功".equals(latestToast()));

        // Photos are stored against the part's detail id 9101 with bizType 4, one upload record
        // per photo taken.
        assertEquals(3, server.getStore().where("uploadPictures", p -> p.get("bizId").getAsInt() == 9101 && p.get("bizType").getAsInt() == 4).size());
        JsonObject broken = record("dispatchParts", "logisticsCheckDetailId", 9101);
        // The asserts pin the stored values: broken exception as deliveryStatus 4, refund as
        // handleWilling 2, a plain confirm of 9102 as 1, and package 8101 at state 1 after the
        // submit.
        assertEquals(4, broken.get("deliveryStatus").getAsInt());
        assertEquals(2, broken.get("handleWilling").getAsInt());
        assertEquals(1, broken.get("exceptionNum").getAsInt());
        assertEquals("刹车片外盒压坏", broken.get("dispatchRemark").getAsString());
        // exceptionPic holds the picture references joined by commas, so three photos split into
        // three entries.
        assertEquals(3, broken.get("exceptionPic").getAsString().split(",").length);
        assertEquals(1, record("dispatchParts", "logisticsCheckDetailId", 9102).get("deliveryStatus").getAsInt());
        assertEquals(1, record("dispatchPackages", "checkId", 8101).get("state").getAsInt());
        // The summary dialog names the order and lists exception parts by name. Its button closes
        // the detail.
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您已提交订单SO6101配送信息。\n反馈异常配件为：\n刹车片"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_one).performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * The ship code QPP101*5101 reaches the same package as PD5101. The action bar's select-all
     * then marks both parts confirmed in one tap.
     */
    @Test
    public void selectAllConfirmsEveryPartOfAShipCodesPackage() throws Exception {
        Activity dispatch = openDispatch();
        Activity detail = scan(dispatch, "QPP101*5101");
        assertEquals("全选", text(detail, R.id.action_bar_right_btn));

        detail.findViewById(R.id.action_bar_right_btn).performClick();
        // Idling lets select-all update the rows before confirm reads which parts are chosen.
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.comfirm_btn).performClick();
        waitFor(() -> "提交成功".equals(latestToast()));

        assertEquals(1, record("dispatchParts", "logisticsCheckDetailId", 9101).get("deliveryStatus").getAsInt());
        assertEquals(1, record("dispatchParts", "logisticsCheckDetailId", 9102).get("deliveryStatus").getAsInt());
        assertEquals(1, record("dispatchPackages", "checkId", 8101).get("state").getAsInt());
        // With no exception parts, the dialog text ends after the order sentence with no exception
        // list.
        assertEquals("您已提交订单SO6101配送信息。\n", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv));
        // Refresh on the dispatch screen still underneath picks up the two newly delivered parts
        // in its pending count.
        dispatch.findViewById(R.id.refresh_num_btn).performClick();
        waitFor(() -> text(dispatch, R.id.dispatching_num_tv).equals("待配送配件数：6"));
    }

    /**
     * Three code shapes each reach their own package: a code without prefix, a QPP05 prefix before
     * a PD code, and a QPP101 prefix before a numeric id.
     */
    @Test
    public void eachKindOfCodeLooksThePackageUpItsOwnWay() throws Exception {
        Activity dispatch = openDispatch();
        assertShows(scan(dispatch, "TTX20240001"), "订单编号：SO6103");
        assertShows(scan(dispatch, "QPP05*PD5104"), "订单编号：SO6104");
        assertShows(scan(dispatch, "QPP101*5106"), "订单编号：SO6106");
        // The scan field is emptied after each scan, so the next scan starts from blank input.
        assertEquals("", text(dispatch, R.id.scan_edit));

        // A QPP100 prefix is not accepted. It only raises the illegal-code toast and starts no
        // detail.
        type(dispatch, R.id.scan_edit, "QPP100*5101");
        assertEquals("扫描错误非法二维码，请重试", latestToast());
        assertNull(shadowOf(dispatch).peekNextStartedActivity());
        // A third-party ship code of an own-channel package finds nothing.
        assertTrue(scan(dispatch, "QPP101*5103").isFinishing());
    }

    /**
     * Package PD5105 is not assigned to the logged-in user, so the detail closes with a refusal
     * toast. Part 9107 stays undelivered at 0.
     */
    @Test
    public void anOrderThatIsNotTheUsersIsRefused() throws Exception {
        Activity detail = scan(openDispatch(), "PD5105");

        assertEquals("该订单不属于您配送", latestToast());
        assertTrue(detail.isFinishing());
        assertEquals(0, record("dispatchParts", "logisticsCheckDetailId", 9107).get("deliveryStatus").getAsInt());
    }

    /**
     * Checks the exception dialog's validation in the order it is applied: type, then intent, then
     * count. The count must be between 1 and the part's quantity of 2. The dialog stays open on
     * each failure and closes only when all checks pass.
     */
    @Test
    public void exceptionDialogNeedsATypeAnIntentAndACountWithinThePart() throws Exception {
        Activity detail = scan(openDispatch(), "PD5101");
        // Choosing exception reveals the status button with its placeholder text before anything
        // is picked.
        click(detail, 0, R.id.tv_btn_list_item_order_dispatch_exception_status);
        assertEquals("选择异常", text(detail, 0, R.id.exception_status_btn));
        click(detail, 0, R.id.exception_status_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btn_one).performClick();
        assertEquals("请选择异常情况", latestToast());
        dialog.findViewById(R.id.miss_btn).performClick();
        dialog.findViewById(R.id.btn_one).performClick();
        assertEquals("请选择处理意愿", latestToast());
        dialog.findViewById(R.id.rb_exchange_goods).performClick();
        ((TextView) dialog.findViewById(R.id.et_exception_num)).setText("3");
        dialog.findViewById(R.id.btn_one).performClick();
        // A count of 3 exceeds the part's 2 pieces, and the toast quotes that limit.
        assertEquals("出错数量不能大于配件个数(2个)", latestToast());
        ((TextView) dialog.findViewById(R.id.et_exception_num)).setText("0");
        dialog.findViewById(R.id.btn_one).performClick();
        assertEquals("出错数量不能为0", latestToast());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.et_exception_num)).setText("2");
        dialog.findViewById(R.id.btn_one).performClick();
        // With 2 the dialog closes and the row shows missing goods, exchange and the count.
        assertFalse(dialog.isShowing());
        assertEquals("发少货-换货 *2", text(detail, 0, R.id.exception_status_btn));
    }

    /**
     * Confirm is blocked locally, in this order: no part chosen, then fewer than three photos on
     * an exception part, then a missing remark.
     */
    @Test
    public void confirmNeedsAPartChosenAndAnExceptionNeedsThreePhotosAndARemark() throws Exception {
        Activity detail = scan(openDispatch(), "PD5101");
        detail.findViewById(R.id.comfirm_btn).performClick();
        assertEquals("请先勾选至少一个配件", latestToast());

        reportException(detail, 0, R.id.error_btn, R.id.rb_return_goods, "1");
        click(detail, 0, R.id.add_remark_image_btn);
        takePhoto(detail, partRow(detail, 0).findViewById(R.id.images_gv));
        takePhoto(detail, partRow(detail, 0).findViewById(R.id.images_gv));
        detail.findViewById(R.id.comfirm_btn).performClick();
        assertEquals("异常状态至少要上传3张图片", latestToast());
        takePhoto(detail, partRow(detail, 0).findViewById(R.id.images_gv));
        detail.findViewById(R.id.comfirm_btn).performClick();
        assertEquals("异常状态的配件必须填写备注", latestToast());

        // Idling first lets queued work run, so the request-log checks would also catch an upload
        // or confirm sent late.
        shadowOf(getMainLooper()).idle();
        assertFalse(server.getRequestLog().contains("/upload/picture.do"));
        assertFalse(server.getRequestLog().contains("/agent/delivery/confirm.do"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comfirm_btn).getVisibility());
    }

    /**
     * In PD5102 both rows keep the confirm action and hide the exception action.
     */
    @Test
    public void partsAlreadyFedBackOrInTradeMode3CanOnlyBeConfirmed() throws Exception {
        Activity detail = scan(openDispatch(), "PD5102");

        for (int part = 0; part < 2; part++) {
            assertEquals(View.VISIBLE, partRow(detail, part).findViewById(R.id.tv_btn_list_item_order_dispatch_confirm).getVisibility());
            assertEquals(View.GONE, partRow(detail, part).findViewById(R.id.tv_btn_list_item_order_dispatch_exception_status).getVisibility());
        }
    }

    /**
     * PD5106 is already delivered. Its rows show each part's status text, and the submit bar,
     * select-all and per-row actions are all hidden.
     */
    @Test
    public void aDeliveredPackageShowsItsPartsStatusesWithNothingToConfirm() throws Exception {
        Activity detail = scan(openDispatch(), "PD5106");

        assertEquals("已配送", text(detail, 0, R.id.part_status_tv));
        assertEquals("破损", text(detail, 1, R.id.part_status_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_ll).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.action_bar_right_btn).getVisibility());
        assertEquals(View.GONE, partRow(detail, 0).findViewById(R.id.tv_btn_list_item_order_dispatch_confirm).getVisibility());
        assertEquals(View.GONE, partRow(detail, 0).findViewById(R.id.add_remark_image_btn).getVisibility());
    }

    /**
     * Both parts are chosen, then 9102 is marked delivered in the store before submitting. The
     * server refuses and names that part.
     */
    @Test
    public void aConfirmTheServerRefusesChangesNothing() throws Exception {
        Activity detail = scan(openDispatch(), "PD5101");
        click(detail, 0, R.id.tv_btn_list_item_order_dispatch_confirm);
        click(detail, 1, R.id.tv_btn_list_item_order_dispatch_confirm);
        // Someone else delivered the oil filter meanwhile.
        record("dispatchParts", "logisticsCheckDetailId", 9102).addProperty("deliveryStatus", 1);

        detail.findViewById(R.id.comfirm_btn).performClick();
        waitFor(() -> "配件已配送：机油滤清器".equals(latestToast()));

        // Nothing is written: 9101 and package 8101 stay at 0, and the detail stays open for
        // another try.
        assertFalse(detail.isFinishing());
        assertEquals(0, record("dispatchParts", "logisticsCheckDetailId", 9101).get("deliveryStatus").getAsInt());
        assertEquals(0, record("dispatchPackages", "checkId", 8101).get("state").getAsInt());
    }
}
