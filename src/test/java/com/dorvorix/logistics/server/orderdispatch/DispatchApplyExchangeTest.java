/*
 * Tests the screen for applying to exchange a dispatched part, built directly with the part, order
 * id and order number extras, against the test server's dispatchParts, dispatchExchangeReasons,
 * dispatchExchanges and uploadPictures records. openApply waits until the reason spinner has an
 * adapter, the sign that the reasons have loaded. One test runs a full application through to the
 * stored exchange and the result intent; one runs the checks made on the device before any
 * request; one has the reasons reloaded and the server refuse a count larger than the part has
 * left.
 */
package com.dorvorix.logistics.server.orderdispatch;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.Spinner;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods.DispatchApplyExchangeGoodsActivity;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.DispatchDetailResultDO;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying for an exchange of a part of a dispatch order. Nothing in the app opens this screen, so
 * the tests start it, after logging in, with the extras it reads: the part, the order id and the
 * order number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DispatchApplyExchangeTest extends DispatchTestSupport {

    /** The screen for part 9101 (brake pads, 2 of them) of order SO6101, once its reasons are shown. */
    private Activity openApply() throws Exception {
        // Logging in before the screen is built means its requests run as server01.
        logIn("server01", "pass01");
        // orderDetailId 7101 ties the part to its dispatchParts record and to the uploaded photos;
        // partsNum 2 is the most the screen lets the user apply for.
        DispatchDetailResultDO.Model.PartsDetails part = new DispatchDetailResultDO.Model.PartsDetails();
        part.setOrderDetailId(7101);
        part.setPartsName("刹车片");
        part.setPartsCode("BP-1001");
        part.setPartsNum(2);
        Intent intent = new Intent(context, DispatchApplyExchangeGoodsActivity.class)
                .putExtra("apply_exchange_goods_part_detail", part)
                .putExtra("order_id", 6101)
                .putExtra("order_no", "SO6101");
        // setup() takes the screen through create, start and resume, which starts the reason
        // request.
        Activity apply = Robolectric.buildActivity(DispatchApplyExchangeGoodsActivity.class, intent).setup().get();
        waitFor(() -> reasons(apply).getAdapter() != null);
        return apply;
    }

    private static Spinner reasons(Activity apply) {
        return apply.findViewById(R.id.spn_apply_reason);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void anExchangeIsAppliedWithItsReasonStatesAndPhotosAndTheNumberShows() throws Exception {
        Activity apply = openApply();
        assertEquals("配件名称：刹车片", text(apply, R.id.tv_part_name));
        assertEquals(4, reasons(apply).getAdapter().getCount());
        assertEquals("型号不符", reasons(apply).getAdapter().getItem(2));

        // The count starts at 0, so two presses make 2, the whole part.
        click(apply, R.id.iv_plus_apply_exchange_goods_num);
        click(apply, R.id.iv_plus_apply_exchange_goods_num);
        assertEquals("2", text(apply, R.id.et_current_apply_exchange_goods_num));
        // Item 2 is 型号不符, and the stored exchangeReason below is that same 2.
        reasons(apply).setSelection(2);
        click(apply, R.id.tv_btn_install_status_installed);
        click(apply, R.id.tv_btn_tag_status_broken);
        assertTrue(apply.findViewById(R.id.tv_btn_install_status_installed).isSelected());
        assertFalse(apply.findViewById(R.id.tv_btn_install_status_uninstall).isSelected());
        type(apply, R.id.et_remark, "客户说型号不对");
        // takePhoto comes from DispatchTestSupport; three photos are the least the screen accepts.
        for (int i = 0; i < 3; i++) {
            takePhoto(apply, (GridView) apply.findViewById(R.id.images_gv));
        }
        click(apply, R.id.btn_confirm_apply);
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("订单号：SO6101\n配件：刹车片\n编码：BP-1001\n是否确认申请换货？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
        waitFor(() -> "申请成功".equals(latestToast()));

        // The success dialog adds the server's exchange number HH610101, the count and the reason
        // to the confirmation's text.
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("订单号：SO6101\n换货单号：HH610101\n配件：刹车片\n编码：BP-1001\n数量：2\n原因：型号不符"));
        // Counts the pictures stored for order detail 7101 with business type 350: one per photo
        // taken.
        assertEquals(3, server.getStore().where("uploadPictures", p -> p.get("bizId").getAsInt() == 7101 && p.get("bizType").getAsInt() == 350).size());
        // The installed and broken-tag choices arrive as isPacked and isOuterPackWell true and
        // isProductIdentifyWell false.
        JsonObject exchange = record("dispatchExchanges", "serviceOrderId", "HH610101");
        assertEquals(2, exchange.get("num").getAsInt());
        assertEquals(2, exchange.get("exchangeReason").getAsInt());
        assertTrue(exchange.get("isPacked").getAsBoolean());
        assertTrue(exchange.get("isOuterPackWell").getAsBoolean());
        assertFalse(exchange.get("isProductIdentifyWell").getAsBoolean());
        assertEquals("客户说型号不对", exchange.get("evidenceDesc").getAsString());
        assertEquals(3, exchange.getAsJsonArray("customerEvidencePics").size());
        // The part's remaining count drops by the applied count: 2 − 2 = 0.
        assertEquals(0, record("dispatchParts", "orderDetailId", 7101).get("partsNum").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertEquals(7101, shadowOf(apply).getResultIntent().getIntExtra("order_detail_id", 0));
        assertEquals(2, shadowOf(apply).getResultIntent().getIntExtra("apply_exchange_goods_num", 0));
        // The result intent carries the detail id and count for the caller; btn_one on the success
        // dialog then finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_one).performClick();
        assertTrue(apply.isFinishing());
    }

    /**
     * A minus press at 0 keeps 0. Typing 5 over a part of 2 toasts and puts the field back to 2.
     * The reason and the photo count are each checked before any request.
     */
    @Test
    public void theCountStaysWithinThePartAndAReasonAndThreePhotosAreNeeded() throws Exception {
        Activity apply = openApply();
        click(apply, R.id.iv_minus_apply_exchange_goods_num);
        assertEquals("0", text(apply, R.id.et_current_apply_exchange_goods_num));
        click(apply, R.id.btn_confirm_apply);
        assertEquals("请选择要申请的数量", latestToast());

        type(apply, R.id.et_current_apply_exchange_goods_num, "5");
        assertEquals("申请数量不能大于2", latestToast());
        assertEquals("2", text(apply, R.id.et_current_apply_exchange_goods_num));
        click(apply, R.id.btn_confirm_apply);
        assertEquals("请选择申请原因", latestToast());

        reasons(apply).setSelection(1);
        takePhoto(apply, (GridView) apply.findViewById(R.id.images_gv));
        click(apply, R.id.btn_confirm_apply);
        // One photo passes the confirm button but is refused once the dialog's btn_two is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
        assertEquals("上传的图片须大于3张", latestToast());
        // Idling lets anything posted by the refusal run, so the two absent requests below show no
        // upload and no exchange was sent.
        shadowOf(getMainLooper()).idle();
        assertFalse(server.getRequestLog().contains("/upload/picture.do"));
        assertFalse(server.getRequestLog().contains("/agent/delivery/exchangeConfirm.do"));
    }

    @Test
    public void reasonsReloadOnRefreshAndTheServerRefusesMoreThanIsLeft() throws Exception {
        Activity apply = openApply();
        JsonObject reason = new JsonObject();
        // A fifth reason added in the store; the refresh button must fetch the list again, so the
        // spinner grows from 4 items to 5 and index 4 picks the new one.
        reason.addProperty("exchangeGoodsReasonId", 4);
        reason.addProperty("exchangeGoodsType", "包装破损");
        server.getStore().add("dispatchExchangeReasons", reason);
        click(apply, R.id.iv_refresh_apply_reason);
        waitFor(() -> reasons(apply).getAdapter().getCount() == 5);

        // One of the two was exchanged from another handheld meanwhile.
        record("dispatchParts", "orderDetailId", 7101).addProperty("partsNum", 1);
        // The screen still knows 2 as the part's count, so it accepts 2; only the server, which
        // now holds 1, refuses it.
        type(apply, R.id.et_current_apply_exchange_goods_num, "2");
        reasons(apply).setSelection(4);
        for (int i = 0; i < 3; i++) {
            takePhoto(apply, (GridView) apply.findViewById(R.id.images_gv));
        }
        click(apply, R.id.btn_confirm_apply);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_two).performClick();
        waitFor(() -> "申请数量不能大于1".equals(latestToast()));

        // After the refusal no exchange record exists, the part keeps its 1, and the screen stays
        // open for another try.
        assertTrue(server.getStore().all("dispatchExchanges").isEmpty());
        assertEquals(1, record("dispatchParts", "orderDetailId", 7101).get("partsNum").getAsInt());
        assertFalse(apply.isFinishing());
    }
}
