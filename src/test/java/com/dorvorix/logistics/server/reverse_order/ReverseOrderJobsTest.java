/*
 * Robolectric tests of the reverse order jobs reached from the home tiles, run against the fake
 * server through ReverseOrderTestSupport's helpers. They fill forms and dialogs through views, and
 * confirm() accepts the confirm dialog and returns its message. They then check the orders,
 * addresses and reservations in the server store, the TSPL that the paired printer receives, and
 * the payment screen's polling of the billing service. returnResult hands a finished screen's
 * result back to the screen that started it, which is how the detail and chooser screens refresh.
 */
package com.dorvorix.logistics.server.reverse_order;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_reverse_order.order_detail.OrderDetailActivity;
import com.google.gson.JsonObject;
import com.king.zxing.util.CodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reverse order jobs from the home tiles: create an order by hand or from a reservation,
 * create an address, see, print and collect an order, search orders.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReverseOrderJobsTest extends ReverseOrderTestSupport {

    @Test
    public void createOrderByHandWithHistoryAddresses() throws Exception {
        Activity form = openTile(R.id.rl_reverse_order);
        assertEquals("逆向开单", text(form, R.id.action_bar));
        Spinner banks = form.findViewById(R.id.spn_banks);
        // The bank spinner is filled by a request, and the form is ready only once it holds its
        // four entries.
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4);

        // chooseAddress picks a saved address by phone number from the chooser that the clicked
        // block opens.
        chooseAddress(form, R.id.ll_click_to_choose_sender_info, "13900000002");
        assertEquals("赵老板", text(form, R.id.tv_sender_name));
        chooseAddress(form, R.id.ll_click_to_choose_receiver_info, "13900000003");
        assertEquals("浙江省杭州市西湖区西溪街道紫金港路5号", text(form, R.id.tv_receiver_address));

        type(form, R.id.et_input_goods_name, "变速箱");
        type(form, R.id.et_input_count, "2");
        type(form, R.id.et_input_weight, "8");
        type(form, R.id.et_input_volumn, "0.2");
        type(form, R.id.et_input_freight, "60");
        // The total follows the fee fields as they are typed; with only freight 60, it shows
        // 60.00.
        assertEquals("总计：60.00", text(form, R.id.tv_total_payment));
        click(form, R.id.btn_confirm_create_order);
        assertEquals("是否确认填写的订单信息无误？", confirm());
        // The form finishes only after the server has created the order; before that it starts the
        // detail screen that is followed below.
        waitFor(form::isFinishing);

        assertEquals("生成订单成功", latestToast());
        // The store already holds orders up to ZD000014, so this order becomes ZD000015.
        JsonObject order = order("ZD000015");
        assertEquals(2, order.getAsJsonObject("senderAddr").get("id").getAsInt());
        assertEquals(3, order.getAsJsonObject("recipientAddr").get("id").getAsInt());
        assertEquals(60.0, order.get("nowPayment").getAsDouble(), 0);
        // A count of 2 creates two package records.
        assertEquals(2, order.getAsJsonArray("packages").size());
        Activity detail = followStartedActivity(form);
        assertTrue(detail instanceof OrderDetailActivity);
        waitFor(() -> text(detail, R.id.tv_order_no).contains("ZD"));
        assertEquals("运单号：ZD000015", text(detail, R.id.tv_order_no));
        assertEquals("状态：已开单未收款", text(detail, R.id.tv_status));
    }

    @Test
    public void createOrderFromAReservation() throws Exception {
        // The reservation collects a payment into an account at 农业银行.
        JsonObject reservation = server.getStore().find("reverseReservations", "reservationNo", "YY20260001");
        // The reservation is edited before the form opens, so the form reads the collect amount
        // and account from it.
        reservation.addProperty("collectAmount", 100);
        reservation.addProperty("collectAccountName", "王师傅");
        reservation.addProperty("collectAccount", "6228000011112222");
        reservation.addProperty("bankName", "农业银行");
        Activity form = openTile(R.id.rl_reverse_order);
        Spinner banks = form.findViewById(R.id.spn_banks);
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4);
        // The scanner types the reservation number into the scan field.
        type(form, R.id.scan_edit, "YY20260001");
        // Typing a reservation number opens a picker dialog that lists the matching reservations,
        // here one.
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = listOf(picker.getWindow().getDecorView());
        assertEquals(1, rows(list));
        click(row(list, 0).findViewById(R.id.ll_pre_order_info));
        waitFor(() -> !picker.isShowing());

        // The reservation fills and locks the form.
        assertEquals("变速箱", text(form, R.id.et_input_goods_name));
        assertFalse(form.findViewById(R.id.et_input_goods_name).isEnabled());
        assertEquals("3", text(form, R.id.et_input_count));
        assertEquals("王师傅", text(form, R.id.tv_sender_name));
        assertEquals("钱仓管", text(form, R.id.tv_receiver_name));
        assertEquals(View.GONE, form.findViewById(R.id.ll_search_pre_order).getVisibility());
        // Once a reservation is applied, the reservation search is hidden and the nail box field
        // is shown.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_nail_box_num).getVisibility());

        type(form, R.id.et_input_nail_box_value, "5");
        type(form, R.id.et_input_freight, "60");
        click(form, R.id.btn_confirm_create_order);
        confirm();
        waitFor(form::isFinishing);

        JsonObject order = order("ZD000015");
        assertEquals("YY20260001", order.get("reservationNo").getAsString());
        // The stored total of 165 equals freight 60 plus nail box 5 plus the reservation's collect
        // amount of 100.
        assertEquals(165.0, order.get("totalPayment").getAsDouble(), 0);
        assertEquals("农业银行", order.get("bankName").getAsString());
        assertTrue(order.getAsJsonArray("packages").get(0).getAsJsonObject().get("isNailBox").getAsBoolean());
        // Creating the order changes the reservation's state to 20 in the store.
        assertEquals(20, server.getStore().find("reverseReservations", "reservationNo", "YY20260001").get("state").getAsInt());
    }

    @Test
    public void createAnAddressThroughTheRegionLists() throws Exception {
        Activity form = openTile(R.id.rl_reverse_order);
        click(form, R.id.ll_click_to_choose_sender_info);
        Activity chooser = followStartedActivity(form);
        RecyclerView list = listOf(chooser.getWindow().getDecorView());
        // The chooser lists two saved addresses before one is added.
        assertEquals(2, rows(list));
        click(chooser, R.id.btn_create_address);
        Activity create = followStartedActivity(chooser);
        assertEquals("新增地址", text(create, R.id.action_bar));

        Spinner area = create.findViewById(R.id.spn_choose_area);
        Spinner town = create.findViewById(R.id.spn_choose_town);
        // Opening the create screen loads the region lists one after another, so the town list
        // fills last, with two entries for the default county.
        waitFor(() -> town.getAdapter().getCount() == 2);
        assertEquals("西溪街道", town.getAdapter().getItem(0));
        assertEquals("余杭区", area.getAdapter().getItem(1));
        // Every list of the opening cascade is answered before another county is chosen.
        waitForNetworkIdle();
        // Choosing the second county reloads the towns, which now hold one entry.
        area.setSelection(1);
        waitFor(() -> town.getAdapter().getCount() == 1);
        assertEquals("仓前街道", town.getAdapter().getItem(0));

        type(create, R.id.et_input_name, "李师傅");
        type(create, R.id.et_input_mobile, "13900000009");
        type(create, R.id.et_input_detail_address, "良睦路8号");
        click(create, R.id.btn_confirm_create_address);
        assertEquals("是否确认填写的地址信息无误？", confirm());
        waitFor(create::isFinishing);
        assertEquals("新增地址成功", latestToast());

        JsonObject address = server.getStore().find("reverseAddresses", "phone", "13900000009");
        // The complete address joins the chosen regions and the typed detail.
        assertEquals("浙江省杭州市余杭区仓前街道良睦路8号", address.get("completeAddress").getAsString());
        assertEquals(1, address.get("type").getAsInt());
        // Returning the create screen's result makes the chooser reload, so the new address
        // appears as the first of three rows.
        returnResult(create, chooser);
        assertEquals(3, rows(list));
        assertEquals("姓名：李师傅", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void orderDetailPrintsTheWaybillAndOneTagPerPackage() throws Exception {
        BluetoothPrinters printers = BluetoothPrinters.pair("BT-SPP");
        Activity detail = openOrder("ZD000011");
        // screen() gathers all the text the detail shows, so whole blocks of text can be matched
        // at once.
        String shown = screen(detail);
        assertTrue(shown, shown.contains("王师傅\n13900000001\n浙江省杭州市余杭区仓前街道文一西路100号"));
        assertTrue(shown, shown.contains("件数：3\n重量：6.00KG\n体积：0.30 m3"));
        assertTrue(shown, shown.contains("总计：51.00\n现付：51.00\n到付：0.00"));

        click(detail, R.id.btn_print_order_list);
        waitForPrint();
        String waybill = printers.received();
        assertTrue(waybill, waybill.contains("\"货运单\""));
        assertTrue(waybill, waybill.contains("\"ZD000011\""));
        assertTrue(waybill, waybill.contains("\"寄件人：王师傅  13900000001\""));
        assertTrue(waybill, waybill.contains("\"件数：3  重量：6.00KG  体积：0.30 m3\""));
        assertTrue(waybill, waybill.contains("\"运费：51.00  现付：51.00  到付：0.00\""));
        // The waybill has no 合计金额 line.
        assertFalse(waybill, waybill.contains("合计金额"));
        assertTrue(waybill, waybill.contains("\"配送员：张服务  "));
        // Counting the TSPL PRINT commands gives the number of labels: one for the waybill, then
        // one tag per package.
        assertEquals(1, waybill.split("PRINT 1,1").length - 1);

        // The captured text is cleared so that the tag count below covers the tags alone.
        printers.clear();
        click(detail, R.id.btn_print_tag);
        waitForPrint();
        String tags = printers.received();
        assertEquals(3, tags.split("PRINT 1,1").length - 1);
        // Tags are numbered after the order number, from -1 up to the package count.
        assertTrue(tags, tags.contains("\"ZD000011-1\"") && tags.contains("\"ZD000011-3\""));
        assertTrue(tags, tags.contains("\"路线：杭州中转仓(HZ-01)→西湖分拣中心(XH-A3)\""));
        assertTrue(tags, tags.contains("\"收件人：钱仓管  13900000003\""));
        assertTrue(tags, tags.contains("\"单位：西溪退货仓\""));
        assertTrue(tags, tags.contains("\"共3件  现付  送货上门\""));
    }

    @Test
    public void collectTheMoneyDueByQrCodeUntilTheBillingServiceReportsItPaid() throws Exception {
        Activity detail = openOrder("ZD000011");
        assertEquals("状态：已开单未收款", text(detail, R.id.tv_status));
        // The pay button shows only while the order is unpaid.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay).getVisibility());
        click(detail, R.id.btn_pay);
        // Choosing WeChat in the pay dialog starts the payment screen, which shows the amount and
        // a QR code.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_wechat_pay));
        Activity pay = followStartedActivity(detail);
        waitFor(() -> "等待支付中...".equals(text(pay, R.id.tv_pay_tip)));
        assertEquals("订单ZD000011正在收款：", text(pay, R.id.tv_billno));
        assertEquals("51.00元", text(pay, R.id.tv_pay_amount));
        Bitmap qrCode = ((BitmapDrawable) ((ImageView) pay.findViewById(R.id.iv_pay_qrcode)).getDrawable()).getBitmap();
        // The QR bitmap is decoded back with CodeUtils to check the payment link it encodes.
        assertEquals("weixin://pay?payRequestNo=PR000001&payOrderNo=ZD000011&trxAmount=51.0", CodeUtils.parseQRCode(qrCode));

        // Every two seconds the screen asks the billing service, which answers unpaid.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> server.getRequestLog().contains("/zd/pay/queryPayResult.do"));
        // The billing answer comes back off the main looper, so the test sleeps briefly before
        // idling to run its callback.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // An unpaid answer keeps the payment screen open and leaves the order's gathering status
        // at 0.
        assertFalse(pay.isFinishing());
        assertEquals(0, order("ZD000011").get("gatheringStatus").getAsInt());

        // The customer pays: the billing service reports it.
        synchronized (server.getStore()) {
            // Setting payStatus to 4 on the payment record is what the next poll reports as paid.
            server.getStore().find("reversePayments", "payRequestNo", "PR000001").addProperty("payStatus", 4);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(pay::isFinishing);
        assertEquals("支付成功！", latestToast());
        // The detail screen refreshes when it gets the payment screen's result, so it shows paid
        // and hides the pay button.
        returnResult(pay, detail);
        assertEquals("状态：已开单已收款", text(detail, R.id.tv_status));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(1, order("ZD000011").get("gatheringStatus").getAsInt());
    }

    @Test
    public void searchOrdersByStateUnpaidAndScannedNumber() throws Exception {
        Activity search = openTile(R.id.rl_reverse_order_check);
        // The search screen opens with a one-day range, shown on the action bar button.
        assertEquals("1天", text(search, R.id.action_bar_right_btn));
        RecyclerView list = listOf(search.getWindow().getDecorView());
        // The first page holds ten orders.
        assertEquals(10, rows(list));
        assertEquals("运单号：ZD000012", text(row(list, 0), R.id.tv_order_no));

        // Pulled up at its bottom, the list loads the next page.
        list.scrollToPosition(9);
        // row() lays out the last row, so the pull that follows starts at the bottom edge of the
        // list.
        row(list, 9);
        pullUp(search.findViewById(R.id.sv_list), 300);
        // The second page adds two orders, for twelve in all.
        waitFor(() -> rows(list) == 12);

        // Each state tab reloads the list: two orders in transit, nine unpaid.
        click(search, R.id.rb_dispatching);
        waitFor(() -> rows(list) == 2);
        assertEquals("状态：运输中", text(row(list, 0), R.id.tv_state));

        click(search, R.id.rb_unpay);
        waitFor(() -> rows(list) == 9);

        // A scanned number is copied into the search field and narrows the list to that order,
        // which then opens its detail.
        type(search, R.id.scan_edit, "ZD000005");
        waitFor(() -> rows(list) == 1);
        assertEquals("ZD000005", text(search, R.id.et_search));
        click(row(list, 0).findViewById(R.id.ll_order_info));
        Activity detail = followStartedActivity(search);
        waitFor(() -> text(detail, R.id.tv_order_no).endsWith("ZD000005"));
    }
}
