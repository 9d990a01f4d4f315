/*
 * Exercises the settings tab's device actions on a logged-in main screen, under Robolectric with
 * native graphics. Every test starts from openSettings and taps through click, which idles the
 * main looper after each tap so queued work settles before the next step. Printers come from
 * BluetoothPrinters: pair sets the paired devices and their order, and received holds what a print
 * wrote. The printer-list helpers open the dialog, read its shown rows and close it again. The
 * other tests check a started intent, the latest dialog or toast, or the saved config preferences.
 */
package com.dorvorix.logistics.server.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.print.bluetoothutils.PrinterBluetoothManager;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings tab's device jobs: choose the label printer, print a test label, scan a code,
 * check for an update, change the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingDeviceJobsTest extends AppTestSupport {

    /**
     * Returns the main activity itself, since the settings tab lives inside it; later lookups by
     * id go to this activity.
     */
    private Activity openSettings() throws Exception {
        Activity main = logIn("server01", "pass01");
        click(main, R.id.main_setting);
        return main;
    }

    /** Clicks, then idles so that Butter Knife's debounce lets the next click through. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the printer list, its rows laid out by the dialog. */
    private static ListView openPrinterList(Activity main) {
        // The list is looked up on whatever dialog is latest, so the tap must have just shown the
        // printer dialog.
        click(main, R.id.change_pritor_btn);
        return ShadowDialog.getLatestDialog().findViewById(R.id.lv_bluetooth_device);
    }

    private static void closeLatestDialog() {
        // The idle lets the dismissal run, so the next getLatestDialog call refers to a newly
        // opened dialog and not this one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_one).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * getChildAt reads the laid-out row views, so these helpers report what the dialog shows and
     * fail if the row is not laid out.
     */
    private static String rowName(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_bluetooth_device_name)).getText().toString();
    }

    private static boolean rowChecked(ListView list, int row) {
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.check_box)).isChecked();
    }

    private void printTestLabel(Activity main) {
        // The progress dialog must be showing right after the tap; the wait then ends when it
        // hides, and callers read the printer's received text only after that.
        click(main, R.id.btn_print_test);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void choosePrinterAmongPairedDevices() throws Exception {
        BluetoothPrinters.bluetoothOff();
        Activity main = openSettings();
        click(main, R.id.change_pritor_btn);
        // With Bluetooth off, tapping the printer button asks the system to enable Bluetooth
        // instead of listing devices.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivity().getAction());

        // Rows follow the order given to pair, and the index-based checks below rely on that
        // order.
        BluetoothPrinters.pair("BT-SPP", "XT423-01");
        ListView list = openPrinterList(main);
        assertEquals("BT-SPP", rowName(list, 0));
        assertEquals("XT423-01", rowName(list, 1));
        // Each row takes the dialog's width, a name longer than the first row's too.
        View content = ShadowDialog.getLatestDialog().findViewById(R.id.content_fl);
        // Expected width is the content frame's width minus its left and right padding; for
        // example, a 600-pixel frame with 16 padding on each side requires a 568-pixel row.
        assertEquals(content.getWidth() - content.getPaddingLeft() - content.getPaddingRight(), list.getChildAt(1).getWidth());
        list.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(rowChecked(list, 0));
        assertTrue(rowChecked(list, 1));
        // Choosing a row updates both the shared Bluetooth info and the config preferences, where
        // the address of paired device 1 is stored under blueToothAddress.
        assertEquals("XT423-01", PrinterBluetoothManager.getBlueToothInfoInstance().getBlueToothName());
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        assertEquals(BluetoothPrinters.address(1), config.getString("blueToothAddress", null));
        closeLatestDialog();

        // Opened again, the list marks the saved printer.
        list = openPrinterList(main);
        assertFalse(rowChecked(list, 0));
        assertTrue(rowChecked(list, 1));
    }

    @Test
    public void printTestLabelOnATsplAndOnTheCpclPrinter() throws Exception {
        BluetoothPrinters printers = BluetoothPrinters.pair("BT-SPP", "XT423-01");
        Activity main = openSettings();
        // Row 0 is BT-SPP from the pair order, so the first print goes to the TSPL printer.
        openPrinterList(main).getChildAt(0).performClick();
        closeLatestDialog();

        printTestLabel(main);
        String tspl = printers.received();
        assertTrue(tspl, tspl.startsWith("SIZE 80 mm,75 mm\r\n"));
        // On this printer the title uses the TSS16 font at 200,104, and the order number is drawn
        // at double scale.
        assertTrue(tspl, tspl.contains("TEXT 200,104,\"TSS16.BF2\",0,1,1,\"退换货标签\"\r\n"));
        assertTrue(tspl, tspl.contains("TEXT 80,192,\"TSS16.BF2\",0,2,2,\"订单号：O5054803\"\r\n"));
        assertTrue(tspl, tspl.contains("BARCODE 80,432,\"128\",80,0,0,2,4,\"20122880\"\n"));
        assertTrue(tspl, tspl.endsWith("PRINT 1,1\r\n"));

        // clear empties the received text so the CPCL checks below see only the second print.
        printers.clear();
        openPrinterList(main).getChildAt(1).performClick();
        closeLatestDialog();
        printTestLabel(main);
        String cpcl = printers.received();
        // The XT423 row gets CPCL instead: a "!" header line with page settings, T text commands,
        // and a bare PRINT at the end.
        assertTrue(cpcl, cpcl.startsWith("! 0 200 200 600 1\r\nPAGE-WIDTH 640 \r\n"));
        assertTrue(cpcl, cpcl.contains("T 55 0 224 104 退换货标签\r\n"));
        assertTrue(cpcl, cpcl.contains("T 55 0 104 192 订单号：O5054803\r\n"));
        assertTrue(cpcl, cpcl.endsWith("PRINT\r\n"));
    }

    @Test
    public void scanACodeShowsIt() throws Exception {
        Activity main = openSettings();
        click(main, R.id.scan_qrcode_btn);
        // The scan button starts a bridge activity, which in turn starts the zxing CaptureActivity
        // for a result; returning RESULT_OK with SCAN_RESULT makes the bridge toast the code and
        // finish.
        Activity bridge = followStartedActivity(main);

        ShadowActivity.IntentForResult capture = shadowOf(bridge).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
        shadowOf(bridge).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra(CameraScan.SCAN_RESULT, "QPP201*22880"));
        assertEquals("QPP201*22880", latestToast());
        assertTrue(bridge.isFinishing());
    }

    @Test
    public void checkForUpdateFindsNone() throws Exception {
        Activity main = openSettings();
        click(main, R.id.update);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress text is read while the check runs; the toast and the hidden dialog are
        // asserted with no wait, so the check completes within the click's idle.
        assertEquals("正在检查更新...", screenText(progress.getWindow().getDecorView()).trim());
        assertEquals("当前已经是最新版本", latestToast());
        assertFalse(progress.isShowing());
    }

    @Test
    public void changeServerFromSettings() throws Exception {
        Activity main = openSettings();
        click(main, R.id.change_host_btn);
        AlertDialog hosts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing item 1 makes its host the live Api.HOST and saves it with its name and index;
        // the version label then shows the host name in brackets.
        shadowOf(hosts).clickOnItem(1);

        assertEquals("http://pre-logistics.example", Api.HOST);
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        assertEquals("http://pre-logistics.example", config.getString("host", null));
        assertEquals("docker41", config.getString("host_name", null));
        assertEquals(1, config.getInt("host_index", -1));
        assertEquals("Version 1.0.0 (docker41)", ((TextView) main.findViewById(R.id.version)).getText().toString());
        assertFalse(hosts.isShowing());
    }
}
