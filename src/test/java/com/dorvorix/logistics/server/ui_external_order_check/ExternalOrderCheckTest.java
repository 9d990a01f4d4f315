/*
 * Robolectric tests of external order check-in: the pending list with its whole-bill check,
 * printing, paging and search, and the scan screen that collects bills and packages before
 * checking them. Screen steps go through ExternalOrderScreens, which idles the main looper after
 * each action. Results are read from the stub server's store with received, which looks up the
 * package live, so a test can also change the store mid-test to act as another device. Printing
 * goes to a fake paired printer whose received text is checked command by command.
 */
package com.dorvorix.logistics.server.ui_external_order_check;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;
import com.liaoinstan.springview.widget.SpringView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.click;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.confirmLatestDialog;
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
 * External orders, checking bills in: the pending list's whole-bill check and the scan screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalOrderCheckTest extends AppTestSupport {

    /** From the home tile to the pending check list, with its first page loaded. */
    private Activity openCheckList() throws Exception {
        // Waits for any row rather than a fixed count, since each test only needs the first page
        // loaded.
        Activity main = logIn("server01", "pass01");
        click(main, R.id.external_order_check);
        Activity list = followStartedActivity(main);
        waitFor(() -> rowCount(list) > 0);
        return list;
    }

    private boolean received(String billNo, String packageNo) {
        // A package counts as received only when receiveState is exactly 1; pack throws an
        // AssertionError if the bill has no such package.
        return pack(server.getStore(), billNo, packageNo).get("receiveState").getAsInt() == 1;
    }

    @Test
    public void checkSelectedBillsWholeFromThePendingList() throws Exception {
        Activity list = openCheckList();
        assertEquals("外单待验收", ((TextView) list.findViewById(R.id.action_bar)).getText().toString());
        // Passing the list text as the message shows the whole screen when the check fails.
        assertTrue(listText(list), listText(list).contains("运单号：TDO3001\n打印\n件数：2\n客户名称：陈记汽修\n"));

        ((CheckBox) row(list, "TDO3001").findViewById(R.id.cb)).setChecked(true);
        // click idles the looper, so the confirmation dialog is already showing when its text is
        // read.
        click(list, R.id.btn_hole_order_check);
        assertTrue(dialogText().contains("确定对这1个运单进行整单验收吗？"));
        confirmLatestDialog();
        waitFor(() -> "批量整单验收成功".equals(latestToast()));

        assertTrue(received("TDO3001", "BTL3001_1"));
        assertTrue(received("TDO3001", "BTL3001_2"));
        // WD2001 was not ticked, so its package must stay unreceived after the batch check.
        assertFalse(received("WD2001", "WD2001_1"));
        // The list reloads after the check, and the received bill leaves it.
        waitFor(() -> !listText(list).contains("TDO3001"));

        // The right action bar button opens the list of received bills, where TDO3001 now appears.
        click(list, R.id.action_bar_right_btn);
        Activity checked = followStartedActivity(list);
        waitFor(() -> rowCount(checked) > 0);
        assertEquals("外单已验收", ((TextView) checked.findViewById(R.id.action_bar)).getText().toString());
        assertTrue(listText(checked), listText(checked).contains("运单号：TDO3001\n打印\n件数：2\n"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void printTheHandoverTagOfABill() throws Exception {
        // The fake printer is paired before the list opens, and whatever the app writes to it is
        // read back below as TSPL commands.
        BluetoothPrinters printers = BluetoothPrinters.pair("BT-SPP");
        Activity list = openCheckList();
        printRow(list, "TDO3001");

        String tspl = printers.received();
        assertTrue(tspl, tspl.startsWith("SIZE 80 mm,138 mm\r\n"));
        assertTrue(tspl, tspl.contains("BARCODE 0,128,\"128\",80,1,0,2,4,\"TDO3001\"\n"));
        assertTrue(tspl, tspl.contains("TEXT 0,240,\"TSS16.BF2\",0,2,2,\"运单号：TDO3001\"\r\n"));
        assertTrue(tspl, tspl.contains("\"状态：待验收\""));
        assertTrue(tspl, tspl.contains("\"收货人：陈记汽修 13911110001\""));
        assertTrue(tspl, tspl.contains("\"收货地址：广州市天河区棠下二社大街\""));
        assertTrue(tspl, tspl.contains("\"12号\""));
        assertTrue(tspl, tspl.contains("\"钉箱：需要钉箱\""));
        assertTrue(tspl, tspl.contains("\"合计：30.0\""));
        // The tag ends with PRINT 1,1, so one copy of the whole layout is sent.
        assertTrue(tspl, tspl.endsWith("PRINT 1,1\r\n"));
    }

    @Test
    public void printWithBluetoothOffFails() throws Exception {
        // With Bluetooth off the print attempt fails and only the toast reports it.
        BluetoothPrinters.bluetoothOff();
        Activity list = openCheckList();
        printRow(list, "TDO3001");
        assertEquals("打印失败", latestToast());
    }

    /** Prints a row's handover tag and waits until the printing progress closes. */
    private static void printRow(Activity list, String billNo) {
        // The progress dialog must show right after the press; waiting for it to close means the
        // print job has finished before the caller reads the printer or the toast.
        row(list, billNo).findViewById(R.id.btn_print).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void searchOrScanFindsTheBillOfAPackageAndMorePagesLoad() throws Exception {
        Activity list = openCheckList();
        // The list activity is itself the spring view's refresh listener, so onLoadmore is called
        // directly instead of dragging.
        assertEquals(10, rowCount(list));
        ((SpringView.OnFreshListener) list).onLoadmore();
        waitFor(() -> rowCount(list) == 12);
        ((SpringView.OnFreshListener) list).onLoadmore();
        // After 12 bills the next page is empty, which shows the toast and keeps the count.
        waitFor(() -> "没有更多已发货数据".equals(latestToast()));
        assertEquals(12, rowCount(list));

        // Searching by a package number finds the bill that holds it, shown with its package count
        // of 3.
        type(list, R.id.et_search, "WD2001_2");
        click(list, R.id.btn_search);
        waitFor(() -> rowCount(list) == 1);
        assertTrue(listText(list).startsWith("运单号：WD2001\n打印\n件数：3\n"));

        // A scanned code is copied into the search box and searched at once.
        type(list, R.id.scan_edit, "TDO3001");
        waitFor(() -> listText(list).startsWith("运单号：TDO3001\n"));
        assertEquals("TDO3001", ((TextView) list.findViewById(R.id.et_search)).getText().toString());
        assertEquals(1, rowCount(list));

        // A number no bill has empties the list.
        type(list, R.id.scan_edit, "WD9999");
        waitFor(() -> rowCount(list) == 0);
        assertEquals("没有更多已发货数据", latestToast());
    }

    @Test
    public void wholeBillCheckNeedsASelectedBill() throws Exception {
        Activity list = openCheckList();
        click(list, R.id.btn_hole_order_check);
        assertEquals("没有单号可以验收", latestToast());
        assertFalse(received("TDO3001", "BTL3001_1"));
    }

    /** Opens the scan screen from the pending list. */
    private Activity openScanScreen(Activity list) {
        click(list, R.id.btn_check);
        return followStartedActivity(list);
    }

    /**
     * Idling after typing runs the work the scan field posts, so the scan is handled before the
     * next check.
     */
    private static void scan(Activity activity, String code) {
        type(activity, R.id.scan_edit, code);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void checkScannedPackagesAndAWholeBillOnTheScanScreen() throws Exception {
        Activity list = openCheckList();
        Activity scanScreen = openScanScreen(list);
        assertEquals("外单验收扫描", ((TextView) scanScreen.findViewById(R.id.action_bar)).getText().toString());

        // Two packages of WD2001 go onto one card, whose scanned count rises from 1 to 2.
        scan(scanScreen, "WD2001_1");
        waitFor(() -> listText(scanScreen).contains("已扫描件数：1"));
        scan(scanScreen, "WD2001_2");
        waitFor(() -> listText(scanScreen).contains("已扫描件数：2"));
        // Scanning TDO3001 adds a second card; the confirm button shows the card count, 2.
        scan(scanScreen, "TDO3001");
        waitFor(() -> rowCount(scanScreen) == 2);
        assertEquals("确认验收(2)", ((TextView) scanScreen.findViewById(R.id.btn_confirm_check)).getText().toString());

        click(scanScreen, R.id.btn_confirm_check);
        assertTrue(dialogText().contains("确定验收这2个运单吗？"));
        confirmLatestDialog();
        // After a successful check the scan screen closes itself.
        waitFor(scanScreen::isFinishing);

        assertTrue(received("WD2001", "WD2001_1"));
        assertTrue(received("WD2001", "WD2001_2"));
        // WD2001_3 was never scanned, so checking the bill's card leaves it on the way.
        assertFalse(received("WD2001", "WD2001_3"));
        assertTrue(received("TDO3001", "BTL3001_1"));
        assertTrue(received("TDO3001", "BTL3001_2"));

        // Back on the list, which reloads: WD2001 has one package left on the way.
        assertEquals(Activity.RESULT_OK, shadowOf(scanScreen).getResultCode());
        // Robolectric does not hand results back by itself, so the result is given to the list
        // with the intent it started for result, which makes the list reload.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> listText(list).startsWith("运单号：WD2001\n打印\n件数：1\n"));
    }

    @Test
    public void scanScreenKeepsEachBillAndPackageOnce() throws Exception {
        Activity scanScreen = openScanScreen(openCheckList());
        // With no cards the confirm button only toasts, and an empty search field is refused the
        // same way.
        click(scanScreen, R.id.btn_confirm_check);
        assertEquals("没有数据可以验收", latestToast());
        click(scanScreen, R.id.btn_search);
        assertEquals("请输入要查找的运单号或包裹码", latestToast());

        scan(scanScreen, "WD2001_1");
        waitFor(() -> rowCount(scanScreen) == 1);
        // A package already on a card is refused with a toast and adds nothing.
        scan(scanScreen, "WD2001_1");
        waitFor(() -> "该包裹号已存在列表中".equals(latestToast()));
        // The bill's own number turns the card into a whole-bill check, without asking the server.
        scan(scanScreen, "WD2001");
        assertEquals("运单号WD2001已存在列表中，该运单号为整单验收", latestToast());
        assertTrue(listText(scanScreen).contains("已扫描件数：3"));
        // Once the card covers the whole bill, any further package of it is refused.
        scan(scanScreen, "WD2001_2");
        waitFor(() -> "该运单号未验收的包裹已全部存在列表中".equals(latestToast()));

        // A number the server does not know adds no card, and the WD2001 card stays.
        scan(scanScreen, "WD9999");
        waitFor(() -> "获取不到数据".equals(latestToast()));
        assertEquals(1, rowCount(scanScreen));

        // Removing the only card empties the list and drops the count from the button label.
        row(scanScreen, "WD2001").findViewById(R.id.btn_remove).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, rowCount(scanScreen));
        assertEquals("确认验收", ((TextView) scanScreen.findViewById(R.id.btn_confirm_check)).getText().toString());
    }

    @Test
    public void checkOnePackageOfATdoBillAndStay() throws Exception {
        Activity scanScreen = openScanScreen(openCheckList());
        scan(scanScreen, "TDO3001");
        waitFor(() -> rowCount(scanScreen) == 1);
        View card = row(scanScreen, "TDO3001");
        // A bill scanned by its own number starts with all packages ticked, one package row for
        // each of the two.
        assertTrue(((CheckBox) card.findViewById(R.id.cb_all_checked)).isChecked());
        android.view.ViewGroup packages = card.findViewById(R.id.ll_package_view);
        assertEquals(2, packages.getChildCount());
        assertEquals("BTL3001_1", ((TextView) packages.getChildAt(0).findViewById(R.id.tv_package_no)).getText().toString());

        // A single package is checked after its own confirmation; the screen stays open and only
        // that row leaves the card.
        packages.getChildAt(0).findViewById(R.id.btn_single_check).performClick();
        confirmLatestDialog();
        waitFor(() -> received("TDO3001", "BTL3001_1"));
        waitFor(() -> listText(scanScreen).contains("待验收件数：1"));
        assertFalse(received("TDO3001", "BTL3001_2"));
        assertFalse(scanScreen.isFinishing());
        assertEquals(1, ((android.view.ViewGroup) row(scanScreen, "TDO3001").findViewById(R.id.ll_package_view)).getChildCount());
    }

    @Test
    public void aPackageCheckedMeanwhileIsRefused() throws Exception {
        Activity scanScreen = openScanScreen(openCheckList());
        scan(scanScreen, "WD2001_1");
        waitFor(() -> rowCount(scanScreen) == 1);
        // Another handheld checks the package in before this one confirms.
        JsonObject pack = pack(server.getStore(), "WD2001", "WD2001_1");
        // The store object is live, so setting receiveState here changes what the server finds
        // when the check arrives.
        pack.addProperty("receiveState", 1);

        click(scanScreen, R.id.btn_confirm_check);
        confirmLatestDialog();
        // The server refuses the whole check, naming the package, so the screen stays open and
        // keeps the card.
        waitFor(() -> "包裹[WD2001_1]已验收".equals(latestToast()));
        assertFalse(scanScreen.isFinishing());
        assertEquals(1, rowCount(scanScreen));
    }
}
