/*
 * Robolectric tests for the feedback-progress screens, run against a stub server that serves
 * feedback within a chosen number of days. The list loads the last two days on opening; a search
 * field filters by order, package or org name, a scan field takes codes of several forms and
 * replaces the list with the matching package, and a days dialog widens the window. A row's detail
 * button opens the package's detail, with each part's audit, its photos opening a gallery, and a
 * link to the return-goods check for some codes. The tall screen qualifier lets every row be laid
 * out, because the row lookup searches only child views that exist.
 */
package com.dorvorix.logistics.server.ui_feedback_progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.views.image_viewer.gallery.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback progress: the list of feedback on packages within N days, searched by a typed or
 * scanned code, and a package's detail with its parts' audit, photos and return-goods link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class FeedbackProgressTest extends AppTestSupport {

    /**
     * Compared against the component of the intent the return-goods link starts.
     */
    private static final String REGOODS_CHECK_DETAIL = "com.dorvorix.logistics.server.ui_regoodscheck.ServerREGoodsCheckDetailActivity";

    @Test
    public void feedbackListShowsTheLastTwoDaysAndFindsAnOrderByItsNumber() throws Exception {
        Activity list = openList();

        assertEquals("反馈列表", text(list, R.id.action_bar));
        // The days button starts at 2, and the list below it holds only feedback registered within
        // those two days.
        assertEquals("2天", text(list, R.id.btn_minus_day));
        String shown = screenText(list.findViewById(R.id.rv_feedback_progress_list));
        // The first row's text runs from its index through to the detail button's label.
        assertTrue(shown.contains("1\n汽修厂：前进汽修厂\n订单号：O5060101\n包裹号：O5060101_1\n详情"));
        assertTrue(shown.contains("汽修厂：顺达汽修厂\n订单号：O5060102"));
        // Registered five days ago: outside the two days.
        assertFalse(shown.contains("O5060090"));
        // This package's row hides its org name view.
        assertEquals(View.GONE, row(list, "O5060103").findViewById(R.id.tv_org_name).getVisibility());

        // Only the search button applies the typed text; the wait ends when the list is down to
        // the single matching order.
        type(list, R.id.et_search, "O5060102");
        list.findViewById(R.id.btn_search).performClick();
        waitFor(() -> rowCount(list) == 1);
        assertTrue(screenText(list.findViewById(R.id.rv_feedback_progress_list)).contains("包裹号：O5060102_1"));
    }

    @Test
    public void typedTextIsAPackageNumberOrAnOrgNameByItsForm() throws Exception {
        Activity list = openList();

        // Text with the package-number form matches one package, while a name fragment matches two
        // orgs' orders.
        search(list, "O5060103_2");
        waitFor(() -> rowCount(list) == 1);
        assertTrue(screenText(list.findViewById(R.id.rv_feedback_progress_list)).contains("订单号：O5060103"));

        search(list, "前进");
        waitFor(() -> rowCount(list) == 2);
        String shown = screenText(list.findViewById(R.id.rv_feedback_progress_list));
        assertTrue(shown.contains("订单号：O5060101") && shown.contains("订单号：O5060103"));
    }

    @Test
    public void scannedShipTtxAndPackageCodesFindTheirPackageAndOthersAreRefused() throws Exception {
        Activity list = openList();

        // Each scan replaces the list with the package that the code resolves to.
        type(list, R.id.et_scan, "QPP102*62002");
        waitFor(() -> rowCount(list) == 1 && listText(list).contains("O5060102"));

        type(list, R.id.et_scan, "TTX2024060101");
        waitFor(() -> listText(list).contains("O5060101"));
        // A TTX code is resolved to its package through a server request.
        assertTrue(server.getRequestLog().contains("/logisticsPacked/queryTTXPackageId.do"));

        type(list, R.id.et_scan, "O5060103_2");
        waitFor(() -> listText(list).contains("O5060103"));

        // A waybill code the server doesn't know: its message, and the list stays.
        type(list, R.id.et_scan, "TTX2024069999");
        waitFor(() -> "未找到该面单对应的包裹".equals(latestToast()));
        assertTrue(listText(list).contains("O5060103"));

        // A code of no accepted form is refused at once, with no waiting, and the single row
        // stays.
        type(list, R.id.et_scan, "ABC123");
        assertEquals("请扫描正确的包裹码", latestToast());
        assertEquals(1, rowCount(list));
    }

    @Test
    public void theDaysDialogTakesUpToSixtyDays() throws Exception {
        Activity list = openList();

        list.findViewById(R.id.btn_minus_day).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        View dialog = days.getWindow().getDecorView();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.et_input_minus_day)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_input_minus_day)).setText("61");
        // 61 is refused, the dialog stays open and the label keeps 2; 60 is accepted, so the upper
        // bound is inclusive.
        dialog.findViewById(R.id.btn_two).performClick();
        assertEquals("只能查询60天内的数据", latestToast());
        assertTrue(days.isShowing());
        assertEquals("2天", text(list, R.id.btn_minus_day));

        ((TextView) dialog.findViewById(R.id.et_input_minus_day)).setText("60");
        dialog.findViewById(R.id.btn_two).performClick();
        assertFalse(days.isShowing());
        assertEquals("60天", text(list, R.id.btn_minus_day));
        // Widening to 60 days brings the row count to five, with O5059980 inside the window and
        // O5059801 still outside it.
        waitFor(() -> rowCount(list) == 5);
        assertTrue(listText(list).contains("O5059980"));
        assertFalse(listText(list).contains("O5059801"));
    }

    @Test
    public void detailShowsEachPartsAuditReasonsAndPhotos() throws Exception {
        Activity list = openList();
        Activity detail = openDetail(list, "O5060101");

        assertEquals("反馈详情", text(detail, R.id.action_bar));
        assertEquals("汽修厂：前进汽修厂", text(detail, R.id.tv_org_name));
        assertEquals("订单号：O5060101", text(detail, R.id.tv_order_no));
        assertEquals("包裹号：O5060101_1", text(detail, R.id.tv_package_no));
        RecyclerView parts = detail.findViewById(R.id.rv_part_list);
        // The adapter holds one entry per part of the package: two here.
        assertEquals(2, parts.getAdapter().getItemCount());

        View audited = parts.getChildAt(0);
        String first = screenText(audited);
        assertTrue(first.contains("配件名称：刹车片\n已审核"));
        assertTrue(first.contains("异常情况：破损\n处理意愿：换货"));
        // An audited part shows its full audit and a visible return-goods link.
        assertTrue(first.contains("是否寄回：是\n责任方：物流商\n是否赔付：是\n赔付金额：120.5元\n流转单据类型：退货单\n单据号：RG6001"));
        assertEquals(View.VISIBLE, audited.findViewById(R.id.tv_go_2_regoods_check).getVisibility());

        String second = screenText(parts.getChildAt(1));
        assertTrue(second.contains("配件名称：机油滤清器\n待审核"));
        assertTrue(second.contains("异常情况：少件\n处理意愿：补发"));
        assertTrue(second.contains("责任方：仓库"));
        assertTrue(second.contains("流转单据类型：无\n单据号：无"));
        // A pending part without photos hides its image area and its link.
        assertEquals(View.GONE, parts.getChildAt(1).findViewById(R.id.ll_image).getVisibility());
        assertEquals(View.GONE, parts.getChildAt(1).findViewById(R.id.tv_go_2_regoods_check).getVisibility());

        // The part's two photos, served by the server, open in the viewer.
        GridView photos = audited.findViewById(R.id.gv_images);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the second photo starts the gallery with position 1 and the whole image list.
        photos.getChildAt(1).findViewById(R.id.item_grida_image).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        List<?> images = (List<?>) viewer.getSerializableExtra("imageList");
        String url = ((GridImageDO) images.get(1)).getPath();
        // The image URL points at the stub server, which serves it as a PNG with status 200.
        assertEquals(server.getBaseUrl() + "/responsibility/pictures/2.png", url);
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        assertEquals("image/png", served.getContentType());
        // A gallery built from the same intent shows a 1-based index: position 1 of two images
        // reads 2/2.
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, viewer).setup().get();
        assertEquals("2/2", text(gallery, R.id.tv_image_gallery_index));
    }

    @Test
    public void onlyReturnAndExchangeCodesLinkToTheReturnGoodsCheck() throws Exception {
        Activity list = openList();

        // An "H" code is neither: no link.
        Activity other = openDetail(list, "O5060102");
        RecyclerView parts = other.findViewById(R.id.rv_part_list);
        assertEquals(View.GONE, parts.getChildAt(0).findViewById(R.id.tv_go_2_regoods_check).getVisibility());

        // An exchange ("E") code links; this package's org name is not shown.
        Activity exchange = openDetail(list, "O5060103");
        assertEquals(View.GONE, exchange.findViewById(R.id.tv_org_name).getVisibility());
        View link = ((RecyclerView) exchange.findViewById(R.id.rv_part_list)).getChildAt(0).findViewById(R.id.tv_go_2_regoods_check);
        assertEquals(View.VISIBLE, link.getVisibility());

        link.performClick();
        Intent check = shadowOf(exchange).getNextStartedActivity();
        assertEquals(REGOODS_CHECK_DETAIL, check.getComponent().getClassName());
        // The link passes the part's check id and a checkStatus of -1.
        assertEquals(7003L, check.getLongExtra("id", 0));
        assertEquals(-1, check.getIntExtra("checkStatus", 0));
    }

    private Activity openList() throws Exception {
        Activity main = logIn("server01", "pass01");
        main.findViewById(R.id.feedback_progress).performClick();
        Activity list = followStartedActivity(main);
        // The default two-day window holds three rows, so waiting for exactly 3 means the first
        // load has finished.
        waitFor(() -> rowCount(list) == 3);
        return list;
    }

    private Activity openDetail(Activity list, String orderNo) {
        row(list, orderNo).findViewById(R.id.btn_detail).performClick();
        // Idling after following the intent runs the detail screen's posted loading work before it
        // is read.
        Activity detail = followStartedActivity(list);
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    private static void search(Activity list, String text) {
        type(list, R.id.et_search, text);
        list.findViewById(R.id.btn_search).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static int rowCount(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.rv_feedback_progress_list)).getAdapter().getItemCount();
    }

    private static String listText(Activity list) {
        return screenText(list.findViewById(R.id.rv_feedback_progress_list));
    }

    private static View row(Activity list, String orderNo) {
        RecyclerView rows = list.findViewById(R.id.rv_feedback_progress_list);
        // Idling first lets the list lay out its children; only laid-out children are searched,
        // each matched on its exact order-number text.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.tv_order_no).equals("订单号：" + orderNo)) {
                return rows.getChildAt(i);
            }
        }
        // Fails the test with the order number when no row matches.
        throw new AssertionError("no row " + orderNo);
    }

    private static String text(Activity activity, int id) {
        // Goes through the decor view so one lookup serves both activities and single row views.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
