/*
 * Covers the rules behind checking by repair shop. These are the org list's paging and its name
 * and day-window filters, the accepted list and its read-only screens, exception reports,
 * select-all, and a check made in a package's detail. Each test reaches a shop's package screen
 * through the org list's check button, which openShop wraps. Results are read both from the
 * visible rows and counts and from the feedback and package records in the server's store. A
 * result from the detail screen reaches the shop screen only when the test hands it over through
 * Robolectric shadows.
 */
package com.dorvorix.logistics.server.ordercheck;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 按汽修厂验收所依的规则：汽修厂列表的分页、名称与天数筛选、已验收列表与只读详情、异常反馈（通知客户、
 * 每个包裹一次）、全选验收与未勾选、详情里验收后包裹离开汽修厂的列表。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OrderCheckOrgRulesTest extends OrderCheckTestSupport {

    /** The org rows of the list, the list's load-more footer left out. */
    private static int items(RecyclerView list) {
        // This assumes the adapter's count includes the footer row. With 12 orgs loaded, the
        // adapter reports 13.
        return list.getAdapter().getItemCount() - 1;
    }

    /**
     * Starts from a fresh home screen each time, so every call opens new org-list and shop
     * screens. The name must match a visible row.
     */
    private Activity openShop(String orgName) throws Exception {
        Activity orgs = openOrgList(openOrderCheck());
        click(row(orgList(orgs), orgName).findViewById(R.id.btn_check));
        return followStartedActivity(orgs);
    }

    @Test
    public void orgListLoadsMoreAndFiltersByNameAndDays() throws Exception {
        Activity orgs = openOrgList(openOrderCheck());
        // The first page brings at least 10 rows. Scrolling to the last one loads more until all
        // 12 are present, under the default 7-day window.
        waitFor(() -> items(orgList(orgs)) >= 10);
        orgList(orgs).scrollToPosition(items(orgList(orgs)) - 1);
        waitFor(() -> items(orgList(orgs)) == 12);
        assertEquals("7天", text(orgs, R.id.btn_minus_day));

        // The name filter 汽修 narrows the list to 6 rows within 7 days. 远郊汽修 matches the name but
        // falls outside the window, so widening to 15 days gives 7 rows that include it.
        type(orgs, R.id.et_order_check_org_name, "汽修");
        click(orgs, R.id.tv_btn_order_check_org_check);
        waitFor(() -> items(orgList(orgs)) == 6);
        assertTrue(screenText(orgList(orgs)).contains("新城汽修"));
        assertFalse(screenText(orgList(orgs)).contains("远郊汽修"));

        click(orgs, R.id.btn_minus_day);
        Dialog days = ShadowDialog.getLatestDialog();
        // The day dialog opens prefilled with the current window, 7.
        assertEquals("7", ((EditText) days.findViewById(R.id.et_input_minus_day)).getText().toString());
        ((EditText) days.findViewById(R.id.et_input_minus_day)).setText("15");
        clickDialog(R.id.btn_two);
        waitFor(() -> items(orgList(orgs)) == 7);
        assertEquals("15天", text(orgs, R.id.btn_minus_day));
        assertTrue(screenText(orgList(orgs)).contains("远郊汽修"));
    }

    @Test
    public void acceptedPackagesAreListedAndOpenReadOnly() throws Exception {
        Activity pending = openOrgList(openOrderCheck());
        // The action bar's right button opens the accepted list. There 安心汽车维修中心 has one accepted
        // package and no print button.
        click(pending, R.id.action_bar_right_btn);
        Activity accepted = followStartedActivity(pending);
        waitFor(() -> items(orgList(accepted)) == 1);
        assertEquals("已验收", text(accepted, R.id.action_bar));
        View org = row(orgList(accepted), "安心汽车维修中心");
        assertTrue(screenText(org).contains("已验收包裹数：1"));
        assertEquals(View.GONE, org.findViewById(R.id.btn_print).getVisibility());

        click(org.findViewById(R.id.btn_check));
        Activity shop = followStartedActivity(accepted);
        // The accepted shop screen is read-only: no submit or report buttons, and its rows offer
        // 包裹详情 instead of a check.
        assertEquals("已验收包裹数：1", text(shop, R.id.tv_to_check_num));
        assertEquals(View.GONE, shop.findViewById(R.id.tv_btn_order_check_submit).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.tv_btn_exception_report).getVisibility());
        TextView open = row(shopPackages(shop), "PK6005").findViewById(R.id.btn_check);
        assertEquals("包裹详情", text(open));

        click(open);
        Activity detail = followStartedActivity(shop);
        // Waiting for list children waits for the detail's asynchronous load.
        waitFor(() -> ((ExpandableListView) detail.findViewById(R.id.express_elv)).getChildCount() > 0);
        View part = detailPart(detail, 0);
        // An accepted part shows 已验收, with its controls and photo upload hidden and its remark
        // disabled.
        assertEquals("已验收", text((TextView) part.findViewById(R.id.check_status_tv)));
        assertEquals(View.GONE, part.findViewById(R.id.vg_list_item_order_check_control).getVisibility());
        assertEquals(View.GONE, part.findViewById(R.id.upload_image_tv).getVisibility());
        assertFalse(part.findViewById(R.id.et_remark).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_btn_order_check_detail_submit).getVisibility());
    }

    @Test
    public void anExceptionReportCanTellTheCustomerAndIsMadeOncePerPackage() throws Exception {
        Activity shop = openShop("顺达汽修厂");
        // Reporting with nothing ticked is refused before any request.
        click(shop, R.id.tv_btn_exception_report);
        assertEquals("没有可登记的包裹", latestToast());

        click(row(shopPackages(shop), "PK6003").findViewById(R.id.check_box));
        click(shop, R.id.tv_btn_exception_report);
        // Ticking the dialog's checkbox stores isNotice 1 on the feedback for package 6003 of org
        // 3001. The result dialog then says the customer was notified.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cb));
        clickDialog(R.id.btn_two);
        waitFor(() -> dialogText().contains("已通知客户，包裹未到货"));
        clickDialog(R.id.btn_one);

        List<JsonObject> feedbacks = server.getStore().all("orderCheckFeedbacks");
        assertEquals(1, feedbacks.size());
        assertEquals(6003, feedbacks.get(0).get("packageId").getAsLong());
        assertEquals(1, feedbacks.get(0).get("isNotice").getAsInt());
        assertEquals(3001, feedbacks.get(0).get("orgId").getAsLong());
        // After the report the row shows 已异常上报 and is unticked. Ticking it again still gives
        // 没有可登记的包裹, and no second feedback is stored.
        View reported = row(shopPackages(shop), "PK6003");
        assertTrue(screenText(reported).contains("已异常上报"));
        assertFalse(((CheckBox) reported.findViewById(R.id.check_box)).isChecked());

        click(reported.findViewById(R.id.check_box));
        click(shop, R.id.tv_btn_exception_report);
        assertEquals("没有可登记的包裹", latestToast());
        assertEquals(1, server.getStore().all("orderCheckFeedbacks").size());
    }

    @Test
    public void selectAllConfirmsEveryPackageAndNoneSelectedIsRefused() throws Exception {
        Activity shop = openShop("顺达汽修厂");
        // Submitting with nothing ticked is refused. Select-all ticks all three packages, and
        // submitting then takes the count to 0 and flags 6001, 6002 and 6003.
        click(shop, R.id.tv_btn_order_check_submit);
        assertEquals("请先勾选要验收的包裹", latestToast());

        click(shop, R.id.cb_all_check);
        click(shop, R.id.tv_btn_order_check_submit);
        waitFor(() -> text(shop, R.id.tv_to_check_num).equals("待验收包裹数：0"));
        assertEquals(0, shopPackages(shop).getChildCount());
        for (long id : new long[]{6001, 6002, 6003}) {
            assertEquals(1, storedPackage(id).get("isPackageCheck").getAsInt());
        }
    }

    @Test
    public void aPackageCheckedInItsDetailLeavesTheShopsList() throws Exception {
        Activity shop = openShop("顺达汽修厂");
        click(row(shopPackages(shop), "PK6002").findViewById(R.id.btn_check));
        Activity detail = followStartedActivity(shop);
        waitFor(() -> ((ExpandableListView) detail.findViewById(R.id.express_elv)).getChildCount() > 0);
        // Confirming the single part and submitting checks PK6002 from its detail screen.
        click(detailPart(detail, 0).findViewById(R.id.tv_btn_list_item_order_check_confirm));
        click(detail, R.id.tv_btn_order_check_detail_submit);
        waitFor(() -> dialogText().contains("您已提交订单24050101验收信息"));
        clickDialog(R.id.btn_one);

        // The finished detail's result code and intent are handed to the shop screen through its
        // shadow. The main looper is then idled so the shop's result handling runs before the
        // count is read.
        shadowOf(shop).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(),
                shadowOf(detail).getResultIntent());
        shadowOf(getMainLooper()).idle();
        // The shop count falls from 3 to 2 and PK6002 leaves the list.
        assertEquals("待验收包裹数：2", text(shop, R.id.tv_to_check_num));
        assertFalse(screenText(shopPackages(shop)).contains("PK6002"));
        assertEquals(1, storedPackage(6002).get("isPackageCheck").getAsInt());
    }
}
