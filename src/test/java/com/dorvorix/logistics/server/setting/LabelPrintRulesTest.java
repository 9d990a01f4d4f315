/*
 * Checks, under Robolectric with native graphics, the printer rules that label printing depends
 * on. assertCommander builds a bare Bluetooth info holding only a name, passes it to
 * PrintCommandSelector, and compares both the commander class returned and the printer type the
 * selector wrote back into that info. The Gprinter test pairs a fake printer through
 * BluetoothPrinters, prints a new-device tag with TagPrint and inspects the raw TSPL text the
 * printer received. The failure test runs PrintTestTagAsyncTask through printTestTag three times
 * on one activity, changing the Bluetooth setup between runs, and checks the reported results, the
 * started intent, the toast and the received text.
 */
package com.dorvorix.logistics.server.setting;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.util.tagprint.TagPrint;
import com.dorvorix.logistics.server.util.tagprint.asynctask.PrintTestTagAsyncTask;
import com.dorvorix.print.bluetoothutils.BlueToothPrintListener;
import com.dorvorix.print.bluetoothutils.BlueToothPrintResultEnum;
import com.dorvorix.print.common.GeneralPrintCommand;
import com.dorvorix.print.common.PrintCommandSelector;
import com.dorvorix.print.common.PrinterTypeEnum;
import com.dorvorix.print.common.PrintorBlueToothInfo;
import com.dorvorix.print.printor.gp9134t.GP9134TPrintCommander;
import com.dorvorix.print.printor.tsc30b.TSC30BPrintCommander;
import com.dorvorix.print.printor.xt423.XT423PrintCommander;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * The print rules the settings' test print and every module's print button rest on: which
 * commander a printer name gets, what a TSPL commander writes, and how a print without a ready
 * printer fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelPrintRulesTest extends AppTestSupport {

    /**
     * Makes two assertions, so select must both pick the commander and record a type on the info
     * it was given; the name serves as the assertion message, so a failure shows which printer
     * name broke.
     */
    private static void assertCommander(String name, Class<?> commander, PrinterTypeEnum type) {
        PrintorBlueToothInfo info = new PrintorBlueToothInfo();
        info.setBlueToothName(name);
        GeneralPrintCommand selected = PrintCommandSelector.select(info);
        assertEquals(name, commander, selected.getClass());
        assertEquals(name, type, info.getPrinterTypeEnum());
    }

    /** Runs the settings' test print as the app does; returns what it reported. */
    private static List<Object> printTestTag(Activity activity) {
        // Success and failure callbacks both land in one list in the order they arrive; results
        // are enum values and the done marker is a plain string, so the list's toString reads like
        // "[done, INIT_ERROR]".
        List<Object> reported = new ArrayList<>();
        new PrintTestTagAsyncTask(activity, new BlueToothPrintListener() {
            @Override
            public void onSuccess(BlueToothPrintResultEnum result) {
                reported.add(result);
            }

            @Override
            public void onFail(BlueToothPrintResultEnum result) {
                reported.add(result);
            }

            @Override
            public void onPrintDone() {
                reported.add("done");
            }
        }).execute("");
        // The wait ends only once two entries have arrived, one result and the done marker.
        waitFor(() -> reported.size() == 2);
        return reported;
    }

    @Test
    public void commanderFollowsThePrinterName() {
        assertCommander("BT-SPP", TSC30BPrintCommander.class, PrinterTypeEnum.TSC30B);
        assertCommander("Dev", TSC30BPrintCommander.class, PrinterTypeEnum.TSC30BDEV);
        assertCommander("Gprinter GP-9134T", GP9134TPrintCommander.class, PrinterTypeEnum.GP9134T);
        assertCommander("XT423-01", XT423PrintCommander.class, PrinterTypeEnum.XT423);
        // TSC names match exactly; any other name gets the TSC commands.
        assertCommander("BT-SPP-2", TSC30BPrintCommander.class, PrinterTypeEnum.UNKNOWE);
        // A null name still yields the TSC commander with the UNKNOWE type, whereas a null info
        // makes select itself return null.
        assertCommander(null, TSC30BPrintCommander.class, PrinterTypeEnum.UNKNOWE);
        assertNull(PrintCommandSelector.select(null));
    }

    @Test
    public void gprinterGetsWholeTsplCommands() throws Exception {
        // The printer is paired before startApp so the tag print below has a device to write to;
        // received() then returns everything written to it as one string.
        BluetoothPrinters printer = BluetoothPrinters.pair("Gprinter GP-9134T");
        assertTrue(new TagPrint(startApp()).printNewDeviceTag());

        String tspl = printer.received();
        // The output is checked piece by piece: a fixed SIZE header, the title in the TSS24 font,
        // a QR code, a Code 128 barcode and a closing PRINT. Line endings differ between commands,
        // \r\n on some and \n on others, and each assert pins its ending exactly.
        assertTrue(tspl, tspl.startsWith("SIZE 80 mm,75 mm\r\n"));
        assertTrue(tspl, tspl.contains("TEXT 336,156,\"TSS24.BF2\",0,1,1,\"退换货标签\"\n"));
        assertTrue(tspl, tspl.contains("QRCODE 576,276,L,7,A,0,M2,S7,\"QPP201*22880\"\n"));
        assertTrue(tspl, tspl.contains("BARCODE 156,648,\"128\",120,0,0,3,6,\"20122880\"\r\n"));
        assertTrue(tspl, tspl.endsWith("PRINT 1,1\r\n"));
    }

    @Test
    public void printWithoutAReadyPrinterFails() throws Exception {
        Activity activity = startApp();

        // Bluetooth off: the app asks to turn it on.
        BluetoothPrinters.bluetoothOff();
        // The expected order puts the done marker before INIT_ERROR, so onPrintDone is reported
        // ahead of onFail when no printer can be prepared.
        assertEquals("[done, INIT_ERROR]", printTestTag(activity).toString());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());

        // No printer paired.
        BluetoothPrinters none = BluetoothPrinters.pair();
        assertEquals("[done, INIT_ERROR]", printTestTag(activity).toString());
        // An empty received string shows that no bytes went out when nothing is paired.
        assertEquals("", none.received());

        // The printer answers its status query with "out of paper" (bit 2): nothing is printed.
        BluetoothPrinters printer = BluetoothPrinters.pair("BT-SPP");
        printer.answerStatus(0x04);
        assertEquals("[done, INIT_ERROR]", printTestTag(activity).toString());
        // The refusal shows as a toast; the received text may hold other bytes, but it must
        // contain no PRINT command.
        assertEquals("缺纸", latestToast());
        assertFalse(printer.received().contains("PRINT"));
    }
}
