package com.dorvorix.stubserver;

import static com.dorvorix.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatch v2 (车配): the logged-in carrier's packages waiting for delivery
 * ("dispatchV2Packages", status waiting / delivered / cancelled) and the delivery batches made
 * from them ("dispatchV2Deliveries"). A seed record's daysAgo becomes its createTime (ms) when the
 * server starts; "within N days" means created after now minus N days.
 */
class OrderDispatchV2Endpoints {

    private static final String PACKAGES = "dispatchV2Packages";
    private static final String DELIVERIES = "dispatchV2Deliveries";
    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(StubServer server) {
        Store store = server.getStore();
        long now = System.currentTimeMillis();
        for (String collection : new String[]{PACKAGES, DELIVERIES}) {
            for (JsonObject record : store.all(collection)) {
                if (!record.has("createTime")) {
                    // Minutes apart by id (a later id is newer), so that records of one day
                    // still have an order.
                    long id = record.get(collection.equals(PACKAGES) ? "checkId" : "id").getAsLong();
                    record.addProperty("createTime", now - record.get("daysAgo").getAsLong() * DAY - (1000 - id) * 60_000);
                }
            }
        }

        server.route("/carrierDelivery/findNotDeliveryCount.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            List<JsonObject> waiting = waiting(store, request.user, request.intParam("days", 0));
            JsonObject model = new JsonObject();
            model.addProperty("notDeliveryPackageCount", waiting.size());
            model.addProperty("notDeliverySupplierCount", bySupplier(waiting).size());
            return StubServer.ok("model", model);
        });

        server.route("/carrierDelivery/findNotDeliveryListBySupplierName.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String name = request.param("supplierName") == null ? "" : request.param("supplierName");
            JsonArray model = new JsonArray();
            for (List<JsonObject> packages : bySupplier(waiting(store, request.user, request.intParam("days", 0))).values()) {
                JsonObject first = packages.get(0);
                if (!first.get("supplierName").getAsString().contains(name)) {
                    continue;
                }
                JsonObject supplier = new JsonObject();
                supplier.add("supplierId", first.get("supplierId"));
                supplier.add("supplierName", first.get("supplierName"));
                JsonArray packageNos = new JsonArray();
                for (JsonObject pkg : packages) {
                    packageNos.add(pkg.get("packageNo"));
                }
                supplier.add("packageNos", packageNos);
                model.add(supplier);
            }
            return StubServer.ok("model", model);
        });

        server.route("/carrierDelivery/findNotDeliveryList.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String supplierId = request.param("supplierId");
            Map<String, JsonObject> orders = new LinkedHashMap<>();
            for (JsonObject pkg : waiting(store, request.user, request.intParam("days", 0))) {
                if (!pkg.get("supplierId").getAsString().equals(supplierId)) {
                    continue;
                }
                JsonObject order = orders.get(pkg.get("orderNo").getAsString());
                if (order == null) {
                    order = new JsonObject();
                    order.add("orderNo", pkg.get("orderNo"));
                    order.add("supplierName", pkg.get("supplierName"));
                    order.add("packageNoCheckId", new JsonObject());
                    orders.put(pkg.get("orderNo").getAsString(), order);
                }
                order.getAsJsonObject("packageNoCheckId").add(pkg.get("packageNo").getAsString(), pkg.get("checkId"));
            }
            JsonArray model = new JsonArray();
            orders.values().forEach(model::add);
            return StubServer.ok("model", model);
        });

        server.route("/carrierDelivery/findNotDeliveryListByPackageNo.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            Object pkg = waitingPackage(store, request.user, request.param("packageNo"));
            if (pkg instanceof String) {
                return StubServer.fail((String) pkg);
            }
            JsonObject model = new JsonObject();
            model.add("supplierId", ((JsonObject) pkg).get("supplierId"));
            model.add("supplierName", ((JsonObject) pkg).get("supplierName"));
            return StubServer.ok("model", model);
        });

        server.route("/carrierDelivery/scanForCarrierReceive.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            Object pkg = waitingPackage(store, request.user, request.param("packageNo"));
            if (pkg instanceof String) {
                return StubServer.fail((String) pkg);
            }
            JsonObject model = new JsonObject();
            model.add("id", ((JsonObject) pkg).get("checkId"));
            model.add("orderNo", ((JsonObject) pkg).get("orderNo"));
            model.add("packageNo", ((JsonObject) pkg).get("packageNo"));
            model.add("supplierName", ((JsonObject) pkg).get("supplierName"));
            return StubServer.ok("model", model);
        });

        server.route("/carrierDelivery/deliveryConfirmBatch.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonElement ids = request.body.isJsonObject() ? request.body.getAsJsonObject().get("checkIds") : null;
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                return StubServer.fail("请选择要配送的包裹");
            }
            List<JsonObject> packages = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject pkg = store.find(PACKAGES, "checkId", id.getAsLong());
                if (pkg == null || !ownedBy(pkg, request.user)) {
                    return StubServer.fail("包裹不存在");
                }
                if ("delivered".equals(pkg.get("status").getAsString())) {
                    return StubServer.fail("包裹" + pkg.get("packageNo").getAsString() + "已配送");
                }
                // Packages cancelled since they were chosen are left out of the batch.
                if ("waiting".equals(pkg.get("status").getAsString())) {
                    packages.add(pkg);
                }
            }
            if (packages.isEmpty()) {
                return StubServer.fail("全部取消");
            }
            long id = 1;
            for (JsonObject delivery : store.all(DELIVERIES)) {
                id = Math.max(id, delivery.get("id").getAsLong() + 1);
            }
            JsonObject delivery = new JsonObject();
            delivery.addProperty("id", id);
            delivery.addProperty("deliveryNo", "PS" + (100000 + id));
            delivery.addProperty("deliveryType", request.intParam("deliveryType", 0));
            delivery.add("carrierId", request.user.get("userId"));
            delivery.add("deliveryPersonName", request.user.get("userName"));
            delivery.addProperty("receivedPersonId", Long.parseLong(request.param("receivedPersonId")));
            delivery.addProperty("receivedPersonName", request.param("receivePersonName"));
            delivery.addProperty("createTime", System.currentTimeMillis());
            JsonArray checkIds = new JsonArray();
            for (JsonObject pkg : packages) {
                pkg.addProperty("status", "delivered");
                pkg.addProperty("deliveryId", id);
                checkIds.add(pkg.get("checkId"));
            }
            delivery.add("checkIds", checkIds);
            store.add(DELIVERIES, delivery);
            return StubServer.ok("model", id);
        });

        server.route("/carrierDelivery/findDeliveryList.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            long since = System.currentTimeMillis() - request.intParam("days", 0) * DAY;
            String name = request.param("receivePersonName") == null ? "" : request.param("receivePersonName");
            List<JsonObject> deliveries = store.where(DELIVERIES, delivery -> ownedBy(delivery, request.user)
                    && delivery.get("createTime").getAsLong() > since
                    && delivery.get("receivedPersonName").getAsString().contains(name));
            deliveries.sort(Comparator.comparingLong((JsonObject delivery) -> delivery.get("createTime").getAsLong())
                    .thenComparingLong(delivery -> delivery.get("id").getAsLong()).reversed());
            int pageSize = request.intParam("pageSize", 10);
            JsonArray model = new JsonArray();
            for (JsonObject delivery : page(deliveries, request.intParam("pageIdx", 0), pageSize)) {
                JsonObject row = new JsonObject();
                row.add("id", delivery.get("id"));
                row.add("deliveryNo", delivery.get("deliveryNo"));
                row.add("createTime", delivery.get("createTime"));
                row.add("receivedPersonName", delivery.get("receivedPersonName"));
                JsonArray details = new JsonArray();
                for (JsonObject pkg : packagesOf(store, delivery)) {
                    JsonObject detail = new JsonObject();
                    detail.add("packageNo", pkg.get("packageNo"));
                    detail.add("supplierId", pkg.get("supplierId"));
                    detail.add("supplierName", pkg.get("supplierName"));
                    details.add(detail);
                }
                row.add("carrierDeliveryDetailEntities", details);
                model.add(row);
            }
            return StubServer.ok("model", model);
        });

        server.route("/carrierDelivery/findPrintData.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject delivery = store.find(DELIVERIES, "id", request.param("deliveryId"));
            if (delivery == null || !ownedBy(delivery, request.user)) {
                return StubServer.fail("未找到该配送批次");
            }
            JsonObject model = new JsonObject();
            model.add("deliveryNo", delivery.get("deliveryNo"));
            model.add("deliveryPersonName", delivery.get("deliveryPersonName"));
            model.add("receivedPersonName", delivery.get("receivedPersonName"));
            model.add("deliveryDate", delivery.get("createTime"));
            JsonObject parts = new JsonObject();
            for (JsonObject pkg : packagesOf(store, delivery)) {
                parts.add(pkg.get("packageNo").getAsString(), pkg.get("parts"));
            }
            model.add("orderPackageBTLDetailMap", parts);
            return StubServer.ok("model", model);
        });
    }

    private static boolean ownedBy(JsonObject record, JsonObject user) {
        return record.get("carrierId").getAsLong() == user.get("userId").getAsLong();
    }

    /** The user's packages still waiting that came in within the last days. */
    private static List<JsonObject> waiting(Store store, JsonObject user, int days) {
        long since = System.currentTimeMillis() - days * DAY;
        return store.where(PACKAGES, pkg -> ownedBy(pkg, user) && "waiting".equals(pkg.get("status").getAsString())
                && pkg.get("createTime").getAsLong() > since);
    }

    private static Map<String, List<JsonObject>> bySupplier(List<JsonObject> packages) {
        Map<String, List<JsonObject>> suppliers = new LinkedHashMap<>();
        for (JsonObject pkg : packages) {
            suppliers.computeIfAbsent(pkg.get("supplierId").getAsString(), key -> new ArrayList<>()).add(pkg);
        }
        return suppliers;
    }

    /** The user's package with this number if it still waits, else the message saying why not. */
    private static Object waitingPackage(Store store, JsonObject user, String packageNo) {
        JsonObject pkg = store.find(PACKAGES, "packageNo", packageNo);
        if (pkg == null || !ownedBy(pkg, user)) {
            return "未找到该包裹";
        }
        switch (pkg.get("status").getAsString()) {
            case "delivered":
                return "该包裹已配送";
            case "cancelled":
                return "该包裹已取消";
            default:
                return pkg;
        }
    }

    private static List<JsonObject> packagesOf(Store store, JsonObject delivery) {
        List<JsonObject> packages = new ArrayList<>();
        for (JsonElement checkId : delivery.getAsJsonArray("checkIds")) {
            packages.add(store.find(PACKAGES, "checkId", checkId.getAsLong()));
        }
        return packages;
    }
}
