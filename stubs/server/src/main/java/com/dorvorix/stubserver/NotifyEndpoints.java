package com.dorvorix.stubserver;

import static com.dorvorix.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Notices (messagePublish): the logged-in user's unread count, the paged list and a notice's
 * detail. "notifyNotices" holds the notices, "notifyReads" one record per notice a user has
 * opened; opening a detail adds that record, so the notice counts as read for that user and its
 * reading amount goes up. Pages count from 1 ("current", "size"); a page below 1 is the first.
 */
class NotifyEndpoints {

    static void register(StubServer server) {
        Store store = server.getStore();

        server.route("/messagePublish/newMessages.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            int unread = 0;
            for (JsonObject notice : store.all("notifyNotices")) {
                if (!isRead(store, notice, request.user)) {
                    unread++;
                }
            }
            return StubServer.ok("model", unread);
        });

        server.route("/messagePublish/list.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            int current = Math.max(1, request.intParam("current", 1));
            int size = Math.max(1, request.intParam("size", 10));
            List<JsonObject> notices = store.all("notifyNotices");
            // Top notices first, then the newest.
            notices.sort(Comparator.comparing((JsonObject n) -> n.get("isTop").getAsInt()).reversed()
                    .thenComparing(Comparator.comparing((JsonObject n) -> n.get("publishTime").getAsString()).reversed()));
            JsonArray records = new JsonArray();
            for (JsonObject notice : page(notices, current - 1, size)) {
                JsonObject record = new JsonObject();
                record.add("id", notice.get("id"));
                record.add("title", notice.get("title"));
                record.add("isTop", notice.get("isTop"));
                record.add("publishTime", notice.get("publishTime"));
                record.addProperty("appRead", isRead(store, notice, request.user) ? 1 : 0);
                record.addProperty("readingAmount", readingAmount(store, notice));
                records.add(record);
            }
            JsonObject page = new JsonObject();
            page.add("records", records);
            page.addProperty("current", current);
            page.addProperty("size", size);
            page.addProperty("total", notices.size());
            return StubServer.ok("model", page);
        });

        server.route("/messagePublish/view.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject notice = store.find("notifyNotices", "id", request.param("id"));
            if (notice == null) {
                return StubServer.fail("通知不存在或已删除");
            }
            if (!isRead(store, notice, request.user)) {
                JsonObject read = new JsonObject();
                read.add("notifyId", notice.get("id"));
                read.add("userId", request.user.get("userId"));
                store.add("notifyReads", read);
            }
            JsonObject detail = notice.deepCopy();
            detail.addProperty("readingAmount", readingAmount(store, notice));
            return StubServer.ok("model", detail);
        });
    }

    private static boolean isRead(Store store, JsonObject notice, JsonObject user) {
        return !store.where("notifyReads", r -> r.get("notifyId").getAsLong() == notice.get("id").getAsLong()
                && r.get("userId").getAsLong() == user.get("userId").getAsLong()).isEmpty();
    }

    private static int readingAmount(Store store, JsonObject notice) {
        return store.where("notifyReads", r -> r.get("notifyId").getAsLong() == notice.get("id").getAsLong()).size();
    }
}
