/*
 * Robolectric tests of the external order dispatch report, which lists bills dispatched in a
 * chosen number of days and totals their bills, packages and commission. Before each test the
 * dispatch dates of three seeded bills are rewritten relative to now, so the same bills fall
 * inside or outside each day window whatever day the tests run. openReport logs in and opens the
 * report with its default two-day window; askForDays fills the day field of the latest dialog and
 * confirms it. The worked totals in the first test follow from these dates.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.click;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.confirmLatestDialog;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.listText;
import static com.dorvorix.logistics.server.ui_external_order_check.ExternalOrderScreens.rowCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * External orders, the dispatch report: bills dispatched in the last N days, with the totals and
 * the commission the screen works out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalOrderDispatchReportTest extends AppTestSupport {

    /** The seeded dispatched bills went out 1, 1 and 10 days ago. */
    @Before
    public void dispatchDates() {
        // One day ago falls inside the default two-day window, ten days only inside the 31-day
        // one.
        dispatchedDaysAgo("TDO3010", 1);
        dispatchedDaysAgo("WD2010", 1);
        dispatchedDaysAgo("WD2011", 10);
    }

    private void dispatchedDaysAgo(String billNo, int days) {
        // The time is written in the yyyy-MM-dd HH:mm:ss form and set on every package of the
        // bill, so the whole bill moves together.
        String time = LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (JsonElement pack : server.getStore().find("externalBills", "billNo", billNo).getAsJsonArray("packages")) {
            ((JsonObject) pack).addProperty("dispatchDate", time);
        }
    }

    private Activity openReport() throws Exception {
        Activity main = logIn("server01", "pass01");
        click(main, R.id.external_order_dispatch_report);
        Activity report = followStartedActivity(main);
        // Waits for any row because the default window already holds two bills.
        waitFor(() -> rowCount(report) > 0);
        return report;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void askForDays(String days) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input_minus_day)).setText(days);
        confirmLatestDialog();
    }

    @Test
    public void reportTotalsTheBillsDispatchedInTheChosenDays() throws Exception {
        Activity report = openReport();
        assertEquals("外单配送报表", text(report, R.id.action_bar));
        // The right button shows the current window, 2 days by default.
        assertEquals("2天", text(report, R.id.action_bar_right_btn));
        assertEquals(2, rowCount(report));
        // TDO3010: total fee 50 x 0.4; WD2010: (freight 10 + delivery fee 5) x 0.4.
        assertTrue(listText(report), listText(report).startsWith("TDO3010\n2\n广源汽修\n20\nWD2010\n1\n恒通车行\n6\n"));
        assertEquals("运单数：2", text(report, R.id.tv_total_bill_num));
        // Three packages in all: TDO3010 has 2 and WD2010 has 1. Commission 20 + 6 = 26.00.
        assertEquals("件数：3", text(report, R.id.tv_total_part_num));
        assertEquals("返点：26.00", text(report, R.id.tv_total_commission));

        click(report, R.id.action_bar_right_btn);
        askForDays("31");
        // At 31 days WD2011 joins: 6 - 3 = 3 more packages and 38 - 26 = 12 more commission.
        waitFor(() -> rowCount(report) == 3);
        assertEquals("31天", text(report, R.id.action_bar_right_btn));
        assertEquals("运单数：3", text(report, R.id.tv_total_bill_num));
        assertEquals("件数：6", text(report, R.id.tv_total_part_num));
        assertEquals("返点：38.00", text(report, R.id.tv_total_commission));
    }

    @Test
    public void daysMustBeFrom1To31() throws Exception {
        Activity report = openReport();
        click(report, R.id.action_bar_right_btn);
        // The dialog is kept so it can be checked after both refusals, since it stays the latest
        // dialog while it is open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        askForDays("0");
        // 0 and 32 are refused with toasts, the dialog stays open and the window keeps its 2-day
        // label.
        assertEquals("查询天数不能小于等于0天", latestToast());
        askForDays("32");
        assertEquals("查询天数不能大于31天", latestToast());
        assertTrue(dialog.isShowing());
        assertEquals("2天", text(report, R.id.action_bar_right_btn));
    }
}
