package com.dorvorix.stubserver;

import static com.dorvorix.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Return-goods check (/tmsReturnGoods/...): repair shops ("reGoodsCheckOrgs") send back returns
 * ("reGoodsCheckReturns", checkStatus 100 while waiting for the check, then 200 passed or 299 not
 * passed) made of parts ("reGoodsCheckParts"). The agent checks a return part by part, may report
 * an exception on a waiting return ("reGoodsCheckExceptionReasons", reports kept in
 * "reGoodsCheckFeedbacks"), and prints a QR tag for every unit of a passed return. The customers'
 * proof pictures are served from "reGoodsCheckPictures"; the agent's own check pictures are those
 * uploaded to /upload/picture.do with bizType 100 and the return's opReturnGoodsId. Pages are
 * zero-based (pageIdx).
 */
class REGoodsCheckEndpoints {

    private static final int WAITING = 100;
    private static final int PASSED = 200;
    private static final int NOT_PASSED = 299;
    private static final int CHECK_PICTURE_BIZ_TYPE = 100;
    private static final String PICTURES = "/reGoodsCheck/pictures/";

    static void register(StubServer server) {
        Store store = server.getStore();

        server.route("/tmsReturnGoods/countStatusNum.do", request -> {
            JsonObject model = new JsonObject();
            model.addProperty("mustCheckNum", store.where("reGoodsCheckReturns", r -> status(r) == WAITING).size());
            model.addProperty("checkStatusNum", store.where("reGoodsCheckReturns", r -> status(r) != WAITING).size());
            return StubServer.ok("model", model);
        });

        // state 0: shops with returns waiting for the check; 1: shops with checked returns.
        server.route("/tmsReturnGoods/orgList.do", request -> {
            boolean checked = request.intParam("state", 0) == 1;
            String orgName = request.param("orgName");
            List<JsonObject> orgs = new ArrayList<>();
            for (JsonObject org : store.all("reGoodsCheckOrgs")) {
                if ((orgName == null || org.get("orgName").getAsString().contains(orgName))
                        && !returnsOf(store, org.get("orgId").getAsInt(), checked).isEmpty()) {
                    orgs.add(org);
                }
            }
            orgs.sort(Comparator.comparingInt(org -> org.get("orgId").getAsInt()));
            JsonArray models = new JsonArray();
            for (JsonObject org : page(orgs, request.intParam("pageIdx", 0), request.intParam("pageSize", 10))) {
                JsonObject model = new JsonObject();
                for (String field : new String[]{"orgId", "orgName", "address", "phone"}) {
                    model.add(field, org.get(field));
                }
                JsonArray returnGoods = new JsonArray();
                int partsNum = 0;
                for (JsonObject ret : returnsOf(store, org.get("orgId").getAsInt(), checked)) {
                    JsonObject returnGood = new JsonObject();
                    for (String field : new String[]{"id", "orderId", "opReturnGoodsId", "orderNo", "returnCode",
                            "orderType", "createTime", "carefreeReturn", "feedBackStatus"}) {
                        returnGood.add(field, ret.get(field));
                    }
                    returnGood.addProperty("partsNum", unitCount(store, ret));
                    partsNum += unitCount(store, ret);
                    returnGoods.add(returnGood);
                }
                model.addProperty("partsNum", partsNum);
                model.add("returnGoods", returnGoods);
                models.add(model);
            }
            return StubServer.ok("models", models);
        });

        server.route("/tmsReturnGoods/initExceptionFeedBack.do",
                request -> StubServer.ok("model", store.all("reGoodsCheckExceptionReasons")));

        server.route("/tmsReturnGoods/submitExceptionFeedBack.do", request -> {
            JsonObject ret = store.find("reGoodsCheckReturns", "id", request.intParam("tmsReturnGoodId", 0));
            if (ret == null) {
                return StubServer.fail("退换货单不存在");
            }
            if (status(ret) != WAITING) {
                return StubServer.fail("该退换货单已验收，不能上报异常");
            }
            if (ret.get("feedBackStatus").getAsInt() == 1) {
                return StubServer.fail("该退换货单已上报过异常");
            }
            int type = request.intParam("exceptionType", -1);
            JsonObject reason = type == -1 ? null : store.find("reGoodsCheckExceptionReasons", "id", type);
            if (reason == null) {
                return StubServer.fail("请选择异常原因");
            }
            long now = System.currentTimeMillis();
            JsonObject feedback = new JsonObject();
            feedback.add("tmsReturnGoodId", ret.get("id"));
            feedback.addProperty("exceptionType", type);
            feedback.add("exceptionContent", reason.get("exceptionContent"));
            feedback.addProperty("exceptionDescribe", request.param("exceptionDescribe"));
            // A reason that always tells the shop sends the message whatever the app asks.
            feedback.addProperty("sendMessage", reason.get("hasMessage").getAsInt() == 1 ? 1 : request.intParam("sendMessage", 0));
            feedback.addProperty("reportTime", now);
            if (request.user != null) {
                feedback.add("reportedBy", request.user.get("loginName"));
            }
            store.add("reGoodsCheckFeedbacks", feedback);
            ret.addProperty("feedBackStatus", 1);
            return StubServer.ok("model", now);
        });

        server.route("/tmsReturnGoods/agentREGoodsDetail.do", request -> {
            JsonObject ret = store.find("reGoodsCheckReturns", "id", request.intParam("tmsReturnGoodsId", 0));
            if (ret == null) {
                return StubServer.fail("退换货单不存在");
            }
            JsonObject org = store.find("reGoodsCheckOrgs", "orgId", ret.get("orgId").getAsInt());
            JsonObject custom = new JsonObject();
            for (String field : new String[]{"orderNo", "returnCode", "orderType", "opReturnGoodsId", "source",
                    "applyTime", "contactName", "customerApplyRemark"}) {
                custom.add(field, ret.get(field));
            }
            custom.add("customAuditTime", ret.get("createTime"));
            custom.add("applicant", org.get("orgName"));
            custom.add("applicantId", org.get("orgId"));
            custom.add("phone", org.get("phone"));
            custom.add("address", org.get("address"));
            for (String field : new String[]{"outerPackingPic", "problemAreaPic", "productIdentifyPic"}) {
                if (ret.has(field)) {
                    custom.addProperty(field, server.getBaseUrl() + PICTURES + ret.get(field).getAsString());
                }
            }
            JsonObject agent = new JsonObject();
            agent.add("checkStatus", ret.get("checkStatus"));
            if (ret.has("checkedBy")) {
                agent.add("auditName", ret.get("checkedBy"));
                agent.add("auditTime", ret.get("auditTime"));
            }
            JsonArray pictures = new JsonArray();
            for (JsonObject picture : store.where("uploadPictures", p -> p.get("bizType").getAsInt() == CHECK_PICTURE_BIZ_TYPE
                    && p.get("bizId").getAsLong() == ret.get("opReturnGoodsId").getAsLong())) {
                pictures.add(picture.get("url"));
            }
            agent.add("auditPictures", pictures);
            JsonArray details = new JsonArray();
            for (JsonObject part : parts(store, ret)) {
                details.add(part);
            }
            JsonObject model = new JsonObject();
            model.add("customAuditDTO", custom);
            model.add("agentAuditDTO", agent);
            model.add("tmsReturnGoodsDetailDTOList", details);
            return StubServer.ok("model", model);
        });

        server.route("/tmsReturnGoods/checkTmsReturnGoods.do", request -> {
            JsonObject ret = store.find("reGoodsCheckReturns", "id", request.intParam("returnGoodsId", 0));
            if (ret == null) {
                return StubServer.fail("退换货单不存在");
            }
            if (status(ret) != WAITING) {
                return StubServer.fail("该退换货单已验收");
            }
            int status = request.intParam("status", 0);
            if (status != PASSED && status != NOT_PASSED) {
                return StubServer.fail("验收结果不正确");
            }
            boolean speedRefund = request.intParam("agentAcceptSpeedRefund", 0) == 1;
            JsonElement list = request.body.getAsJsonObject().get("tmsReturnGoodsDetailDTOList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return StubServer.fail("没有配件可供验收");
            }
            // Every line is checked before any is applied, so a refused check changes nothing.
            Map<JsonObject, JsonObject> changes = new IdentityHashMap<>();
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject();
                JsonObject part = null;
                for (JsonObject candidate : parts(store, ret)) {
                    if (candidate.get("tmsReturnGoodsDetailId").getAsLong() == line.get("tmsReturnGoodsDetailId").getAsLong()) {
                        part = candidate;
                    }
                }
                if (part == null) {
                    return StubServer.fail("配件不在该退换货单中");
                }
                changes.put(part, line);
            }
            if (changes.size() != parts(store, ret).size()) {
                return StubServer.fail("请验收退换货单的全部配件");
            }
            if (speedRefund && (status != PASSED || parts(store, ret).stream().noneMatch(p -> p.get("hasSpeedRefund").getAsInt() == 1))) {
                return StubServer.fail("该退换货单不能极速退款");
            }
            changes.forEach((part, line) -> {
                for (String field : new String[]{"outerPack", "innerPack", "productTag", "productEntity", "agentAuditRemark"}) {
                    if (line.has(field)) {
                        part.add(field, line.get(field));
                    }
                }
            });
            ret.addProperty("checkStatus", status);
            ret.addProperty("agentAcceptSpeedRefund", speedRefund ? 1 : 0);
            ret.addProperty("auditTime", System.currentTimeMillis());
            if (request.user != null) {
                ret.add("checkedBy", request.user.get("loginName"));
            }
            return StubServer.ok("data", ret.get("id"));
        });

        // One tag line per part of a passed return; the app prints num tags of each.
        server.route("/tmsReturnGoods/rePrintAgentReturnCode.do", request -> {
            JsonObject ret = store.find("reGoodsCheckReturns", "opReturnGoodsId", request.intParam("opReturnGoodsId", 0));
            if (ret == null) {
                return StubServer.fail("退换货单不存在");
            }
            if (status(ret) != PASSED) {
                return StubServer.fail("验收通过的退换货单才能打印退货码");
            }
            boolean speedRefund = ret.get("agentAcceptSpeedRefund").getAsInt() == 1;
            JsonArray models = new JsonArray();
            int sequence = 0;
            for (JsonObject part : parts(store, ret)) {
                JsonObject model = new JsonObject();
                for (String field : new String[]{"brandName", "num", "opReturnGoodsDetailId", "partsCode", "partsName",
                        "worryFreeRefund", "supplierCode", "tradeMode"}) {
                    model.add(field, part.get(field));
                }
                model.add("bizId", ret.get("opReturnGoodsId"));
                model.add("orderNo", ret.get("orderNo"));
                model.add("returnCode", ret.get("returnCode"));
                model.add("orderType", ret.get("orderType"));
                model.add("source", ret.get("source"));
                model.add("reasonDesc", part.get("applyReturnReason"));
                model.addProperty("sequence", ++sequence);
                model.addProperty("hasSpeedRefund", speedRefund && part.get("hasSpeedRefund").getAsInt() == 1 ? 1 : 0);
                models.add(model);
            }
            return StubServer.ok("models", models);
        });

        // All returns, newest check state included; an orderId narrows them to that order's.
        server.route("/tmsReturnGoods/agentREGoodsList.do", request -> {
            JsonObject body = request.body.isJsonObject() ? request.body.getAsJsonObject() : new JsonObject();
            long orderId = body.has("orderId") && !body.get("orderId").isJsonNull() ? body.get("orderId").getAsLong() : 0;
            JsonObject paging = body.has("incrementPageParams") ? body.getAsJsonObject("incrementPageParams") : new JsonObject();
            int pageIdx = paging.has("pageIdx") ? paging.get("pageIdx").getAsInt() : 0;
            int pageSize = paging.has("pageSize") ? paging.get("pageSize").getAsInt() : 10;
            List<JsonObject> returns = store.where("reGoodsCheckReturns", r -> orderId == 0 || r.get("orderId").getAsLong() == orderId);
            returns.sort(Comparator.comparingInt(r -> r.get("id").getAsInt()));
            JsonArray models = new JsonArray();
            for (JsonObject ret : page(returns, pageIdx, pageSize)) {
                JsonObject model = new JsonObject();
                for (String field : new String[]{"returnCode", "orderType", "source", "orderNo"}) {
                    model.add(field, ret.get(field));
                }
                model.add("tmsReturnGoodsId", ret.get("id"));
                model.add("agentCheckStatus", ret.get("checkStatus"));
                model.add("customAuditDate", ret.get("createTime"));
                model.addProperty("customAuditNum", unitCount(store, ret));
                model.add("factoryName", store.find("reGoodsCheckOrgs", "orgId", ret.get("orgId").getAsInt()).get("orgName"));
                model.addProperty("hasSpeedRefund", parts(store, ret).stream().anyMatch(p -> p.get("hasSpeedRefund").getAsInt() == 1) ? 1 : 0);
                models.add(model);
            }
            return StubServer.ok("models", models);
        });

        server.serveFiles(PICTURES, "image/png", name -> {
            JsonObject picture = store.find("reGoodsCheckPictures", "name", name);
            return picture == null ? null : Base64.getDecoder().decode(picture.get("file").getAsString());
        });
    }

    private static int status(JsonObject ret) {
        return ret.get("checkStatus").getAsInt();
    }

    /** A shop's returns, waiting ones or checked ones, by id. */
    private static List<JsonObject> returnsOf(Store store, int orgId, boolean checked) {
        List<JsonObject> returns = store.where("reGoodsCheckReturns", r -> r.get("orgId").getAsInt() == orgId
                && (status(r) == WAITING) != checked);
        returns.sort(Comparator.comparingInt(r -> r.get("id").getAsInt()));
        return returns;
    }

    private static List<JsonObject> parts(Store store, JsonObject ret) {
        return store.where("reGoodsCheckParts", part -> part.get("returnGoodsId").getAsInt() == ret.get("id").getAsInt());
    }

    /** How many units the return sends back, all parts together. */
    private static int unitCount(Store store, JsonObject ret) {
        int units = 0;
        for (JsonObject part : parts(store, ret)) {
            units += part.get("num").getAsInt();
        }
        return units;
    }

}
