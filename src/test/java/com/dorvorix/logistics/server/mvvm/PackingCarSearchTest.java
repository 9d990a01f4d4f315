/*
 * Robolectric tests of the vehicle search screen reached from the packing-car home. The first test
 * builds the search activity through an ActivityController from the intent home started, so it can
 * recreate the screen later. Searches go to the mock server, and the results fill either the car
 * list or the empty-state text. Choosing a car enables order creation, and creating the order
 * opens the scan screen with the new order stored as id 10. The second test covers the empty-input
 * toast, the scanner input, a choice left over from a failed search, and a stopped server.
 */
package com.dorvorix.logistics.server.mvvm;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarScanPackageActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarSearchActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: find the vehicle by its plate, create the loading order, go on to the scan screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PackingCarSearchTest extends PackingCarTestSupport {

    @Test
    public void searchAVehicleAndCreateItsOrder() throws Exception {
        Activity home = openPackingCarHome();
        click(home.findViewById(R.id.btn_choose_car_no));
        // Built from the started intent rather than followed, so controller.recreate can rebuild
        // this same screen later.
        ActivityController<PackingCarSearchActivity> controller =
                Robolectric.buildActivity(PackingCarSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Activity search = controller.get();
        View empty = search.findViewById(R.id.tv_empty);
        View create = search.findViewById(R.id.btn_create_packing_order);
        RecyclerView cars = search.findViewById(R.id.rv_car_list);

        type(search, R.id.et_search_car, "沪Z");
        click(search.findViewById(R.id.btn_search));
        // A plate with no match shows the empty view carrying its message.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("未找到该车牌", text(search, R.id.tv_empty));

        type(search, R.id.et_search_car, "沪A");
        click(search.findViewById(R.id.btn_search));
        // A prefix search lists the two matching plates and hides the empty view again.
        waitFor(() -> cars.getChildCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("沪A12345\n沪A67890\n", screenText(cars));
        // Creating stays disabled until a car row is tapped.
        assertFalse(create.isEnabled());
        click(cars.getChildAt(0));
        assertTrue(create.isEnabled());

        click(create);
        // Creating waits on a server call, so the test waits until the next screen has been
        // started before following it.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Activity scan = followStartedActivity(search);
        assertTrue(scan instanceof PackingCarScanPackageActivity);
        // The new order is stored with id 10, the chosen plate, the logged-in user's name and
        // state 0.
        JsonObject order = order(10);
        assertEquals("沪A12345", order.get("plateNo").getAsString());
        assertEquals("张服务", order.get("createUserName").getAsString());
        assertEquals(0, order.get("state").getAsInt());
        // A fresh order starts with 23 packages waiting and none loaded.
        waitFor(() -> text(scan, R.id.tv_pre_packing_count).equals("待装车包裹数: 23"));
        assertEquals("已装车包裹数: 0", text(scan, R.id.tv_finish_packing_count));

        // Turned, the search screen keeps the order it created and opens no second scan screen.
        controller.recreate();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void scannerSearchesAndEmptyOrFailedSearchesSayWhy() throws Exception {
        Activity search = open(openPackingCarHome(), R.id.btn_choose_car_no);
        RecyclerView cars = search.findViewById(R.id.rv_car_list);
        click(search.findViewById(R.id.btn_search));
        // Searching with an empty field toasts at once, so the toast is read without waiting.
        assertEquals("请扫描或输入车牌", latestToast());

        // A hardware scan searches at once and clears the typed plate.
        type(search, R.id.et_search_car, "沪A");
        // Typing into auto_scan_edit is how scanner input reaches the screen, and it searches
        // without tapping search.
        type(search, R.id.auto_scan_edit, "苏B55555");
        waitFor(() -> cars.getChildCount() == 1);
        assertEquals("苏B55555\n", screenText(cars));
        // The scan searched its own plate alone, giving one row, and cleared the typed prefix.
        assertEquals("", text(search, R.id.et_search_car));

        // A car chosen before a search without result can't be used for an order.
        click(cars.getChildAt(0));
        type(search, R.id.et_search_car, "沪Z");
        click(search.findViewById(R.id.btn_search));
        waitFor(() -> search.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertFalse(search.findViewById(R.id.btn_create_packing_order).isEnabled());

        // With the server stopped, the same search fails at the network and shows the
        // connection-failure toast.
        server.stop();
        click(search.findViewById(R.id.btn_search));
        waitFor(() -> "网络连接失败".equals(latestToast()));
    }
}
