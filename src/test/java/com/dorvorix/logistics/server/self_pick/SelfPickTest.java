/*
 * Runs the self pick screens under Robolectric on a 400 by 2000 dp screen, against the fake server
 * whose store the tests seed and read back. Each test opens the self pick tile and reaches a
 * customer's packages by typing or camera scanning a pick code, or through the list of waiting
 * shops. It then checks shown text, toasts and the package and part records in the store. Camera
 * scans go through scanWithCamera, which fakes the capture result handed back to BridgeActivity,
 * and addPackage seeds extra pending packages for the paging test.
 */
package com.dorvorix.logistics.server.self_pick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_self_pick.pick_list_main.PickMainActivity;
import com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client.PickListOfClientActivity;
import com.dorvorix.logistics.server.views.qrcode_scan.BridgeActivity;
import com.google.gson.JsonObject;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;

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
 * Self pick: the pending count, a customer's packages by pick code, the shops waiting, and handing
 * a package over part by part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SelfPickTest extends SelfPickTestSupport {

    @Test
    public void tileShowsHowManyPackagesWaitForPickup() throws Exception {
        // The seeded store has three packages waiting, and the count shows once it loads.
        Activity pick = openSelfPick();

        assertTrue(pick instanceof PickMainActivity);
        waitFor(() -> text(pick, R.id.tv_package_count).length() > 0);
        assertEquals("待提货包裹数：3", text(pick, R.id.tv_package_count));
    }

    @Test
    public void scanningAPickCodeListsThatCustomersPackages() throws Exception {
        // Pick code P2001 opens the list of 东城汽修厂 with its two packages; PK900503 belongs to
        // another shop and stays off it.
        Activity client = scanPickCode(openSelfPick(), "P2001");

        String shown = screenText(client.getWindow().getDecorView());
        assertTrue(shown.contains("汽修厂：东城汽修厂"));
        assertTrue(shown.contains("联系电话：13900002001"));
        // Each package row gives its number and, on the next line, how many part kinds it holds.
        assertTrue(shown.contains("包裹号：PK900501\n包裹内配件种类：3"));
        assertTrue(shown.contains("包裹号：PK900502\n包裹内配件种类：2"));
        assertFalse(shown.contains("PK900503"));
    }

    @Test
    public void shopsWaitingListsEachShopWithPendingPackagesAndOpensItsPackages() throws Exception {
        Activity pick = openSelfPick();
        // The shops list loads asynchronously, so the test waits until the second shop's row is
        // there.
        pick.findViewById(R.id.btn_pick_list).performClick();
        Activity shops = followStartedActivity(pick);
        RecyclerView list = shops.findViewById(R.id.rv_self_pick_list);
        waitFor(() -> rowWithText(list, "西城汽修厂") != null);

        String shown = screenText(list);
        // The two listed shops wait on 2 and 1 packages, which add up to the header's count of 3.
        assertTrue(shown.contains("汽修厂：东城汽修厂\n联系人：王师傅\n联系电话：13900002001\n待提货包裹数：2"));
        assertTrue(shown.contains("汽修厂：西城汽修厂\n联系人：李师傅\n联系电话：13900002002\n待提货包裹数：1"));
        assertFalse(shown.contains("南城汽修厂"));
        waitFor(() -> text(shops, R.id.tv_package_count).length() > 0);
        assertEquals("待提货包裹数：3", text(shops, R.id.tv_package_count));

        // Tapping the detail of 西城汽修厂 opens that shop's package list, which holds PK900503.
        rowWithText(list, "西城汽修厂").findViewById(R.id.tv_item_shop_detail).performClick();
        Activity client = followStartedActivity(shops);
        waitFor(() -> rowWithText(client.findViewById(R.id.rv_package), "PK900503") != null);
        assertTrue(screenText(client.getWindow().getDecorView()).contains("汽修厂：西城汽修厂"));
    }

    @Test
    public void handingOverAPackagePicksItOnTheServerAndItLeavesTheLists() throws Exception {
        Activity pick = openSelfPick();
        Activity client = scanPickCode(pick, "P2001");
        Activity detail = openDetail(client, "PK900501");
        String shown = screenText(detail.getWindow().getDecorView());
        assertTrue(shown.contains("待提货\n订单编号：SO20240501\n包裹编号：PK900501\n汽修厂：东城汽修厂\n联系人：王师傅"));
        assertTrue(shown.contains("配件名称：机油滤清器\n配件编码：OF-2002\n品牌：曼牌"));

        // Marking every part as picked and then confirming sends the pick, and the screen finishes
        // on success.
        detail.findViewById(R.id.pick_all_ib).performClick();
        detail.findViewById(R.id.confirm_btn).performClick();
        waitFor(detail::isFinishing);

        assertEquals("提交成功", latestToast());
        // The package's status becomes 300, and each of its three parts, 7001 to 7003, gets
        // deliveryStatus 1.
        assertEquals(300, record("selfPickPackages", "pickPackageId", 501).get("status").getAsInt());
        for (int part = 7001; part <= 7003; part++) {
            assertEquals(1, record("selfPickParts", "logisticsCheckDetailId", part).get("deliveryStatus").getAsInt());
        }
        // Back on the customer's list, which loads again without the package.
        shadowOf(client).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        shadowOf(getMainLooper()).idle();
        RecyclerView packages = client.findViewById(R.id.rv_package);
        waitFor(() -> rowWithText(packages, "PK900502") != null);
        assertNull(rowWithText(packages, "PK900501"));
        // A fresh shops list now counts 3 - 1 = 2 packages waiting.
        pick.findViewById(R.id.btn_pick_list).performClick();
        Activity shops = followStartedActivity(pick);
        waitFor(() -> text(shops, R.id.tv_package_count).length() > 0);
        assertEquals("待提货包裹数：2", text(shops, R.id.tv_package_count));
    }

    @Test
    public void everyPartNeedsConfirmOrAnExceptionTypeAndTheRemarkGoesWithIt() throws Exception {
        Activity detail = openFirstPackage();
        // With only part 0 confirmed, the screen refuses until every part has an action.
        partRow(detail, 0).findViewById(R.id.tv_btn_list_item_self_pick_confirm).performClick();
        detail.findViewById(R.id.confirm_btn).performClick();
        assertEquals("包裹中全部配件都需操作选择", latestToast());

        // Part 1 flagged as an exception with no type chosen gets a second refusal, and neither
        // refusal reaches the server.
        partRow(detail, 1).findViewById(R.id.tv_btn_list_item_self_pick_exception_status).performClick();
        partRow(detail, 2).findViewById(R.id.tv_btn_list_item_self_pick_confirm).performClick();
        detail.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请选择异常情况", latestToast());
        assertFalse(server.getRequestLog().contains("/selfPick/confirmPick.do"));

        // The exception dialog's broken button, then its first button, set the type shown on the
        // row; a remark is then typed for the same part.
        partRow(detail, 1).findViewById(R.id.exception_status_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.broken_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_one).performClick();
        assertEquals("破损", ((TextView) partRow(detail, 1).findViewById(R.id.exception_status_btn)).getText().toString());
        ((TextView) partRow(detail, 1).findViewById(R.id.remark_et)).setText("外箱压坏");
        detail.findViewById(R.id.confirm_btn).performClick();
        waitFor(detail::isFinishing);

        // The broken part is stored with deliveryStatus 3 and its remark, part 7003 with 1, and
        // the package as a whole still gets status 300.
        JsonObject broken = record("selfPickParts", "logisticsCheckDetailId", 7002);
        assertEquals(3, broken.get("deliveryStatus").getAsInt());
        assertEquals("外箱压坏", broken.get("remark").getAsString());
        assertEquals(1, record("selfPickParts", "logisticsCheckDetailId", 7003).get("deliveryStatus").getAsInt());
        assertEquals(300, record("selfPickPackages", "pickPackageId", 501).get("status").getAsInt());
    }

    @Test
    public void cameraScansAPickCodeAndAnUnknownCodeOpensNothing() throws Exception {
        Activity pick = openSelfPick();
        // An unknown pick code is queried on the server, but no screen opens once the progress
        // dialog has closed.
        type(pick, R.id.et_scanner, "P9999");
        waitFor(() -> server.getRequestLog().contains("/selfPick/queryPackageListByPickCode.do"));
        waitFor(() -> !progressShowing());
        assertNull(shadowOf(pick).peekNextStartedActivity());

        // Scanning P2002 with the camera opens the customer list, here holding PK900503.
        Activity client = scanWithCamera(pick, R.id.tv_btn_scan, "P2002");
        assertTrue(client instanceof PickListOfClientActivity);
        waitFor(() -> rowWithText(client.findViewById(R.id.rv_package), "PK900503") != null);
    }

    @Test
    public void aScannedShipCodeOpensTheDetailOfThatShopsPackagesOnly() throws Exception {
        Activity client = scanPickCode(openSelfPick(), "P2001");

        // A ship code read on the customer list opens that package's detail, with its parts.
        Activity detail = scanWithCamera(client, R.id.vg_scan, "QPP102*900502");
        waitFor(() -> text(detail, R.id.package_no_tv).length() > 0);
        assertEquals("包裹编号：PK900502", text(detail, R.id.package_no_tv));
        assertTrue(screenText(detail.getWindow().getDecorView()).contains("配件名称：空气滤清器"));

        // A code for PK900503, another shop's package, still opens the detail screen, but it
        // toasts and leaves the package number empty.
        Activity otherShops = scanWithCamera(client, R.id.vg_scan, "QPP102*900503");
        waitFor(() -> "该包裹不属于当前汽修厂".equals(latestToast()));
        assertEquals("", text(otherShops, R.id.package_no_tv));

        // A plain package number is not taken as a ship code and opens nothing.
        scanWithCamera(client, R.id.vg_scan, "PK900501");
        assertNull(shadowOf(client).peekNextStartedActivity());
    }

    @Test
    public void aPickedPackageShowsAsPickedWithNothingToConfirm() throws Exception {
        Activity pick = openSelfPick();
        // Typing P2003 into the scanner field opens the customer list once the search answers,
        // with no button press.
        type(pick, R.id.et_scanner, "P2003");
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);
        Activity client = followStartedActivity(pick);

        Activity detail = scanWithCamera(client, R.id.vg_scan, "QPP102*900504");
        waitFor(() -> text(detail, R.id.package_status_tv).length() > 0);

        // A picked package shows that status, and the confirm, pick all and per-part exception
        // controls are gone.
        assertEquals("已提货", text(detail, R.id.package_status_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.confirm_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.pick_all_ib).getVisibility());
        assertEquals(View.GONE, partRow(detail, 0).findViewById(R.id.vg_list_item_exception_control).getVisibility());
        assertEquals("已提货", ((TextView) partRow(detail, 0).findViewById(R.id.part_status_tv)).getText().toString());
    }

    @Test
    public void bothListsLoadTheNextPageAtTheirEnd() throws Exception {
        // 25 more packages for shop 2002 and ten more shops with one package each.
        for (int i = 0; i < 25; i++) {
            // Pick package ids 600 to 624 give PK900600 to PK900624 for shop 2002, which already
            // has PK900503, making 26 packages.
            addPackage(600 + i, 2002);
        }
        for (int i = 0; i < 10; i++) {
            JsonObject shop = new JsonObject();
            // Adds shops 3000 to 3009, each with one package (ids 700 to 709), for twelve shops in
            // all with the two seeded ones.
            shop.addProperty("orgID", 3000 + i);
            shop.addProperty("orgName", "汽修厂" + i);
            shop.addProperty("contactPerson", "师傅" + i);
            shop.addProperty("contactMobile", "1370000000" + i);
            server.getStore().add("selfPickShops", shop);
            addPackage(700 + i, 3000 + i);
        }
        Activity pick = openSelfPick();

        Activity client = scanPickCode(pick, "P2002");
        RecyclerView packages = client.findViewById(R.id.rv_package);
        // Scrolling to the last row asks the list for its next page.
        packages.scrollToPosition(packages.getAdapter().getItemCount() - 1);
        // The shop header, 26 packages and the loading footer.
        waitFor(() -> packages.getAdapter().getItemCount() == 28);
        // Once the count reaches 28, the last package, PK900624, is laid out at the end.
        packages.scrollToPosition(27);
        shadowOf(getMainLooper()).idle();
        assertTrue(rowWithText(packages, "PK900624") != null);

        // The shops list pages the same way: twelve shops, and the footer makes 13 rows.
        pick.findViewById(R.id.btn_pick_list).performClick();
        RecyclerView shops = followStartedActivity(pick).findViewById(R.id.rv_self_pick_list);
        waitFor(() -> shops.getAdapter().getItemCount() > 1);
        shops.scrollToPosition(shops.getAdapter().getItemCount() - 1);
        // Twelve shops and the loading footer.
        waitFor(() -> shops.getAdapter().getItemCount() == 13);
    }

    /**
     * Taps the scan button, and the camera (zxing's capture screen, opened through BridgeActivity)
     * reads the code; returns the screen the code opens, or null.
     */
    private Activity scanWithCamera(Activity from, int scanButton, String code) {
        from.findViewById(scanButton).performClick();
        Activity bridge = followStartedActivity(from);
        assertTrue(bridge instanceof BridgeActivity);
        // BridgeActivity starts the capture screen for a result. The test answers it with
        // RESULT_OK and the code in CameraScan.SCAN_RESULT.
        Intent camera = shadowOf(bridge).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(bridge).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(CameraScan.SCAN_RESULT, code));
        // The bridge finishes after passing the code on. The test then waits until the scan has
        // opened a screen or its load has ended without one, and returns null in the second case.
        waitFor(() -> bridge.isFinishing());
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || !progressShowing());
        return shadowOf(from).peekNextStartedActivity() == null ? null : followStartedActivity(from);
    }

    /**
     * Seeds one package with status 100 for the given shop, plus one part with deliveryStatus 0.
     * packageId is 900000 plus the pick package id and the number is PK plus that, so 624 gives
     * PK900624.
     */
    private void addPackage(int pickPackageId, int orgId) {
        JsonObject pkg = new JsonObject();
        pkg.addProperty("pickPackageId", pickPackageId);
        pkg.addProperty("packageId", 900000 + pickPackageId);
        pkg.addProperty("packageNo", "PK" + (900000 + pickPackageId));
        pkg.addProperty("orderNo", "SO" + pickPackageId);
        pkg.addProperty("orgID", orgId);
        pkg.addProperty("status", 100);
        server.getStore().add("selfPickPackages", pkg);
        JsonObject part = new JsonObject();
        part.addProperty("logisticsCheckDetailId", 80000 + pickPackageId);
        part.addProperty("pickPackageId", pickPackageId);
        part.addProperty("partsName", "配件" + pickPackageId);
        part.addProperty("deliveryStatus", 0);
        server.getStore().add("selfPickParts", part);
    }

    /**
     * A showing latest dialog counts as a load in progress, so the scan waits end once it has
     * closed.
     */
    private static boolean progressShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }
}
