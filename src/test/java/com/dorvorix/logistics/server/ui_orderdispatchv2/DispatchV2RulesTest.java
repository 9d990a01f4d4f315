/*
 * Drives the dispatch screens under Robolectric against the stub server and checks their rules
 * through what the user sees: toasts, dialog text, list row counts and the activities each screen
 * starts. Each test begins with openDispatch and then follows the screens that the dispatch screen
 * starts. Clicks and scans idle the main looper, so a check made right after one reads the state
 * the screen left. Where an outcome comes later, the test polls with waitFor instead of asserting
 * at once. The results of a confirm are read from the stub server's store through latestDelivery,
 * and storedPackage changes a package there without the app knowing.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.OrderDispatchV2CheckDispatchPackageListActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.data.PackageListVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the 车配 jobs rest on: the day window, which codes each screen takes, what a dispatch
 * needs, leaving with unconfirmed packages, packages cancelled meanwhile, the ends of the lists,
 * printing without a printer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DispatchV2RulesTest extends DispatchV2TestSupport {

    @Test
    public void theDayWindowStaysBetweenOneAndThirtyDays() throws Exception {
        Activity scan = openDispatch();
        click(scan, R.id.btn_query_days);
        Dialog dialog = latestDialog();
        EditText days = dialog.findViewById(R.id.et_input_days);
        // The dialog opens on the window in use, 2 days, and the last step of this test expects
        // that value back on the button.
        assertEquals("2", days.getText().toString());

        // Minus stops at the lower bound. From 2 it goes to 1, and a second press leaves 1 and
        // only shows the toast. Plus at 30 does the same at the top.
        click(dialog.findViewById(R.id.btn_minus));
        assertEquals("1", days.getText().toString());
        click(dialog.findViewById(R.id.btn_minus));
        assertEquals("1", days.getText().toString());
        assertEquals("输入的天数必须大于0", latestToast());
        days.setText("30");
        click(dialog.findViewById(R.id.btn_plus));
        assertEquals("30", days.getText().toString());
        assertEquals("最多不能超过30天", latestToast());

        // Typed values out of range are set to the nearest bound and the dialog stays open.
        days.setText("0");
        // btn_two rewrites 0 in the field to 1 instead of accepting it, and likewise rewrites 45
        // to 30.
        clickDialog(R.id.btn_two);
        assertEquals("1", days.getText().toString());
        days.setText("45");
        clickDialog(R.id.btn_two);
        assertEquals("30", days.getText().toString());
        assertEquals("最多不能超过30天", latestToast());
        assertTrue(dialog.isShowing());

        // btn_one closes the dialog, and the button still reads 2天, so the 30 left in the field by
        // clamping is not applied.
        clickDialog(R.id.btn_one);
        assertFalse(dialog.isShowing());
        assertEquals("2天", text(scan, R.id.btn_query_days));
    }

    @Test
    public void theDispatchScreenRefusesOwnForeignAndDispatchedCodes() throws Exception {
        Activity scan = openDispatch();
        // The code built for id 101 is refused as the user's own. Its toast is expected right
        // after the scan, without waiting.
        scan(scan, personCode("张服务", 101));
        assertEquals("不能自己配送自己的包裹", latestToast());
        scan(scan, "ABC-1");
        assertEquals("请扫描正确的二维码", latestToast());
        // Neither refused code may start a screen.
        assertNull(shadowOf(scan).getNextStartedActivity());

        scan(scan, "TTX90000001");
        waitFor(() -> "该包裹已配送".equals(latestToast()));
        // Another carrier's package is not among this one's.
        scan(scan, "TTX10030001");
        // These two cases need waitFor because their toast is not there straight after the scan.
        waitFor(() -> "未找到该包裹".equals(latestToast()));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void supplierPackagesNeedASelectionOfTheirOwnAndAskBeforeLeavingIt() throws Exception {
        Activity scan = openDispatch();
        scan(scan, "3001");
        // Scanning the order number 3001 starts the package list screen, which is followed here
        // and shows two rows.
        Activity packages = followStartedActivity(scan);
        waitFor(() -> list(packages, R.id.rv_regoods).getChildCount() == 2);

        click(packages, R.id.btn_confirm_dispatch);
        assertEquals("请至少选择一个包裹", latestToast());
        // QPP401*1 is refused as a package code. TTX20010001 is a package code, but it belongs to
        // another dispatch object.
        scan(packages, "QPP401*1");
        assertEquals("请扫描正确的包裹码", latestToast());
        scan(packages, "TTX20010001");
        assertEquals("扫描到的包裹不属于本配送对象", latestToast());

        scan(packages, "TTX10010001");
        // With only one package chosen, back asks first, and btn_one keeps the screen open.
        packages.onBackPressed();
        assertTrue(dialogText(latestDialog()).contains("还未配送完成，确认退出？"));
        clickDialog(R.id.btn_one);
        assertFalse(packages.isFinishing());

        // All of them chosen: dispatched without asking.
        scan(packages, "TTX10010002");
        scan(packages, "TTX10020001");
        click(packages, R.id.btn_confirm_dispatch);
        waitFor(() -> dialogText(latestDialog()).contains("确认配送成功！"));
        // latestDelivery takes the record with the largest id, so this reads the delivery just
        // confirmed and not an earlier one.
        assertEquals(0, list(packages, R.id.rv_regoods).getChildCount());
        assertEquals("[1,2,3]", latestDelivery().get("checkIds").toString());
        // An order listed again without packages shows none of the recycled row's packages.
        PackageListVO order = new PackageListVO();
        order.setOrderNo("3001");
        ((OrderDispatchV2CheckDispatchPackageListActivity) packages).onGetPackageListSuccess("", new ArrayList<>(Arrays.asList(order)));
        // The callback is called directly with an order that has no packages, so row 0 is rebound
        // after holding packages, and its ll_packages must end up empty.
        assertEquals(0, ((ViewGroup) list(packages, R.id.rv_regoods).getChildAt(0).findViewById(R.id.ll_packages)).getChildCount());

        // btn_one closes the success dialog. With nothing left to dispatch, back then finishes
        // without a prompt and hands RESULT_OK back.
        clickDialog(R.id.btn_one);
        packages.onBackPressed();
        assertTrue(packages.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(packages).getResultCode());
    }

    @Test
    public void aPersonsDispatchNeedsPackagesAndLeavesOutThoseCancelledMeanwhile() throws Exception {
        Activity scan = openDispatch();
        // A person code with another id is accepted and starts the screen for dispatching to that
        // person.
        scan(scan, personCode("李物流", 102));
        Activity person = followStartedActivity(scan);

        click(person, R.id.btn_confirm_dispatch);
        assertEquals("请至少扫描一个包裹", latestToast());
        // On this screen an order number is refused. Only package codes are taken, and each
        // scanned package adds one row.
        scan(person, "3001");
        assertEquals("请扫描正确的包裹码", latestToast());
        scan(person, "TTX90000002");
        waitFor(() -> "该包裹已配送".equals(latestToast()));

        scan(person, "TTX10010001");
        scan(person, "TTX10010002");
        waitFor(() -> list(person, R.id.rv_regoods).getChildCount() == 2);
        person.onBackPressed();
        assertTrue(dialogText(latestDialog()).contains("请务必确定配送后再退出！"));
        clickDialog(R.id.btn_one);
        assertFalse(person.isFinishing());

        // One of them is cancelled before the dispatch is confirmed: the other one goes.
        storedPackage("TTX10010002").addProperty("status", "cancelled");
        // The package was cancelled in the store after it was scanned, so the app meets the change
        // only when it confirms.
        click(person, R.id.btn_confirm_dispatch);
        waitFor(() -> "确认配送成功".equals(latestToast()));
        // Only the package that is still valid is in the delivery.
        assertEquals("[1]", latestDelivery().get("checkIds").toString());
        clickDialog(R.id.btn_one);

        // All of them cancelled: nothing goes, and the screen closes.
        scan(person, "TTX20010001");
        // The confirm cleared the list, so this scan gives one row. With that package cancelled,
        // nothing is sent, and the latest delivery is still the earlier [1].
        waitFor(() -> list(person, R.id.rv_regoods).getChildCount() == 1);
        storedPackage("TTX20010001").addProperty("status", "cancelled");
        click(person, R.id.btn_confirm_dispatch);
        waitFor(() -> dialogText(latestDialog()).contains("所有包裹验收不通过，请重新扫描配送!"));
        assertEquals("[1]", latestDelivery().get("checkIds").toString());
        clickDialog(R.id.btn_one);
        assertTrue(person.isFinishing());
    }

    @Test
    public void listsSayWhenNothingIsFoundOrNothingMoreComes() throws Exception {
        Activity scan = openDispatch();
        // find_btn opens the supplier list. A search for 远东 leaves no rows and shows the same
        // toast as the end of paging.
        click(scan, R.id.find_btn);
        Activity suppliers = followStartedActivity(scan);
        waitFor(() -> list(suppliers, R.id.rv_regoods).getChildCount() == 2);
        type(suppliers, R.id.find_et, "远东");
        click(suppliers, R.id.find_btn);
        waitFor(() -> "没有更多的数据".equals(latestToast()));
        assertEquals(0, list(suppliers, R.id.rv_regoods).getChildCount());

        click(scan, R.id.action_bar_right_btn);
        Activity dispatched = followStartedActivity(scan);
        // The first page holds 10 rows. Pulling up (dy -200) loads one more row, and a second pull
        // finds no more, so the count stays at 11.
        waitFor(() -> list(dispatched, R.id.rv_regoods).getChildCount() == 10);
        pull(dispatched.findViewById(R.id.sv_regoods), -200);
        waitFor(() -> list(dispatched, R.id.rv_regoods).getChildCount() == 11);
        // The same toast was shown earlier in this test, so it is cleared first; otherwise the
        // wait would match the old toast at once.
        ShadowToast.reset();
        pull(dispatched.findViewById(R.id.sv_regoods), -200);
        waitFor(() -> "没有更多的数据".equals(latestToast()));
        assertEquals(11, list(dispatched, R.id.rv_regoods).getChildCount());
        // A refresh starts again from the first page.
        pull(dispatched.findViewById(R.id.sv_regoods), 200);
        // Pulling down (dy 200) refreshes, leaving only the first page's 10 rows, not 11.
        waitFor(() -> list(dispatched, R.id.rv_regoods).getChildCount() == 10);

        type(dispatched, R.id.find_et, "赵");
        click(dispatched, R.id.find_btn);
        // A search with no match on this screen gives 查询结果为空, unlike the supplier list.
        waitFor(() -> "查询结果为空".equals(latestToast()));
        assertEquals(0, list(dispatched, R.id.rv_regoods).getChildCount());
    }

    @Test
    public void printingWithBluetoothOffAsksToTurnItOn() throws Exception {
        // This is called before any screen opens, so the print tap below meets Bluetooth already
        // off.
        BluetoothPrinters.bluetoothOff();
        Activity scan = openDispatch();
        click(scan, R.id.action_bar_right_btn);
        Activity dispatched = followStartedActivity(scan);
        waitFor(() -> list(dispatched, R.id.rv_regoods).getChildCount() == 10);
        click(list(dispatched, R.id.rv_regoods).getChildAt(0).findViewById(R.id.btn_print));
        // The enable request may start after the tap returns. peekNextStartedActivity waits for it
        // without taking it, and getNextStartedActivity then reads it.
        waitFor(() -> shadowOf(dispatched).peekNextStartedActivity() != null);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(dispatched).getNextStartedActivity().getAction());
        // The print must not report success while the enable request is still open.
        assertFalse("打印交接清单成功".equals(latestToast()));
    }
}
