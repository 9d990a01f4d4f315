/*
 * Tests that confirm a packing-car task's loading from its scan screen. They then check the
 * order's state in the test server's store and either the printer output or the return to the main
 * screen. Every test calls confirmTask first, then answers the success dialog or waits for a
 * toast.
 */
package com.dorvorix.logistics.server.mvvm;

import android.app.Activity;
import android.content.Intent;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: confirm the loading, then print the loading order's two copies or go back to the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PackingCarConfirmTest extends PackingCarTestSupport {

    /**
     * Waiting for the loaded-count prefix ensures the scan screen has loaded before confirm is
     * tapped; btn_two answers yes to the confirmation.
     */
    private Activity confirmTask(int row) throws Exception {
        Activity scan = continueTask(row);
        waitFor(() -> text(scan, R.id.tv_finish_packing_count).startsWith("已装车包裹数: "));
        click(scan.findViewById(R.id.tv_start_packing_car));
        assertTrue(dialogText().contains("是否确认完成装车"));
        clickDialog(R.id.btn_two);
        return scan;
    }

    @Test
    public void confirmTheLoadingAndPrintBothCopies() throws Exception {
        // The printer is paired before confirming so a bonded device exists when printing starts.
        pairPrinter();
        confirmTask(0);
        waitFor(() -> dialogText().contains("确认装车成功"));
        // Row 0 of the task list is order 1 here, and row 1 is order 2 in the tests below; state
        // 10 is what a confirmed order holds.
        assertEquals(10, order(1).get("state").getAsInt());

        clickDialog(R.id.btn_two);
        String printed = printUntilToast("打印成功");
        // This counts print commands: two occurrences split the text into three pieces, so length
        // minus one gives 2 copies.
        assertEquals(2, printed.split("PRINT 1,1").length - 1);
        assertTrue(printed.indexOf("存根联") < printed.indexOf("客户联"));
        assertTrue(printed.contains("装车单号：ZC2024050801"));
        assertTrue(printed.contains("车牌号：沪A12345"));
        assertTrue(printed.contains("承运商：顺达物流"));
        // BG20001 and BG20002 hold 1 + 2 + 4 parts of three kinds.
        assertTrue(printed.contains("\"刹车片") && printed.contains("\"雨刮片") && printed.contains("\"火花塞"));
        // The first argument puts the whole printout into the failure message.
        assertTrue(printed, printed.contains("合计：") && printed.contains("\"7\"\n"));
    }

    @Test
    public void confirmTheLoadingAndGoBackToTheMainScreen() throws Exception {
        Activity scan = confirmTask(1);
        waitFor(() -> dialogText().contains("确认装车成功"));
        clickDialog(R.id.btn_one);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masking the flags is nonzero only when CLEAR_TASK is set, so returning to the main
        // screen drops the back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(scan.isFinishing());
        assertEquals(10, order(2).get("state").getAsInt());
    }

    @Test
    public void anOrderWithoutPackagesIsNotConfirmed() throws Exception {
        // Every detail of order 2 is set to state 0, so none counts as loaded; the confirm is
        // refused with a toast and the order keeps state 0.
        server.getStore().where("packingCarDetails", d -> d.get("entruckingId").getAsInt() == 2)
                .forEach(d -> d.addProperty("state", 0));
        confirmTask(1);
        waitFor(() -> "装车单还没有装车的包裹".equals(latestToast()));
        assertEquals(0, order(2).get("state").getAsInt());
    }
}
