package com.dorvorix.stubserver;

import static com.dorvorix.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单配送（ui_orderdispatch，/agent/delivery/...）：配送员（courierId 为其 userId）把包裹
 * （"dispatchPackages"，state 0 待配送、1 已配送）送到汽修厂（"dispatchShops"）。包裹的配件在
 * "dispatchParts"，deliveryStatus 0 未配送、1 已配送、4 破损、5 发错货、6 发少货、7 发多货；全部配件都
 * 处理过的包裹即为已配送。包裹的验货时间按 checkedDaysAgo（几天前）算，统计和配送列表只看最近 minusDays 天。
 * 换货申请记在 "dispatchExchanges"，申请的数量从配件的 partsNum 中扣掉，扣完的配件不再出现在详情里。
 */
class DispatchEndpoints {

    static final int PENDING = 0;
    static final int DELIVERED = 1;
    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(StubServer server) {
        Store store = server.getStore();

        server.route("/agent/delivery/deliveryCalculate.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            int total = 0;
            int waiting = 0;
            for (JsonObject pkg : packagesOf(store, request.user, request.intParam("minusDays", 7), -1)) {
                for (JsonObject part : parts(store, pkg)) {
                    total += part.get("partsNum").getAsInt();
                    if (part.get("deliveryStatus").getAsInt() == 0) {
                        waiting += part.get("partsNum").getAsInt();
                    }
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("partsNumTotal", total);
            model.addProperty("waitDeliveryPartsNum", waiting);
            return StubServer.ok("model", model);
        });

        server.route("/agent/delivery/queryByPackageNo.do", request -> {
            String packageNo = request.param("packageNo");
            int packageType = request.intParam("packageType", 0);
            JsonObject pkg;
            // 按包裹号查时包裹 id 为 0；按包裹 id 查时包裹号为 "null"
            if (packageNo != null && !packageNo.isEmpty() && !"null".equals(packageNo)) {
                pkg = first(store.where("dispatchPackages", p -> p.get("packageNo").getAsString().equals(packageNo)
                        && p.get("packageType").getAsInt() == packageType));
            } else {
                long packageId = (long) request.intParam("packageId", 0);
                pkg = first(store.where("dispatchPackages", p -> p.get("packageId").getAsLong() == packageId
                        && p.get("packageType").getAsInt() == packageType));
            }
            return detail(store, request, pkg);
        });

        server.route("/agent/delivery/queryByCheckId.do",
                request -> detail(store, request, store.find("dispatchPackages", "checkId", request.intParam("checkId", 0))));

        server.route("/agent/delivery/orgList.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String orgName = request.param("orgName");
            Map<Long, List<JsonObject>> byShop = new LinkedHashMap<>();
            for (JsonObject pkg : packagesOf(store, request.user, request.intParam("minusDays", 7), request.intParam("state", PENDING))) {
                byShop.computeIfAbsent(pkg.get("orgId").getAsLong(), id -> new ArrayList<>()).add(pkg);
            }
            List<JsonObject> shops = new ArrayList<>();
            for (long orgId : byShop.keySet()) {
                JsonObject shop = store.find("dispatchShops", "orgId", orgId);
                if (shop != null && (orgName == null || shop.get("orgName").getAsString().contains(orgName))) {
                    shops.add(shop);
                }
            }
            shops.sort(Comparator.comparingLong(shop -> shop.get("orgId").getAsLong()));
            JsonArray models = new JsonArray();
            for (JsonObject shop : page(shops, request.intParam("pageIdx", 0), request.intParam("pageSize", 10))) {
                JsonObject model = new JsonObject();
                for (String field : new String[]{"orgId", "orgName", "address", "mobile"}) {
                    model.add(field, shop.get(field));
                }
                JsonArray packInfoList = new JsonArray();
                for (JsonObject pkg : byShop.get(shop.get("orgId").getAsLong())) {
                    JsonObject vo = new JsonObject();
                    for (String field : new String[]{"checkId", "packageId", "packageNo", "returnPartsNum"}) {
                        vo.add(field, pkg.get(field));
                    }
                    vo.addProperty("checkTime", checkTime(pkg));
                    vo.addProperty("existReturn", pkg.get("returnPartsNum").getAsInt() > 0);
                    packInfoList.add(vo);
                }
                model.addProperty("packageNum", packInfoList.size());
                model.add("packInfoList", packInfoList);
                models.add(model);
            }
            return StubServer.ok("models", models);
        });

        server.route("/agent/delivery/confirm.do", request -> {
            JsonElement list = request.body.isJsonObject() ? request.body.getAsJsonObject().get("checkDetails") : null;
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return StubServer.fail("请先勾选至少一个配件");
            }
            // Every line is checked before any is applied, so a refused confirm changes nothing.
            Map<JsonObject, JsonObject> changes = new IdentityHashMap<>();
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject();
                JsonObject part = store.find("dispatchParts", "logisticsCheckDetailId", line.get("logisticsCheckDetailId").getAsLong());
                if (part == null) {
                    return StubServer.fail("配件不存在");
                }
                JsonObject pkg = store.find("dispatchPackages", "checkId", part.get("checkId").getAsLong());
                if (!isMine(pkg, request.user)) {
                    return StubServer.fail("该订单不属于您配送");
                }
                if (part.get("deliveryStatus").getAsInt() != 0) {
                    return StubServer.fail("配件已配送：" + part.get("partsName").getAsString());
                }
                int status = line.get("deliveryStatus").getAsInt();
                if (status != 1 && (status < 4 || status > 7)) {
                    return StubServer.fail("配送状态不正确");
                }
                if (status != 1) {
                    int exceptionNum = line.has("exceptionNum") ? line.get("exceptionNum").getAsInt() : 0;
                    if (exceptionNum < 1 || exceptionNum > part.get("partsNum").getAsInt()) {
                        return StubServer.fail("出错数量不正确：" + part.get("partsName").getAsString());
                    }
                    if (text(line, "dispatchRemark").isEmpty()) {
                        return StubServer.fail("异常配件必须填写备注");
                    }
                    if (text(line, "exceptionPic").isEmpty() || text(line, "exceptionPic").split(",").length < 3) {
                        return StubServer.fail("异常配件至少要上传3张图片");
                    }
                }
                changes.put(part, line);
            }
            changes.forEach((part, line) -> {
                for (String field : new String[]{"deliveryStatus", "handleWilling", "dispatchRemark", "exceptionNum", "exceptionPic"}) {
                    if (line.has(field)) {
                        part.add(field, line.get(field));
                    }
                }
                finishIfDone(store, store.find("dispatchPackages", "checkId", part.get("checkId").getAsLong()), request.user);
            });
            return StubServer.ok("data", JsonNull.INSTANCE);
        });

        server.route("/agent/delivery/batchConfirm.do", request -> {
            JsonElement ids = request.body.isJsonObject() ? request.body.getAsJsonObject().get("checkIds") : null;
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                return StubServer.fail("没有可配送的包裹");
            }
            List<JsonObject> packages = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject pkg = store.find("dispatchPackages", "checkId", id.getAsLong());
                if (pkg == null) {
                    return StubServer.fail("包裹不存在");
                }
                if (!isMine(pkg, request.user)) {
                    return StubServer.fail("该订单不属于您配送：" + pkg.get("packageNo").getAsString());
                }
                if (pkg.get("state").getAsInt() != PENDING) {
                    return StubServer.fail("包裹已配送：" + pkg.get("packageNo").getAsString());
                }
                packages.add(pkg);
            }
            for (JsonObject pkg : packages) {
                for (JsonObject part : parts(store, pkg)) {
                    if (part.get("deliveryStatus").getAsInt() == 0) {
                        part.addProperty("deliveryStatus", 1);
                    }
                }
                finishIfDone(store, pkg, request.user);
            }
            return StubServer.ok("data", JsonNull.INSTANCE);
        });

        server.route("/agent/delivery/exchangeReason.do",
                request -> StubServer.ok("models", store.all("dispatchExchangeReasons")));

        server.route("/agent/delivery/exchangeConfirm.do", request -> {
            JsonObject apply;
            try {
                apply = JsonParser.parseString(request.param("exchangeGoods")).getAsJsonObject();
            } catch (RuntimeException e) {
                return StubServer.fail("换货信息不正确");
            }
            JsonArray details = apply.getAsJsonArray("exchangeGoodsDetailDTOs");
            if (details == null || details.size() == 0) {
                return StubServer.fail("请选择要换货的配件");
            }
            JsonObject detail = details.get(0).getAsJsonObject();
            JsonObject part = store.find("dispatchParts", "orderDetailId", detail.get("orderDetailId").getAsLong());
            if (part == null) {
                return StubServer.fail("配件不存在");
            }
            JsonObject pkg = store.find("dispatchPackages", "checkId", part.get("checkId").getAsLong());
            if (!isMine(pkg, request.user)) {
                return StubServer.fail("该订单不属于您配送");
            }
            if (pkg.get("orderId").getAsLong() != apply.get("orderId").getAsLong()) {
                return StubServer.fail("配件不属于该订单");
            }
            if (store.find("dispatchExchangeReasons", "exchangeGoodsReasonId", detail.get("exchangeReason").getAsInt()) == null) {
                return StubServer.fail("请选择申请原因");
            }
            int num = detail.get("num").getAsInt();
            if (num < 1 || num > part.get("partsNum").getAsInt()) {
                return StubServer.fail("申请数量不能大于" + part.get("partsNum").getAsInt());
            }
            String serviceOrderId = "HH" + pkg.get("orderId").getAsLong()
                    + String.format("%02d", store.all("dispatchExchanges").size() + 1);
            JsonObject exchange = new JsonObject();
            exchange.addProperty("serviceOrderId", serviceOrderId);
            exchange.add("orderId", apply.get("orderId"));
            exchange.add("evidenceDesc", apply.get("evidenceDesc"));
            exchange.add("customerEvidencePics", apply.get("customerEvidencePics"));
            for (Map.Entry<String, JsonElement> field : detail.entrySet()) {
                exchange.add(field.getKey(), field.getValue());
            }
            exchange.add("applicantId", request.user.get("userId"));
            store.add("dispatchExchanges", exchange);
            part.addProperty("partsNum", part.get("partsNum").getAsInt() - num);
            return StubServer.ok("model", serviceOrderId);
        });
    }

    /** The package's detail as the app reads it; isMine tells whether the user delivers it. */
    private static JsonObject detail(Store store, StubServer.Request request, JsonObject pkg) {
        if (pkg == null) {
            return StubServer.fail("包裹不存在");
        }
        JsonObject shop = store.find("dispatchShops", "orgId", pkg.get("orgId").getAsLong());
        JsonObject model = new JsonObject();
        model.add("orderId", pkg.get("orderId"));
        model.add("orderNo", pkg.get("orderNo"));
        model.add("repairShopName", shop.get("orgName"));
        model.add("telephone", shop.get("mobile"));
        model.add("orderAddress", shop.get("address"));
        model.addProperty("isMine", isMine(pkg, request.user) ? 1 : 0);
        JsonArray partsDetails = new JsonArray();
        for (JsonObject part : parts(store, pkg)) {
            if (part.get("partsNum").getAsInt() <= 0) {
                continue;
            }
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"logisticsCheckDetailId", "orderDetailId", "partsName", "partsCode", "brandName",
                    "partsNum", "deliveryStatus", "tradeMode", "isFeedBack"}) {
                detail.add(field, part.get(field));
            }
            partsDetails.add(detail);
        }
        model.add("partsDetails", partsDetails);
        return StubServer.ok("model", model);
    }

    /** The user's packages checked within the last minusDays days, of one state (or all for -1), by checkId. */
    private static List<JsonObject> packagesOf(Store store, JsonObject user, int minusDays, int state) {
        List<JsonObject> packages = store.where("dispatchPackages", pkg -> isMine(pkg, user)
                && pkg.get("checkedDaysAgo").getAsInt() <= minusDays
                && (state < 0 || pkg.get("state").getAsInt() == state));
        packages.sort(Comparator.comparingLong(pkg -> pkg.get("checkId").getAsLong()));
        return packages;
    }

    private static boolean isMine(JsonObject pkg, JsonObject user) {
        return pkg != null && user != null && pkg.get("courierId").getAsLong() == user.get("userId").getAsLong();
    }

    /** A package whose parts have all been handled is delivered. */
    private static void finishIfDone(Store store, JsonObject pkg, JsonObject user) {
        for (JsonObject part : parts(store, pkg)) {
            if (part.get("deliveryStatus").getAsInt() == 0) {
                return;
            }
        }
        pkg.addProperty("state", DELIVERED);
        pkg.add("deliveredBy", user.get("userId"));
    }

    private static List<JsonObject> parts(Store store, JsonObject pkg) {
        return store.where("dispatchParts", part -> part.get("checkId").getAsLong() == pkg.get("checkId").getAsLong());
    }

    private static long checkTime(JsonObject pkg) {
        return System.currentTimeMillis() - pkg.get("checkedDaysAgo").getAsInt() * DAY;
    }

    private static String text(JsonObject line, String field) {
        return line.has(field) && !line.get(field).isJsonNull() ? line.get(field).getAsString().trim() : "";
    }

    private static JsonObject first(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

}
