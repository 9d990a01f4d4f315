/*
 * Robolectric tests for dispatching external orders, run against a stub server whose store each
 * test reads and edits directly. A test logs in, opens the pending list from the home tile, opens
 * a bill's scan screen, and then confirms either the whole bill or its scanned packages. When a
 * bill has money to collect, a pay-type dialog opens a pay screen that polls the server every 2 s
 * until the store marks the bill paid. Results between screens are handed back explicitly with
 * receiveResult, and the outcome is judged by reading package dispatchState, bills and pay orders
 * from the store.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.click;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.dialogText;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.listText;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.pack;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.row;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.rowCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * External orders, dispatching: the pending dispatch list, the scan screen, and collecting the
 * money by QR code where the bill has some to collect.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalOrderDispatchTest extends AppTestSupport {

    /** From the home tile to the pending dispatch list, with its first page loaded. */
    private Activity openDispatchList() throws Exception {
        // Logs in with the stub server's account and follows the intent the home tile starts; the
        // wait ends only once the first page has rows, so callers can look rows up straight away.
        Activity main = logIn("server01", "pass01");
        click(main, R.id.external_order_dispatch);
        Activity list = followStartedActivity(main);
        waitFor(() -> rowCount(list) > 0);
        return list;
    }

    /** The scan screen of a bill, opened from its row's dispatch button. */
    private Activity openBill(Activity list, String billNo) {
        row(list, billNo).findViewById(R.id.btn_dispatch).performClick();
        // Runs the click's posted main-thread work, so the started intent exists before
        // followStartedActivity reads it.
        shadowOf(getMainLooper()).idle();
        return followStartedActivity(list);
    }

    private static void scan(Activity activity, String code) {
        // Typing into the scan field is what triggers the screen's scan handling; idling then
        // flushes the main-thread work the text change queued.
        type(activity, R.id.scan_edit, code);
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean dispatched(String billNo, String packageNo) {
        // A package counts as dispatched only when dispatchState is exactly 1; any other value,
        // including 0, reads as not dispatched.
        return pack(server.getStore(), billNo, packageNo).get("dispatchState").getAsInt() == 1;
    }

    private JsonObject bill(String billNo) {
        return server.getStore().find("externalBills", "billNo", billNo);
    }

    private List<JsonObject> payOrders() {
        // Tests take the last entry as the newest pay order, and expect the list to be empty when
        // a bill needs no collection.
        return server.getStore().all("externalPayOrders");
    }

    /** Picks a channel in the pay-type dialog and returns the pay screen it opens. */
    private Activity payBy(Activity operate, int channelButton) {
        // The latest dialog here is the pay-type chooser; its channel button starts the pay
        // screen, and the wait for a QR drawable makes sure the pay order exists and its code is
        // rendered before any assertion runs.
        ShadowDialog.getLatestDialog().findViewById(channelButton).performClick();
        shadowOf(getMainLooper()).idle();
        Activity pay = followStartedActivity(operate);
        waitFor(() -> ((ImageView) pay.findViewById(R.id.iv_pay_qrcode)).getDrawable() != null);
        return pay;
    }

    /** Lets the pay screen's 2 s poll run once and its answer come back. */
    private void pollOnce() {
        // The request count is taken before the clock moves, so the wait below ends only once the
        // server has logged at least one request made after the 2 s advance fired the poll timer.
        int served = server.getRequestLog().size();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> server.getRequestLog().size() > served);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // Reads the intent `to` started for a result, then feeds back `from`'s result code and
        // data; idling runs the receiver's result handling.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void dispatchAWholeBillAfterItsMoneyIsCollectedByQrCode() throws Exception {
        Activity list = openDispatchList();
        assertEquals("外单待配送", text(list, R.id.action_bar));
        Activity operate = openBill(list, "TDO3002");
        assertEquals("运单号：TDO3002", text(operate, R.id.tv_bill_no));
        assertEquals("待配送件数：2", text(operate, R.id.tv_dispatching_num));
        assertEquals("总费用：56.0元", text(operate, R.id.tv_total_fee));

        // With money due, the whole-bill confirm opens the chooser dialog rather than dispatching.
        click(operate, R.id.btn_hole_order_confirm);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("请选择要使用的收款方式"));
        Activity pay = payBy(operate, R.id.btn_wechat_pay);
        assertEquals("运单TDO3002正在收款：", text(pay, R.id.tv_billno));
        assertEquals("56.0元", text(pay, R.id.tv_pay_amount));
        JsonObject payOrder = payOrders().get(payOrders().size() - 1);
        // The WeChat button records channel 18 on the pay order, and the amount equals the 56.0
        // total shown on the scan screen.
        assertEquals(18, payOrder.get("payChannel").getAsInt());
        assertEquals(56.0, payOrder.get("trxAmount").getAsDouble(), 0);
        // The stub pay service builds the QR link from the bill number and the amount.
        assertTrue(payOrder.get("qrCodeUrl").getAsString().startsWith("stubpay://wechat/pay?orderNo=TDO3002&amount=56.0"));

        // Unpaid, the poll changes nothing.
        pollOnce();
        // For a TDO bill the poll goes to queryPayResult; while the bill is unpaid, no package is
        // dispatched and the pay screen stays open.
        assertTrue(server.getRequestLog().contains("/zd/pay/queryPayResult.do"));
        assertFalse(dispatched("TDO3002", "BTL3002_1"));
        assertFalse(pay.isFinishing());

        // The customer pays (the billing service's side, played by the test).
        bill("TDO3002").addProperty("paid", true);
        // The first poll after the paid flag is set finishes the pay screen and dispatches both of
        // the bill's packages.
        pollOnce();
        waitFor(pay::isFinishing);
        assertEquals("支付成功！", latestToast());
        assertTrue(dispatched("TDO3002", "BTL3002_1"));
        assertTrue(dispatched("TDO3002", "BTL3002_2"));
        assertEquals("张服务", bill("TDO3002").get("partner").getAsString());

        // Results chain back: pay to scan screen, which then finishes, then scan screen to list,
        // which reloads without the bill.
        returnResult(pay, operate);
        assertTrue(operate.isFinishing());
        returnResult(operate, list);
        waitFor(() -> !listText(list).contains("TDO3002"));
    }

    @Test
    public void billsWithNothingToCollectDispatchWithoutPayment() throws Exception {
        Activity list = openDispatchList();
        // A monthly-settled TDO bill, whole.
        Activity operate = openBill(list, "TDO3003");
        // A bill with nothing to collect dispatches on confirm, with no chooser dialog.
        click(operate, R.id.btn_hole_order_confirm);
        waitFor(operate::isFinishing);
        assertEquals("配送成功！", latestToast());
        assertTrue(dispatched("TDO3003", "BTL3003_1"));
        returnResult(operate, list);
        waitFor(() -> !listText(list).contains("TDO3003"));

        // A prepaid WD bill, one scanned package of two.
        operate = openBill(list, "WD2002");
        scan(operate, "WD2002_1");
        // An effectively final copy for the lambdas below, since `operate` is reassigned.
        Activity scanned = operate;
        waitFor(() -> "确认配送(2)".equals(text(scanned, R.id.btn_confirm_dispatch)));
        click(operate, R.id.btn_confirm_dispatch);
        waitFor(scanned::isFinishing);
        assertTrue(dispatched("WD2002", "WD2002_1"));
        assertFalse(dispatched("WD2002", "WD2002_2"));
        // A prepaid bill creates no pay order even though it is dispatched.
        assertTrue(payOrders().isEmpty());

        // The right action-bar button opens the dispatched list, where this bill shows the one
        // package sent and no dispatch button.
        click(list, R.id.action_bar_right_btn);
        Activity done = followStartedActivity(list);
        waitFor(() -> rowCount(done) > 0);
        assertEquals("外单已配送", text(done, R.id.action_bar));
        assertEquals("件数：1", ((TextView) row(done, "WD2002").findViewById(R.id.tv_num)).getText().toString());
        assertEquals(View.GONE, row(done, "WD2002").findViewById(R.id.btn_dispatch).getVisibility());
    }

    @Test
    public void aBillPaidBeforeIsDispatchedWithoutAQrCode() throws Exception {
        // Marking the bill paid before it is opened makes the whole-bill confirm skip the chooser
        // and the QR code entirely.
        bill("TDO3002").addProperty("paid", true);
        Activity operate = openBill(openDispatchList(), "TDO3002");
        click(operate, R.id.btn_hole_order_confirm);
        waitFor(operate::isFinishing);
        assertEquals("配送成功！", latestToast());
        assertTrue(dispatched("TDO3002", "BTL3002_2"));
        assertTrue(payOrders().isEmpty());
    }

    @Test
    public void aWdBillIsCollectedThroughTheTmsPayServiceAndStaysUnpaid() throws Exception {
        Activity operate = openBill(openDispatchList(), "WD2003");
        click(operate, R.id.btn_hole_order_confirm);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("请选择要使用的收款方式"));
        Activity pay = payBy(operate, R.id.btn_ali_pay);
        assertEquals("60.0元", text(pay, R.id.tv_pay_amount));
        JsonObject payOrder = payOrders().get(payOrders().size() - 1);
        // The Alipay button records channel 20, and WD bills go through the socialTms pay path
        // rather than the TDO one.
        assertEquals(20, payOrder.get("payChannel").getAsInt());
        assertTrue(payOrder.get("qrCodeUrl").getAsString().startsWith("stubpay://alipay/"));
        assertTrue(server.getRequestLog().contains("/socialTms/pay.do"));

        // Two polls show that polling repeats: the last request is still payCheck, and handle.do
        // is never called while the bill is unpaid.
        pollOnce();
        pollOnce();
        assertEquals("/socialTms/payCheck.do", server.getRequestLog().get(server.getRequestLog().size() - 1));
        assertFalse(server.getRequestLog().contains("/socialTms/handle.do"));
        assertFalse(dispatched("WD2003", "WD2003_1"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theScanScreenTakesOnlyStockedPackagesOfItsBill() throws Exception {
        Activity operate = openBill(openDispatchList(), "WD2003");
        // The screen lists the bill's two stocked packages, yet confirming with none scanned or
        // selected is refused with a toast.
        assertEquals(2, rowCount(operate));
        click(operate, R.id.btn_confirm_dispatch);
        assertEquals("没有包裹可以配送，请先扫描或选择要配送的包裹", latestToast());

        scan(operate, "WD2002_1");
        // A package of another bill is refused, and the message names the bill being worked on.
        waitFor(() -> "扫描到的运单或包裹不属于当前正在操作的运单[WD2003]".equals(latestToast()));
        // Still on the way, so not in stock to dispatch.
        scan(operate, "WD2003_3");
        // A package not yet in stock gets a no-data toast, and the list keeps its two rows.
        waitFor(() -> "获取不到数据".equals(latestToast()));
        assertEquals(2, rowCount(operate));

        View firstRow = ((RecyclerView) operate.findViewById(R.id.rv_list)).getChildAt(0);
        assertEquals("包裹号：WD2003_1", ((TextView) firstRow.findViewById(R.id.tv_package_no)).getText().toString());
        // The remove button drops its row, and the confirm label's count follows the row count.
        firstRow.findViewById(R.id.btn_remove).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, rowCount(operate));
        assertEquals("确认配送(1)", text(operate, R.id.btn_confirm_dispatch));

        // The bill's number takes the whole bill; clearing empties the list.
        scan(operate, "WD2003");
        // Whole-bill mode changes the header and hides the scan button.
        assertEquals("整单配送", text(operate, R.id.tv_list_header));
        assertEquals(View.GONE, operate.findViewById(R.id.btn_scan).getVisibility());
        // Clearing returns to package-list mode with no rows, so confirm then gives the scan-first
        // message.
        click(operate, R.id.btn_clear);
        assertEquals("包裹列表", text(operate, R.id.tv_list_header));
        assertEquals(0, rowCount(operate));
        click(operate, R.id.btn_confirm_dispatch);
        assertEquals("没有包裹可以配送，请先扫描运单号或包裹号", latestToast());
    }

    @Test
    public void aPackageDispatchedMeanwhileIsRefused() throws Exception {
        Activity operate = openBill(openDispatchList(), "WD2002");
        scan(operate, "WD2002_1");
        waitFor(() -> "确认配送(2)".equals(text(operate, R.id.btn_confirm_dispatch)));
        // Another handheld dispatches the package first.
        pack(server.getStore(), "WD2002", "WD2002_1").addProperty("dispatchState", 1);

        // The server refuses the package another device already dispatched; a dialog names it and
        // the screen stays open.
        click(operate, R.id.btn_confirm_dispatch);
        waitFor(() -> dialogText().contains("包裹[WD2002_1]已配送"));
        assertFalse(operate.isFinishing());
    }
}
