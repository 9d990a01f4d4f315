package com.dorvorix.stubserver;

import static com.dorvorix.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Packing car (entrucking): vehicles ("packingCarVehicles"), the packages waiting to be loaded
 * ("packingCarPackages"), loading orders ("packingCarOrders") and the packages loaded onto them
 * ("packingCarDetails"). A package waits until a detail of an open or confirmed order holds it;
 * cancelling the package or the order releases it. Seed records give their age as "daysAgo",
 * turned into "createTime" when the server starts; the day filters compare createTime with now.
 */
class PackingCarEndpoints {

    static final String VEHICLES = "packingCarVehicles";
    static final String PACKAGES = "packingCarPackages";
    static final String ORDERS = "packingCarOrders";
    static final String DETAILS = "packingCarDetails";

    /** Order states: loading, confirmed (loading finished), cancelled. */
    static final int ORDER_LOADING = 0;
    static final int ORDER_CONFIRMED = 10;
    static final int ORDER_CANCELLED = -1;
    /** Package states as the app shows them: waiting, loaded. */
    static final int PACKAGE_WAITING = 0;
    static final int PACKAGE_LOADED = 10;
    /** Business code: the package's order has no driver yet; the app asks before loading it. */
    static final int NOT_BIND_DRIVER = 551;

    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(StubServer server) {
        Store store = server.getStore();
        long now = System.currentTimeMillis();
        for (String collection : new String[]{VEHICLES, PACKAGES, ORDERS, DETAILS}) {
            for (JsonObject record : store.all(collection)) {
                if (record.has("daysAgo")) {
                    record.addProperty("createTime", now - record.remove("daysAgo").getAsInt() * DAY - 60_000);
                }
            }
        }

        route(server, "/entrucking/queryVehicle.do", request -> {
            String number = request.param("number") == null ? "" : request.param("number").toUpperCase();
            JsonArray cars = new JsonArray();
            for (JsonObject vehicle : store.where(VEHICLES, v -> v.get("vehiclePlate").getAsString().toUpperCase().contains(number))) {
                cars.add(vehicle.deepCopy());
            }
            return StubServer.ok("data", cars);
        });

        route(server, "/entrucking/saveEntruckingOrder.do", request -> {
            JsonObject vehicle = store.find(VEHICLES, "id", request.intParam("plateId", 0));
            if (vehicle == null) {
                return StubServer.fail("车辆不存在");
            }
            int id = 1;
            for (JsonObject order : store.all(ORDERS)) {
                id = Math.max(id, order.get("id").getAsInt() + 1);
            }
            long createTime = System.currentTimeMillis();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("entruckingNo", "ZC" + new SimpleDateFormat("yyyyMMdd").format(new Date(createTime)) + String.format("%02d", id));
            order.addProperty("type", request.intParam("type", 0));
            order.addProperty("plateId", vehicle.get("id").getAsInt());
            order.addProperty("plateNo", vehicle.get("vehiclePlate").getAsString());
            order.addProperty("carrierId", vehicle.get("carrierId").getAsInt());
            order.addProperty("carrierName", vehicle.get("carrierName").getAsString());
            order.add("createUserId", request.user.get("userId"));
            order.add("createUserName", request.user.get("userName"));
            order.addProperty("state", ORDER_LOADING);
            order.addProperty("createTime", createTime);
            store.add(ORDERS, order);
            return StubServer.ok("data", task(store, order));
        });

        route(server, "/entrucking/queryStatic.do", request -> {
            JsonObject order = store.find(ORDERS, "id", request.intParam("entruckingId", 0));
            if (order == null) {
                return StubServer.fail("装车单不存在");
            }
            long since = since(request.intParam("queryDay", 0));
            JsonObject count = new JsonObject();
            count.addProperty("totalWaitEntrucking", waitingPackages(store, since).size());
            count.addProperty("totalAlreadyEntrucking", loadedDetails(store, order.get("id").getAsInt(), since).size());
            return StubServer.ok("data", count);
        });

        route(server, "/entrucking/checkPackageBinding.do", request -> {
            JsonObject pkg = store.find(PACKAGES, "packageNo", request.param("packageNo"));
            if (pkg == null) {
                return StubServer.fail("包裹不存在");
            }
            if (!pkg.has("driverName") || pkg.get("driverName").isJsonNull()) {
                JsonObject answer = StubServer.fail("包裹" + pkg.get("packageNo").getAsString() + "未绑定司机，是否继续装车？");
                answer.addProperty("status", NOT_BIND_DRIVER);
                return answer;
            }
            return StubServer.ok("data", pkg.get("packageNo"));
        });

        route(server, "/entrucking/addEntruckingDetails.do", request -> {
            JsonObject order = openOrder(store, request.intParam("entruckingId", 0));
            if (order == null) {
                return StubServer.fail("装车单不存在或已结束");
            }
            JsonObject pkg = store.find(PACKAGES, "packageNo", request.param("number"));
            if (pkg == null) {
                return StubServer.fail("包裹不存在");
            }
            String packageNo = pkg.get("packageNo").getAsString();
            if (activeDetail(store, packageNo) != null) {
                return StubServer.fail("包裹" + packageNo + "已装车");
            }
            JsonObject detail = new JsonObject();
            detail.add("entruckingId", order.get("id"));
            detail.addProperty("packageNo", packageNo);
            detail.addProperty("state", PACKAGE_LOADED);
            detail.addProperty("createTime", System.currentTimeMillis());
            store.add(DETAILS, detail);
            return StubServer.ok("data", packageState(pkg, PACKAGE_LOADED));
        });

        route(server, "/entrucking/cancelEntruckingDetails.do", request -> {
            int orderId = request.intParam("entruckingId", 0);
            if (openOrder(store, orderId) == null) {
                return StubServer.fail("装车单不存在或已结束");
            }
            JsonObject detail = activeDetail(store, request.param("number"));
            if (detail == null || detail.get("entruckingId").getAsInt() != orderId) {
                return StubServer.fail("包裹" + request.param("number") + "不在此装车单中");
            }
            detail.addProperty("state", PACKAGE_WAITING);
            return StubServer.ok("data", packageState(store.find(PACKAGES, "packageNo", detail.get("packageNo").getAsString()), PACKAGE_WAITING));
        });

        route(server, "/entrucking/queryPackageList.do", request -> {
            JsonObject order = store.find(ORDERS, "id", request.intParam("entruckingId", 0));
            if (order == null) {
                return StubServer.fail("装车单不存在");
            }
            long since = since(request.intParam("queryDays", 0));
            List<JsonObject> packages = new ArrayList<>();
            if (request.intParam("type", 0) == 1) {
                packages.addAll(waitingPackages(store, since));
            } else {
                for (JsonObject detail : loadedDetails(store, order.get("id").getAsInt(), since)) {
                    packages.add(store.find(PACKAGES, "packageNo", detail.get("packageNo").getAsString()));
                }
            }
            JsonObject page = request.body.isJsonObject() && request.body.getAsJsonObject().has("page")
                    ? request.body.getAsJsonObject().getAsJsonObject("page") : new JsonObject();
            int current = page.has("current") ? Math.max(1, page.get("current").getAsInt()) : 1;
            int size = page.has("size") ? Math.max(1, page.get("size").getAsInt()) : 20;
            JsonArray records = new JsonArray();
            for (JsonObject pkg : page(packages, current - 1, size)) {
                JsonObject record = new JsonObject();
                record.add("packageNo", pkg.get("packageNo"));
                record.add("supplierName", pkg.get("supplierName"));
                records.add(record);
            }
            JsonObject answer = new JsonObject();
            answer.add("records", records);
            answer.addProperty("total", packages.size());
            answer.addProperty("current", current);
            answer.addProperty("size", size);
            return StubServer.ok("data", answer);
        });

        route(server, "/entrucking/queryPackage.do", request -> {
            JsonObject pkg = store.find(PACKAGES, "packageNo", request.param("packageNo"));
            if (pkg == null) {
                return StubServer.fail("包裹不存在");
            }
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"orderNo", "customerName", "packageNo", "deliveryTime", "address", "packageDetailDTOS"}) {
                detail.add(field, pkg.get(field).deepCopy());
            }
            return StubServer.ok("data", detail);
        });

        route(server, "/entrucking/confirmEntruckingOrder.do", request -> {
            JsonObject order = openOrder(store, request.intParam("entruckingId", 0));
            if (order == null) {
                return StubServer.fail("装车单不存在或已结束");
            }
            if (loadedDetails(store, order.get("id").getAsInt(), 0).isEmpty()) {
                return StubServer.fail("装车单还没有装车的包裹");
            }
            order.addProperty("state", ORDER_CONFIRMED);
            JsonObject answer = new JsonObject();
            answer.add("entruckingPrintDTO", printInfo(store, order));
            return StubServer.ok("data", answer);
        });

        route(server, "/entrucking/cancelEntruckingOrder.do", request -> {
            JsonObject order = openOrder(store, request.intParam("entruckingId", 0));
            if (order == null) {
                return StubServer.fail("装车单不存在或已结束");
            }
            for (JsonObject detail : loadedDetails(store, order.get("id").getAsInt(), 0)) {
                detail.addProperty("state", PACKAGE_WAITING);
            }
            order.addProperty("state", ORDER_CANCELLED);
            return StubServer.ok("data", task(store, order));
        });

        route(server, "/entrucking/queryWaitEntrucking.do", request -> {
            JsonArray tasks = new JsonArray();
            for (JsonObject order : store.where(ORDERS, o -> o.get("state").getAsInt() == ORDER_LOADING
                    && o.get("createUserId").equals(request.user.get("userId")))) {
                tasks.add(task(store, order));
            }
            return StubServer.ok("data", tasks);
        });

        route(server, "/entrucking/queryPrintList.do", request -> {
            long since = since(request.intParam("queryDay", 0));
            List<JsonObject> orders = store.where(ORDERS, o -> o.get("state").getAsInt() == ORDER_CONFIRMED
                    && o.get("createUserId").equals(request.user.get("userId"))
                    && o.get("createTime").getAsLong() >= since);
            orders.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
            JsonArray prints = new JsonArray();
            for (JsonObject order : orders) {
                prints.add(printInfo(store, order));
            }
            return StubServer.ok("data", prints);
        });
    }

    /** Every packing-car call needs a logged-in user (the session cookie). */
    private static void route(StubServer server, String path, StubServer.Handler handler) {
        server.route(path, request -> request.user == null ? StubServer.fail("请先登录") : handler.handle(request));
    }

    /** Start of the window "within the last days days". */
    private static long since(int days) {
        return System.currentTimeMillis() - days * DAY;
    }

    private static JsonObject openOrder(Store store, int id) {
        JsonObject order = store.find(ORDERS, "id", id);
        return order != null && order.get("state").getAsInt() == ORDER_LOADING ? order : null;
    }

    /** The detail that holds the package now (on an order that is not cancelled), or null. */
    private static JsonObject activeDetail(Store store, String packageNo) {
        for (JsonObject detail : store.where(DETAILS, d -> d.get("state").getAsInt() == PACKAGE_LOADED
                && d.get("packageNo").getAsString().equals(packageNo))) {
            return detail;
        }
        return null;
    }

    /** Packages created since the time that no order holds, newest first. */
    private static List<JsonObject> waitingPackages(Store store, long since) {
        List<JsonObject> packages = store.where(PACKAGES, p -> p.get("createTime").getAsLong() >= since
                && activeDetail(store, p.get("packageNo").getAsString()) == null);
        packages.sort(Comparator.comparingLong((JsonObject p) -> p.get("createTime").getAsLong()).reversed()
                .thenComparing(p -> p.get("packageNo").getAsString()));
        return packages;
    }

    /** The order's loaded packages, loaded since the time, in loading order. */
    private static List<JsonObject> loadedDetails(Store store, int orderId, long since) {
        return store.where(DETAILS, d -> d.get("entruckingId").getAsInt() == orderId
                && d.get("state").getAsInt() == PACKAGE_LOADED
                && d.get("createTime").getAsLong() >= since);
    }

    private static JsonObject packageState(JsonObject pkg, int state) {
        JsonObject packageState = new JsonObject();
        packageState.add("number", pkg.get("packageNo"));
        packageState.addProperty("state", state);
        packageState.add("supplierName", pkg.get("supplierName"));
        return packageState;
    }

    /** An order as a task: its fields with the counts of what is loaded on it. */
    private static JsonObject task(Store store, JsonObject order) {
        JsonObject task = order.deepCopy();
        List<JsonObject> details = loadedDetails(store, order.get("id").getAsInt(), 0);
        List<String> orderNos = new ArrayList<>();
        for (JsonObject detail : details) {
            String orderNo = store.find(PACKAGES, "packageNo", detail.get("packageNo").getAsString()).get("orderNo").getAsString();
            if (!orderNos.contains(orderNo)) {
                orderNos.add(orderNo);
            }
        }
        task.addProperty("orderNum", orderNos.size());
        task.addProperty("packageNum", details.size());
        task.addProperty("totalNum", details.size());
        return task;
    }

    /** What the loading order prints: its header and the parts loaded, summed by name. */
    private static JsonObject printInfo(Store store, JsonObject order) {
        List<JsonObject> details = loadedDetails(store, order.get("id").getAsInt(), 0);
        Map<String, Integer> parts = new LinkedHashMap<>();
        for (JsonObject detail : details) {
            JsonObject pkg = store.find(PACKAGES, "packageNo", detail.get("packageNo").getAsString());
            for (JsonElement part : pkg.getAsJsonArray("packageDetailDTOS")) {
                parts.merge(part.getAsJsonObject().get("partsName").getAsString(),
                        part.getAsJsonObject().get("num").getAsInt(), Integer::sum);
            }
        }
        JsonArray printDetails = new JsonArray();
        parts.forEach((name, num) -> {
            JsonObject printDetail = new JsonObject();
            printDetail.addProperty("name", name);
            printDetail.addProperty("num", num);
            printDetails.add(printDetail);
        });
        JsonObject info = new JsonObject();
        info.add("entruckingNo", order.get("entruckingNo"));
        info.add("plateNo", order.get("plateNo"));
        info.addProperty("totalNum", details.size());
        info.add("carrierName", order.get("carrierName"));
        info.add("createTime", order.get("createTime"));
        info.add("enturckingPrintDetailDTOS", printDetails);
        return info;
    }
}
