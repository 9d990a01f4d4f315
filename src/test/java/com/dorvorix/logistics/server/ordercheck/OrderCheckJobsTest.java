/*
 * Drives the order-check screens end to end under Robolectric and asserts on two things after each
 * job: the text on screen and the package, part and register records kept in the server's store.
 * The stored records also act as fixtures. A test can change one of them, as the count test does
 * with package 6004, to stand for work done elsewhere before it refreshes or submits. Each job
 * starts from the order-check home screen and moves on by clicks, typed codes and dialog buttons.
 * Loads are awaited with waitFor on a condition the screen must reach.
 */
package com.dorvorix.logistics.server.ordercheck;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 订单验收的作业：未验收数量、扫码验收、按订单号查找、按汽修厂验收、包裹详情逐个配件验收、他人包裹的异常登记、
 * 打印配件清单。每个作业从首页的"订单验收"开始。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OrderCheckJobsTest extends OrderCheckTestSupport {

    @Test
    public void countsShowTheUncheckedOrgsAndPackagesAndRefresh() throws Exception {
        Activity check = openOrderCheck();
        assertEquals("待验收单位：12", text(check, R.id.to_check_org_num_tv));
        assertEquals("待验收包裹：14", text(check, R.id.to_check_package_num_tv));

        // The pending package of 安心汽车维修中心 gets checked elsewhere.
        storedPackage(6004).addProperty("isPackageCheck", 1);
        // Refresh re-reads the counts, so package 6004 marked checked takes packages from 14 to
        // 13. Orgs fall from 12 to 11 as well, because 安心汽车维修中心 had no other pending package.
        click(check, R.id.refresh_num_btn);
        // The package label is awaited first, and the org label is then read at once, so this
        // assumes both labels update together.
        waitFor(() -> text(check, R.id.to_check_package_num_tv).equals("待验收包裹：13"));
        assertEquals("待验收单位：11", text(check, R.id.to_check_org_num_tv));
    }

    @Test
    public void scanPackagesInAndConfirmThem() throws Exception {
        Activity check = openOrderCheck();
        // A QPP102 code scanned on the home screen opens the package list. A QPP04 code naming
        // PK6002 adds a second row to that same list.
        Activity list = scanFromMain(check, "QPP102*6001");
        waitFor(() -> rowWithText(packages(list), "PK6001") != null);
        scanMore(list, "QPP04*PK6002", "PK6002");
        assertTrue(screenText(packages(list)).contains("顺达汽修厂"));

        // Only ticked rows are sent. After success the list empties and both stored packages carry
        // isPackageCheck 1.
        click(row(packages(list), "PK6001").findViewById(R.id.cb));
        click(row(packages(list), "PK6002").findViewById(R.id.cb));
        click(list, R.id.btn_confirm_check);
        waitFor(() -> "验收成功".equals(latestToast()));

        assertEquals(0, packages(list).getChildCount());
        assertEquals(1, storedPackage(6001).get("isPackageCheck").getAsInt());
        assertEquals(1, storedPackage(6002).get("isPackageCheck").getAsInt());
        // Two confirmed packages take the home count from 14 to 12.
        click(check, R.id.refresh_num_btn);
        waitFor(() -> text(check, R.id.to_check_package_num_tv).equals("待验收包裹：12"));
    }

    @Test
    public void searchAnOrderByItsNumber() throws Exception {
        Activity check = openOrderCheck();
        type(check, R.id.et_order_main_page_search_order_no, "24050101");
        click(check, R.id.tv_btn_order_main_page_search_by_order_no);
        // The search opens the same list screen, filled with the order's two packages. Its scan
        // button is hidden and its search field holds the order number.
        Activity list = followStartedActivity(check);
        waitFor(() -> packages(list).getChildCount() == 2);

        assertTrue(screenText(packages(list)).contains("PK6001"));
        assertTrue(screenText(packages(list)).contains("PK6002"));
        assertEquals(View.GONE, list.findViewById(R.id.btn_scan_code).getVisibility());
        assertEquals("24050101", text(list, R.id.find_et));
    }

    @Test
    public void checkPackagesOfARepairShop() throws Exception {
        // The shop row and the shop screen both show 3 pending packages.
        Activity orgs = openOrgList(openOrderCheck());
        assertTrue(screenText(orgList(orgs)).contains("待验收包裹数：3"));
        click(row(orgList(orgs), "顺达汽修厂").findViewById(R.id.btn_check));
        Activity shop = followStartedActivity(orgs);
        assertEquals("汽修厂：顺达汽修厂", text(shop, R.id.tv_org_name));
        assertEquals("待验收包裹数：3", text(shop, R.id.tv_to_check_num));

        // Ticking two of the three and submitting leaves one: the count falls to 1, only PK6002
        // remains and its stored flag stays 0.
        click(row(shopPackages(shop), "PK6001").findViewById(R.id.check_box));
        click(row(shopPackages(shop), "PK6003").findViewById(R.id.check_box));
        click(shop, R.id.tv_btn_order_check_submit);
        waitFor(() -> text(shop, R.id.tv_to_check_num).equals("待验收包裹数：1"));

        assertEquals(1, shopPackages(shop).getChildCount());
        assertTrue(screenText(shopPackages(shop)).contains("PK6002"));
        assertEquals(1, storedPackage(6001).get("isPackageCheck").getAsInt());
        assertEquals(1, storedPackage(6003).get("isPackageCheck").getAsInt());
        assertEquals(0, storedPackage(6002).get("isPackageCheck").getAsInt());
    }

    @Test
    public void checkAPackagePartByPartWithAnException() throws Exception {
        // Part 0 is confirmed. Part 1 is marked as an exception, which needs the dialog choice
        // (破损, 换货, one part), a remark and three photos before the submit goes through.
        Activity list = scanPackage("QPP102*6001");
        Activity detail = openDetail(list, "PK6001");
        assertEquals("24050101", text(detail, R.id.order_no_tv));

        click(detailPart(detail, 0).findViewById(R.id.tv_btn_list_item_order_check_confirm));
        View broken = detailPart(detail, 1);
        click(broken.findViewById(R.id.tv_btn_list_item_order_check_exception_status));
        click(broken.findViewById(R.id.exception_status_btn));
        chooseException(R.id.broken_btn, R.id.rb_exchange_goods, "1");
        assertEquals("破损-换货 *1", ((TextView) broken.findViewById(R.id.exception_status_btn)).getText().toString());
        ((TextView) broken.findViewById(R.id.et_remark)).setText("外壳压坏");
        takePhotos(detail, (GridView) broken.findViewById(R.id.images_gv), 3);

        click(detail, R.id.tv_btn_order_check_detail_submit);
        // The prompt counts only the exceptional part. btn_two accepts it, and the result dialog
        // then names that part, 机油滤清器.
        assertTrue(dialogText().contains("确定要对1个配件进行异常登记吗？"));
        clickDialog(R.id.btn_two);
        waitFor(() -> dialogText().contains("您已提交订单24050101验收信息"));
        assertTrue(dialogText().contains("机油滤清器"));
        clickDialog(R.id.btn_one);
        // Closing the result dialog with btn_one finishes the detail screen.
        assertTrue(detail.isFinishing());

        // The package is checked, part 0 gets status 1 and part 1 gets the chosen exception
        // values. The remark and three comma-separated picture entries are stored, matching three
        // uploadPictures records with bizType 1.
        assertEquals(1, storedPackage(6001).get("isPackageCheck").getAsInt());
        assertEquals(1, storedPart(6001, 0).get("checkStatus").getAsInt());
        assertEquals(4, storedPart(6001, 1).get("checkStatus").getAsInt());
        assertEquals(4, storedPart(6001, 1).get("handleWilling").getAsInt());
        assertEquals("外壳压坏", storedPart(6001, 1).get("feedbackRemark").getAsString());
        assertEquals(3, storedPart(6001, 1).get("exceptionPic").getAsString().split(",").length);
        assertEquals(3, server.getStore().where("uploadPictures", p -> p.get("bizId").getAsLong() == 60012
                && p.get("bizType").getAsInt() == 1).size());

        // Opened again, the package shows as checked: its parts' states and no controls.
        Activity again = openDetail(list, "PK6001");
        assertEquals("破损", text((TextView) detailPart(again, 1).findViewById(R.id.check_status_tv)));
        assertEquals(View.GONE, detailPart(again, 1).findViewById(R.id.vg_list_item_order_check_control).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_btn_order_check_detail_submit).getVisibility());
    }

    @Test
    public void registerAnExceptionOnAnotherProvidersPackage() throws Exception {
        Activity list = scanPackage("QPP102*6101");
        // A package of another provider shows 异常登记 on its row button, and that button opens a
        // register screen listing the package's single part.
        Button register = row(packages(list), "PK6101").findViewById(R.id.detail_btn);
        assertEquals("异常登记", register.getText().toString());
        click(register);
        Activity screen = followStartedActivity(list);
        LinearLayout parts = screen.findViewById(R.id.parts_ll);
        waitFor(() -> parts.getChildCount() == 1);
        assertEquals("包裹号：PK6101", text(screen, R.id.package_no_tv));

        View part = parts.getChildAt(0);
        click(part.findViewById(R.id.exception_status_btn));
        // Here the part gets the error exception with only-reported handling for 2 parts. The
        // submit finishes the screen and shows a toast, with no confirm dialog.
        chooseException(R.id.error_btn, R.id.rb_only_reported, "2");
        ((TextView) part.findViewById(R.id.et_remark)).setText("非本站包裹");
        takePhotos(screen, (GridView) part.findViewById(R.id.images_gv), 3);
        click(screen, R.id.tv_btn_exception_register_submit);
        waitFor(screen::isFinishing);

        assertEquals("异常登记成功", latestToast());
        // Exactly one register record is stored, holding the chosen reason, handling, count 2, the
        // remark and three picture entries.
        List<JsonObject> registers = server.getStore().all("orderCheckExceptionRegisters");
        assertEquals(1, registers.size());
        assertEquals(61011, registers.get(0).get("bizId").getAsLong());
        assertEquals(5, registers.get(0).get("exceptionReason").getAsInt());
        assertEquals(6, registers.get(0).get("handleWilling").getAsInt());
        assertEquals(2, registers.get(0).get("num").getAsInt());
        assertEquals("非本站包裹", registers.get(0).get("feedbackRemark").getAsString());
        assertEquals(3, registers.get(0).get("exceptionPic").getAsString().split(",").length);
    }
}
