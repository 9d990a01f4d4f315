package com.dorvorix.stubserver;

import static com.dorvorix.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 退换货集包：扫码/按单号取待集包的退换货明细，确认集包，打印数据，待集包与已集包列表（分页、时间与集包号筛选），
 * 集包详情，取消集包。
 * <p>
 * "collectReturnGoods" holds the return-goods details; one waits for a bag while it has no
 * collectionId. "collectPackages" holds the bags (status 1; a cancelled bag gets status 0 and its
 * details wait again). A detail's tradeMode 3 marks a front-warehouse item, which is never bagged
 * together with other items.
 */
class REGoodsCollectPackageEndpoints {

    private static final String DETAILS = "collectReturnGoods";
    private static final String PACKAGES = "collectPackages";
    private static final int FRONT_WAREHOUSE = 3;

    static void register(StubServer server) {
        Store store = server.getStore();

        // 扫退换货码：退换货明细id（opReturnGoodsDetailId）与单据类型前缀（returnType：RG/E/RE）
        server.route("/tms/collection/scanReturnCode.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String detailId = request.param("opReturnGoodsDetailId");
            String returnType = request.param("returnType");
            JsonObject detail = null;
            for (JsonObject record : store.where(DETAILS, r -> text(r, "opReturnGoodsDetailId").equals(detailId))) {
                if (returnType != null && text(record, "returnCode").startsWith(returnType)) {
                    detail = record;
                }
            }
            if (detail == null) {
                return StubServer.fail("未找到该退换货单");
            }
            if (isCollected(detail)) {
                return StubServer.fail("退换货单" + text(detail, "returnCode") + "已集包");
            }
            return StubServer.ok("model", collectItem(detail));
        });

        // 按退换货单号查询：该单下所有待集包的明细
        server.route("/tms/collection/queryByReturnCode.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String returnCode = request.param("returnCode");
            List<JsonObject> details = store.where(DETAILS, r -> text(r, "returnCode").equals(returnCode));
            if (returnCode == null || returnCode.isEmpty() || details.isEmpty()) {
                return StubServer.fail("未找到该退换货单");
            }
            JsonArray items = new JsonArray();
            for (JsonObject detail : details) {
                if (!isCollected(detail)) {
                    items.add(collectItem(detail));
                }
            }
            if (items.size() == 0) {
                return StubServer.fail("退换货单" + returnCode + "已集包");
            }
            return StubServer.ok("model", items);
        });

        // 确认集包：所选明细装进一个新集包
        server.route("/tms/collection/confirm.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonArray ids = request.body.isJsonObject() && request.body.getAsJsonObject().has("tmsReturnGoodsDetailIds")
                    ? request.body.getAsJsonObject().getAsJsonArray("tmsReturnGoodsDetailIds") : new JsonArray();
            if (ids.size() == 0) {
                return StubServer.fail("请选择要集包的退换货单");
            }
            List<JsonObject> details = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject detail = store.find(DETAILS, "tmsReturnGoodsDetailId", id.getAsLong());
                if (detail == null) {
                    return StubServer.fail("未找到退换货明细" + id.getAsLong());
                }
                if (isCollected(detail)) {
                    return StubServer.fail("退换货单" + text(detail, "returnCode") + "已集包");
                }
                if (!details.isEmpty() && isFrontWarehouse(details.get(0)) != isFrontWarehouse(detail)) {
                    return StubServer.fail("前置仓包裹不能与非前置仓包裹集包");
                }
                details.add(detail);
            }
            long collectionId = 1;
            for (JsonObject bag : store.all(PACKAGES)) {
                collectionId = Math.max(collectionId, bag.get("collectionId").getAsLong() + 1);
            }
            int num = 0;
            for (JsonObject detail : details) {
                detail.addProperty("collectionId", collectionId);
                num += detail.get("num").getAsInt();
            }
            JsonObject bag = new JsonObject();
            bag.addProperty("collectionId", collectionId);
            bag.addProperty("collectionNo", "B" + collectionId);
            bag.addProperty("num", num);
            bag.addProperty("collectionTime", System.currentTimeMillis());
            bag.addProperty("tradeMode", details.get(0).get("tradeMode").getAsInt());
            bag.addProperty("status", 1);
            store.add(PACKAGES, bag);

            JsonObject model = new JsonObject();
            model.addProperty("collectionId", collectionId);
            model.addProperty("collectionNo", "B" + collectionId);
            return StubServer.ok("model", model);
        });

        // 集包码打印数据
        server.route("/tms/collection/printCollection.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject bag = activePackage(store, request.param("collectionId"));
            if (bag == null) {
                return StubServer.fail("集包不存在或已取消");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject detail : detailsOf(store, bag)) {
                JsonObject row = new JsonObject();
                row.add("orderNo", detail.get("orderNo"));
                row.add("returnCode", detail.get("returnCode"));
                row.add("num", detail.get("num"));
                rows.add(row);
            }
            JsonObject model = new JsonObject();
            model.add("collectionId", bag.get("collectionId"));
            model.add("collectionNo", bag.get("collectionNo"));
            model.add("collectionDetails", rows);
            return StubServer.ok("model", model);
        });

        // 待集包列表：按明细id排序，pageIdx 从 0 开始
        server.route("/tms/collection/queryWaitCollection.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            List<JsonObject> waiting = store.where(DETAILS, r -> !isCollected(r));
            waiting.sort(Comparator.comparingLong(r -> r.get("tmsReturnGoodsDetailId").getAsLong()));
            JsonArray page = new JsonArray();
            for (JsonObject detail : page(waiting, request.intParam("pageIdx", 0), request.intParam("pageSize", 10))) {
                JsonObject item = collectItem(detail);
                item.add("orgName", detail.get("orgName"));
                page.add(item);
            }
            return StubServer.ok("model", page);
        });

        // 已集包列表：集包时间范围（yyyy-MM-dd HH:mm:ss，含两端）与集包号筛选，新的在前
        server.route("/tms/collection/queryCollection.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            long start;
            long end;
            try {
                start = time(request.param("collectionStartTime"), Long.MIN_VALUE);
                end = time(request.param("collectionEndTime"), Long.MAX_VALUE);
            } catch (ParseException e) {
                return StubServer.fail("时间格式错误");
            }
            String collectionNo = request.param("collectionNo");
            List<JsonObject> bags = store.where(PACKAGES, bag -> bag.get("status").getAsInt() == 1
                    && bag.get("collectionTime").getAsLong() >= start && bag.get("collectionTime").getAsLong() <= end
                    && (collectionNo == null || text(bag, "collectionNo").contains(collectionNo)));
            bags.sort(Comparator.comparingLong((JsonObject bag) -> bag.get("collectionTime").getAsLong()).reversed());
            JsonArray page = new JsonArray();
            for (JsonObject bag : page(bags, request.intParam("pageIdx", 0), request.intParam("pageSize", 10))) {
                JsonObject item = bag.deepCopy();
                item.remove("status");
                page.add(item);
            }
            return StubServer.ok("model", page);
        });

        // 取消集包：集包作废，其中的明细回到待集包
        server.route("/tms/collection/cancelCollection.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject bag = activePackage(store, request.param("collectionId"));
            if (bag == null) {
                return StubServer.fail("集包不存在或已取消");
            }
            for (JsonObject detail : detailsOf(store, bag)) {
                detail.remove("collectionId");
            }
            bag.addProperty("status", 0);
            return StubServer.ok("data", null);
        });

        // 集包详情：集包中的退换货明细
        server.route("/tms/collection/queryCollectionDetails.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject bag = activePackage(store, request.param("collectionId"));
            if (bag == null) {
                return StubServer.fail("集包不存在或已取消");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject detail : detailsOf(store, bag)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"returnCode", "orderNo", "partsName", "partsCode", "brandName", "num"}) {
                    row.add(field, detail.get(field));
                }
                rows.add(row);
            }
            return StubServer.ok("model", rows);
        });
    }

    /** What the collect screens show of a detail. */
    private static JsonObject collectItem(JsonObject detail) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"tmsReturnGoodsDetailId", "returnCode", "orderNo", "partsName", "partsCode",
                "brandName", "num", "tradeMode"}) {
            item.add(field, detail.get(field));
        }
        return item;
    }

    private static boolean isCollected(JsonObject detail) {
        return detail.has("collectionId") && !detail.get("collectionId").isJsonNull();
    }

    private static boolean isFrontWarehouse(JsonObject detail) {
        return detail.get("tradeMode").getAsInt() == FRONT_WAREHOUSE;
    }

    private static JsonObject activePackage(Store store, String collectionId) {
        JsonObject bag = store.find(PACKAGES, "collectionId", collectionId);
        return bag != null && bag.get("status").getAsInt() == 1 ? bag : null;
    }

    private static List<JsonObject> detailsOf(Store store, JsonObject bag) {
        long collectionId = bag.get("collectionId").getAsLong();
        return store.where(DETAILS, r -> isCollected(r) && r.get("collectionId").getAsLong() == collectionId);
    }


    private static long time(String value, long absent) throws ParseException {
        return value == null || value.isEmpty() ? absent : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value).getTime();
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }
}
