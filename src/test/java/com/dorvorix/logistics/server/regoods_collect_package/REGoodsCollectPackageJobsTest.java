/*
 * Drives the return-goods bagging screens through Robolectric with native graphics, reading
 * laid-out rows back as text. Each test reaches its screen from login through the shared helpers,
 * then acts through clicks, typed text, dialogs and list pulls. It checks what the screen shows,
 * the records in the test server's store and, for printing, the command text that a paired
 * Bluetooth printer received. pickDay and collect find the day picker's wheels and confirm text by
 * walking its view tree, because they are found by type and text rather than by id.
 */
package com.dorvorix.logistics.server.regoods_collect_package;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Return-goods bagging: scan returns into a bag, confirm it and print its code, bag returns from
 * the waiting list, browse the bagged ones, open one, print it and unpack it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class REGoodsCollectPackageJobsTest extends CollectPackageTestSupport {

    @Test
    public void scanAndTypeReturnsIntoTheBag() throws Exception {
        // openCollectScreenWith waits for the list to fill; return RG1001 starts with two part
        // rows.
        Activity collect = openCollectScreenWith("RG1001");
        assertEquals(2, rowCount(collect));

        // Typing a part code into the scan field adds that part without a button press. waitFor
        // polls until the third row arrives.
        type(collect, R.id.scan_edit, "QPP202*22882");
        waitFor(() -> rowCount(collect) == 3);
        List<String> rows = rows(collect);
        // The part from E1002 is appended after RG1001's two rows. The trailing newline in
        // "RG1001\n" pins the whole return number rather than a prefix of a longer one.
        assertTrue(rows.get(0), rows.get(0).contains("RG1001\n") && rows.get(0).contains("配件名称：后牌照灯板灯罩"));
        assertTrue(rows.get(1), rows.get(1).contains("RG1001\n") && rows.get(1).contains("配件名称：前刹车片\n数量：2"));
        assertTrue(rows.get(2), rows.get(2).contains("E1002\n") && rows.get(2).contains("配件名称：空气滤清器"));
        // Scanning only changes the screen's list; detail 7001 has no collectionId until the bag
        // is confirmed.
        assertNull(bagOf(7001));
    }

    @Test
    public void confirmTheBagAndPrintItsCode() throws Exception {
        // Pairing comes before the screens open; received() later returns everything the printer
        // was sent.
        BluetoothPrinters printers = BluetoothPrinters.pair("BT-SPP");
        Activity collect = openCollectScreenWith("RG1001");

        // Confirming first shows a count check, and btn_two is its go-ahead.
        click(collect, R.id.btn_confirm);
        click(dialogWith("此集包码包含2张退换货单").findViewById(R.id.btn_two));
        // The success dialog names bag B3003, whose id 3003 both details now point at. num is 3
        // while the list had only two rows, so it counts units: the brake-pad row alone shows a
        // quantity of 2.
        waitFor(() -> dialogWith("包裹码：B3003集包成功！") != null);
        assertEquals(0, rowCount(collect));
        assertEquals(Long.valueOf(3003), bagOf(7001));
        assertEquals(Long.valueOf(3003), bagOf(7002));
        assertEquals(3, bag("B3003").get("num").getAsInt());

        // btn_two on the success dialog starts printing. The toast marks the request done, after
        // which received() holds the whole job.
        click(dialogWith("包裹码：B3003集包成功！").findViewById(R.id.btn_two));
        waitFor(() -> "请求打印成功".equals(latestToast()));
        String tspl = printers.received();
        // The label is 85 by 63 mm. The asserts keep the exact line endings: "\n" after the QR
        // line and "\r\n" after each TEXT line.
        assertTrue(tspl, tspl.startsWith("SIZE 85 mm,63 mm\r\n"));
        assertTrue(tspl, tspl.contains("QRCODE 216,72,L,7,A,0,M2,S7,\"QPP301*3003\"\n"));
        assertTrue(tspl, tspl.contains("TEXT 0,248,\"TSS16.BF2\",0,3,3,\"B3003\"\r\n"));
        assertTrue(tspl, tspl.contains("TEXT 216,360,\"TSS16.BF2\",0,2,2,\"RG1001\"\r\n"));
        assertTrue(tspl, tspl.contains("TEXT 472,392,\"TSS16.BF2\",0,2,2,\"2\"\r\n"));
        assertTrue(tspl, tspl.endsWith("PRINT 1,1\r\n"));
    }

    @Test
    public void bagReturnsFromTheWaitingList() throws Exception {
        // The first page holds 10 rows. Pulling up at the end loads one more page, 12 rows in all,
        // so the second page holds 2.
        Activity waiting = openWaitingList();
        assertEquals(10, rowCount(waiting));
        pull(waiting, false);
        waitFor(() -> rowCount(waiting) == 12);
        assertTrue(rows(waiting).get(11), rows(waiting).get(11).startsWith("汽修厂：前进汽修厂\n12\n换\nE1011\n"));
        // Pulling down refreshes back to the first page only, dropping the second page's 2 rows.
        pull(waiting, true);
        waitFor(() -> rowCount(waiting) == 10);

        // Ticking rows 0 and 1 and bagging them removes both rows, leaving 8, and the old third
        // row (E1002) moves to the top.
        click(row(waiting, 0).findViewById(R.id.cb));
        click(row(waiting, 1).findViewById(R.id.cb));
        click(waiting, R.id.btn_confirm);
        click(dialogWith("此集包码包含2张退换货单").findViewById(R.id.btn_two));
        waitFor(() -> dialogWith("包裹码：B3003集包成功！") != null);
        assertEquals(8, rowCount(waiting));
        assertTrue(rows(waiting).get(0), rows(waiting).get(0).startsWith("汽修厂：顺达汽修厂\n1\n换\nE1002\n"));
        assertEquals(Long.valueOf(3003), bagOf(7001));
        assertEquals(Long.valueOf(3003), bagOf(7002));
        // Only ticked returns are bagged, so detail 7003 still waits.
        assertNull(bagOf(7003));
        // btn_one on the success dialog closes the waiting screen instead of printing.
        click(dialogWith("包裹码：B3003集包成功！").findViewById(R.id.btn_one));
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void browseBagsByNumberAndByDay() throws Exception {
        // The newest bag is listed first: B3002 (20 March) above B3001 (5 March), and rows are
        // numbered from 1.
        Activity bagged = openBaggedList();
        List<String> rows = rows(bagged);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("1\n集包码：B3002\n配件数：1\n集包日期：2024年03月20日"));
        assertTrue(rows.get(1), rows.get(1).startsWith("2\n集包码：B3001\n配件数：3\n集包日期：2024年03月05日"));

        type(bagged, R.id.find_et, "B3002");
        click(bagged, R.id.find_btn);
        waitFor(() -> rowCount(bagged) == 1);
        assertTrue(rows(bagged).get(0).contains("集包码：B3002"));

        // The search field is cleared first so that the day range is the only filter; on this
        // screen action_bar_right_btn opens the range dialog.
        type(bagged, R.id.find_et, "");
        click(bagged, R.id.action_bar_right_btn);
        // The range 1 to 10 March keeps B3001 (5 March) and drops B3002 (20 March). The label
        // echoes the range as 2024-03-01至2024-03-10.
        pickDay(bagged, R.id.tv_start_daytime, 2024, 3, 1);
        pickDay(bagged, R.id.tv_end_daytime, 2024, 3, 10);
        click(dialogWith("选择时间范围").findViewById(R.id.btn_two));
        waitFor(() -> rowCount(bagged) == 1 && rows(bagged).get(0).contains("集包码：B3001"));
        assertEquals("集包时间：2024-03-01至2024-03-10", ((TextView) bagged.findViewById(R.id.tv_search_time)).getText().toString());
    }

    @Test
    public void openABagAndPrintItsCode() throws Exception {
        BluetoothPrinters printers = BluetoothPrinters.pair("BT-SPP");
        Activity bagged = openBaggedList();
        // Row 1 is B3001. Its operate button opens the action dialog, whose detail button starts
        // the detail screen.
        click(row(bagged, 1).findViewById(R.id.btn_operate));
        click(dialogWith("已集包操作").findViewById(R.id.btn_detail));
        Activity detail = followStartedActivity(bagged);
        // The print button stays hidden when a bag fails to load, so waiting for it to show also
        // waits for the rows.
        waitFor(() -> detail.findViewById(R.id.btn_print).getVisibility() == View.VISIBLE);
        List<String> rows = rows(detail);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("1\n退\nRG0901\nO5054701\n配件名称：减震器\n品牌：萨克斯\n数量：2"));
        assertTrue(rows.get(1), rows.get(1).startsWith("2\n换\nE0902\n"));

        click(detail, R.id.btn_print);
        waitFor(() -> "请求打印成功".equals(latestToast()));
        String tspl = printers.received();
        // The detail's print carries the bag code and both of its return numbers.
        assertTrue(tspl, tspl.contains("QPP301*3001") && tspl.contains("B3001"));
        assertTrue(tspl, tspl.contains("RG0901") && tspl.contains("E0902"));
    }

    @Test
    public void printABagFromTheListThenUnpackIt() throws Exception {
        BluetoothPrinters printers = BluetoothPrinters.pair("BT-SPP");
        Activity bagged = openBaggedList();
        click(row(bagged, 1).findViewById(R.id.btn_operate));
        Dialog operate = dialogWith("已集包操作");
        // The operate dialog is still showing after the print, so the same reference is used again
        // for unpacking.
        click(operate.findViewById(R.id.btn_print));
        waitFor(() -> "请求打印成功".equals(latestToast()));
        assertTrue(printers.received().contains("QPP301*3001"));

        click(operate.findViewById(R.id.btn_unpackage));
        // The prompt names the bag code. After success, B3001 leaves the list, details 7101 and
        // 7102 lose their collectionId, and the stored bag keeps status 0.
        click(dialogWith("确认对集包码B3001进行取消集包操作吗？").findViewById(R.id.btn_two));
        waitFor(() -> "包裹B3001取消集包成功".equals(latestToast()));
        assertEquals(1, rowCount(bagged));
        assertTrue(rows(bagged).get(0).contains("集包码：B3002"));
        assertNull(bagOf(7101));
        assertNull(bagOf(7102));
        assertEquals(0, bag("B3001").get("status").getAsInt());
    }

    /** Opens the day picker from one of the range dialog's labels and picks the day. */
    private static void pickDay(Activity activity, int label, int year, int month, int day) {
        // Clicking a label shows the day picker as a DialogFragment tagged with
        // ChooseDayTimeRangeDialog's simple class name.
        click(dialogWith("选择时间范围").findViewById(label));
        DialogFragment picker = (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(ChooseDayTimeRangeDialog.class.getSimpleName());
        View root = picker.getDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        collect(root, wheels, texts);
        // The wheels are taken in tree order as year, month and day. Month 3 shows as 2024-03 on
        // the label, so month values are one-based.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        // Only the text reading 确定 is clicked. If none is found, the AssertionError lists every
        // text, to show what the picker held.
        for (TextView text : texts) {
            if ("确定".contentEquals(text.getText())) {
                click(text);
                return;
            }
        }
        throw new AssertionError("no 确定 in " + Arrays.toString(texts.toArray()));
    }

    /**
     * Depth-first walk of the tree. A NumberPicker's children are not visited, so its inner text
     * field never lands in texts.
     */
    private static void collect(View view, List<NumberPicker> wheels, List<TextView> texts) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
            return;
        }
        if (view instanceof TextView) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, texts);
            }
        }
    }
}
