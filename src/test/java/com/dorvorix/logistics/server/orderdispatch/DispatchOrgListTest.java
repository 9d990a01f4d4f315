/*
 * Tests delivering dispatch packages by repair shop: the pending shop list, the delivered shop
 * list opened from it, a shop's package list and the package detail, with the test server's
 * dispatchShops, dispatchPackages and dispatchParts records checked after each delivery. openShops
 * opens the list from the dispatch screen's right button and waits for any shop row; openShop
 * presses a named shop's button and follows the screen it starts. Results between screens are
 * handed back with receiveResult, so the list reloads can be seen. Further tests cover search by
 * name and day range, loading the next page, and batches refused on the device or by the server.
 */
package com.dorvorix.logistics.server.orderdispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatch.OrderDispatchOrgListActivity;
import com.dorvorix.logistics.server.ui_orderdispatch.OrderDispatchOrgPackageListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dispatch by repair shop: the shops with packages to deliver (or delivered), and a shop's
 * packages delivered together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DispatchOrgListTest extends DispatchTestSupport {

    /** The dispatch list ("配送列表"), opened from the dispatch screen, once its shops are shown. */
    private Activity openShops(Activity dispatch) {
        dispatch.findViewById(R.id.action_bar_right_btn).performClick();
        Activity shops = followStartedActivity(dispatch);
        // Every shop row has the 汽修厂名称 label, so this waits for any shop at all.
        waitFor(() -> rowWithText(shopList(shops), "汽修厂名称") != null);
        return shops;
    }

    private static RecyclerView shopList(Activity shops) {
        return shops.findViewById(R.id.rv_order_dispatch_org_list);
    }

    /** Taps a shop's button in the list and returns its packages. */
    private Activity openShop(Activity shops, String name) {
        View row = rowWithText(shopList(shops), name);
        // A named failure instead of a NullPointerException when the shop is not listed.
        assertTrue("no row for " + name, row != null);
        row.findViewById(R.id.btn_dispatch).performClick();
        return followStartedActivity(shops);
    }

    private static RecyclerView packageList(Activity packages) {
        return packages.findViewById(R.id.rv_order_dispatch_org_package_list);
    }

    @Test
    public void selectedPackagesOfAShopAreDeliveredTogetherAndLeaveTheLists() throws Exception {
        Activity dispatch = openDispatch();
        Activity shops = openShops(dispatch);
        assertTrue(shops instanceof OrderDispatchOrgListActivity);
        assertEquals("待配送", text(shops, R.id.action_bar));
        String shown = screenText(shopList(shops));
        // Pending shops list address, phone and pending package count; 南城汽修厂 has none pending, so
        // it is missing.
        assertTrue(shown, shown.contains("1\n汽修厂名称：东城汽修厂\n收货地址：东城区和平路1号\n联系电话：13900003101\n待配送包裹数：2\n配送"));
        assertTrue(shown, shown.contains("2\n汽修厂名称：西城汽修厂\n收货地址：西城区长安街8号\n联系电话：13900003102\n待配送包裹数：1"));
        assertFalse(shown.contains("南城汽修厂"));

        Activity packages = openShop(shops, "东城汽修厂");
        assertTrue(packages instanceof OrderDispatchOrgPackageListActivity);
        assertShows(packages, "汽修厂：东城汽修厂\n待配送包裹数：2\n温馨提醒：此家汽修厂待验收退换货单数：1单，配件数：2个，点击跳转>>");
        ((CheckBox) rowWithText(packageList(packages), "PD5101").findViewById(R.id.check_box)).setChecked(true);
        packages.findViewById(R.id.tv_btn_order_dispatch_submit).performClick();
        waitFor(() -> "提交成功".equals(latestToast()));

        assertEquals("待配送包裹数：1", text(packages, R.id.tv_to_dispatch_num));
        assertNull(rowWithText(packageList(packages), "PD5101"));
        // Delivery sets the package's state to 1 and its part's deliveryStatus to 1, while the
        // unticked 8102 stays 0 and the screen's count drops from 2 to 1.
        assertEquals(1, record("dispatchPackages", "checkId", 8101).get("state").getAsInt());
        assertEquals(1, record("dispatchParts", "logisticsCheckDetailId", 9102).get("deliveryStatus").getAsInt());
        assertEquals(0, record("dispatchPackages", "checkId", 8102).get("state").getAsInt());

        ((CheckBox) packages.findViewById(R.id.cb_all_check)).setChecked(true);
        packages.findViewById(R.id.tv_btn_order_dispatch_submit).performClick();
        waitFor(() -> "待配送包裹数：0".equals(text(packages, R.id.tv_to_dispatch_num)));
        assertEquals(1, record("dispatchPackages", "checkId", 8102).get("state").getAsInt());

        // Back on the shops, which load again without the shop; the pending count is the third package's part.
        shadowOf(shops).receiveResult(packages.getIntent(), shadowOf(packages).getResultCode(), null);
        waitFor(() -> rowWithText(shopList(shops), "东城汽修厂") == null);
        assertTrue(rowWithText(shopList(shops), "西城汽修厂") != null);
        dispatch.findViewById(R.id.refresh_num_btn).performClick();
        waitFor(() -> text(dispatch, R.id.dispatching_num_tv).equals("待配送配件数：1"));
    }

    @Test
    public void aPackageDeliveredFromItsDetailLeavesTheShopsPackages() throws Exception {
        Activity packages = openShop(openShops(openDispatch()), "东城汽修厂");
        // The row's btn_dispatch opens this package's detail; there the right button and then
        // comfirm_btn deliver it.
        rowWithText(packageList(packages), "PD5101").findViewById(R.id.btn_dispatch).performClick();
        Activity detail = followStartedActivity(packages);
        waitFor(() -> text(detail, R.id.order_no_tv).length() > 0);
        detail.findViewById(R.id.action_bar_right_btn).performClick();
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.comfirm_btn).performClick();
        waitFor(() -> "提交成功".equals(latestToast()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_one).performClick();

        // Handing the detail's result to the package list drops its count at once; the row itself
        // goes once the list has reloaded, hence the wait.
        shadowOf(packages).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        assertEquals("待配送包裹数：1", text(packages, R.id.tv_to_dispatch_num));
        waitFor(() -> rowWithText(packageList(packages), "PD5101") == null);
    }

    /**
     * The pending list's right button opens the delivered list, which has no right button of its
     * own. Delivered packages are for viewing: submit gone, select-all and row boxes invisible,
     * the row button reads 详情 and opens a detail loaded by check id, with no button bar.
     */
    @Test
    public void deliveredShopsListTheirPackagesToViewOnly() throws Exception {
        Activity pending = openShops(openDispatch());
        pending.findViewById(R.id.action_bar_right_btn).performClick();
        Activity delivered = followStartedActivity(pending);
        waitFor(() -> rowWithText(shopList(delivered), "汽修厂名称") != null);
        assertEquals("已配送", text(delivered, R.id.action_bar));
        assertEquals(View.GONE, delivered.findViewById(R.id.action_bar_right_btn).getVisibility());
        assertTrue(screenText(shopList(delivered)).contains("汽修厂名称：东城汽修厂\n收货地址：东城区和平路1号\n联系电话：13900003101\n已配送包裹数：1\n清单"));
        assertNull(rowWithText(shopList(delivered), "西城汽修厂"));

        Activity packages = openShop(delivered, "东城汽修厂");
        assertEquals("已配送包裹数：1", text(packages, R.id.tv_to_dispatch_num));
        assertEquals(View.GONE, packages.findViewById(R.id.tv_btn_order_dispatch_submit).getVisibility());
        assertEquals(View.INVISIBLE, packages.findViewById(R.id.cb_all_check).getVisibility());
        View row = rowWithText(packageList(packages), "PD5106");
        assertEquals("详情", text(row, R.id.btn_dispatch));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.check_box).getVisibility());

        row.findViewById(R.id.btn_dispatch).performClick();
        Activity detail = followStartedActivity(packages);
        waitFor(() -> text(detail, R.id.order_no_tv).length() > 0);
        assertEquals("订单编号：SO6106", text(detail, R.id.order_no_tv));
        assertTrue(server.getRequestLog().contains("/agent/delivery/queryByCheckId.do"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_ll).getVisibility());
    }

    @Test
    public void shopsAreSearchedByNameAndByHowManyDaysBack() throws Exception {
        Activity shops = openShops(openDispatch());
        // The day range starts at 7 days.
        assertEquals("7天", text(shops, R.id.btn_minus_day));

        type(shops, R.id.et_order_dispatch_org_name, "西城");
        // Only shops whose name matches 西城 remain after the search.
        shops.findViewById(R.id.tv_btn_order_dispatch_org_check).performClick();
        waitFor(() -> rowWithText(shopList(shops), "东城汽修厂") == null);
        assertTrue(screenText(shopList(shops)).contains("汽修厂名称：西城汽修厂\n收货地址：西城区长安街8号\n联系电话：13900003102\n待配送包裹数：1"));

        shops.findViewById(R.id.btn_minus_day).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_minus_day)).setText("15");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
        waitFor(() -> screenText(shopList(shops)).contains("待配送包裹数：2"));
        assertEquals("15天", text(shops, R.id.btn_minus_day));
        Activity packages = openShop(shops, "西城汽修厂");
        assertTrue(rowWithText(packageList(packages), "PD5104") != null);
        // 西城汽修厂 has no returns banner.
        assertEquals(View.GONE, packages.findViewById(R.id.tv_return_num).getVisibility());
    }

    @Test
    public void theShopsListLoadsTheNextPageAtItsEnd() throws Exception {
        // Twelve more shops, each with one package copied from 8103; deepCopy leaves 8103 itself
        // unchanged, and new ids and numbers keep the copies distinct.
        for (int i = 0; i < 12; i++) {
            JsonObject shop = new JsonObject();
            shop.addProperty("orgId", 3200 + i);
            shop.addProperty("orgName", "汽修厂" + i);
            shop.addProperty("address", "路" + i + "号");
            shop.addProperty("mobile", "1370000000" + i);
            server.getStore().add("dispatchShops", shop);
            JsonObject pkg = record("dispatchPackages", "checkId", 8103).deepCopy();
            pkg.addProperty("checkId", 8200 + i);
            pkg.addProperty("packageNo", "PD" + (8200 + i));
            pkg.addProperty("orgId", 3200 + i);
            server.getStore().add("dispatchPackages", pkg);
        }
        RecyclerView list = shopList(openShops(openDispatch()));
        // With 2 seeded and 12 added shops, the first page shows 11 items and the full list 15,
        // each count one item above its shops: 10 + 1, then 14 + 1.
        assertEquals(11, list.getAdapter().getItemCount());

        // Scrolling to the end of the first page asks for the next one.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // Only laid-out rows can be found, so the list is scrolled to its end before looking for
        // the last added shop.
        list.scrollToPosition(14);
        shadowOf(getMainLooper()).idle();
        assertTrue(rowWithText(list, "汽修厂11") != null);
    }

    @Test
    public void aBatchWithNothingSelectedOrRefusedByTheServerLeavesTheList() throws Exception {
        Activity packages = openShop(openShops(openDispatch()), "东城汽修厂");
        packages.findViewById(R.id.tv_btn_order_dispatch_submit).performClick();
        // With nothing ticked the screen refuses on the device: a dialog, and no batch request.
        assertEquals("没有可配送的包裹", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv));
        assertFalse(server.getRequestLog().contains("/agent/delivery/batchConfirm.do"));

        // The package was delivered from its detail meanwhile.
        record("dispatchPackages", "checkId", 8101).addProperty("state", 1);
        // Idling first lets pending main-thread work finish before the select-all tick.
        shadowOf(getMainLooper()).idle();
        ((CheckBox) packages.findViewById(R.id.cb_all_check)).setChecked(true);
        packages.findViewById(R.id.tv_btn_order_dispatch_submit).performClick();
        waitFor(() -> server.getRequestLog().contains("/agent/delivery/batchConfirm.do"));
        // The batch's progress dialog is the latest one until the answer's dialog replaces it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv) != null
                && "包裹已配送：PD5101".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv)));
        // The server refuses the whole batch, naming the package already delivered: the count
        // stays 2 and 8102 is left undelivered.
        assertEquals("待配送包裹数：2", text(packages, R.id.tv_to_dispatch_num));
        assertEquals(0, record("dispatchPackages", "checkId", 8102).get("state").getAsInt());
    }

    @Test
    public void theReturnsBannerOpensTheShopsReturnsToCheck() throws Exception {
        Activity packages = openShop(openShops(openDispatch()), "东城汽修厂");

        // The banner's tap starts the returns-check list for this shop.
        packages.findViewById(R.id.tv_return_num).performClick();

        Intent returns = shadowOf(packages).getNextStartedActivity();
        assertEquals("com.dorvorix.logistics.server.ui_regoodscheck.REGoodsCheckOrderListActivity", returns.getComponent().getClassName());
        // The extras carry the shop's id and name and the banner's numbers: 1 order, 2 parts.
        assertEquals(3101, returns.getIntExtra("orgId", 0));
        assertEquals("东城汽修厂", returns.getStringExtra("orgName"));
        assertEquals(1, returns.getIntExtra("toCheckOrderNum", 0));
        assertEquals(2, returns.getIntExtra("partsNum", 0));
    }
}
