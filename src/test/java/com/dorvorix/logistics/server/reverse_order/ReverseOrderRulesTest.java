/*
 * Drives the reverse order screens under Robolectric against the fake server from the shared test
 * support, checking what the screens refuse and what the server's store holds afterwards. Each
 * test logs in and opens a home tile or an order through the helpers. It then types into fields
 * and clicks, and reads toasts, view text or store records. Tests that change a record while a
 * screen is open hold the store's lock for the change. Each click idles the main looper, so an
 * assertion right after a click already sees the toast that click raised.
 */
package com.dorvorix.logistics.server.reverse_order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the reverse order jobs rest on: the order form's checks and amounts, the server's
 * refusals, the address form, when money is due, printing without a printer, the search days.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReverseOrderRulesTest extends ReverseOrderTestSupport {

    /**
     * Presses create and returns the toast the form showed instead. The assertion checks that no
     * dialog is up, so a refusal here means the form stopped before its confirm dialog rather than
     * after it.
     */
    private static String refusal(Activity form) {
        click(form, R.id.btn_confirm_create_order);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return latestToast();
    }

    @Test
    public void orderFormRefusesEachMissingField() throws Exception {
        Activity form = openTile(R.id.rl_reverse_order);
        // With neither address chosen this check fires before any number field is looked at. The
        // two phones then pick existing history addresses through the chooser screen.
        assertEquals("请先选择寄件人或收件人地址信息", refusal(form));
        chooseAddress(form, R.id.ll_click_to_choose_sender_info, "13900000001");
        chooseAddress(form, R.id.ll_click_to_choose_receiver_info, "13900000004");

        // Filling one field at a time exposes the next check, so the assertions below follow the
        // order of the form's checks.
        assertEquals("请输入件数", refusal(form));
        type(form, R.id.et_input_count, "2");
        assertEquals("请输入体积", refusal(form));
        type(form, R.id.et_input_volumn, "0.2");
        assertEquals("请输入运费", refusal(form));
        type(form, R.id.et_input_freight, "60");

        ((SwitchButton) form.findViewById(R.id.sb_nail_box)).setChecked(true);
        assertEquals("请输入钉箱数", refusal(form));
        type(form, R.id.et_input_nail_box_num, "3");
        // Three nailed boxes against two pieces is refused as more boxes than pieces; one box
        // passes on to the next check.
        assertEquals("钉箱数不能大于件数", refusal(form));
        type(form, R.id.et_input_nail_box_num, "1");
        assertEquals("请输入钉箱费", refusal(form));
        type(form, R.id.et_input_nail_box_value, "5");

        // A collected payment needs the bank account; without one no poundage is taken.
        click(form, R.id.tv_show_or_hide_value_added_service);
        type(form, R.id.et_input_collect_amount, "100");
        // A collect amount of 100 makes the bank, the account name and the account number
        // required, in that order.
        assertEquals("请选择开户银行", refusal(form));
        Spinner banks = form.findViewById(R.id.spn_banks);
        // The bank list fills after a load, so the test waits for its four entries before choosing
        // the one at index 3.
        waitFor(() -> banks.getAdapter().getCount() == 4);
        banks.setSelection(3);
        assertEquals("请输入代收款账户名", refusal(form));
        type(form, R.id.et_input_collect_account_name, "王师傅");
        assertEquals("请输入代收款账号", refusal(form));
        // Hiding the value added section while the collect amount is above 0 is refused with a
        // toast, and the section stays visible.
        click(form, R.id.tv_show_or_hide_value_added_service);
        assertEquals("代收金额大于0，需要填写完整的增值服务信息", latestToast());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_value_added_service).getVisibility());
        // Clearing the collect amount but keeping a poundage of 3 gives the last refusal: a
        // poundage with no collect service.
        type(form, R.id.et_input_collect_amount, "");
        type(form, R.id.et_input_collect_poundage, "3");
        assertEquals("没有选择代收服务，不能收取代收手续费", refusal(form));

        // None of these refusals reached the server, since the request log holds no create call.
        assertFalse(server.getRequestLog().contains("/app/transportOrder/create.do"));
    }

    @Test
    public void amountsFollowThePaymentType() throws Exception {
        Activity form = openTile(R.id.rl_reverse_order);
        // Freight 60, support value 2, collect amount 100 and poundage 3 add up to the total of
        // 165.
        type(form, R.id.et_input_freight, "60");
        type(form, R.id.et_input_calculated_support_value, "2");
        click(form, R.id.tv_show_or_hide_value_added_service);
        type(form, R.id.et_input_collect_amount, "100");
        type(form, R.id.et_input_collect_poundage, "3");
        // 现付: the collected payment is paid on arrival, the rest now.
        assertEquals("总计：165.00", text(form, R.id.tv_total_payment));
        // With the first payment type the collect amount is due on arrival: now 165 - 100 = 65,
        // and 100 on arrival.
        assertEquals("65.00", text(form, R.id.et_input_now_payment));
        assertEquals("到付：100.00", text(form, R.id.tv_arrive_payment));

        Spinner paymentType = form.findViewById(R.id.spn_payment_type);
        // Index 1 moves the whole 165 to arrival and sets the now payment to 0. Idling lets the
        // spinner's listener run before the reads.
        paymentType.setSelection(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("0", text(form, R.id.et_input_now_payment));
        assertEquals("到付：165.00", text(form, R.id.tv_arrive_payment));

        // 分摊: the now payment is typed, at most the total.
        paymentType.setSelection(2);
        shadowOf(getMainLooper()).idle();
        assertTrue(form.findViewById(R.id.et_input_now_payment).isEnabled());
        // Typing 200 over the total of 165 is refused by a toast, and the field is set back to the
        // total, 165.00.
        type(form, R.id.et_input_now_payment, "200");
        assertEquals("现收金额不能大于165.00元", latestToast());
        assertEquals("165.00", text(form, R.id.et_input_now_payment));
        // A now payment of 65 leaves 165 - 65 = 100 due on arrival.
        type(form, R.id.et_input_now_payment, "65");
        assertEquals("到付：100.00", text(form, R.id.tv_arrive_payment));
    }

    @Test
    public void aProviderThatCollectsNothingIsOwedNothingOnArrival() throws Exception {
        // Turning off the logged-in provider's needCollect flag before the form opens makes the
        // arrival amount 0, even with a collect amount of 100.
        server.getStore().find("users", "loginName", "server01").addProperty("needCollect", false);
        Activity form = openTile(R.id.rl_reverse_order);
        type(form, R.id.et_input_freight, "60");
        click(form, R.id.tv_show_or_hide_value_added_service);
        type(form, R.id.et_input_collect_amount, "100");
        assertEquals("到付：0", text(form, R.id.tv_arrive_payment));
    }

    @Test
    public void reservationsAreFoundByNumberAndMadeIntoOneOrderOnly() throws Exception {
        Activity form = openTile(R.id.rl_reverse_order);
        // A reservation already made into an order is not offered.
        type(form, R.id.scan_edit, "YY20260003");
        Dialog picker = ShadowDialog.getLatestDialog();
        waitFor(() -> "没有更多数据".equals(latestToast()));
        RecyclerView list = picker.findViewById(R.id.rv_list);
        assertEquals(0, rows(list));
        click(picker.findViewById(R.id.btn_one));

        type(form, R.id.scan_edit, "YY20260002");
        Dialog second = ShadowDialog.getLatestDialog();
        RecyclerView rows = listOf(second.getWindow().getDecorView());
        // Tapping the single row fills the form from the reservation and closes the picker.
        click(row(rows, 0).findViewById(R.id.ll_pre_order_info));
        waitFor(() -> !second.isShowing());
        // The reservation's collected payment and bank come locked with it.
        assertEquals("300.00", text(form, R.id.et_input_collect_amount));
        assertEquals("建设银行", ((Spinner) form.findViewById(R.id.spn_banks)).getSelectedItem());
        assertFalse(form.findViewById(R.id.spn_banks).isEnabled());
        type(form, R.id.et_input_freight, "30");

        // Meanwhile another handheld made the reservation into an order.
        synchronized (server.getStore()) {
            // State 20 is set after the form has loaded the reservation, so only the server's
            // check at create time can catch it.
            server.getStore().find("reverseReservations", "reservationNo", "YY20260002").addProperty("state", 20);
        }
        click(form, R.id.btn_confirm_create_order);
        confirm();
        // The server refuses the create and names the reservation, the form stays open, and the
        // store holds 14 orders.
        waitFor(() -> "预约单YY20260002已开单".equals(latestToast()));
        assertFalse(form.isFinishing());
        assertEquals(14, server.getStore().all("reverseOrders").size());
    }

    @Test
    public void addressFormRefusesMissingFieldsAndReceiversTakeOnlyReceivingRegions() throws Exception {
        Activity form = openTile(R.id.rl_reverse_order);
        // The receiver chooser waits for its history list, then its create button opens the
        // address form.
        click(form, R.id.ll_click_to_choose_receiver_info);
        Activity chooser = followStartedActivity(form);
        listOf(chooser.getWindow().getDecorView());
        click(chooser, R.id.btn_create_address);
        Activity create = followStartedActivity(chooser);
        Spinner province = create.findViewById(R.id.spn_choose_province);
        Spinner area = create.findViewById(R.id.spn_choose_area);
        Spinner town = create.findViewById(R.id.spn_choose_town);
        // Regions load step by step down to towns, so the test waits for the town spinner before
        // reading the tree.
        waitFor(() -> town.getAdapter().getCount() > 0);
        // The whole tree of the regions that receive goods: 宁波, 余杭 and 江苏 are left out.
        assertEquals(1, province.getAdapter().getCount());
        assertEquals(1, area.getAdapter().getCount());
        assertEquals("西溪街道", town.getAdapter().getItem(0));
        assertEquals("留下街道", town.getAdapter().getItem(1));

        // Name, phone and detail address are refused in that order, each one after the field
        // before it is filled.
        click(create, R.id.btn_confirm_create_address);
        assertEquals("请输入姓名", latestToast());
        type(create, R.id.et_input_name, "吴仓管");
        click(create, R.id.btn_confirm_create_address);
        assertEquals("请输入电话", latestToast());
        type(create, R.id.et_input_mobile, "13900000010");
        click(create, R.id.btn_confirm_create_address);
        assertEquals("请输入详细地址", latestToast());
        type(create, R.id.et_input_detail_address, "留和路9号");
        // Choosing the second town and confirming saves the address. The stored complete address
        // joins province, city, district, town and detail, and the record gets type 2.
        town.setSelection(1);
        shadowOf(getMainLooper()).idle();
        click(create, R.id.btn_confirm_create_address);
        confirm();
        waitFor(create::isFinishing);
        assertEquals("浙江省杭州市西湖区留下街道留和路9号",
                server.getStore().find("reverseAddresses", "phone", "13900000010").get("completeAddress").getAsString());
        assertEquals(2, server.getStore().find("reverseAddresses", "phone", "13900000010").get("type").getAsInt());
    }

    @Test
    public void payIsOfferedOnlyForMoneyDueAndRefusedOnceAnotherHandheldCollectedIt() throws Exception {
        // Paid on arrival: nothing to collect now.
        Activity arrivePay = openOrder("ZD000012");
        // An order paid on arrival has a now payment of 0.00, and its pay button is hidden.
        assertEquals(View.GONE, arrivePay.findViewById(R.id.btn_pay).getVisibility());
        assertEquals("现付：0.00", text(arrivePay, R.id.tv_now_payment));
        // Already collected.
        Activity paid = openOrder("ZD000009");
        // ZD000009 is already accepted and paid, so it hides the pay button as well.
        assertEquals("状态：已验收已收款", text(paid, R.id.tv_status));
        assertEquals(View.GONE, paid.findViewById(R.id.btn_pay).getVisibility());

        Activity detail = openOrder("ZD000007");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_pay).getVisibility());
        // After the detail screen has shown the button, the store marks ZD000007 as collected, as
        // another handheld would.
        synchronized (server.getStore()) {
            order("ZD000007").addProperty("gatheringStatus", 1);
        }
        // Choosing Alipay in the pay dialog opens the pay screen, which gets an already paid
        // toast. The tip stays on fetching the code, and no payment record is stored.
        click(detail, R.id.btn_pay);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ali_pay));
        Activity pay = followStartedActivity(detail);
        waitFor(() -> "运单已支付".equals(latestToast()));
        assertEquals("正在获取收款二维码...", text(pay, R.id.tv_pay_tip));
        assertTrue(server.getStore().all("reversePayments").isEmpty());
    }

    @Test
    public void printingWithBluetoothOffFails() throws Exception {
        // With Bluetooth off, the tag print and the order list print each end their progress
        // dialog with a print failed toast.
        BluetoothPrinters.bluetoothOff();
        Activity detail = openOrder("ZD000011");
        click(detail, R.id.btn_print_tag);
        waitForPrint();
        assertEquals("打印失败", latestToast());
        click(detail, R.id.btn_print_order_list);
        waitForPrint();
        assertEquals("打印失败", latestToast());
    }

    @Test
    public void searchDaysMustBePositiveAndReachOlderOrders() throws Exception {
        // Searching ZD000013 in the default day range finds nothing and toasts that there is no
        // more data.
        Activity search = openTile(R.id.rl_reverse_order_check);
        RecyclerView list = listOf(search.getWindow().getDecorView());
        type(search, R.id.et_search, "ZD000013");
        click(search, R.id.btn_search);
        waitFor(() -> rows(list) == 0);
        assertEquals("没有更多数据", latestToast());

        // The action bar's right button opens the days dialog. 0 is refused and the dialog stays
        // up; 7 relabels the button, and the search then finds the order.
        click(search, R.id.action_bar_right_btn);
        Dialog days = ShadowDialog.getLatestDialog();
        type(days, "0");
        click(days.findViewById(R.id.btn_two));
        assertEquals("输入的天数必须大于0", latestToast());
        assertTrue(days.isShowing());
        type(days, "7");
        click(days.findViewById(R.id.btn_two));
        waitFor(() -> rows(list) == 1);
        assertEquals("7天", text(search, R.id.action_bar_right_btn));
        assertEquals("运单号：ZD000013", text(row(list, 0), R.id.tv_order_no));
    }

    /**
     * Writes straight into the days dialog's input field, with no looper idle, as the dialog is
     * not an activity.
     */
    private static void type(Dialog dialog, String text) {
        ((android.widget.EditText) dialog.findViewById(R.id.et_input_days)).setText(text);
    }
}
