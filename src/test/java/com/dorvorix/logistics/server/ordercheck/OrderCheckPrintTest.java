/*
 * Prints parts-list labels through a paired Bluetooth printer and reads back the text it received.
 * Labels are printed from the scanned package list, from a shop's package screen and from a
 * package detail. The tests also cover the refusals when nothing is selected, nothing is printable
 * or Bluetooth is off. Each print asks the server for package details first, and the request log
 * shows which refusals happen before that request.
 */
package com.dorvorix.logistics.server.ordercheck;

import android.app.Activity;
import android.widget.ExpandableListView;

import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 打印配件清单：所选包裹按汽修厂一张标签，经蓝牙打印机打出。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
public class OrderCheckPrintTest extends OrderCheckTestSupport {

    @Test
    public void printThePartsListsOfTheSelectedPackages() throws Exception {
        // The printer is paired before any screen opens, and received() is read afterwards as the
        // label text.
        BluetoothPrinters printer = BluetoothPrinters.pair("BT-SPP");
        Activity list = scanPackage("QPP102*6001");
        scanMore(list, "QPP102*6002", "PK6002");
        click(row(packages(list), "PK6001").findViewById(R.id.cb));
        click(row(packages(list), "PK6002").findViewById(R.id.cb));

        // Two packages of one shop make one label. It starts with the size line and ends with one
        // print line, with counts of 2 packages and 5 parts.
        click(list, R.id.btn_print);
        waitFor(() -> "配件清单打印成功".equals(latestToast()));

        // One label for the repair shop, both packages on it; the order's freight once, on its
        // first package; a part the checker renamed under its new name.
        String label = printer.received();
        assertTrue(label, label.startsWith("SIZE 80 mm,115 mm\r\n"));
        assertTrue(label, label.contains("\"汽修厂：顺达汽修厂\"\r\n"));
        assertTrue(label, label.contains("\"包裹数：2\"\r\n"));
        assertTrue(label, label.contains("\"配件数：5\"\r\n"));
        assertTrue(label, label.contains("\"包裹号：PK6001\"\r\n"));
        assertTrue(label, label.contains("\"包裹号：PK6002\"\r\n"));
        assertTrue(label, label.contains("\"前刹车片(陶瓷\"\r\n"));
        // Splitting on the quoted 运费 gives one more piece than it has occurrences, so 2 pieces
        // means freight appears once across the order's two packages.
        assertEquals(1, label.split("\"运费\"").length - 1);
        assertTrue(label, label.contains("\"376.0\"\r\n"));
        assertTrue(label, label.endsWith("PRINT 1,1\r\n"));
    }

    @Test
    public void printFromARepairShopsPackagesAndFromAPackagesDetail() throws Exception {
        BluetoothPrinters printer = BluetoothPrinters.pair("BT-SPP");
        Activity orgs = openOrgList(openOrderCheck());
        click(row(orgList(orgs), "顺达汽修厂").findViewById(R.id.btn_check));
        Activity shop = followStartedActivity(orgs);
        click(row(shopPackages(shop), "PK6003").findViewById(R.id.check_box));
        click(shop, R.id.tv_btn_print_part_list);
        // Only the ticked PK6003 is printed. Waiting for the closing print line means the whole
        // label has arrived before its contents are checked.
        waitFor(() -> printer.received().endsWith("PRINT 1,1\r\n"));
        assertTrue(printer.received().contains("\"包裹号：PK6003\"\r\n"));
        assertFalse(printer.received().contains("PK6001"));

        // Clearing the printer lets the detail print be read alone. The print link on the detail's
        // first group prints just that package.
        printer.clear();
        click(row(shopPackages(shop), "PK6001").findViewById(R.id.btn_check));
        Activity detail = followStartedActivity(shop);
        waitFor(() -> ((ExpandableListView) detail.findViewById(R.id.express_elv)).getChildCount() > 0);
        click(((ExpandableListView) detail.findViewById(R.id.express_elv)).getChildAt(0).findViewById(R.id.print_tv));
        waitFor(() -> "配件清单打印成功".equals(latestToast()));
        assertTrue(printer.received().contains("\"包裹号：PK6001\"\r\n"));
        assertTrue(printer.received().contains("\"包裹数：1\"\r\n"));
    }

    @Test
    public void printNeedsASelectionAndAReadyPrinter() throws Exception {
        // With Bluetooth off, an empty selection is refused locally. A selected package still gets
        // its details requested before the print fails.
        BluetoothPrinters.bluetoothOff();
        Activity list = scanPackage("QPP102*6001");
        click(list, R.id.btn_print);
        assertEquals("请选择要打印的包裹", latestToast());

        click(row(packages(list), "PK6001").findViewById(R.id.cb));
        click(list, R.id.btn_print);
        waitFor(() -> "配件清单打印失败".equals(latestToast()));

        Activity orgs = openOrgList(openOrderCheck());
        click(row(orgList(orgs), "顺达汽修厂").findViewById(R.id.btn_check));
        Activity shop = followStartedActivity(orgs);
        // With nothing ticked on the shop screen, the refusal comes before any request, so the log
        // holds only the list's one detail request.
        click(shop, R.id.tv_btn_print_part_list);
        assertEquals("没有可打印的包裹", latestToast());
        assertEquals(1, server.getRequestLog().stream().filter("/agent/check/printCheckPackageDetailTMS.do"::equals).count());
    }
}
