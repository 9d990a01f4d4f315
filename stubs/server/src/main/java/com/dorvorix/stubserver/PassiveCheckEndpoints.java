package com.dorvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 被动验收（ui_ordercheckv2）：验收人身份码信息、推送给验收人的待验收包裹、确认/取消验收、
 * 已验收包裹与包裹配件。包裹在 "passiveCheckPackages" 中，checkerId 为验收人的 userId，
 * checkStatus 0 待验收、1 已验收、2 已取消；验收人的车辆在 "passiveCheckPersons" 中。
 */
class PassiveCheckEndpoints {

    static final int WAITING = 0;
    static final int CHECKED = 1;
    static final int CANCELLED = 2;

    static void register(StubServer server) {
        Store store = server.getStore();

        server.route("/carrierCheck/findCheckedPersonInfo.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject person = store.find("passiveCheckPersons", "userId", request.user.get("userId").getAsLong());
            if (person == null) {
                return StubServer.fail("当前账号未绑定车辆，无法生成验收二维码");
            }
            JsonObject model = new JsonObject();
            model.add("plateNumber", person.get("plateNumber"));
            model.add("principal", request.user.get("userName"));
            model.add("principalId", request.user.get("userId"));
            model.add("principalPhone", request.user.get("phone"));
            return StubServer.ok("model", model);
        });

        server.route("/carrierCheck/findPassiveCheckList.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            return StubServer.ok("model", rows(packagesOf(store, request.user, WAITING, -1)));
        });

        server.route("/carrierCheck/findCheckedList.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            int checkType = request.intParam("checkType", -1);
            return StubServer.ok("model", rows(packagesOf(store, request.user, CHECKED, checkType)));
        });

        server.route("/carrierCheck/carrierCheckConfirm.do", request -> changeStatus(store, request, CHECKED));
        server.route("/carrierCheck/carrierCheckCancel.do", request -> changeStatus(store, request, CANCELLED));

        server.route("/carrierCheck/queryPackageInfo.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String packageNo = request.param("packageNo");
            JsonObject found = null;
            for (JsonObject record : store.where("passiveCheckPackages", r -> isCheckersPackage(r, request.user))) {
                if (record.get("packageNo").getAsString().equals(packageNo)) {
                    found = record;
                }
            }
            if (found == null) {
                return StubServer.fail("未找到包裹：" + packageNo);
            }
            JsonObject model = new JsonObject();
            model.add("orderPackageBTLDetailEntities", found.has("parts") ? found.get("parts") : new JsonArray());
            return StubServer.ok("model", model);
        });
    }

    /** 验收人的包裹，按状态与验收类型（小于0为不限）筛选 */
    private static List<JsonObject> packagesOf(Store store, JsonObject user, int checkStatus, int checkType) {
        return store.where("passiveCheckPackages", r -> isCheckersPackage(r, user)
                && r.get("checkStatus").getAsInt() == checkStatus
                && (checkType < 0 || r.get("checkType").getAsInt() == checkType));
    }

    private static boolean isCheckersPackage(JsonObject record, JsonObject user) {
        return record.get("checkerId").getAsLong() == user.get("userId").getAsLong();
    }

    /** 列表行：只给 app 读的字段 */
    private static JsonArray rows(List<JsonObject> packages) {
        JsonArray rows = new JsonArray();
        for (JsonObject record : packages) {
            JsonObject row = new JsonObject();
            row.add("id", record.get("id"));
            row.add("packageNo", record.get("packageNo"));
            row.add("supplierName", record.get("supplierName"));
            row.add("checkType", record.get("checkType"));
            rows.add(row);
        }
        return rows;
    }

    /**
     * 确认或取消验收：checkIds 中每个包裹都须是当前验收人待验收的包裹，否则一个也不改。
     */
    private static JsonObject changeStatus(Store store, StubServer.Request request, int newStatus) {
        if (request.user == null) {
            return StubServer.fail("请先登录");
        }
        if (!request.body.isJsonObject() || !request.body.getAsJsonObject().has("checkIds")
                || !request.body.getAsJsonObject().get("checkIds").isJsonArray()
                || request.body.getAsJsonObject().getAsJsonArray("checkIds").size() == 0) {
            return StubServer.fail("请至少选择一个包裹");
        }
        List<JsonObject> packages = new ArrayList<>();
        for (JsonElement id : request.body.getAsJsonObject().getAsJsonArray("checkIds")) {
            JsonObject record = store.find("passiveCheckPackages", "id", id.getAsLong());
            if (record == null || !isCheckersPackage(record, request.user)) {
                return StubServer.fail("包裹不存在：" + id.getAsLong());
            }
            if (record.get("checkStatus").getAsInt() != WAITING) {
                return StubServer.fail("包裹" + record.get("packageNo").getAsString() + "已不在待验收列表中");
            }
            packages.add(record);
        }
        for (JsonObject record : packages) {
            record.addProperty("checkStatus", newStatus);
            record.addProperty("checkTime", System.currentTimeMillis());
        }
        return StubServer.ok("model", packages.size());
    }
}
