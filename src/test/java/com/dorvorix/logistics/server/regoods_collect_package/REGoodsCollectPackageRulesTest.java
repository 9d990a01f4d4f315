/*
 * Checks the limits of return-goods bagging through the same screens and store as the job tests.
 * It covers codes the scan screen rejects, repeats and front-warehouse parts the collect screen
 * turns away, and server refusals that leave the list unchanged. It also covers the waiting list's
 * select-all and no-mixing rule, the bagged list's last page and search rule, and a bag cancelled
 * behind an open screen. Some tests change store records mid-test to act as another handheld, then
 * read toasts, dialogs, row counts and store fields.
 */
package com.dorvorix.logistics.server.regoods_collect_package;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.dorvorix.logistics.server.R;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules return-goods bagging rests on: which codes are taken, no repeats, front-warehouse
 * returns never mixed with others, and the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class REGoodsCollectPackageRulesTest extends CollectPackageTestSupport {

    /**
     * A bag code is refused by toast. Searching with an empty field is refused too, and neither
     * starts an activity.
     */
    @Test
    public void scanScreenTakesReturnCodesAndTypedNumbersOnly() throws Exception {
        Activity scan = openScanScreen();
        type(scan, R.id.scan_edit, "QPP301*3001");
        assertEquals("请扫描正确的退换货码", latestToast());
        click(scan, R.id.find_btn);
        assertEquals("请输入要搜索的单号", latestToast());
        assertNull(shadowOf(scan).peekNextStartedActivity());

        // A part code in the scan field opens the collect screen at once, holding only that part.
        type(scan, R.id.scan_edit, "QPP201*22880");
        Activity collect = followStartedActivity(scan);
        waitFor(() -> rowCount(collect) == 1);
        assertTrue(rows(collect).get(0), rows(collect).get(0).contains("配件名称：后牌照灯板灯罩"));
    }

    @Test
    public void collectRefusesRepeatsAndMixedReturnsAndRemovesRows() throws Exception {
        Activity collect = openCollectScreenWith("RG1001");
        // A part already on the list brings a dialog naming it, and the list keeps its 2 rows.
        type(collect, R.id.scan_edit, "QPP201*22880");
        waitFor(() -> dialogWith("以下配件已存在列表中：\n后牌照灯板灯罩") != null);
        assertEquals(2, rowCount(collect));

        // RG1010 is a front-warehouse (tradeMode 3) return.
        type(collect, R.id.scan_edit, "QPP201*22890");
        // The refusal is a dialog whose text reads title, newline, message; nothing is added.
        waitFor(() -> dialogWith("提示\n前置仓货物无法添加进已扫描列表") != null);
        assertEquals(2, rowCount(collect));

        // The delete takes effect on the click without waiting: the rear-light cover goes and the
        // brake pads stay.
        click(row(collect, 0).findViewById(R.id.btn_delete));
        List<String> rows = rows(collect);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("配件名称：前刹车片"));
    }

    @Test
    public void collectShowsTheServersRefusals() throws Exception {
        Activity collect = openCollectScreenWith("RG1001");
        // A part whose return is already bagged is refused with a toast naming that return, and an
        // unknown number gets its own toast. Neither changes the two rows.
        type(collect, R.id.scan_edit, "QPP201*22901");
        waitFor(() -> "退换货单RG0901已集包".equals(latestToast()));
        type(collect, R.id.find_et, "RG9999");
        click(collect, R.id.find_btn);
        waitFor(() -> "未找到该退换货单".equals(latestToast()));
        assertEquals(2, rowCount(collect));

        // Meanwhile another handheld bags one of the two parts.
        returnDetail(7002).addProperty("collectionId", 3001);
        // With 7002 bagged behind the screen, the whole confirm fails. The toast names RG1001, the
        // confirm button and both rows stay, 7001 gets no bag and no B3003 record appears.
        click(collect, R.id.btn_confirm);
        click(dialogWith("此集包码包含2张退换货单").findViewById(R.id.btn_two));
        waitFor(() -> "退换货单RG1001已集包".equals(latestToast()));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals(2, rowCount(collect));
        assertNull(bagOf(7001));
        assertNull(bag("B3003"));

        // Deleting row 0 twice empties the list, since the second row moves up after the first
        // delete. An empty list is refused by toast before any dialog.
        click(row(collect, 0).findViewById(R.id.btn_delete));
        click(row(collect, 0).findViewById(R.id.btn_delete));
        click(collect, R.id.btn_confirm);
        assertEquals("没有数据可以集包", latestToast());
    }

    @Test
    public void waitingListSelectsOneKindOfReturnsOnly() throws Exception {
        // Page one has 10 rows and page two has 2. The third pull finds nothing, toasts, and keeps
        // 12.
        Activity waiting = openWaitingList();
        pull(waiting, false);
        waitFor(() -> rowCount(waiting) == 12);
        pull(waiting, false);
        waitFor(() -> "没有更多的数据".equals(latestToast()));
        assertEquals(12, rowCount(waiting));

        // Check-all also ticks the front-warehouse rows and relabels the button 反选. Confirming
        // that mix is refused by a dialog, which btn_one closes.
        click(waiting, R.id.btn_check_all);
        assertEquals("反选", ((Button) waiting.findViewById(R.id.btn_check_all)).getText().toString());
        click(waiting, R.id.btn_confirm);
        assertNotNull(dialogWith("前置仓包裹不能与非前置仓包裹集包"));
        click(dialogWith("前置仓包裹不能与非前置仓包裹集包").findViewById(R.id.btn_one));

        // A second press clears every tick and restores 全选. Confirming with nothing ticked gives a
        // toast.
        click(waiting, R.id.btn_check_all);
        assertEquals("全选", ((Button) waiting.findViewById(R.id.btn_check_all)).getText().toString());
        click(waiting, R.id.btn_confirm);
        assertEquals("请选择至少一个退换货单", latestToast());

        // Rows 11 and 12 are front-warehouse returns.
        click(row(waiting, 0).findViewById(R.id.cb));
        // Ticking a front-warehouse row while a normal row is ticked is undone at once. The box
        // stays clear and the earlier tick stays.
        CheckBox frontWarehouse = row(waiting, 10).findViewById(R.id.cb);
        click(frontWarehouse);
        assertEquals("请选择非前置仓包裹", latestToast());
        assertFalse(frontWarehouse.isChecked());
        assertTrue(((CheckBox) row(waiting, 0).findViewById(R.id.cb)).isChecked());
    }

    @Test
    public void baggedListKeepsItsRowsPastTheLastPageAndSearchesBagCodesOnly() throws Exception {
        // The activity is its own refresh listener, so onLoadmore is called directly instead of
        // pulling. The last page is already loaded, and the two rows stay.
        Activity bagged = openBaggedList();
        ((SpringView.OnFreshListener) bagged).onLoadmore();
        waitFor(() -> "没有更多的数据".equals(latestToast()));
        assertEquals(2, rowCount(bagged));

        // A search not starting with B is refused and the list is kept. An unknown B code runs the
        // search and empties the list.
        type(bagged, R.id.find_et, "3001");
        click(bagged, R.id.find_btn);
        assertEquals("只支持搜索B开头的集包码", latestToast());
        assertEquals(2, rowCount(bagged));

        type(bagged, R.id.find_et, "B9999");
        click(bagged, R.id.find_btn);
        waitFor(() -> "没有更多的数据".equals(latestToast()));
        assertEquals(0, rowCount(bagged));
    }

    @Test
    public void aBagCancelledElsewhereCanNeitherBeUnpackedNorOpened() throws Exception {
        Activity bagged = openBaggedList();
        // Status 0 is the state an unpack leaves on a bag, here set in the store behind the open
        // list.
        bag("B3001").addProperty("status", 0);

        click(row(bagged, 1).findViewById(R.id.btn_operate));
        click(dialogWith("已集包操作").findViewById(R.id.btn_unpackage));
        click(dialogWith("确认对集包码B3001进行取消集包操作吗？").findViewById(R.id.btn_two));
        // The server refuses the unpack and both rows stay.
        waitFor(() -> "集包不存在或已取消".equals(latestToast()));
        assertEquals(2, rowCount(bagged));

        click(row(bagged, 1).findViewById(R.id.btn_operate));
        click(dialogWith("已集包操作").findViewById(R.id.btn_detail));
        // The earlier toast had the same text, so it is cleared first; the wait below then passes
        // only on the detail screen's own toast.
        ShadowToast.reset();
        Activity detail = followStartedActivity(bagged);
        waitFor(() -> "集包不存在或已取消".equals(latestToast()));
        // A detail that fails to load hides its print button and shows no rows.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_print).getVisibility());
        assertEquals(0, rowCount(detail));
    }
}
