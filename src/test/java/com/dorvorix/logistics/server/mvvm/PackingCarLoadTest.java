/*
 * Robolectric tests of the loading screen reached by continuing the first open task. Each test
 * starts there once two packages show as loaded, then drives the screen through the helpers it
 * inherits. Loading types a package number into the search box and taps search. Assertions then
 * check the on-screen counts, the details of order 1 counted by loaded(1), and the order of paths
 * in the mock server's request log. pull fakes a drag with raw touch events on the refresh layout,
 * idling the main looper before and after the gesture.
 */
package com.dorvorix.logistics.server.mvvm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.qrcode_scan.BridgeActivity;
import com.google.gson.JsonObject;
import com.king.zxing.CameraScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: load packages onto an order, watch the counts, cancel a package, list the packages by
 * state and open one.
 */
@RunWith(RobolectricTestRunner.class)
public class PackingCarLoadTest extends PackingCarTestSupport {

    /**
     * Continues task row 0 and blocks until the loaded count reads 2, so every test starts from
     * the same screen state however long the first load takes.
     */
    private Activity openScanScreen() throws Exception {
        Activity scan = continueTask(0);
        waitFor(() -> text(scan, R.id.tv_finish_packing_count).equals("已装车包裹数: 2"));
        return scan;
    }

    /**
     * click idles the main looper, so checks made on the device, such as the empty-input toast,
     * can be read right after this; anything needing a server reply still needs waitFor.
     */
    private void load(Activity scan, String packageNo) {
        type(scan, R.id.et_search_package, packageNo);
        click(scan.findViewById(R.id.btn_search));
    }

    @Test
    public void loadAPackageAndOpenItsDetail() throws Exception {
        Activity scan = openScanScreen();
        load(scan, "BG10001");
        waitFor(() -> "添加成功".equals(latestToast()));
        assertEquals("BG10001", text(scan, R.id.tv_package_no));
        assertEquals("马勒滤清器", text(scan, R.id.tv_provider));
        assertEquals("已装车", text(scan, R.id.tv_pack_state));
        // The loaded count goes from 2 to 3 and the waiting count reads 22, and loaded(1) confirms
        // the store holds three details of order 1 in state 10.
        waitFor(() -> text(scan, R.id.tv_finish_packing_count).equals("已装车包裹数: 3"));
        assertEquals("待装车包裹数: 22", text(scan, R.id.tv_pre_packing_count));
        assertEquals(3, loaded(1));
        // The add request must be the very next logged path after the binding check, so the check
        // runs first and nothing else is sent between the two.
        int log = server.getRequestLog().indexOf("/entrucking/checkPackageBinding.do");
        assertEquals("/entrucking/addEntruckingDetails.do", server.getRequestLog().get(log + 1));

        // Tapping the package number on the result card opens that package's detail screen.
        Activity detail = open(scan, R.id.tv_package_no);
        waitFor(() -> text(detail, R.id.tv_order_no).equals("订单号: O50100"));
        assertEquals("客户：顺安汽车服务", text(detail, R.id.tv_client_name));
        assertEquals("包裹号：BG10001", text(detail, R.id.tv_package_no));
        RecyclerView parts = detail.findViewById(R.id.rv_detail);
        // Waits until rows are laid out before reading the first; the adapter holds two parts, and
        // the first row joins name and count, brand and part code on separate lines.
        waitFor(() -> parts.getChildCount() > 0);
        assertEquals(2, parts.getAdapter().getItemCount());
        assertEquals("名称和数量： 刹车片*1\n品牌：博世\n配件编码：BP0986\n", screenText(parts.getChildAt(0)));
    }

    @Test
    public void aPackageWithoutDriverIsLoadedAfterAsking() throws Exception {
        Activity scan = openScanScreen();
        load(scan, "BG10023");
        // A package without a bound driver raises a confirmation dialog instead of loading, and
        // until it is answered order 1 still has two loaded details.
        waitFor(() -> dialogText().contains("包裹BG10023未绑定司机，是否继续装车？"));
        assertEquals(2, loaded(1));

        // btn_two confirms, after which the add goes through and the loaded details reach 3.
        clickDialog(R.id.btn_two);
        waitFor(() -> "添加成功".equals(latestToast()));
        assertEquals(3, loaded(1));
        // Exactly one binding check is logged, so confirming does not check the package a second
        // time.
        assertEquals(1, server.getRequestLog().stream().filter("/entrucking/checkPackageBinding.do"::equals).count());

        // The next package without a driver is asked about by its own number.
        server.getStore().find("packingCarPackages", "packageNo", "BG10022").remove("driverName");
        // Removing driverName from BG10022 in the store just before this scan is what leaves it
        // unbound.
        load(scan, "BG10022");
        waitFor(() -> dialogText().contains("包裹BG10022未绑定司机，是否继续装车？"));
    }

    @Test
    public void refusedPackagesShowWhy() throws Exception {
        Activity scan = openScanScreen();
        // An empty number is refused at once with a toast, read here without waiting.
        load(scan, "");
        assertEquals("不能为空", latestToast());
        // An unknown number is refused by the server, and its message is shown as a toast.
        load(scan, "BG99999");
        waitFor(() -> "包裹不存在".equals(latestToast()));
        // Loaded on the other open order.
        load(scan, "BG20003");
        waitFor(() -> "包裹BG20003已装车".equals(latestToast()));
        // After the refusals nothing was added to order 1, and the package field on the result
        // card stays empty.
        assertEquals(2, loaded(1));
        assertEquals("", text(scan, R.id.tv_package_no));
    }

    @Test
    public void countsFollowTheChosenDays() throws Exception {
        Activity scan = openScanScreen();
        // The day range starts at 2, is shown on the action bar button, and decides which waiting
        // packages are counted.
        assertEquals("2天", text(scan, R.id.action_bar_right_btn));
        click(scan.findViewById(R.id.action_bar_right_btn));
        // Tapping the button opens the day dialog; the test keeps that dialog and edits its input
        // field directly.
        android.app.Dialog days = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) days.findViewById(R.id.et_input_days)).setText("8");
        // 8 is outside 1 to 7, so confirming only shows the range toast, and the same dialog
        // object is edited again for the next try.
        clickDialog(R.id.btn_two);
        assertEquals("输入的天数必须在1-7天之间", latestToast());
        ((android.widget.TextView) days.findViewById(R.id.et_input_days)).setText("7");
        clickDialog(R.id.btn_two);
        // The package of five days ago counts now.
        waitFor(() -> text(scan, R.id.tv_pre_packing_count).equals("待装车包裹数: 24"));
        // The button text follows the accepted value.
        assertEquals("7天", text(scan, R.id.action_bar_right_btn));
    }

    @Test
    public void cancelAScannedPackage() throws Exception {
        Activity scan = openScanScreen();
        // Cancelling starts a bridge screen, which in turn starts the camera scanner for a result.
        click(scan.findViewById(R.id.tv_cancel_packing_car));
        Activity bridge = followStartedActivity(scan);
        assertTrue(bridge instanceof BridgeActivity);
        // The camera is skipped: the bridge's pending request is answered directly with RESULT_OK
        // and the scanned code under CameraScan.SCAN_RESULT.
        Intent capture = shadowOf(bridge).getNextStartedActivityForResult().intent;
        shadowOf(bridge).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, "BG20001"));
        // The confirmation dialog reads title, scanned code and its two buttons, in the order
        // screenText walks them.
        assertEquals("提示\n包裹码：BG20001\n关闭\n确认取消\n", dialogText());

        clickDialog(R.id.btn_two);
        waitFor(() -> "取消成功".equals(latestToast()));
        // Once cancelled, the package shows as waiting, the loaded count drops from 2 to 1, the
        // waiting count rises to 24, and order 1 keeps one loaded detail in the store.
        assertEquals("待装车", text(scan, R.id.tv_pack_state));
        waitFor(() -> text(scan, R.id.tv_finish_packing_count).equals("已装车包裹数: 1"));
        assertEquals("待装车包裹数: 24", text(scan, R.id.tv_pre_packing_count));
        assertEquals(1, loaded(1));
    }

    @Test
    public void packageListsPageAndRefresh() throws Exception {
        Activity scan = openScanScreen();
        // Tapping the waiting count opens the waiting-package list, whose first page fills 20
        // rows.
        Activity waiting = open(scan, R.id.tv_pre_packing_count);
        RecyclerView list = waiting.findViewById(R.id.rv_state_list);
        View refresh = waiting.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(screenText(list).startsWith("BG10001\n马勒滤清器\n待装车\n"));

        // Pulling up at the end loads the last 3; a short page ends loading more.
        list.scrollToPosition(19);
        // A negative dy drags upward at the list's end, which is the load-more gesture.
        pull(refresh, -400);
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        // Idles a second of main-looper time so the first load-more has fully settled before the
        // next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Comparing the log size before and after a second pull at row 22 proves no further page
        // was requested once a page of only 3 came back.
        int requests = server.getRequestLog().size();
        list.scrollToPosition(22);
        pull(refresh, -400);
        assertEquals(requests, server.getRequestLog().size());

        // Pulling down at the top loads page 1 again, with what came in meanwhile.
        JsonObject arrived = server.getStore().find("packingCarPackages", "packageNo", "BG10001").deepCopy();
        arrived.addProperty("packageNo", "BG10099");
        arrived.addProperty("createTime", System.currentTimeMillis());
        server.getStore().add("packingCarPackages", arrived);
        list.scrollToPosition(0);
        pull(refresh, 400);
        // Refresh reloads only page 1, so the count falls back from 23 to 20 and BG10099 leads the
        // list.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && screenText(list).startsWith("BG10099\n"));

        // Tapping the loaded count opens the same list screen for loaded packages, which shows two
        // rows.
        Activity loadedList = open(scan, R.id.tv_finish_packing_count);
        RecyclerView loaded = loadedList.findViewById(R.id.rv_state_list);
        waitFor(() -> loaded.getChildCount() == 2);
        assertEquals("BG20001\n米其林轮胎\n已装车\nBG20002\n博世配件\n已装车\n", screenText(loaded));
    }

    /** Drags the view by dy pixels (down if positive) and lets go. */
    private static void pull(View view, int dy) {
        // Lets the list lay out where it was scrolled to first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // All four events share down time t and are spaced 10 ms apart, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The first move goes only 30 px in dy's direction and the second to the full dy, so the
        // finger passes an intermediate point before the large offset.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + Math.signum(dy) * 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling after the release runs whatever refresh or page load the gesture started.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
