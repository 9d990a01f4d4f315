/*
 * Robolectric tests of notices: the unread badge on the main screen, the notice list with paging
 * and refresh, the detail screen, and server refusals. Each test logs in and opens the list
 * through the notify entry. Rows are found by title, and the mock server's store is read for
 * expected counts or given new notices between requests. pull drags the spring view with a series
 * of touch events. comeBack replays pause and resume on a screen so it reloads.
 */
package com.dorvorix.logistics.server.notify;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_notify.detail.NotifyDetailActivity;
import com.dorvorix.logistics.server.util.UserUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notices: the unread count on the home tab, the notice list and a notice's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyJobsTest extends AppTestSupport {

    @Test
    public void homeTabShowsTheUsersUnreadCount() throws Exception {
        Activity main = logIn("server01", "pass01");
        TextView badge = main.findViewById(R.id.tv_unread_notify_num);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);

        // Unread is derived from the store as all notices minus user 101's read records, expected
        // to be 8 and shown as 8 on the badge.
        int unread = server.getStore().all("notifyNotices").size()
                - server.getStore().where("notifyReads", r -> r.get("userId").getAsInt() == 101).size();
        assertEquals(8, unread);
        assertEquals("8", badge.getText().toString());
    }

    @Test
    public void noticeListLoadsMoreUntilTheServerHasNoMoreAndPullsToRefresh() throws Exception {
        Activity list = openList(logIn("server01", "pass01"));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The first page holds 10 rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("通知公告", ((TextView) list.findViewById(R.id.action_bar)).getText().toString());
        // Top notices first; the unread dot, the top badge and the reading count per row.
        View first = row(rows, "核单作业规范更新");
        assertEquals(0, rows.getChildAdapterPosition(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_unread_icon).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_top_icon).getVisibility());
        // Reading counts come from the server: one for the top notice and two for the read one.
        assertEquals("阅读量：1", text(first, R.id.tv_read_num));
        View read = row(rows, "端午节期间物流服务安排");
        assertEquals(View.GONE, read.findViewById(R.id.tv_unread_icon).getVisibility());
        assertEquals("阅读量：2", text(read, R.id.tv_read_num));
        assertEquals(View.GONE, row(rows, "高温天气作业提醒").findViewById(R.id.tv_top_icon).getVisibility());

        // Load-more brings the rest: no notice skipped or repeated.
        pull(list, rows, -200);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        Set<String> titles = new HashSet<>();
        // Each position is scrolled into view and laid out before reading, since only shown rows
        // have views; 12 distinct titles mean no notice repeats across the two pages.
        for (int i = 0; i < 12; i++) {
            rows.scrollToPosition(i);
            layOut();
            titles.add(text(rows.findViewHolderForAdapterPosition(i).itemView, R.id.tv_title));
        }
        assertEquals(12, titles.size());

        // Another load-more after the short page of 2 shows the no-more-data toast and adds
        // nothing.
        pull(list, rows, -200);
        waitFor(() -> "没有更多数据".equals(latestToast()));
        assertEquals(12, rows.getAdapter().getItemCount());

        // Notice 13 is added to the store with isTop 0, and after a refresh it shows at position
        // 2.
        JsonObject published = new JsonObject();
        published.addProperty("id", 13);
        published.addProperty("title", "夜间收货安排");
        published.addProperty("content", "夜间收货统一在 20:00 前完成交接。");
        published.addProperty("isTop", 0);
        published.addProperty("publishTime", "2024-06-20 09:00:00");
        server.getStore().add("notifyNotices", published);
        rows.scrollToPosition(0);
        layOut();
        pull(list, rows, 200);
        // Refresh reloads page 1, so the count falls back from 12 to 10.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(2, rows.getChildAdapterPosition(row(rows, "夜间收货安排")));
    }

    @Test
    public void openingANoticeShowsItAndCountsItAsRead() throws Exception {
        Activity main = logIn("server01", "pass01");
        TextView badge = main.findViewById(R.id.tv_unread_notify_num);
        // Waiting for the badge to read 8 ensures the unread count has loaded before the list
        // opens.
        waitFor(() -> "8".contentEquals(badge.getText()));
        Activity list = openList(main);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        row(rows, "核单作业规范更新").performClick();
        Activity detail = followStartedActivity(list);
        // The row passes notice id 2 to the detail screen as a long extra.
        assertEquals(2L, detail.getIntent().getLongExtra("id", 0));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        assertEquals("核单作业规范更新", text(detail.getWindow().getDecorView(), R.id.tv_title));
        // The reading count rose from 1 to 2, and the store now holds exactly one read record of
        // notice 2 for user 101.
        assertEquals("阅读量：2", text(detail.getWindow().getDecorView(), R.id.tv_read_num));
        assertEquals("自本月起，核单时须逐件扫描包裹码，未扫描的包裹不得签收。",
                text(detail.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(1, server.getStore().where("notifyReads",
                r -> r.get("notifyId").getAsInt() == 2 && r.get("userId").getAsInt() == 101).size());

        // Back on the list and then on the home tab, both reload from the server.
        comeBack(list);
        // After the reload the dot is gone and the count stays at 2.
        waitFor(() -> row(rows, "核单作业规范更新").findViewById(R.id.tv_unread_icon).getVisibility() == View.GONE);
        assertEquals("阅读量：2", text(row(rows, "核单作业规范更新"), R.id.tv_read_num));
        comeBack(main);
        // The badge drops from 8 to 7.
        waitFor(() -> "7".contentEquals(badge.getText()));
    }

    @Test
    public void badgeStaysHiddenWhenEverythingIsReadAndReadingAgainCountsOnce() throws Exception {
        Activity main = logIn("carrier01", "pass02");
        TextView badge = main.findViewById(R.id.tv_unread_notify_num);
        // carrier01 has read every notice, so the badge text is 0 and the badge is hidden.
        waitFor(() -> "0".contentEquals(badge.getText()));
        assertEquals(View.GONE, badge.getVisibility());

        Activity list = openList(main);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        row(rows, "核单作业规范更新").performClick();
        Activity detail = followStartedActivity(list);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_read_num).length() > 0);
        // Opening a notice already read keeps its count at 1, and the store still has 16 read
        // records, so no second record is added.
        assertEquals("阅读量：1", text(detail.getWindow().getDecorView(), R.id.tv_read_num));
        assertEquals(16, server.getStore().all("notifyReads").size());
    }

    @Test
    public void serverRefusalsShowTheirMessage() throws Exception {
        Activity main = logIn("server01", "pass01");
        // The session is gone on the server: the list shows the server's message and no rows.
        String session = UserUtil.getInstance().getCookie();
        // A session id the server does not know makes it refuse the list with its login message.
        UserUtil.getInstance().setCookie("JSESSIONID=expired");
        Activity list = openList(main);
        waitFor(() -> "请先登录".equals(latestToast()));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        // A notice that is no longer on the server.
        UserUtil.getInstance().setCookie(session);
        // The detail screen is built directly with id 404, which the store lacks; the server's
        // message is toasted and the title stays empty.
        Activity detail = Robolectric.buildActivity(NotifyDetailActivity.class,
                new Intent(context, NotifyDetailActivity.class).putExtra("id", 404L)).setup().get();
        waitFor(() -> "通知不存在或已删除".equals(latestToast()));
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.tv_title));
    }

    private Activity openList(Activity main) {
        main.findViewById(R.id.notify).performClick();
        return followStartedActivity(main);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown row whose title is the given one. */
    private static View row(RecyclerView rows, String title) {
        // Lays out first so the children are current; only rows on screen are searched, and a
        // missing title fails the test.
        layOut();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if (title.equals(text(child, R.id.tv_title))) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Drags the list by dy pixels (positive pulls down to refresh, negative up to load more). */
    private static void pull(Activity list, RecyclerView rows, int dy) {
        // Load-more needs the list at its end, so an upward drag first scrolls to the last item.
        if (dy < 0) {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            layOut();
        }
        View spring = list.findViewById(R.id.sv_list);
        long t = SystemClock.uptimeMillis();
        float x = spring.getWidth() / 2f;
        float y = spring.getHeight() / 2f;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth each, 10 ms apart, with the release at 110 ms; for dy = -200 the
        // moves go -20, -40 and so on to -200.
        for (int i = 1; i <= 10; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void layOut() {
        // Runs 50 ms of main-looper time so posted layout and delivery work runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The screen comes to the front again after the one it started was closed. */
    private static void comeBack(Activity activity) {
        // Calls Activity's non-public performPause and then performResume by reflection, so
        // onPause and onResume run as when the screen returns to the front; resume takes a false
        // flag and a reason string.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }
}
