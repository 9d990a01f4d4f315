/*
 * Robolectric tests of the open loading-task list for server01, which waits for two tasks to show.
 * A row is chosen by tapping it, and the cancel and continue buttons act on the chosen row.
 * Results are checked against the mock server's store through order and loaded.
 */
package com.dorvorix.logistics.server.mvvm;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job 5: the open loading tasks; cancel one, continue another.
 */
@RunWith(RobolectricTestRunner.class)
public class PackingCarTaskTest extends PackingCarTestSupport {

    @Test
    public void cancelATaskAndContinueAnother() throws Exception {
        Activity tasks = open(openPackingCarHome(), R.id.btn_choose_packing_task);
        RecyclerView list = tasks.findViewById(R.id.rv_task_list);
        waitFor(() -> list.getChildCount() == 2);

        // Cancelling row 1 removes ZC2024050802 from the list and sets order 2 to state -1 in the
        // store.
        click(list.getChildAt(1));
        click(tasks.findViewById(R.id.btn_cancel_task));
        waitFor(() -> "取消成功".equals(latestToast()));
        assertFalse(screenText(list).contains("ZC2024050802"));
        assertEquals(-1, order(2).get("state").getAsInt());
        // Its package waits again.
        assertEquals(0, loaded(2));

        // Continuing row 0 opens its scan screen with two packages loaded and 24 waiting.
        click(list.getChildAt(0));
        Activity scan = open(tasks, R.id.btn_continue);
        waitFor(() -> text(scan, R.id.tv_finish_packing_count).equals("已装车包裹数: 2"));
        assertEquals("待装车包裹数: 24", text(scan, R.id.tv_pre_packing_count));
    }

    @Test
    public void aTaskMustBeChosenAndOtherUsersHaveNone() throws Exception {
        Activity tasks = open(openPackingCarHome(), R.id.btn_choose_packing_task);
        RecyclerView list = tasks.findViewById(R.id.rv_task_list);
        waitFor(() -> list.getChildCount() == 2);
        // With no row chosen, each button refuses on the device with its own toast.
        click(tasks.findViewById(R.id.btn_continue));
        assertEquals("请选择装车任务", latestToast());
        click(tasks.findViewById(R.id.btn_cancel_task));
        assertEquals("请先选择装车任务", latestToast());
        // Leaving out /messagePublish/ paths, the log holds just two requests, so neither refused
        // button sent one.
        assertEquals(2, server.getRequestLog().stream().filter(path -> !path.startsWith("/messagePublish/")).count());

        // carrier01 logs in and opens its own task list, which has no tasks.
        Activity main = logIn("carrier01", "pass02");
        click(main.findViewById(R.id.tv_packing_car));
        Activity carrierTasks = open(followStartedActivity(main), R.id.btn_choose_packing_task);
        // Waiting for the adapter marks the list response as handled before the empty view is
        // checked.
        waitFor(() -> ((RecyclerView) carrierTasks.findViewById(R.id.rv_task_list)).getAdapter() != null);
        assertEquals(View.VISIBLE, carrierTasks.findViewById(R.id.tv_empty).getVisibility());
    }
}
