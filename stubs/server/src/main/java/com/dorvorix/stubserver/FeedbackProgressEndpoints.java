package com.dorvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Feedback progress (/responsibility/responsibilityList): the feedback registered on packages
 * ("feedbackSchedules", one record per package with its parts) and how each part's audit stands.
 * A record's "daysAgo" says how many days before now it was registered, so "within N days"
 * (timeDeadLine) keeps the records with daysAgo below N. The request narrows by one key: orderNo,
 * packageNo or packageId exactly, or orgName by contains. The label maps come from
 * "feedbackExceptionReasons", "feedbackHandleWillings" and "feedbackResponseDeparts"; a part's
 * photos ("exceptionPic", picture ids) are served from "feedbackPictures".
 * /logisticsPacked/queryTTXPackageId turns a unified waybill code (TTX...) into the package id
 * ("feedbackTTXPackages").
 */
class FeedbackProgressEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String PICTURES = "/responsibility/pictures/";

    static void register(StubServer server) {
        Store store = server.getStore();

        server.route("/responsibility/responsibilityList.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            int days = request.intParam("timeDeadLine", 0);
            String orderNo = request.param("orderNo");
            String packageNo = request.param("packageNo");
            String packageId = request.param("packageId");
            String orgName = request.param("orgName");
            List<JsonObject> schedules = store.where("feedbackSchedules", s -> s.get("daysAgo").getAsInt() < days
                    && (orderNo == null || orderNo.equals(s.get("orderNo").getAsString()))
                    && (packageNo == null || packageNo.equals(s.get("packageNo").getAsString()))
                    && (packageId == null || packageId.equals(s.get("packageId").getAsString()))
                    && (orgName == null || s.get("orgName").getAsString().contains(orgName)));
            schedules.sort(Comparator.comparingInt((JsonObject s) -> s.get("daysAgo").getAsInt())
                    .thenComparingLong(s -> s.get("id").getAsLong()));

            long now = System.currentTimeMillis();
            JsonArray dtos = new JsonArray();
            for (JsonObject schedule : schedules) {
                JsonObject dto = schedule.deepCopy();
                dto.remove("daysAgo");
                dto.remove("parts");
                long registered = now - schedule.get("daysAgo").getAsInt() * DAY;
                JsonArray parts = new JsonArray();
                for (JsonElement element : schedule.getAsJsonArray("parts")) {
                    JsonObject part = element.getAsJsonObject().deepCopy();
                    part.add("orgName", schedule.get("orgName"));
                    part.add("orderNo", schedule.get("orderNo"));
                    part.add("packageId", schedule.get("packageId"));
                    part.add("packageNo", schedule.get("packageNo"));
                    part.add("registerUserName", schedule.get("registerUserName"));
                    part.addProperty("registerTime", registered);
                    // An audited part was audited two hours after it was registered.
                    part.addProperty("auditTime", part.get("status").getAsInt() == 0 ? 0 : registered + 2 * 60 * 60 * 1000);
                    part.addProperty("exceptionPic", pictureUrls(server, part.get("exceptionPic").getAsString()));
                    parts.add(part);
                }
                dto.add("registerAndAuditDTOS", parts);
                dtos.add(dto);
            }
            JsonObject model = new JsonObject();
            model.add("responsibilityAuditScheduleDTOS", dtos);
            model.add("exceptionReasonMap", labels(store, "feedbackExceptionReasons", "code"));
            model.add("handleWillingMap", labels(store, "feedbackHandleWillings", "code"));
            model.add("responseDepartMap", labels(store, "feedbackResponseDeparts", "id"));
            return StubServer.ok("model", model);
        });

        server.route("/logisticsPacked/queryTTXPackageId.do", request -> {
            JsonObject ttx = store.find("feedbackTTXPackages", "ttxCode", request.param("packageNo"));
            if (ttx == null) {
                return StubServer.fail("未找到该面单对应的包裹");
            }
            return StubServer.ok("model", ttx.get("packageId").getAsString());
        });

        server.serveFiles(PICTURES, "image/png", name -> {
            JsonObject picture = store.find("feedbackPictures", "id", name.replace(".png", ""));
            return picture == null ? null : Base64.getDecoder().decode(picture.get("file").getAsString());
        });
    }

    /** Picture ids "1,2" as the urls the pictures are served at, comma-separated. */
    private static String pictureUrls(StubServer server, String ids) {
        StringBuilder urls = new StringBuilder();
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                urls.append(urls.length() == 0 ? "" : ",").append(server.getBaseUrl()).append(PICTURES).append(id).append(".png");
            }
        }
        return urls.toString();
    }

    /** A collection of {key, name} records as the map {key: name}. */
    private static JsonObject labels(Store store, String collection, String key) {
        JsonObject map = new JsonObject();
        for (JsonObject label : store.all(collection)) {
            map.add(label.get(key).getAsString(), label.get("name"));
        }
        return map;
    }
}
