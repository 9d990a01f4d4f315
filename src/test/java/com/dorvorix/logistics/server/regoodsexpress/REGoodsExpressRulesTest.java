/*
 * Tests of the refusals return-goods shipping makes on the same screens and fake server as the
 * jobs tests. They cover scans and finds that must not add rows, ship dialog fields that must be
 * filled before a submit goes out, a submit the server refuses, and selection and search rules on
 * the waiting and shipped lists. Most refusals are checked through latestToast; a refusal raised
 * before any request is asserted straight away, while one the server gives is awaited with
 * waitFor.
 */
package com.dorvorix.logistics.server.regoodsexpress;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list.result_do.AlreadyExpressedListDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list.REGoodsAlreadyExpressedListActivity;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules return-goods shipping rests on: which codes and numbers are taken, no repeats,
 * front-warehouse returns never mixed with others, shipped returns and bags refused, what the ship
 * dialog asks for, and the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class REGoodsExpressRulesTest extends REGoodsExpressTestSupport {

    @Test
    public void scanRefusesRepeatsMixesShippedReturnsAndBagsAndStrangeCodes() throws Exception {
        Activity scan = openScanScreen();
        scan(scan, "QPP201*22880");
        waitFor(() -> rowCount(scan) == 1);

        // Scanning the same code twice is refused by toast, and the list keeps its single row.
        scan(scan, "QPP201*22880");
        waitFor(() -> "扫描到的数据已存在列表中".equals(latestToast()));
        // RG1010 and the bag B3002 hold front-warehouse (tradeMode 3) returns.
        scan(scan, "QPP201*22890");
        // A front-warehouse code raises a dialog, not a toast. Dismissing it with btn_one makes
        // the check after the bag scan see a fresh dialog instead of this one.
        waitFor(() -> dialogWith("前置仓货物无法添加进已扫描列表") != null);
        click(dialogWith("前置仓货物无法添加进已扫描列表").findViewById(R.id.btn_one));
        scan(scan, "QPP301*3002");
        waitFor(() -> dialogWith("前置仓货物无法添加进已扫描列表") != null);
        // RG0803 and the bag B2901 went out in batch FH5001.
        scan(scan, "QPP201*22803");
        // Shipped returns and bags and unknown bags are each refused by their own toast after the
        // lookup.
        waitFor(() -> "退换货单RG0803已发货".equals(latestToast()));
        scan(scan, "QPP301*2901");
        waitFor(() -> "该包裹已发货".equals(latestToast()));
        scan(scan, "QPP301*3999");
        waitFor(() -> "集包不存在或已取消".equals(latestToast()));
        // A code the scan field does not recognise is refused at once, with no request, so the
        // toast is asserted without waiting.
        scan(scan, "TTX20190001");
        assertEquals("扫码失败，请重新扫描", latestToast());
        // None of the refused scans added a row.
        assertEquals(1, rowCount(scan));
    }

    @Test
    public void findTakesOrderBagAndReturnNumbersOnly() throws Exception {
        Activity scan = openScanScreen();
        // The prefix rule is checked before any request: a bare number gets the toast immediately.
        type(scan, R.id.et_regood_express_order_to_find, "5054803");
        click(scan.findViewById(R.id.tv_btn_regood_express_to_find));
        assertEquals("只支持搜索以O、B、RE、RG或E开头的单号", latestToast());
        type(scan, R.id.et_regood_express_order_to_find, "RG9999");
        click(scan.findViewById(R.id.tv_btn_regood_express_to_find));
        // An unknown number empties the scan list instead of keeping the rows it had.
        waitFor(() -> "获取到的数据为空".equals(latestToast()));
        assertEquals(0, rowCount(scan));

        // Find, unlike scan, accepts a front-warehouse bag and lists its return with the
        // front-warehouse icon shown.
        type(scan, R.id.et_regood_express_order_to_find, "B3002");
        click(scan.findViewById(R.id.tv_btn_regood_express_to_find));
        waitFor(() -> rowCount(scan) == 1);
        assertTrue(rows(scan).get(0), rows(scan).get(0).startsWith("退换货号：RG0903\n"));
        assertEquals(View.VISIBLE, row(scan, 0).findViewById(R.id.iv_qian_icon).getVisibility());
    }

    @Test
    public void shipDialogAsksForCourierWaybillRemarkAndAPhoto() throws Exception {
        Activity scan = openScanScreen();
        scan(scan, "QPP201*22880");
        waitFor(() -> rowCount(scan) == 1);
        click(scan.findViewById(R.id.tv_btn_regood_express_submit));
        Dialog ship = shipDialog();

        // The courier is pre-filled, so it is cleared first; each submit then names the first
        // missing field, in the order courier, waybill, package count remark and photo.
        fill(ship, R.id.et_regood_express_submit_info_express_company_name, "");
        click(ship.findViewById(R.id.tv_btn_regood_express_submit));
        assertEquals("请输入物流公司名称", latestToast());
        fill(ship, R.id.et_regood_express_submit_info_express_company_name, "本地货运");
        click(ship.findViewById(R.id.tv_btn_regood_express_submit));
        assertEquals("请输入物流单号", latestToast());
        fill(ship, R.id.et_regood_express_submit_info_express_bill_no, "HY001");
        click(ship.findViewById(R.id.tv_btn_regood_express_submit));
        assertEquals("请输入包裹件数", latestToast());
        fill(ship, R.id.et_regood_express_submit_info_note_more, "1件");
        click(ship.findViewById(R.id.tv_btn_regood_express_submit));
        assertEquals("最少上传一张照片， 最多五张", latestToast());
        // After the refused submits the dialog is still open, and the server holds no new batch.
        assertTrue(ship.isShowing());
        assertNull(batch("FH5003"));

        // A courier typed by hand goes out without a courier id.
        takePhoto(scan, ship);
        click(ship.findViewById(R.id.tv_btn_regood_express_submit));
        waitFor(() -> !ship.isShowing());
        assertEquals("本地货运", batch("FH5003").get("expressCompany").getAsString());
        // A hand-typed courier is stored with expressId 0.
        assertEquals(0, batch("FH5003").get("expressId").getAsInt());
        assertEquals("FH5003", batchOf(7001));
    }

    @Test
    public void aShipmentTheServerRefusesCanBeSubmittedAgain() throws Exception {
        // Bluetooth is switched off before the screen opens, so the final print is bound to fail.
        BluetoothPrinters.bluetoothOff();
        Activity scan = openScanScreen();
        scan(scan, "QPP201*22880");
        waitFor(() -> rowCount(scan) == 1);
        click(scan.findViewById(R.id.tv_btn_regood_express_submit));
        Dialog ship = shipDialog();
        fill(ship, R.id.et_regood_express_submit_info_express_bill_no, "JA800901");
        fill(ship, R.id.et_regood_express_submit_info_note_more, "1件");
        takePhoto(scan, ship);

        // Meanwhile another handheld ships the return.
        returnDetail(7001).addProperty("deliverBatchNo", "FH5002");
        click(ship.findViewById(R.id.tv_btn_regood_express_submit));
        // The server refuses because the return already has a batch; the toast names the return.
        waitFor(() -> "退换货单RG1001已发货".equals(latestToast()));
        // The dialog stays open with submit visible and the re-upload button hidden, so the same
        // dialog can submit again.
        assertTrue(ship.isShowing());
        assertEquals(View.VISIBLE, ship.findViewById(R.id.tv_btn_regood_express_submit).getVisibility());
        assertEquals(View.GONE, ship.findViewById(R.id.tv_btn_regood_express_reupload_image).getVisibility());
        assertNull(batch("FH5003"));
        // The photo was uploaded before the refusal and keeps bizId -1 while no batch exists.
        assertEquals(-1, server.getStore().all("uploadPictures").get(0).get("bizId").getAsInt());

        // Sent again once the return waits again: the photo is not uploaded twice, and the bill
        // cannot print with Bluetooth off.
        returnDetail(7001).remove("deliverBatchNo");
        click(ship.findViewById(R.id.tv_btn_regood_express_submit));
        // This submit succeeds, and only the print fails; the dialog still closes.
        waitFor(() -> "打印失败".equals(latestToast()));
        assertFalse(ship.isShowing());
        assertEquals("FH5003", batchOf(7001));
        // The second submit reuses the first upload, which is now tied to the batch with bizId
        // 5003.
        assertEquals(1, server.getStore().all("uploadPictures").size());
        assertEquals(5003, server.getStore().all("uploadPictures").get(0).get("bizId").getAsInt());
    }

    @Test
    public void waitingListPagesSelectsOneKindOnlyAndFindsKnownNumbers() throws Exception {
        Activity waiting = openWaitingList();
        // Pulling up loads the next page: nine rows become fourteen, and a further pull that finds
        // nothing leaves fourteen and shows a toast.
        pull(waiting, false);
        waitFor(() -> rowCount(waiting) == 14);
        pull(waiting, false);
        waitFor(() -> "没有更多待发货数据".equals(latestToast()));
        assertEquals(14, rowCount(waiting));

        // Confirming with nothing selected shows a toast and opens no ship dialog.
        click(waiting.findViewById(R.id.btn_confirm_express));
        assertEquals("请先选择要发货的配件", latestToast());
        assertNull(dialogWith("填写发货信息"));

        // Row 2 is the front-warehouse bag B3002.
        click(row(waiting, 0).findViewById(R.id.cb));
        CheckBox frontWarehouse = row(waiting, 1).findViewById(R.id.cb);
        // Ticking a front-warehouse bag is refused and unticked again, while the row already
        // selected stays selected.
        click(frontWarehouse);
        assertEquals("请选择非前置仓包裹", latestToast());
        assertFalse(frontWarehouse.isChecked());
        assertTrue(((CheckBox) row(waiting, 0).findViewById(R.id.cb)).isChecked());

        // The waiting list applies the same prefix rule as the scan screen.
        type(waiting, R.id.et_regood_express_order_to_find, "3001");
        click(waiting.findViewById(R.id.tv_btn_regood_express_to_find));
        assertEquals("只支持搜索以O、B、RE、RG或E开头的单号", latestToast());
        type(waiting, R.id.et_regood_express_order_to_find, "E1011");
        click(waiting.findViewById(R.id.tv_btn_regood_express_to_find));
        waitFor(() -> rowCount(waiting) == 1);
        assertTrue(rows(waiting).get(0), rows(waiting).get(0).startsWith("退换货号：E1011\n"));
    }

    @Test
    public void shippedListFindsKnownNumbersOnly() throws Exception {
        Activity shipped = openShippedList();
        // Batch numbers are not searchable; the refused search leaves both rows in place.
        type(shipped, R.id.et_regood_express_order_to_find, "FH5001");
        click(shipped.findViewById(R.id.tv_btn_regood_express_to_find));
        assertEquals("只支持搜索以O、B、RE、RG或E开头的单号", latestToast());
        assertEquals(2, rowCount(shipped));

        // A return that has not shipped finds nothing, and the shipped list keeps its rows, unlike
        // the scan screen, which empties.
        type(shipped, R.id.et_regood_express_order_to_find, "RG1001");
        click(shipped.findViewById(R.id.tv_btn_regood_express_to_find));
        waitFor(() -> "没有更多已发货数据".equals(latestToast()));
        assertEquals(2, rowCount(shipped));

        // An original order number finds the batch that holds it, here FH5002.
        type(shipped, R.id.et_regood_express_order_to_find, "O5054612");
        click(shipped.findViewById(R.id.tv_btn_regood_express_to_find));
        waitFor(() -> rowCount(shipped) == 1);
        assertTrue(rows(shipped).get(0), rows(shipped).get(0).startsWith("1\n批次号：FH5002\n"));

        // A batch listed without its details shows none of the recycled row's.
        ((REGoodsAlreadyExpressedListActivity) shipped).onGetExpressListSuccess(true,
                Arrays.asList(new Gson().fromJson("{\"batchNo\":\"FH5003\"}", AlreadyExpressedListDO.class)));
        // The callback is invoked directly with a batch that has only its number; the row shows a
        // part count of 0 and no part lines.
        assertEquals("1\n批次号：FH5003\n打印\n配件数：0\n", rows(shipped).get(0));
    }

    /** Pulls the list down at its top (refresh) or up at its end (load more). */
    private static void pull(Activity activity, boolean down) {
        // The list is scrolled to the edge the pull starts from first; a pull that starts away
        // from that edge would not count as a refresh or a load more.
        SpringView springView = activity.findViewById(R.id.sv_express_list);
        list(activity).scrollToPosition(down ? 0 : rowCount(activity) - 1);
        // Idling lays out the scrolled list and gives the SpringView its size, because the gesture
        // is placed from that size.
        shadowOf(getMainLooper()).idle();
        float x = springView.getWidth() / 2f;
        float y = springView.getHeight() / 2f;
        // The drag runs 400 pixels from the centre: downwards to refresh, upwards to load more.
        float to = down ? y + 400 : y - 400;
        // Every event shares one down time, so the view sees them as a single gesture; the midway
        // move gives a drag in two steps.
        long time = SystemClock.uptimeMillis();
        touch(springView, time, MotionEvent.ACTION_DOWN, x, y);
        touch(springView, time, MotionEvent.ACTION_MOVE, x, (y + to) / 2);
        touch(springView, time, MotionEvent.ACTION_MOVE, x, to);
        touch(springView, time, MotionEvent.ACTION_UP, x, to);
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // Each event is obtained with meta state 0, dispatched straight to the view and then
        // recycled back to the pool.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
