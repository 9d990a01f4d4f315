/*
 * Drives the return-goods check screens under Robolectric against the test server whose store and
 * request log every test reads. Each test seeds or edits store records, walks the screens with the
 * helpers of REGoodsCheckTestSupport, and settles the main looper. It then asserts on views,
 * toasts, shown dialogs, logged request paths and stored records. Added returns are deep copies of
 * seeded ones with new ids, so every other field keeps the values the screens already show.
 */
package com.dorvorix.logistics.server.regoodscheck;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.BluetoothPrinters;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.LoginActivity;
import com.dorvorix.logistics.server.util.UserUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the return-goods check jobs rest on: paging, the exception report's reasons, the
 * ways a check can end, refusals by the server, and who a push message may open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class REGoodsCheckRulesTest extends REGoodsCheckTestSupport {

    /** Adds a shop with one waiting return of one part. */
    private void addShopWithAReturn(int n) {
        // Every id is offset by n so added shops never collide with each other: n = 3 gives orgId
        // 4003, phone 13900004003 and return 9203 on order 890003.
        JsonObject org = new JsonObject();
        org.addProperty("orgId", 4000 + n);
        org.addProperty("orgName", "测试汽修厂" + n);
        org.addProperty("address", "测试路" + n + "号");
        org.addProperty("phone", "1390000" + (4000 + n));
        server.getStore().add("reGoodsCheckOrgs", org);
        // The return is tied to the new shop only through its orgId; the return and order ids use
        // their own offsets.
        addReturn(9200 + n, 4000 + n, 890000 + n);
    }

    /**
     * Clones return 9102 and its part 91021 so fields not set here keep the seeded values;
     * deepCopy leaves the seeds themselves untouched.
     */
    private void addReturn(int id, int orgId, int orderId) {
        JsonObject ret = record("reGoodsCheckReturns", "id", 9102).deepCopy();
        ret.addProperty("id", id);
        ret.addProperty("orgId", orgId);
        ret.addProperty("orderId", orderId);
        // Order number and return code come from the ids: id 9301 on order 870001 gives SO870001
        // and E9301, the text rows are looked up by.
        ret.addProperty("orderNo", "SO" + orderId);
        ret.addProperty("returnCode", "E" + id);
        server.getStore().add("reGoodsCheckReturns", ret);
        JsonObject part = record("reGoodsCheckParts", "tmsReturnGoodsDetailId", 91021).deepCopy();
        // Part ids follow id * 10 + 1, the same pairing as the seeded 9102 and 91021, so return
        // 9301 gets part 93011.
        part.addProperty("tmsReturnGoodsDetailId", id * 10 + 1);
        part.addProperty("returnGoodsId", id);
        server.getStore().add("reGoodsCheckParts", part);
    }

    private int orgListRequests() {
        // Counts exact path matches, so each shop page fetch counts once whatever parameters it
        // sent.
        return (int) server.getRequestLog().stream().filter("/tmsReturnGoods/orgList.do"::equals).count();
    }

    /**
     * The 800dp height, shorter than the class's 3000dp, keeps this test's list of shops long
     * enough that its end is reached by scrolling.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void shopsComeTenAPageUntilAPageIsEmpty() throws Exception {
        for (int n = 1; n <= 10; n++) {
            addShopWithAReturn(n);
        }
        Activity orgs = openOrgList();
        RecyclerView list = orgs.findViewById(R.id.rv_regoods_check_org_list);
        // The list's adapter holds the shops and a load-more footer.
        assertEquals(11, list.getAdapter().getItemCount());

        // Scrolling to the footer at position 10 fetches page two; a count of 13 means it brought
        // two shops plus the footer, twelve shops in all.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // The index column counts across pages, so the tenth added shop shows 12, not its place
        // within a page.
        assertEquals("12", ((TextView) row(orgs, R.id.rv_regoods_check_org_list, "测试汽修厂10").findViewById(R.id.index_tv)).getText().toString());

        list.scrollToPosition(12);
        // Reaching the footer again asks for page three, which comes back empty.
        waitFor(() -> orgListRequests() == 3);
        layOut();
        // Scrolling away and back after the empty page must not fetch again: requests stay at 3
        // and the adapter keeps twelve shops plus the footer.
        list.scrollToPosition(0);
        layOut();
        list.scrollToPosition(12);
        layOut();
        assertEquals(3, orgListRequests());
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void exceptionReportNeedsAReasonAndSomeReasonsAlwaysTextTheShop() throws Exception {
        Activity orders = openOrderList(openOrgList(), "城东汽修厂");

        // The first reason is only a prompt.
        row(orders, R.id.rv_regoods_check_order_list, "RG7101").findViewById(R.id.btn_exception_reported).performClick();
        waitFor(() -> dialogWith("请选择异常原因") != null);
        // Submitting with the prompt still selected is refused before any request, so no feedback
        // path is logged.
        tapInDialog("请选择异常原因", R.id.btn_two);
        assertEquals("请选择有效的异常类型", latestToast());
        assertFalse(server.getRequestLog().contains("/tmsReturnGoods/submitExceptionFeedBack.do"));

        row(orders, R.id.rv_regoods_check_order_list, "RG7101").findViewById(R.id.btn_exception_reported).performClick();
        waitFor(() -> dialogWith("请选择异常原因") != null);
        Dialog report = dialogWith("请选择异常原因");
        ((Spinner) report.findViewById(R.id.spn_exception_reason)).setSelection(2);
        // Idling lets the spinner's selection listener update the dialog before its views are
        // read.
        shadowOf(getMainLooper()).idle();
        // For reason index 2 the opt-in checkbox hides and the title says the shop is texted, so
        // the stored feedback has exceptionType 2 and sendMessage 1.
        assertEquals(View.GONE, report.findViewById(R.id.cb).getVisibility());
        assertEquals("系统自动发送短信通知汽修厂", ((TextView) report.findViewById(R.id.tv_send_message_title)).getText().toString());
        report.findViewById(R.id.btn_two).performClick();
        // Waiting for the submit-time dialog before reading the store ensures the feedback has
        // been saved.
        waitFor(() -> dialogWith("提交时间：") != null);
        JsonObject feedback = server.getStore().all("reGoodsCheckFeedbacks").get(0);
        assertEquals(2, feedback.get("exceptionType").getAsInt());
        assertEquals(1, feedback.get("sendMessage").getAsInt());

        // A return checked meanwhile takes no report; the server's answer is shown.
        record("reGoodsCheckReturns", "id", 9102).addProperty("checkStatus", 200);
        // Return 9102, shown as E7102, was marked checked (200) only in the store, so the list
        // still offers its report button.
        row(orders, R.id.rv_regoods_check_order_list, "E7102").findViewById(R.id.btn_exception_reported).performClick();
        waitFor(() -> dialogWith("请选择异常原因") != null);
        report = dialogWith("请选择异常原因");
        ((Spinner) report.findViewById(R.id.spn_exception_reason)).setSelection(1);
        shadowOf(getMainLooper()).idle();
        report.findViewById(R.id.btn_two).performClick();
        // The refusal text comes back from the server; the feedback count stays 1 and the row
        // keeps its button.
        waitFor(() -> "该退换货单已验收，不能上报异常".equals(latestToast()));
        assertEquals(1, server.getStore().all("reGoodsCheckFeedbacks").size());
        assertEquals(View.VISIBLE, row(orders, R.id.rv_regoods_check_order_list, "E7102").findViewById(R.id.btn_exception_reported).getVisibility());
    }

    @Test
    public void aFailedCheckPrintsNothingAndAPickupIsConfirmedAsReceived() throws Exception {
        // Pairing BT-SPP lets the pickup's print job be read back at the end.
        BluetoothPrinters printer = BluetoothPrinters.pair("BT-SPP");
        Activity orgs = openOrgList();
        Activity detail = openDetail(openOrderList(orgs, "城东汽修厂"), "E7102");
        // No part offers a speed refund: no icon, and no refund question.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_quickly_refund_icon).getVisibility());
        detail.findViewById(R.id.check_not_pass_btn).performClick();
        tapInDialog("是否验收不通过？", R.id.btn_two);
        // Failing the check stores checkStatus 299 and shows 已关闭; the print and fail buttons then
        // hide and no reprint is requested.
        waitFor(() -> "已关闭".equals(text(detail, R.id.info_status_tv)));
        assertEquals(299, record("reGoodsCheckReturns", "id", 9102).get("checkStatus").getAsInt());
        assertEquals(View.GONE, detail.findViewById(R.id.print_qrcode_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.check_not_pass_btn).getVisibility());
        assertFalse(server.getRequestLog().contains("/tmsReturnGoods/rePrintAgentReturnCode.do"));

        // A pickup (RE) has one button, confirming receipt; its tags carry no order type.
        Activity pickup = openDetail(openOrderList(orgs, "西湖汽车维修中心"), "RE7103");
        assertEquals("确认收货", text(pickup, R.id.check_pass_btn));
        assertEquals(View.GONE, pickup.findViewById(R.id.check_not_pass_btn).getVisibility());
        pickup.findViewById(R.id.check_pass_btn).performClick();
        // Confirming receipt prints labels and stores checkStatus 200, and a dialog reminds that
        // the goods go back to the company.
        waitFor(() -> "打印成功".equals(latestToast()));
        assertEquals(200, record("reGoodsCheckReturns", "id", 9103).get("checkStatus").getAsInt());
        assertTrue(dialogWith("须把该订单货物寄回公司") != null);
        // qrCodes pulls the QR payloads out of the printer's received bytes; four identical labels
        // are expected.
        List<String> codes = REGoodsCheckJobsTest.qrCodes(printer.received());
        assertEquals(List.of("QPP2-1*22882", "QPP2-1*22882", "QPP2-1*22882", "QPP2-1*22882"), codes);
    }

    @Test
    public void aCheckTheServerRefusesLeavesTheReturnOpen() throws Exception {
        Activity detail = openDetail(openOrderList(openOrgList(), "城东汽修厂"), "RG7101");

        // Cancelling the speed refund's confirmation sends nothing.
        detail.findViewById(R.id.check_pass_btn).performClick();
        // Going on past the first question with btn_two and backing out of the second confirmation
        // with btn_one must send no check.
        tapInDialog("此退货单是否可以极速退款", R.id.btn_two);
        tapInDialog("可极速退款", R.id.btn_one);
        assertFalse(server.getRequestLog().contains("/tmsReturnGoods/checkTmsReturnGoods.do"));

        // Someone else checked the return meanwhile.
        record("reGoodsCheckReturns", "id", 9101).addProperty("checkStatus", 299);
        // Idling lets the dismissed dialogs close before the button is tapped again.
        shadowOf(getMainLooper()).idle();
        detail.findViewById(R.id.check_pass_btn).performClick();
        // Answering the first question with btn_one skips the second confirmation and sends the
        // check, which the server refuses since the return is no longer open.
        tapInDialog("此退货单是否可以极速退款", R.id.btn_one);
        waitFor(() -> server.getRequestLog().contains("/tmsReturnGoods/checkTmsReturnGoods.do"));
        // btn_ll showing again marks the screen back in its open state after the refusal.
        waitFor(() -> detail.findViewById(R.id.btn_ll).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, detail.findViewById(R.id.check_pass_btn).getVisibility());
        // The refusal changes nothing: no result goes back to the list, the speed-refund flag
        // stays 0, part 91011 keeps outerPack 1, and nothing is reprinted.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
        assertEquals(0, record("reGoodsCheckReturns", "id", 9101).get("agentAcceptSpeedRefund").getAsInt());
        assertEquals(1, record("reGoodsCheckParts", "tmsReturnGoodsDetailId", 91011).get("outerPack").getAsInt());
        assertFalse(server.getRequestLog().contains("/tmsReturnGoods/rePrintAgentReturnCode.do"));
    }

    @Test
    public void orderIdZeroPagesAllReturnsWithLoadMoreAndPullToRefresh() throws Exception {
        for (int n = 1; n <= 8; n++) {
            // Eight returns on shop 3002 plus the seeded ones make 13 in this list: a page of 10,
            // then 3.
            addReturn(9300 + n, 3002, 870000 + n);
        }
        Activity orgs = openOrgList();
        // Searching 0 opens the paged returns list this test scrolls through.
        type(orgs, R.id.et_regoods_check_org_name, "0");
        orgs.findViewById(R.id.tv_btn_regoods_check_org_check).performClick();
        Activity list = followStartedActivity(orgs);
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> returns(rows) == 10);

        // Selecting the last row and pushing up 200 px past the end triggers the list's load-more.
        rows.setSelection(rows.getCount() - 1);
        layOut();
        drag(rows, -200);
        waitFor(() -> returns(rows) == 13);

        rows.setSelection(rows.getCount() - 1);
        layOut();
        drag(rows, -200);
        // A third push gets an empty page: the no-more toast shows and the count stays 13.
        waitFor(() -> "没有更多订单".equals(latestToast()));
        assertEquals(13, returns(rows));

        rows.setSelection(0);
        layOut();
        // Pulling down 400 px from the top refreshes, keeping only the first page of 10.
        drag(rows, 400);
        waitFor(() -> returns(rows) == 10);
        long pages = server.getRequestLog().stream().filter("/tmsReturnGoods/agentREGoodsList.do"::equals).count();
        // Four list requests: first page, second page, empty page, refresh.
        assertEquals(4, pages);
    }

    @Test
    public void pushMessageOpensOnlyTheReturnsActionAndOnlyForAServiceProvider() throws Exception {
        // The toast shown when the logged-in role may not open the pushed action.
        String refused = "当前账号角色与希望查看的功能不符，请重新登录对应角色的账号";
        // Saved credentials of a carrier account make autoLogin with an srt action fail the role
        // check: no screen starts and no user info is kept.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("NAME", "carrier01").putString("PWD", "pass02").commit();
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                launchIntent().putExtra("autoLogin", true).putExtra("action", "srt/880101")).setup().get();
        waitFor(() -> refused.equals(latestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserUtil.getInstance().getInfo());

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("NAME", "server01").putString("PWD", "pass01").commit();
        // The service-provider account is refused for a notice action; waiting for the second
        // login.do keeps the first test's toast from passing for this one.
        Activity other = Robolectric.buildActivity(LoginActivity.class,
                launchIntent().putExtra("autoLogin", true).putExtra("action", "notice/880101")).setup().get();
        waitFor(() -> server.getRequestLog().stream().filter("/user/login.do"::equals).count() == 2
                && refused.equals(latestToast()) && UserUtil.getInstance().getInfo() == null);
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /** The returns a ZrcListView holds, without its header and footer. */
    private static int returns(ListView rows) {
        // ListView's adapter counts added headers and footers too, so subtracting them leaves only
        // the returns.
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }
}
