/*
 * Robolectric tests of the print list screen opened from the packing-car home, run on an 800dp
 * tall screen where all six order rows are laid out at once. printUpToFiveOrders pairs the
 * simulated printer first, ticks every row, and prints. It then reads the bytes the printer
 * received until the success toast appears. The second test changes the day range through the
 * dialog and checks the row count.
 */
package com.dorvorix.logistics.server.mvvm;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: the loading orders finished in the chosen days; up to five of them are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class PackingCarPrintListTest extends PackingCarTestSupport {

    @Test
    public void printUpToFiveOrders() throws Exception {
        pairPrinter();
        Activity prints = open(openPackingCarHome(), R.id.btn_print_packing_list);
        RecyclerView list = prints.findViewById(R.id.rv_print_list);
        waitFor(() -> list.getChildCount() == 6);
        // With nothing ticked, the print button is disabled.
        assertFalse(prints.findViewById(R.id.btn_print).isEnabled());

        // Ticks all six rows in order; the screen caps the choice at five, so the last click
        // leaves row 5 unticked.
        for (int row = 0; row < 6; row++) {
            click(list.getChildAt(row));
        }
        assertTrue(prints.findViewById(R.id.btn_print).isEnabled());
        // The sixth stays unticked.
        assertEquals(R.mipmap.btr_check_box_check, shadowOf(((ImageView) list.getChildAt(4).findViewById(R.id.iv_print)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.btr_check_box_uncheck, shadowOf(((ImageView) list.getChildAt(5).findViewById(R.id.iv_print)).getDrawable()).getCreatedFromResId());

        click(prints.findViewById(R.id.btn_print));
        // printUntilToast drains the printer socket while waiting and decodes everything received
        // as GBK.
        String printed = printUntilToast("打印成功");
        // Splitting on the command and subtracting one counts ten PRINT 1,1 commands for the five
        // chosen orders.
        assertEquals(10, printed.split("PRINT 1,1").length - 1);
        for (int order = 1; order <= 5; order++) {
            assertTrue(printed.contains("装车单号：ZC202405070" + order));
        }
        // The sixth order's number never reaches the printer.
        assertFalse(printed.contains("ZC2024050706"));
    }

    @Test
    public void theListFollowsTheChosenDays() throws Exception {
        Activity prints = open(openPackingCarHome(), R.id.btn_print_packing_list);
        RecyclerView list = prints.findViewById(R.id.rv_print_list);
        waitFor(() -> list.getChildCount() == 6);
        // The first row starts with its position 1, then the order number and the plate.
        assertTrue(screenText(list.getChildAt(0)).startsWith("1\nZC2024050701\n沪A12345\n2\n"));

        click(prints.findViewById(R.id.action_bar_right_btn));
        Dialog days = ShadowDialog.getLatestDialog();
        ((TextView) days.findViewById(R.id.et_input_days)).setText("1");
        clickDialog(R.id.btn_two);
        // A one-day range shrinks the list to three orders.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ((TextView) days.findViewById(R.id.et_input_days)).setText("5");
        click(prints.findViewById(R.id.action_bar_right_btn));
        clickDialog(R.id.btn_two);
        // Entering five days and confirming again grows the list to seven orders and puts the new
        // range on the button.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("5天", text(prints, R.id.action_bar_right_btn));
    }
}
