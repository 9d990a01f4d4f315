/*
 * Robolectric tests that drive the return-goods shipping screens end to end against the fake
 * server from the support base class. Each test reaches a screen through the login and home tile
 * and acts only through views and dialogs. It then checks the shared server store (batch records,
 * each return detail's deliverBatchNo, uploaded pictures) and the TSPL text the paired printer
 * captured. Printing runs asynchronously, so a test that checks the bill first waits until the
 * captured text holds 合伙人：, and only then reads it.
 */
package com.dorvorix.logistics.server.regoodsexpress;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.dialog.ChooseDayTimeRangeDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Return-goods shipping: count and scan returns and bags, ship them with a courier and a photo and
 * print the batch bill, ship from the waiting list, browse the shipped batches and print one again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class REGoodsExpressJobsTest extends REGoodsExpressTestSupport {

    @Test
    public void countsThenFindScanAndRemoveEntries() throws Exception {
        // openScanScreen returns only once the unshipped count is visible, so both counts can be
        // read at once without waiting.
        Activity scan = openScanScreen();
        assertEquals("应发货：19", text(scan, R.id.should_express_num_tv));
        assertEquals("未发货：15", text(scan, R.id.unexpress_num_tv));

        // A find sends a request, so the test waits on the row count; here the return RG1001
        // yields two rows, one per part.
        type(scan, R.id.et_regood_express_order_to_find, "RG1001");
        click(scan.findViewById(R.id.tv_btn_regood_express_to_find));
        waitFor(() -> rowCount(scan) == 2);
        // A find that succeeds hides the find bar; the shipping test shows it coming back after a
        // shipment.
        assertEquals(View.GONE, scan.findViewById(R.id.vg_regood_express_to_find).getVisibility());

        // A bag code adds a single row that nests the bag's returns, so the list grows by one, not
        // by the bag's three parts.
        scan(scan, "QPP301*3001");
        waitFor(() -> rowCount(scan) == 3);
        List<String> rows = rows(scan);
        assertTrue(rows.get(0), rows.get(0).startsWith("退换货号：RG1001\n原订单号：O5054803\n配件名称：后牌照灯板灯罩\n数量：1"));
        assertTrue(rows.get(1), rows.get(1).contains("配件名称：前刹车片\n数量：2"));
        assertTrue(rows.get(2), rows.get(2).startsWith("包裹号：B3001\n配件数：3\n退换货号：RG0901\n"));
        assertTrue(rows.get(2), rows.get(2).contains("退换货号：E0902\n"));

        // Deleting a scanned row only edits the local list: the server store still records no
        // batch for these details afterwards.
        click(row(scan, 0).findViewById(R.id.ib_delete));
        rows = rows(scan);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("配件名称：前刹车片"));
        assertNull(batchOf(7002));
        assertNull(batchOf(7101));
    }

    @Test
    public void shipScannedEntriesWithAPhotoAndPrintTheBatchBill() throws Exception {
        // The printer must be paired before the screen opens; received() then accumulates every
        // TSPL command the app sends to it.
        BluetoothPrinters printers = BluetoothPrinters.pair("BT-SPP");
        Activity scan = openScanScreen();
        // The return code and the bag code are scanned one after the other, and each waits for its
        // own row, because scan() only lets half a second pass.
        scan(scan, "QPP201*22880");
        waitFor(() -> rowCount(scan) == 1);
        scan(scan, "QPP301*3001");
        waitFor(() -> rowCount(scan) == 2);

        click(scan.findViewById(R.id.tv_btn_regood_express_submit));
        // shipDialog waits until the courier button is visible, so the courier list has loaded
        // before the fields are read.
        Dialog ship = shipDialog();
        // The dialog starts with a default courier; picking another courier from the list also
        // fills that courier's phone.
        assertEquals("捷安物流", text(ship, R.id.et_regood_express_submit_info_express_company_name));
        chooseCourier(ship, "顺通速递");
        assertEquals("400-100-0001", text(ship, R.id.et_regood_express_submit_info_phone));
        fill(ship, R.id.et_regood_express_submit_info_express_bill_no, "ST700001");
        fill(ship, R.id.et_regood_express_submit_info_note_more, "2件");
        // A photo is required; takePhoto delivers the camera result to the host screen, which
        // passes it on to the dialog.
        takePhoto(scan, ship);
        click(ship.findViewById(R.id.tv_btn_regood_express_submit));
        // Submitting uploads, ships and then prints, so waiting on the printed text covers the
        // whole chain.
        waitFor(() -> printers.received().contains("合伙人："));

        assertFalse(ship.isShowing());
        // After a shipment the find bar that the earlier find hid is shown again, and the
        // unshipped count is reloaded.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.vg_regood_express_to_find).getVisibility());
        assertEquals("未发货：12", text(scan, R.id.unexpress_num_tv));
        // The store already holds FH5001 and FH5002 (see the shipped list test), so this shipment
        // creates FH5003.
        JsonObject batch = batch("FH5003");
        assertEquals("顺通速递", batch.get("expressCompany").getAsString());
        // A courier picked from the list is sent with its id; the rules test shows a hand-typed
        // courier is sent with 0.
        assertEquals(11, batch.get("expressId").getAsInt());
        assertEquals("ST700001", batch.get("expressNo").getAsString());
        assertEquals("2件", batch.get("deliveryRemark").getAsString());
        // The scanned return and both details inside the bag get the new batch; 7002 was not
        // scanned and keeps waiting.
        assertEquals("FH5003", batchOf(7001));
        assertEquals("FH5003", batchOf(7101));
        assertEquals("FH5003", batchOf(7102));
        assertNull(batchOf(7002));
        // The uploaded photo is tied to the batch: its bizId becomes 5003, while before that it
        // holds -1 (see the rules test).
        JsonObject picture = server.getStore().find("uploadPictures", "id", batch.getAsJsonArray("picIds").get(0).getAsString());
        assertEquals(5003, picture.get("bizId").getAsInt());

        String tspl = printers.received();
        // The TSPL is only searched as text: each field the bill must show appears as a quoted
        // string.
        assertTrue(tspl, tspl.contains("\"128\",96,1,0,2,4,\"FH5003\""));
        assertTrue(tspl, tspl.contains("\"承运商：顺通速递\""));
        assertTrue(tspl, tspl.contains("\"物流单号：ST700001\""));
        assertTrue(tspl, tspl.contains("\"RG1001\"") && tspl.contains("\"RG0901\"") && tspl.contains("\"E0902\""));
        assertTrue(tspl, tspl.contains("\"合伙人：张服务\""));
    }

    @Test
    public void shipSelectedEntriesFromTheWaitingListAndFindByOrder() throws Exception {
        BluetoothPrinters printers = BluetoothPrinters.pair("BT-SPP");
        Activity waiting = openWaitingList();
        List<String> rows = rows(waiting);
        // The waiting list's first page holds nine rows, with bags ahead of loose returns.
        assertEquals(9, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("包裹号：B3001\n配件数：3\n退换货号：RG0901\n"));
        assertTrue(rows.get(1), rows.get(1).startsWith("包裹号：B3002\n配件数：1\n退换货号：RG0903\n"));
        assertTrue(rows.get(4), rows.get(4).startsWith("退换货号：E1002\n"));

        // Ticking the checkbox and tapping the row content both select a row; E1002 at position 4
        // ships, as its detail 7003 shows.
        click(row(waiting, 0).findViewById(R.id.cb));
        click(row(waiting, 4).findViewById(R.id.ll_content_view));
        click(waiting.findViewById(R.id.btn_confirm_express));
        Dialog ship = shipDialog();
        fill(ship, R.id.et_regood_express_submit_info_express_bill_no, "JA800777");
        fill(ship, R.id.et_regood_express_submit_info_note_more, "2件");
        takePhoto(waiting, ship);
        click(ship.findViewById(R.id.tv_btn_regood_express_submit));
        waitFor(() -> printers.received().contains("合伙人："));
        // After shipping, the list reloads, and the shipped bag B3001 drops off so that B3002
        // leads.
        waitFor(() -> rows(waiting).get(0).contains("包裹号：B3002"));

        assertFalse(ship.isShowing());
        assertTrue(printers.received().contains("\"FH5003\""));
        // No courier was chosen, so the dialog's default courier is the one that gets stored.
        assertEquals("捷安物流", batch("FH5003").get("expressCompany").getAsString());
        assertEquals("FH5003", batchOf(7101));
        assertEquals("FH5003", batchOf(7102));
        assertEquals("FH5003", batchOf(7003));
        // Detail 7001 was not selected and stays unbatched.
        assertNull(batchOf(7001));
        // Page one now holds ten rows: the bag B3002 and nine returns, E1002 not among them.
        rows = rows(waiting);
        assertEquals(10, rows.size());
        assertTrue(rows.get(2), rows.get(2).startsWith("退换货号：RG1001\n原订单号：O5054803\n配件名称：前刹车片"));
        assertTrue(rows.get(3), rows.get(3).startsWith("退换货号：RE1003\n"));

        // A search by original order number returns every waiting part of that order, here two
        // rows.
        type(waiting, R.id.et_regood_express_order_to_find, "O5054803");
        click(waiting.findViewById(R.id.tv_btn_regood_express_to_find));
        waitFor(() -> rowCount(waiting) == 2);
        rows = rows(waiting);
        assertTrue(rows.get(0), rows.get(0).contains("配件名称：后牌照灯板灯罩"));
        assertTrue(rows.get(1), rows.get(1).contains("配件名称：前刹车片"));
    }

    @Test
    public void browseShippedBatchesByDayAndNumberAndPrintOneAgain() throws Exception {
        BluetoothPrinters printers = BluetoothPrinters.pair("BT-SPP");
        Activity shipped = openShippedList();
        List<String> rows = rows(shipped);
        // Shipped batches are listed newest first, each numbered; a bag inside a batch shows its
        // own part count under the batch's.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("1\n批次号：FH5002\n打印\n配件数：1\n退换货号：RG0804\n"));
        assertTrue(rows.get(1), rows.get(1).startsWith("2\n批次号：FH5001\n打印\n配件数：4\n包裹号：B2901\n配件数：3\n"));
        assertTrue(rows.get(1), rows.get(1).contains("退换货号：RG0803\n"));

        // The action bar button opens the 选择时间范围 dialog; pickDay sets each end of the range in
        // turn.
        click(shipped.findViewById(R.id.action_bar_right_btn));
        pickDay(shipped, R.id.tv_start_daytime, 2024, 3, 1);
        pickDay(shipped, R.id.tv_end_daytime, 2024, 3, 10);
        // btn_two applies the range; only FH5001 falls inside it, and the header label repeats the
        // chosen dates.
        click(dialogWith("选择时间范围").findViewById(R.id.btn_two));
        waitFor(() -> rowCount(shipped) == 1 && rows(shipped).get(0).contains("批次号：FH5001"));
        assertEquals("发货时间：2024-03-01至2024-03-10", text(shipped, R.id.tv_search_time));

        // A search for a bag narrows the row to that bag, so the loose return RG0803 of the same
        // batch disappears from it.
        type(shipped, R.id.et_regood_express_order_to_find, "B2901");
        click(shipped.findViewById(R.id.tv_btn_regood_express_to_find));
        waitFor(() -> rows(shipped).get(0).contains("配件数：3\n包裹号：B2901"));
        assertFalse(rows(shipped).get(0).contains("RG0803"));

        // Reprinting from a filtered row still prints the whole batch: the bill holds the bag's
        // returns and RG0803 as well.
        click(row(shipped, 0).findViewById(R.id.btn_print));
        waitFor(() -> printers.received().contains("合伙人："));
        String tspl = printers.received();
        assertTrue(tspl, tspl.contains("\"FH5001\"") && tspl.contains("\"承运商：捷安物流\""));
        assertTrue(tspl, tspl.contains("\"RG0801\"") && tspl.contains("\"E0802\"") && tspl.contains("\"RG0803\""));
    }

    /** Opens the day picker from one of the range dialog's labels and picks the day. */
    private static void pickDay(Activity activity, int label, int year, int month, int day) {
        // Tapping a label shows the day picker as a DialogFragment tagged with
        // ChooseDayTimeRangeDialog's simple name.
        click(dialogWith("选择时间范围").findViewById(label));
        DialogFragment picker = (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(ChooseDayTimeRangeDialog.class.getSimpleName());
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        // The wheels are gathered depth-first from the picker's window, and the code takes the
        // first three as year, month and day in that order.
        collect(picker.getDialog().getWindow().getDecorView(), wheels, texts);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        // The confirm control is found by its text 确定; a picker without it fails the test instead
        // of silently leaving the day unset.
        for (TextView text : texts) {
            if ("确定".contentEquals(text.getText())) {
                click(text);
                return;
            }
        }
        throw new AssertionError("no 确定 in " + texts);
    }

    /**
     * Walks the view tree depth-first, collecting number wheels and text views into the given
     * lists.
     */
    private static void collect(View view, List<NumberPicker> wheels, List<TextView> texts) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
            // Stopping at a wheel keeps the wheel's own inner views out of both lists.
            return;
        }
        if (view instanceof TextView) {
            texts.add((TextView) view);
        }
        // A TextView that is also a ViewGroup is both collected and walked.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, texts);
            }
        }
    }
}
