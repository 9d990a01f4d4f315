/*
 * Robolectric tests for the dispatch v2 jobs, each starting from the home tile's dispatch screen
 * against a stub server and store. The scan screen shows waiting supplier and package counts for a
 * day window and routes a scanned code to a supplier's packages or to a person's dispatch.
 * Dispatch screens confirm packages, after which the test checks package status and the newest
 * delivery record in the store, then prints a handover list. A paired stub printer records what
 * the app sends, and the tests look for quoted strings in it. A dispatched list pages, searches
 * and prints past batches.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 车配 (dispatch v2) jobs, each from the home tile: see what waits, route a scanned code,
 * dispatch by supplier, dispatch to a person, browse what was dispatched.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DispatchV2JobsTest extends DispatchV2TestSupport {

    @Test
    public void waitingCountsForTheChosenDays() throws Exception {
        // On opening, the window is two days, with four waiting packages across two suppliers.
        Activity scan = openDispatch();
        assertEquals("配送", text(scan, R.id.action_bar));
        assertEquals("2天", text(scan, R.id.btn_query_days));
        assertEquals("2家供应商", text(scan, R.id.tv_wait_dispatch_supplier_num));
        assertEquals("4个包裹", text(scan, R.id.tv_wait_dispatch_package_num));
        // The screen asks for the counts twice as it opens; both answers are in before the change.
        waitForNetworkIdle();

        // The days dialog takes 7; confirming closes it and reloads, so the package count is
        // waited on because it updates asynchronously, and the supplier count is checked after it.
        click(scan, R.id.btn_query_days);
        Dialog days = latestDialog();
        ((EditText) days.findViewById(R.id.et_input_days)).setText("7");
        clickDialog(R.id.btn_two);
        assertFalse(days.isShowing());
        assertEquals("7天", text(scan, R.id.btn_query_days));
        waitFor(() -> text(scan, R.id.tv_wait_dispatch_package_num).equals("5个包裹"));
        assertEquals("3家供应商", text(scan, R.id.tv_wait_dispatch_supplier_num));
    }

    @Test
    public void aScannedCodeOpensTheSuppliersPackagesOrThePersonsDispatch() throws Exception {
        Activity scan = openDispatch();

        // A package code: its supplier, confirmed, then that supplier's waiting packages.
        scan(scan, "TTX10020001");
        // A package code first asks to confirm dispatching to its supplier; btn_two is the
        // confirming button.
        waitFor(() -> latestDialog() != null && dialogText(latestDialog()).contains("是否配送 鑫源汽配 的货物？"));
        clickDialog(R.id.btn_two);
        Activity packages = followStartedActivity(scan);
        waitFor(() -> screenText(list(packages, R.id.rv_regoods)).contains("订单号：SO1002"));
        assertEquals("供应商：鑫源汽配", text(packages, R.id.tv_supplier_name));
        // The supplier's screen lists every waiting package grouped under its order, not just the
        // scanned one.
        assertEquals("订单号：SO1001\n包裹号：TTX10010001\n包裹号：TTX10010002\n订单号：SO1002\n包裹号：TTX10020001\n",
                screenText(list(packages, R.id.rv_regoods)));

        // A supplier id: that supplier's packages.
        scan(scan, "3002");
        Activity supplier = followStartedActivity(scan);
        waitFor(() -> text(supplier, R.id.tv_supplier_name).equals("供应商：恒达配件"));
        assertEquals("订单号：SO2001\n包裹号：TTX20010001\n", screenText(list(supplier, R.id.rv_regoods)));

        // A person's code: dispatch to that person.
        scan(scan, personCode("李物流", 102));
        Activity person = followStartedActivity(scan);
        // The person screen reuses the supplier-name view for the receiver.
        assertEquals("接收人：李物流", text(person, R.id.tv_supplier_name));
    }

    @Test
    public void dispatchBySupplierAndPrintTheHandoverList() throws Exception {
        // The printer is paired before the screens open; received() returns what the app sent to
        // it.
        BluetoothPrinters printer = BluetoothPrinters.pair("BT-SPP");
        Activity scan = openDispatch();
        // A name fragment opens the matching suppliers, and the only match shows three waiting
        // packages.
        type(scan, R.id.find_et, "鑫源");
        click(scan, R.id.find_btn);
        Activity suppliers = followStartedActivity(scan);
        waitFor(() -> list(suppliers, R.id.rv_regoods).getChildCount() == 1);
        assertEquals("供应商名称：鑫源汽配\n包裹数量：3\n配送\n", screenText(list(suppliers, R.id.rv_regoods)));

        click(list(suppliers, R.id.rv_regoods).getChildAt(0).findViewById(R.id.btn_dispatch));
        Activity packages = followStartedActivity(suppliers);
        waitFor(() -> list(packages, R.id.rv_regoods).getChildCount() == 2);
        // One package by its scanned code, one by a tap on its row.
        scan(packages, "TTX10010001");
        assertEquals("扫描成功", latestToast());
        ViewGroup order = rowWith(list(packages, R.id.rv_regoods), "TTX10010002").findViewById(R.id.ll_packages);
        click(rowWith(order, "TTX10010002"));
        click(packages, R.id.btn_confirm_dispatch);
        // Leaving the supplier's third package behind triggers a confirmation before the dispatch
        // goes ahead.
        assertTrue(dialogText(latestDialog()).contains("当前客户包裹还未完全配送，是否继续本次配送？"));
        clickDialog(R.id.btn_two);
        waitFor(() -> dialogText(latestDialog()).contains("确认配送成功！"));

        assertEquals("delivered", storedPackage("TTX10010001").get("status").getAsString());
        assertEquals("delivered", storedPackage("TTX10010002").get("status").getAsString());
        assertEquals("waiting", storedPackage("TTX10020001").get("status").getAsString());
        JsonObject delivery = latestDelivery();
        // Supplier dispatch writes deliveryType 1, with the supplier's id and name as receiver.
        assertEquals(1, delivery.get("deliveryType").getAsInt());
        assertEquals(3001, delivery.get("receivedPersonId").getAsLong());
        assertEquals("鑫源汽配", delivery.get("receivedPersonName").getAsString());
        // After dispatch, only the package that was left behind remains in the list.
        assertEquals("订单号：SO1002\n包裹号：TTX10020001\n", screenText(list(packages, R.id.rv_regoods)));

        // btn_two on the success dialog prints the handover list for this delivery.
        clickDialog(R.id.btn_two);
        waitFor(() -> "打印交接清单成功".equals(latestToast()));
        String label = printer.received();
        assertTrue(label, label.contains("\"交接清单\""));
        assertTrue(label, label.contains("\"收货人：鑫源汽配\""));
        // The printed batch number must equal the deliveryNo stored for the delivery.
        assertTrue(label, label.contains("\"批次号：" + delivery.get("deliveryNo").getAsString() + "\""));
        assertTrue(label, label.contains("\"包裹数：2\""));
        assertTrue(label, label.contains("\"配送人：张服务\""));
        assertTrue(label, label.contains("\"前刹车片\""));
        assertTrue(label, label.contains("\"机油滤清器\""));

        // Back on the dispatch screen the counts leave the dispatched packages out.
        packages.finish();
        shadowOf(suppliers).receiveResult(shadowOf(suppliers).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> screenText(list(suppliers, R.id.rv_regoods)).contains("包裹数量：1"));
        // The refresh icon recounts: the 4 waiting packages of the two-day window, less the 2
        // dispatched, give 2.
        click(scan, R.id.iv_refresh_calculate_num);
        waitFor(() -> text(scan, R.id.tv_wait_dispatch_package_num).equals("2个包裹"));
    }

    @Test
    public void dispatchScannedPackagesToAPersonAndPrint() throws Exception {
        BluetoothPrinters printer = BluetoothPrinters.pair("BT-SPP");
        Activity scan = openDispatch();
        scan(scan, personCode("李物流", 102));
        Activity person = followStartedActivity(scan);

        scan(person, "TTX10010001");
        waitFor(() -> list(person, R.id.rv_regoods).getChildCount() == 1);
        scan(person, "TTX20010001");
        waitFor(() -> list(person, R.id.rv_regoods).getChildCount() == 2);
        // Scanning a package already listed is refused with a toast, and the two rows stay.
        scan(person, "TTX10010001");
        waitFor(() -> "该包裹已存在列表中".equals(latestToast()));
        assertEquals("包裹号：TTX10010001\n订单号：SO1001\n客户名称：鑫源汽配\n包裹号：TTX20010001\n订单号：SO2001\n客户名称：恒达配件\n",
                screenText(list(person, R.id.rv_regoods)));

        click(person, R.id.btn_confirm_dispatch);
        waitFor(() -> "确认配送成功".equals(latestToast()));
        assertEquals(0, list(person, R.id.rv_regoods).getChildCount());
        JsonObject delivery = latestDelivery();
        // Person dispatch writes deliveryType 2, with the person's id and name as receiver, and
        // lists the check ids of both scanned packages.
        assertEquals(2, delivery.get("deliveryType").getAsInt());
        assertEquals(102, delivery.get("receivedPersonId").getAsLong());
        assertEquals("李物流", delivery.get("receivedPersonName").getAsString());
        assertEquals("[1,4]", delivery.get("checkIds").toString());
        assertEquals("delivered", storedPackage("TTX20010001").get("status").getAsString());

        clickDialog(R.id.btn_two);
        waitFor(() -> "打印交接清单成功".equals(latestToast()));
        String label = printer.received();
        assertTrue(label, label.contains("\"收货人：李物流\""));
        assertTrue(label, label.contains("\"包裹数：2\""));
        assertTrue(label, label.contains("\"火花塞\""));
    }

    @Test
    public void browseDispatchedBatchesSearchLoadMoreAndPrintOne() throws Exception {
        BluetoothPrinters printer = BluetoothPrinters.pair("BT-SPP");
        Activity scan = openDispatch();
        click(scan, R.id.action_bar_right_btn);
        Activity dispatched = followStartedActivity(scan);
        // The first page shows ten batches, the newest first.
        waitFor(() -> list(dispatched, R.id.rv_regoods).getChildCount() == 10);
        assertEquals("已配送", text(dispatched, R.id.action_bar));
        assertEquals("2天", text(dispatched, R.id.btn_query_days));
        String first = screenText(list(dispatched, R.id.rv_regoods).getChildAt(0));
        assertTrue(first, first.startsWith("批次号：PS100011\n供应商：恒达配件\n包裹数量：2\n验收人：恒达配件\n配送时间："));

        // Pulling the scroll view up by 200 loads the next page, which adds an eleventh and older
        // batch.
        pull(dispatched.findViewById(R.id.sv_regoods), -200);
        waitFor(() -> list(dispatched, R.id.rv_regoods).getChildCount() == 11);
        assertTrue(screenText(list(dispatched, R.id.rv_regoods).getChildAt(10)).startsWith("批次号：PS100001\n"));

        // A name search narrows the list to that receiver's two batches.
        type(dispatched, R.id.find_et, "王师傅");
        click(dispatched, R.id.find_btn);
        waitFor(() -> list(dispatched, R.id.rv_regoods).getChildCount() == 2);
        assertTrue(screenText(list(dispatched, R.id.rv_regoods)).contains("批次号：PS100009\n"));
        assertTrue(screenText(list(dispatched, R.id.rv_regoods)).contains("批次号：PS100003\n"));

        // A longer window brings the older batch in.
        type(dispatched, R.id.find_et, "恒达");
        // With a name typed, changing the window to 30 days reruns the search with both the text
        // and the window, giving five rows with the oldest last.
        click(dispatched, R.id.btn_query_days);
        ((EditText) latestDialog().findViewById(R.id.et_input_days)).setText("30");
        clickDialog(R.id.btn_two);
        waitFor(() -> list(dispatched, R.id.rv_regoods).getChildCount() == 5);
        assertEquals("30天", text(dispatched, R.id.btn_query_days));
        assertTrue(screenText(list(dispatched, R.id.rv_regoods).getChildAt(4)).startsWith("批次号：PS100012\n"));

        // Each row's print button prints that batch's handover list.
        click(rowWith(list(dispatched, R.id.rv_regoods), "PS100012").findViewById(R.id.btn_print));
        waitFor(() -> "打印交接清单成功".equals(latestToast()));
        assertTrue(printer.received(), printer.received().contains("\"批次号：PS100012\""));
        assertTrue(printer.received(), printer.received().contains("\"水泵\""));
    }

    @Test
    public void aDispatchedBatchShowsItsPackagesAndPartsAndPrints() throws Exception {
        BluetoothPrinters printer = BluetoothPrinters.pair("BT-SPP");
        Activity scan = openDispatch();
        click(scan, R.id.action_bar_right_btn);
        Activity dispatched = followStartedActivity(scan);
        waitFor(() -> list(dispatched, R.id.rv_regoods).getChildCount() == 10);
        // The first row's detail button opens the newest batch.
        click(list(dispatched, R.id.rv_regoods).getChildAt(0).findViewById(R.id.btn_detail));
        Activity detail = followStartedActivity(dispatched);
        waitFor(() -> text(detail, R.id.tv_delivery_no).equals("批次号：PS100011"));

        assertEquals("已配送详情", text(detail, R.id.action_bar));
        assertEquals("接收人：恒达配件", text(detail, R.id.tv_receiver_name));
        assertEquals("配送人：张服务", text(detail, R.id.tv_dispatcher));
        assertTrue(text(detail, R.id.tv_dispatch_time).startsWith("配送时间：20"));
        // Each package lists its parts; the second package has two parts, and its number appears
        // only above the first.
        assertEquals("包裹号：TTX90000011\n配件名称：减震器\n配件编码：SA-7710\n数量：2\n"
                        + "包裹号：TTX90000013\n配件名称：火花塞\n配件编码：SP-3301\n数量：4\n"
                        + "配件名称：点火线圈\n配件编码：IC-0901\n数量：1\n",
                screenText(list(detail, R.id.rv_packages)));

        click(detail, R.id.btn_print);
        waitFor(() -> "打印交接清单成功".equals(latestToast()));
        String label = printer.received();
        assertTrue(label, label.contains("\"批次号：PS100011\""));
        assertTrue(label, label.contains("\"包裹数：2\""));
        // A package with two parts shows its number on the first of its rows only.
        assertEquals(label, 1, label.split("\"TTX90000013\"", -1).length - 1);
        assertTrue(label, label.contains("\"点火线圈\""));
    }
}
