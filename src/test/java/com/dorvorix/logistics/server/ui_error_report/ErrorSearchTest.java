/*
 * Robolectric tests that drive the error search screen from the home tile against the stub server,
 * reading row text, paging with simulated drags, narrowing by the scan field and typed numbers,
 * and opening a report's photos in the gallery. The first test creates a report over HTTP with
 * post, which sends the cookie that logIn stored, so logging in must come first. pull sends a real
 * touch sequence to the spring view, and layOut advances the main looper so the RecyclerView lays
 * out rows after each scroll. The tall screen set by the qualifiers lets many rows be laid out at
 * once.
 */
package com.dorvorix.logistics.server.ui_error_report;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvorix.logistics.server.AppTestSupport;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.util.UserUtil;
import com.dorvorix.ui_image_chooser_card_2.bean.GridImageDO;
import com.dorvorix.ui_image_chooser_card_2.views.image_viewer.gallery.GalleryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching reported errors: the logged-in user's reports, newest first, a page at a time, all or
 * those of a scanned package or of typed package/order numbers; a report's photos open in the
 * viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ErrorSearchTest extends AppTestSupport {

    /**
     * Sent unchanged as the file field of every upload; the two slots differ only in bizId, so the
     * two urls the test compares come from the server's answers.
     */
    private static final String PICTURE = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAI0lEQVR42mP4//8/AyWYgWoGnLCx+U8KHjVg1IDhasCA5UYAnFeSPw+xeXwAAAAASUVORK5CYII=";

    @Test
    public void aReportJustMadeShowsFirstAndOpensItsPhotos() throws Exception {
        // Logging in fills UserUtil's cookie, which post attaches so the upload and the report
        // belong to server01.
        Activity main = logIn("server01", "pass01");
        // A box short of nails is reported as the report screen does: the photos go up, then the
        // report with their urls by slot.
        String first = upload(R.id.isgv_picture_1);
        String second = upload(R.id.isgv_picture_2);
        // The urls are keyed by slot number "1" and "2"; a status of 1 is what this test takes as
        // an accepted report.
        JsonObject sent = post("/mistakeReporting/doMistakeReporting.do", "{\"mistakeType\":8,\"remark\":\"木箱缺钉\","
                + "\"packageNos\":[\"O5060202_1\"],\"pcitureUrls\":{\"1\":\"" + first + "\",\"2\":\"" + second + "\"}}");
        assertEquals(1, sent.get("status").getAsInt());

        main.findViewById(R.id.error_search).performClick();
        Activity search = followStartedActivity(main);
        RecyclerView rows = search.findViewById(R.id.rv_list);
        // Ten rows is the first page the list loads; waitFor keeps polling until the adapter
        // reaches it.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("差错查询", ((TextView) search.findViewById(R.id.action_bar)).getText().toString());
        // The report was posted last and the list runs newest first, so it is the top laid-out
        // child.
        View newest = rows.getChildAt(0);
        String shown = screenText(newest);
        // The report time follows the last line here and changes on every run, so the check is
        // split in two around it.
        assertTrue(shown.startsWith("差错类型：漏钉箱\n责任方：待判定\n订单编号：O5060202\n包裹编号：O5060202_1\n上报方：张服务\n上报时间："));
        assertTrue(shown.contains("差错状态：待处理\n备注：木箱缺钉\n查看图片"));
        // Reports without photos keep the link's place but hide it.
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.tv_open_image).getVisibility());

        newest.findViewById(R.id.tv_open_image).performClick();
        // Robolectric records the started intent without opening the gallery, so its extras can be
        // read directly.
        Intent viewer = shadowOf(search).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), viewer.getComponent().getClassName());
        // The first photo is selected, and the image list keeps the slot order 1 then 2.
        assertEquals(0, viewer.getIntExtra("position", -1));
        List<?> photos = (List<?>) viewer.getSerializableExtra("imageList");
        assertEquals(2, photos.size());
        assertEquals(first, ((GridImageDO) photos.get(0)).getPath());
        assertEquals(second, ((GridImageDO) photos.get(1)).getPath());
    }

    @Test
    public void reportsComeAPageAtATimeUntilThereAreNoMore() throws Exception {
        Activity search = openSearch();
        RecyclerView rows = search.findViewById(R.id.rv_list);
        // Twelve reports are this user's; another user's one is not listed.
        assertTrue(screenText(rows.getChildAt(0)).contains("差错类型：三无包裹\n责任方：待判定\n订单编号：O5059904"));

        // A drag of -200 scrolls to the last row and pulls up, which loads the second page and
        // takes the count from 10 to 12.
        pull(search, rows, -200);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // The third page is empty, so the screen shows a toast and adds no rows.
        pull(search, rows, -200);
        waitFor(() -> "没有更多数据".equals(latestToast()));
        assertEquals(12, rows.getAdapter().getItemCount());
        // allText scrolls each row into view, so this covers all 12 rows, not only those on
        // screen.
        assertFalse(allText(rows).contains("外箱变形"));

        // The pull-down refresh only starts from the top, so the list is scrolled back before
        // dragging.
        rows.scrollToPosition(0);
        layOut();
        pull(search, rows, 200);
        // A refresh replaces the list with the first page only, so the count drops from 12 back to
        // 10.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aScannedPackageOrTypedNumbersNarrowTheListAndNoMatchEmptiesIt() throws Exception {
        Activity search = openSearch();
        RecyclerView rows = search.findViewById(R.id.rv_list);

        // The ship code of package O5059903_1.
        ((TextView) search.findViewById(R.id.scan_edit)).setText("QPP102*63103");
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(allText(rows).contains("差错类型：供应商贴错码"));
        assertTrue(allText(rows).contains("包裹编号：O5059903_1,O5059903_2"));
        // The next page is of the same package: there is none.
        pull(search, rows, -200);
        waitFor(() -> "没有更多数据".equals(latestToast()));
        assertEquals(2, rows.getAdapter().getItemCount());

        // Typed text matches package and order numbers: both packages of order O5059903.
        type(search, R.id.et_search, "O5059903");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 4);

        // Idling lets the work posted by the text change run before the click, so the search reads
        // "O0000".
        type(search, R.id.et_search, "O0000");
        shadowOf(getMainLooper()).idle();
        search.findViewById(R.id.btn_search).performClick();
        // No report matches, so the list empties and the same no-more-data toast appears as at the
        // end of paging.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("没有更多数据", latestToast());
    }

    /**
     * Shared start for the paging and filter tests: log in, open the search screen and wait for
     * the first 10 rows.
     */
    private Activity openSearch() throws Exception {
        Activity main = logIn("server01", "pass01");
        main.findViewById(R.id.error_search).performClick();
        Activity search = followStartedActivity(main);
        RecyclerView rows = search.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        return search;
    }

    /** All rows' text, each scrolled into view. */
    private static String allText(RecyclerView rows) {
        // The RecyclerView only binds rows near the screen, so each position is scrolled to and
        // laid out before its view holder is read; without that the holder could be null.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            layOut();
            text.append(screenText(rows.findViewHolderForAdapterPosition(i).itemView));
        }
        return text.toString();
    }

    /** Uploads a picture for the slot's grid as the report screen does and returns its url. */
    private String upload(int grid) throws Exception {
        JsonObject answer = post("/upload/picture.do", "{\"file\":\"" + PICTURE + "\",\"bizId\":" + grid + ",\"bizType\":700}");
        return answer.getAsJsonObject("data").get("url").getAsString();
    }

    /** Posts JSON to the stub server in the logged-in user's session. */
    private JsonObject post(String path, String json) throws Exception {
        // The stub server's base url is joined with the path; connection errors and non-2xx
        // answers surface as exceptions from getInputStream.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // Reusing the app's session cookie makes the server treat the request as coming from the
        // logged-in user.
        connection.setRequestProperty("Cookie", UserUtil.getInstance().getCookie());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Drags the list by dy pixels (positive pulls down to refresh, negative up to load more). */
    private static void pull(Activity list, RecyclerView rows, int dy) {
        // Dragging up only loads more when the list already shows its last row, so it is scrolled
        // to the end first.
        if (dy < 0) {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            layOut();
        }
        View spring = list.findViewById(R.id.sv_list);
        long t = SystemClock.uptimeMillis();
        // Touches start at the centre of the spring view so they land inside it.
        float x = spring.getWidth() / 2f;
        float y = spring.getHeight() / 2f;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart each add a tenth of dy; for dy = -200 the finger goes to y-20,
        // y-40, ... y-200.
        for (int i = 1; i <= 10; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // The finger lifts at t+110 ms on the final position, which lets the spring view start the
        // refresh or load.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void layOut() {
        // Moving the main looper's clock forward 50 ms runs posted layout passes and short delayed
        // tasks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
