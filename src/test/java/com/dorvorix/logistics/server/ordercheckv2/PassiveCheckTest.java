/*
 * Drives the passive check screens in Robolectric against the test server, changing its store
 * records between steps so that new pushes, other handhelds and checkers without a vehicle can be
 * staged. openPassiveCheck logs in, opens the screen from its home tile and waits until the first
 * list answer has replaced the loading label. nextRefresh moves the main looper's clock over one 3
 * s refresh period and waits for a new list request and its answer, so list assertions after it
 * see fresh data. clickAndAgree finds the confirmation dialog among the shown dialogs and confirms
 * it. Package state is read back through the store's checkStatus field.
 */
package com.dorvorix.logistics.server.ordercheckv2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.PassiveCheckActivity;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.OrderCheckV2CheckPersonCodeDO;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.king.zxing.util.CodeUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 被动验收：验收人二维码、推送来的待验收包裹（定时刷新、勾选、全选）、确认与取消验收、已验收的供应商/包裹/配件。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PassiveCheckTest extends AppTestSupport {

    /**
     * The checkStatus values of passiveCheckPackages records as these tests write and assert them;
     * a confirm leaves 1, a cancel leaves 2, untouched packages stay 0.
     */
    private static final int WAITING = 0;
    private static final int CHECKED = 1;
    private static final int CANCELLED = 2;

    /** From the home tile to the passive check screen, its code and list loaded. */
    private Activity openPassiveCheck(String user, String password) throws Exception {
        Activity main = logIn(user, password);
        main.findViewById(R.id.order_passive_check).performClick();
        Activity screen = followStartedActivity(main);
        // The label reads "刷新数据中..." while a request is in flight, so once it reads anything else
        // the code and the first list page have been applied.
        waitFor(() -> !text(screen, R.id.tv_lastest_refresh_data_time).equals("刷新数据中..."));
        return screen;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The text of every laid-out row in one string, used for exact comparisons such as
     * "1\n包裹号：PK190001\n"; rows not laid out as children would be missing from it.
     */
    private static String rows(Activity activity, int id) {
        return screenText(list(activity, id));
    }

    /** The row whose text shows the given words. */
    private static View row(Activity activity, int id, String shown) {
        // Returns the first laid-out row whose text contains the words, so a prefix such as
        // "PK19000" would match PK190001. When nothing matches, the AssertionError carries the
        // whole list's text to show what was there.
        RecyclerView rv = list(activity, id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (screenText(rv.getChildAt(i)).contains(shown)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown + " in\n" + screenText(rv));
    }

    private static boolean ticked(Activity activity, String packageNo) {
        // Goes through row, so a package that is not shown fails the test rather than reading as
        // unticked.
        return ((CheckBox) row(activity, R.id.rv_package_list, packageNo).findViewById(R.id.cb)).isChecked();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main thread, so the assertion that follows sees
        // its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's 3 s refresh comes round once, and its answer is waited for. */
    private void nextRefresh(Activity screen) {
        // Counting list requests first means the wait below can't pass on the state left by an
        // earlier answer: it needs a request made after the clock moved on.
        long asked = listRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> listRequests() > asked && !text(screen, R.id.tv_lastest_refresh_data_time).equals("刷新数据中..."));
    }

    private long listRequests() {
        // Each request log entry is compared whole against the list path, so only the passive list
        // requests are counted.
        return server.getRequestLog().stream().filter("/carrierCheck/findPassiveCheckList.do"::equals).count();
    }

    private static OrderCheckV2CheckPersonCodeDO shownPerson(Activity screen) {
        // Decodes the QR image shown in iv_idcode back into the checker fields; callers wait for
        // the drawable first, as before the code loads there is none to cast.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_idcode)).getDrawable()).getBitmap();
        return BizUtils.parseOrderCheckV2CheckPersonCode(CodeUtils.parseCode(bitmap));
    }

    private JsonObject storedPackage(long id) {
        // Returns the store's own record, so addProperty on it changes what the server answers
        // from then on; this is how the tests stage changes made elsewhere.
        return server.getStore().find("passiveCheckPackages", "id", id);
    }

    private int status(long id) {
        // Throws if no record has this id, since storedPackage then gives null.
        return storedPackage(id).get("checkStatus").getAsInt();
    }

    /** Clicks the button, then the dialog's confirm button, and returns the dialog's question. */
    private String clickAndAgree(Activity screen, int button) {
        click(screen, button);
        // The latest dialog may be the progress of a refresh that came round meanwhile.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the newest shown dialog until one has content_fl, the confirmation
        // dialog; the question is read from that view and btn_two confirms. No idling follows, so
        // callers wait for the answer's toast.
        Dialog dialog = shown.get(shown.size() - 1);
        for (int i = shown.size() - 1; dialog.findViewById(R.id.content_fl) == null; i--) {
            dialog = shown.get(i);
        }
        String question = screenText(dialog.findViewById(R.id.content_fl)).trim();
        dialog.findViewById(R.id.btn_two).performClick();
        return question;
    }

    /**
     * The decoded code carries plate, principal, principal id and phone of checker 101; after the
     * store's plate changes, tapping the image has to fetch and draw a new code.
     */
    @Test
    public void checkerCodeShowsTheCheckerAndReloadsOnTap() throws Exception {
        Activity screen = openPassiveCheck("server01", "pass01");
        waitFor(() -> ((ImageView) screen.findViewById(R.id.iv_idcode)).getDrawable() != null);
        OrderCheckV2CheckPersonCodeDO person = shownPerson(screen);
        assertEquals("粤A·D1234", person.getPlateNumber());
        assertEquals("张服务", person.getPrincipal());
        assertEquals(101, person.getPrincipalId());
        assertEquals("13800000001", person.getPrincipalPhone());

        server.getStore().find("passiveCheckPersons", "userId", 101).addProperty("plateNumber", "粤B·E5678");
        click(screen, R.id.iv_idcode);
        waitFor(() -> "粤B·E5678".equals(shownPerson(screen).getPlateNumber()));
    }

    /**
     * Today's count reads suppliers and packages: 3 packages of 2 suppliers, then 4 of 3 once
     * PK190004 of a third supplier arrives. A tick set before the refresh survives it, and the
     * select-all button toggles between ticking all and unticking all.
     */
    @Test
    public void incomingPackagesRefreshKeepSelectionsAndSelectAll() throws Exception {
        Activity screen = openPassiveCheck("server01", "pass01");
        assertEquals("1\n包裹号：PK190001\n2\n包裹号：PK190002\n3\n包裹号：PK190003\n", rows(screen, R.id.rv_package_list));
        assertTrue(text(screen, R.id.tv_lastest_refresh_data_time).startsWith("最近刷新："));
        assertEquals("2家供应商，3件包裹", text(screen, R.id.tv_today_checked_num));

        // Tapping a row toggles its check box.
        row(screen, R.id.rv_package_list, "PK190002").performClick();
        assertTrue(ticked(screen, "PK190002"));
        // checkerId 101 and checkStatus 0 make the new package belong to the logged-in checker's
        // waiting list, so the next refresh appends it as row 4.
        server.getStore().add("passiveCheckPackages", JsonParser.parseString("{\"id\": 7004, \"packageNo\": \"PK190004\","
                + " \"supplierName\": \"佛山轮胎行\", \"checkType\": 0, \"checkerId\": 101, \"checkStatus\": 0}").getAsJsonObject());
        nextRefresh(screen);
        assertTrue(rows(screen, R.id.rv_package_list).endsWith("4\n包裹号：PK190004\n"));
        assertEquals("3家供应商，4件包裹", text(screen, R.id.tv_today_checked_num));
        assertTrue(ticked(screen, "PK190002"));
        assertFalse(ticked(screen, "PK190001"));

        // The first press ticks all four and relabels the button 反选; the second unticks them and
        // restores 全选.
        click(screen, R.id.btn_check_all);
        assertEquals("反选", text(screen, R.id.btn_check_all));
        for (String packageNo : new String[]{"PK190001", "PK190002", "PK190003", "PK190004"}) {
            assertTrue(packageNo, ticked(screen, packageNo));
        }
        click(screen, R.id.btn_check_all);
        assertEquals("全选", text(screen, R.id.btn_check_all));
        assertFalse(ticked(screen, "PK190002"));
    }

    /**
     * Two ticked packages make the question count 2; after success, this session's count reads 2,
     * the store holds 1 for 7001 and 7003 and still 0 for the unticked 7002. The next refresh
     * drops both, leaving PK190002 renumbered as row 1.
     */
    @Test
    public void confirmCheckedPackagesLeaveTheList() throws Exception {
        Activity screen = openPassiveCheck("server01", "pass01");
        row(screen, R.id.rv_package_list, "PK190001").performClick();
        row(screen, R.id.rv_package_list, "PK190003").performClick();
        assertEquals("确定要验收这2个包裹吗？", clickAndAgree(screen, R.id.btn_confirm_check));
        waitFor(() -> "确认验收成功".equals(latestToast()));
        assertEquals("本次验收2个包裹", text(screen, R.id.tv_current_checked_num));
        assertEquals(CHECKED, status(7001));
        assertEquals(CHECKED, status(7003));
        assertEquals(WAITING, status(7002));

        nextRefresh(screen);
        assertEquals("1\n包裹号：PK190002\n", rows(screen, R.id.rv_package_list));
    }

    /**
     * A cancelled package is marked 2 in the store but not added to this session's checked count,
     * which stays at 0; it too leaves the list on the next refresh.
     */
    @Test
    public void cancelledPackagesLeaveTheListUnchecked() throws Exception {
        Activity screen = openPassiveCheck("server01", "pass01");
        row(screen, R.id.rv_package_list, "PK190002").performClick();
        assertEquals("确定要取消验收这1个包裹吗？", clickAndAgree(screen, R.id.btn_cancle_check));
        waitFor(() -> "取消验收成功".equals(latestToast()));
        assertEquals("本次验收0个包裹", text(screen, R.id.tv_current_checked_num));
        assertEquals(CANCELLED, status(7002));

        nextRefresh(screen);
        assertEquals("1\n包裹号：PK190001\n2\n包裹号：PK190003\n", rows(screen, R.id.rv_package_list));
    }

    /**
     * The title bar's right button opens the checked suppliers with their package counts; a
     * supplier row opens its checked packages, and a package row opens its parts with name, code
     * and quantity.
     */
    @Test
    public void alreadyCheckedBySupplierThenPackageThenParts() throws Exception {
        Activity screen = openPassiveCheck("server01", "pass01");
        click(screen, R.id.action_bar_right_btn);
        Activity suppliers = followStartedActivity(screen);
        waitFor(() -> list(suppliers, R.id.rv_regoods).getChildCount() == 2);
        assertEquals("已验收供应商", text(suppliers, R.id.action_bar));
        assertEquals("1\n供应商：广州汽配城\n包裹数量：1\n2\n供应商：佛山轮胎行\n包裹数量：2\n", rows(suppliers, R.id.rv_regoods));

        row(suppliers, R.id.rv_regoods, "佛山轮胎行").performClick();
        Activity packages = followStartedActivity(suppliers);
        assertEquals("供应商：佛山轮胎行", text(packages, R.id.tv_supplier_name));
        assertEquals("1\n包裹号：PK180009\n2\n包裹号：PK180011\n", rows(packages, R.id.rv_regoods));

        row(packages, R.id.rv_regoods, "PK180009").performClick();
        Activity detail = followStartedActivity(packages);
        waitFor(() -> list(detail, R.id.rv_regoods).getChildCount() == 1);
        assertEquals("包裹号：PK180009", text(detail, R.id.tv_package_no));
        assertEquals("配件名称：轮胎\n配件编码：LT-5001\n数量：2\n", rows(detail, R.id.rv_regoods));
    }

    /**
     * carrier01's account has no vehicle: a toast replaces the code, the image stays empty, and
     * the list holds only PK190101.
     */
    @Test
    public void checkerWithoutVehicleGetsNoCodeAndSeesOnlyOwnPackages() throws Exception {
        Activity screen = openPassiveCheck("carrier01", "pass02");
        waitFor(() -> "当前账号未绑定车辆，无法生成验收二维码".equals(latestToast()));
        assertNull(((ImageView) screen.findViewById(R.id.iv_idcode)).getDrawable());
        assertEquals("1\n包裹号：PK190101\n", rows(screen, R.id.rv_package_list));
    }

    /**
     * With nothing ticked, both buttons only toast; reset clears the recorded dialogs so the null
     * check proves the cancel press opened none either. Then one of two ticked packages is
     * cancelled in the store after the list loaded: the server refuses the whole confirm, naming
     * PK190001, so 7002 also stays waiting and the session count stays 0.
     */
    @Test
    public void confirmAndCancelNeedASelectionAndOnlyWaitingPackages() throws Exception {
        Activity screen = openPassiveCheck("server01", "pass01");
        click(screen, R.id.btn_confirm_check);
        assertEquals("请至少勾选一个包裹", latestToast());
        ShadowDialog.reset();
        click(screen, R.id.btn_cancle_check);
        assertEquals("请至少勾选一个包裹", latestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Cancelled elsewhere after the list was loaded: the server refuses, nothing changes.
        row(screen, R.id.rv_package_list, "PK190001").performClick();
        row(screen, R.id.rv_package_list, "PK190002").performClick();
        storedPackage(7001).addProperty("checkStatus", CANCELLED);
        clickAndAgree(screen, R.id.btn_confirm_check);
        waitFor(() -> "包裹PK190001已不在待验收列表中".equals(latestToast()));
        assertEquals(WAITING, status(7002));
        assertEquals("本次验收0个包裹", text(screen, R.id.tv_current_checked_num));
    }

    @Test
    public void emptyListWaitsForTheNextRefreshAndSelectAllDoesNothing() throws Exception {
        // Every record is marked checked before the screen opens, so its first load is empty.
        for (JsonObject record : server.getStore().all("passiveCheckPackages")) {
            record.addProperty("checkStatus", CHECKED);
        }
        Activity screen = openPassiveCheck("server01", "pass01");
        // The empty answer shows its own label instead of a refresh time, and select-all on no
        // rows keeps its 全选 label.
        assertEquals("暂无数据，稍后自动刷新...", text(screen, R.id.tv_lastest_refresh_data_time));
        assertEquals("", rows(screen, R.id.rv_package_list));
        click(screen, R.id.btn_check_all);
        assertEquals("全选", text(screen, R.id.btn_check_all));

        // Putting 7001 back to waiting shows the screen keeps refreshing while empty.
        storedPackage(7001).addProperty("checkStatus", WAITING);
        nextRefresh(screen);
        assertEquals("1\n包裹号：PK190001\n", rows(screen, R.id.rv_package_list));
    }

    @Test
    public void refreshStopsWhileTheScreenIsNotShown() throws Exception {
        logIn("server01", "pass01");
        // Built through a controller rather than from the home tile so the test can pause and
        // resume it; logIn beforehand gives the screen a logged-in user.
        ActivityController<PassiveCheckActivity> controller = Robolectric.buildActivity(PassiveCheckActivity.class).setup();
        // Waiting for the three rows first keeps the first load's request out of the baseline
        // count taken after pausing.
        waitFor(() -> list(controller.get(), R.id.rv_package_list).getChildCount() == 3);
        controller.pause();
        int requests = server.getRequestLog().size();
        // 9 s spans three refresh periods; the log size staying equal means no request of any kind
        // went out while paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(requests, server.getRequestLog().size());

        controller.resume();
        nextRefresh(controller.get());
        // After resume the most recent request is the list request, so the refresh restarted.
        assertEquals("/carrierCheck/findPassiveCheckList.do", server.getRequestLog().get(server.getRequestLog().size() - 1));
    }

    @Test
    public void ttxModeListsCheckedTtxPackagesWithoutSelection() throws Exception {
        logIn("server01", "pass01");
        // The view_type extra set to VIEW_TYPE_TTX switches the screen to its TTX mode.
        Activity screen = Robolectric.buildActivity(PassiveCheckActivity.class,
                new Intent(context, PassiveCheckActivity.class).putExtra("view_type", PassiveCheckActivity.VIEW_TYPE_TTX)).setup().get();
        waitFor(() -> list(screen, R.id.rv_package_list).getChildCount() == 1);
        assertEquals("量子验收", text(screen, R.id.action_bar));
        // ll_btn is hidden in this mode, so no confirm or cancel can be made; rows show the
        // supplier too, and the data comes from findCheckedList.do instead of the passive list.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_btn).getVisibility());
        assertEquals("1\n包裹号：TTX20190001\n供应商：广州汽配城\n", rows(screen, R.id.rv_package_list));
        assertTrue(server.getRequestLog().contains("/carrierCheck/findCheckedList.do"));
    }

    @Test
    public void alreadyCheckedListEmptyThenRefreshedAndTtxTagged() throws Exception {
        Activity screen = openPassiveCheck("carrier01", "pass02");
        click(screen, R.id.action_bar_right_btn);
        Activity suppliers = followStartedActivity(screen);
        // The check screen's own answer (no vehicle bound) may come as a toast after this one.
        waitFor(() -> ShadowToast.showedToast("没有更多的数据"));
        assertEquals("", rows(suppliers, R.id.rv_regoods));

        // Marking the package checked and typed 1 makes it appear after the supplier screen's own
        // right button reloads it; its package row then carries the 量子 tag.
        storedPackage(7201).addProperty("checkStatus", CHECKED);
        storedPackage(7201).addProperty("checkType", 1);
        click(suppliers, R.id.action_bar_right_btn);
        waitFor(() -> list(suppliers, R.id.rv_regoods).getChildCount() == 1);
        assertEquals("1\n供应商：华南配件仓\n包裹数量：1\n", rows(suppliers, R.id.rv_regoods));
        row(suppliers, R.id.rv_regoods, "华南配件仓").performClick();
        Activity packages = followStartedActivity(suppliers);
        assertEquals("1\n包裹号：PK190101\n量子\n", rows(packages, R.id.rv_regoods));
    }
}
