package com.dorvorix.stubserver;

import static com.dorvorix.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 退换货发货：发货数量，扫退换货码/集包码取配件，按订单号、集包号或退换货单号分页查询待发货与已发货（发货时间筛选），
 * 物流公司，提交发货（照片、物流信息），批次发货单打印数据。
 * <p>
 * The return-goods details are those of the bagging module ("collectReturnGoods", bags in
 * "collectPackages") plus earlier shipped ones kept here ("expressReturnGoods", bags in
 * "expressPackages"). A detail is shipped once it carries a deliverBatchNo, the batch in
 * "expressBatches"; shipping binds the batch's pictures (uploaded with bizId -1) to the batch id.
 * "expressCompanies" are the couriers offered; the flagged one is the default. A detail's tradeMode
 * 3 marks a front-warehouse item, which is never shipped together with other items.
 */
class REGoodsExpressEndpoints {

    private static final String[] DETAILS = {"collectReturnGoods", "expressReturnGoods"};
    private static final String[] PACKAGES = {"collectPackages", "expressPackages"};
    private static final String BATCHES = "expressBatches";
    private static final String COMPANIES = "expressCompanies";
    private static final String PICTURES = "uploadPictures";
    private static final int FRONT_WAREHOUSE = 3;

    static void register(StubServer server) {
        Store store = server.getStore();

        // 应发货（全部退换货明细）与未发货数量
        server.route("/agentDeliverRefactor/countStatusNum.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            List<JsonObject> details = details(store);
            int waiting = 0;
            for (JsonObject detail : details) {
                if (!isShipped(detail)) {
                    waiting++;
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("mustCheckNum", details.size());
            model.addProperty("checkStatusNum", waiting);
            return StubServer.ok("model", model);
        });

        // 待发货（checkType 0）或已发货（checkType 1）的配件：订单号/集包号/退换货单号与发货时间筛选，
        // 集包的配件排在一起，已发货的新批次在前；pageIdx 从 0 开始
        server.route("/agentDeliverRefactor/queryPage.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            boolean shipped = request.intParam("checkType", 0) == 1;
            String orderNo = request.param("orderNo");
            String collectionNo = request.param("collectionNo");
            String returnCode = request.param("returnCode");
            long start;
            long end;
            try {
                start = time(request.param("deliverStartTime"), Long.MIN_VALUE);
                end = time(request.param("deliverEndTime"), Long.MAX_VALUE);
            } catch (ParseException e) {
                return StubServer.fail("时间格式错误");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject detail : details(store)) {
                JsonObject bag = bagOf(store, detail);
                if (isShipped(detail) != shipped
                        || orderNo != null && !orderNo.equals(text(detail, "orderNo"))
                        || returnCode != null && !returnCode.equals(text(detail, "returnCode"))
                        || collectionNo != null && (bag == null || !collectionNo.equals(text(bag, "collectionNo")))) {
                    continue;
                }
                if (shipped) {
                    long deliverTime = batch(store, text(detail, "deliverBatchNo")).get("deliverTime").getAsLong();
                    if (deliverTime < start || deliverTime > end) {
                        continue;
                    }
                }
                rows.add(detail);
            }
            Comparator<JsonObject> byBag = Comparator.comparingLong(detail -> {
                JsonObject bag = bagOf(store, detail);
                return bag == null ? Long.MAX_VALUE : bag.get("collectionId").getAsLong();
            });
            byBag = byBag.thenComparingLong(detail -> detail.get("tmsReturnGoodsDetailId").getAsLong());
            if (shipped) {
                Comparator<JsonObject> byBatch = Comparator.comparingLong(
                        (JsonObject detail) -> batch(store, text(detail, "deliverBatchNo")).get("deliverTime").getAsLong()).reversed();
                rows.sort(byBatch.thenComparing(detail -> text(detail, "deliverBatchNo")).thenComparing(byBag));
            } else {
                rows.sort(byBag);
            }
            JsonArray page = new JsonArray();
            for (JsonObject detail : page(rows, request.intParam("pageIdx", 0), request.intParam("pageSize", 10))) {
                page.add(partsItem(store, detail));
            }
            return StubServer.ok("models", page);
        });

        // 扫退换货码：退换货明细id（opReturnGoodsDetailId）与单据类型前缀（returnGoodsType：RG/E/RE）
        server.route("/agentDeliverRefactor/queryDeliverPartsByCode.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String detailId = request.param("opReturnGoodsDetailId");
            String type = request.param("returnGoodsType");
            JsonObject found = null;
            for (JsonObject detail : details(store)) {
                if (text(detail, "opReturnGoodsDetailId").equals(detailId) && type != null
                        && text(detail, "returnCode").startsWith(type)) {
                    found = detail;
                }
            }
            if (found == null) {
                return StubServer.fail("未找到该退换货单");
            }
            if (isShipped(found)) {
                return StubServer.fail("退换货单" + text(found, "returnCode") + "已发货");
            }
            return StubServer.ok("model", partsItem(store, found));
        });

        // 扫集包码：集包与其中待发货的配件；state 1 为整包已发货
        server.route("/tms/collection/scanCollection.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject bag = activePackage(store, request.param("collectionId"));
            if (bag == null) {
                return StubServer.fail("集包不存在或已取消");
            }
            List<JsonObject> inBag = detailsOf(store, bag);
            List<JsonObject> waiting = new ArrayList<>();
            for (JsonObject detail : inBag) {
                if (!isShipped(detail)) {
                    waiting.add(detail);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject detail : waiting.isEmpty() ? inBag : waiting) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"tmsReturnGoodsDetailId", "returnCode", "orderNo", "partsName",
                        "partsCode", "brandName", "num", "tradeMode"}) {
                    row.add(field, detail.get(field));
                }
                rows.add(row);
            }
            JsonObject model = new JsonObject();
            model.add("collectionId", bag.get("collectionId"));
            model.add("collectionNo", bag.get("collectionNo"));
            model.addProperty("state", waiting.isEmpty() ? 1 : 0);
            model.add("collectionDetails", rows);
            return StubServer.ok("model", model);
        });

        // 物流公司
        server.route("/agentDeliverRefactor/expressInfo.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonArray companies = new JsonArray();
            for (JsonObject company : store.all(COMPANIES)) {
                companies.add(company.deepCopy());
            }
            return StubServer.ok("models", companies);
        });

        // 提交发货：所选配件（tmsDetailIds）与集包（collectionIds）一个批次发出，答批次号
        server.route("/agentDeliverRefactor/agentDeliver.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String company = request.param("expressCompany");
            String expressNo = request.param("expressNo");
            if (company == null || company.isEmpty()) {
                return StubServer.fail("请输入物流公司名称");
            }
            if (expressNo == null || expressNo.isEmpty()) {
                return StubServer.fail("请输入物流单号");
            }
            List<JsonObject> shipping = new ArrayList<>();
            for (JsonElement id : array(request, "tmsDetailIds")) {
                JsonObject detail = detail(store, id.getAsLong());
                if (detail == null) {
                    return StubServer.fail("未找到退换货明细" + id.getAsLong());
                }
                if (!shipping.contains(detail)) {
                    shipping.add(detail);
                }
            }
            for (JsonElement id : array(request, "collectionIds")) {
                JsonObject bag = activePackage(store, id.getAsString());
                if (bag == null) {
                    return StubServer.fail("集包不存在或已取消");
                }
                int added = 0;
                for (JsonObject detail : detailsOf(store, bag)) {
                    if (!isShipped(detail) && !shipping.contains(detail)) {
                        shipping.add(detail);
                        added++;
                    }
                }
                if (added == 0) {
                    return StubServer.fail("包裹" + text(bag, "collectionNo") + "已发货");
                }
            }
            if (shipping.isEmpty()) {
                return StubServer.fail("请选择要发货的配件");
            }
            for (JsonObject detail : shipping) {
                if (isShipped(detail)) {
                    return StubServer.fail("退换货单" + text(detail, "returnCode") + "已发货");
                }
                if (isFrontWarehouse(detail) != isFrontWarehouse(shipping.get(0))) {
                    return StubServer.fail("前置仓包裹不能与非前置仓包裹发货");
                }
            }
            List<JsonObject> pictures = new ArrayList<>();
            JsonArray picIds = new JsonArray();
            for (JsonElement id : array(request, "picIds")) {
                if (id.isJsonNull()) {
                    continue;
                }
                JsonObject picture = store.find(PICTURES, "id", id.getAsString());
                if (picture == null) {
                    return StubServer.fail("发货照片不存在");
                }
                pictures.add(picture);
                picIds.add(id);
            }
            if (pictures.isEmpty()) {
                return StubServer.fail("请上传发货照片");
            }

            long batchId = 1;
            for (JsonObject batch : store.all(BATCHES)) {
                batchId = Math.max(batchId, batch.get("deliverBatchId").getAsLong() + 1);
            }
            String batchNo = "FH" + batchId;
            JsonObject batch = new JsonObject();
            batch.addProperty("deliverBatchId", batchId);
            batch.addProperty("deliverBatchNo", batchNo);
            batch.addProperty("expressId", request.intParam("expressId", 0));
            batch.addProperty("expressCompany", company);
            batch.addProperty("expressNo", expressNo);
            batch.addProperty("expressTel", request.param("expressTel"));
            batch.addProperty("deliveryRemark", request.param("deliveryRemark"));
            batch.addProperty("deliverTime", System.currentTimeMillis());
            batch.add("agentName", request.user.get("userName"));
            batch.add("picIds", picIds);
            store.add(BATCHES, batch);
            for (JsonObject detail : shipping) {
                detail.addProperty("deliverBatchNo", batchNo);
            }
            for (JsonObject picture : pictures) {
                picture.addProperty("bizId", batchId);
            }
            return StubServer.ok("model", batchNo);
        });

        // 批次发货单打印数据：承运信息与每张退换货单的配件数
        server.route("/agentDeliverRefactor/printBatchNo.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String batchNo = request.param("deliverBatchNo");
            JsonObject batch = batch(store, batchNo);
            if (batch == null) {
                return StubServer.fail("发货批次不存在");
            }
            Map<String, JsonObject> byReturnCode = new LinkedHashMap<>();
            for (JsonObject detail : details(store)) {
                if (!batchNo.equals(text(detail, "deliverBatchNo"))) {
                    continue;
                }
                JsonObject row = byReturnCode.get(text(detail, "returnCode"));
                if (row == null) {
                    row = new JsonObject();
                    row.add("orderNo", detail.get("orderNo"));
                    row.add("returnCode", detail.get("returnCode"));
                    row.addProperty("num", 0);
                    byReturnCode.put(text(detail, "returnCode"), row);
                }
                row.addProperty("num", row.get("num").getAsInt() + detail.get("num").getAsInt());
            }
            JsonArray rows = new JsonArray();
            byReturnCode.values().forEach(rows::add);
            JsonObject model = new JsonObject();
            for (String field : new String[]{"expressCompany", "expressNo", "expressTel", "agentName"}) {
                model.add(field, batch.get(field));
            }
            model.add("deliverDetails", rows);
            return StubServer.ok("model", model);
        });
    }

    /** A detail as the express screens read it (PartsItemDO). */
    private static JsonObject partsItem(Store store, JsonObject detail) {
        JsonObject item = new JsonObject();
        item.add("tmsDetailId", detail.get("tmsReturnGoodsDetailId"));
        for (String field : new String[]{"returnCode", "orderNo", "partsName", "partsCode", "brandName", "num",
                "tradeMode", "deliverBatchNo"}) {
            if (detail.has(field)) {
                item.add(field, detail.get(field));
            }
        }
        JsonObject bag = bagOf(store, detail);
        if (bag != null) {
            item.add("collectionId", bag.get("collectionId"));
            item.add("collectionNo", bag.get("collectionNo"));
        }
        item.addProperty("isSelected", false);
        item.addProperty("isExpressed", isShipped(detail));
        return item;
    }

    private static List<JsonObject> details(Store store) {
        List<JsonObject> details = new ArrayList<>();
        for (String collection : DETAILS) {
            details.addAll(store.all(collection));
        }
        return details;
    }

    private static JsonObject detail(Store store, long tmsReturnGoodsDetailId) {
        for (String collection : DETAILS) {
            JsonObject detail = store.find(collection, "tmsReturnGoodsDetailId", tmsReturnGoodsDetailId);
            if (detail != null) {
                return detail;
            }
        }
        return null;
    }

    private static boolean isShipped(JsonObject detail) {
        return detail.has("deliverBatchNo") && !detail.get("deliverBatchNo").isJsonNull();
    }

    private static boolean isFrontWarehouse(JsonObject detail) {
        return detail.get("tradeMode").getAsInt() == FRONT_WAREHOUSE;
    }

    /** The bag (not cancelled) with this id, or null. */
    private static JsonObject activePackage(Store store, String collectionId) {
        for (String collection : PACKAGES) {
            JsonObject bag = store.find(collection, "collectionId", collectionId);
            if (bag != null) {
                return bag.get("status").getAsInt() == 1 ? bag : null;
            }
        }
        return null;
    }

    /** The bag a detail is in, or null when it is loose. */
    private static JsonObject bagOf(Store store, JsonObject detail) {
        return detail.has("collectionId") && !detail.get("collectionId").isJsonNull()
                ? activePackage(store, detail.get("collectionId").getAsString()) : null;
    }

    private static List<JsonObject> detailsOf(Store store, JsonObject bag) {
        List<JsonObject> inBag = new ArrayList<>();
        for (JsonObject detail : details(store)) {
            JsonObject itsBag = bagOf(store, detail);
            if (itsBag != null && itsBag.get("collectionId").getAsLong() == bag.get("collectionId").getAsLong()) {
                inBag.add(detail);
            }
        }
        return inBag;
    }

    private static JsonObject batch(Store store, String deliverBatchNo) {
        return store.find(BATCHES, "deliverBatchNo", deliverBatchNo);
    }

    private static JsonArray array(StubServer.Request request, String field) {
        return request.body.isJsonObject() && request.body.getAsJsonObject().has(field)
                && request.body.getAsJsonObject().get(field).isJsonArray()
                ? request.body.getAsJsonObject().getAsJsonArray(field) : new JsonArray();
    }


    private static long time(String value, long absent) throws ParseException {
        return value == null || value.isEmpty() ? absent : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value).getTime();
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }
}
