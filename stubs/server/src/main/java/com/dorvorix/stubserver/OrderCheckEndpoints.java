package com.dorvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单验收（ui_ordercheck，/agent/check/...）：服务商验收送到本站、发往各汽修厂（"orderCheckOrgs"）的包裹
 * （"orderCheckPackages"）。包裹的 providerId 为应验收它的服务商的 userId，isPackageCheck 0 待验收、1 已验收；
 * deliveredDaysAgo 为发货距服务启动的天数；每个配件（parts，deliveryOrderDetailId 为配件明细id）checkStatus
 * 0 未验收、1 已验收、4 破损、5 错发、6 少件、7 多件。集包（"orderCheckCollections"）列出其中的包裹号。
 * 异常反馈记入 "orderCheckFeedbacks"，他人包裹的异常登记记入 "orderCheckExceptionRegisters"。
 */
class OrderCheckEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int MIN_EXCEPTION_PICTURES = 3;

    static void register(StubServer server) {
        Store store = server.getStore();
        long startTime = System.currentTimeMillis();

        server.route("/agent/check/unCheckOrgAndPackageNum.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            List<JsonObject> packages = packagesOf(store, request.user, 0, request.intParam("minusDays", 7));
            List<Long> orgIds = new ArrayList<>();
            for (JsonObject pkg : packages) {
                if (!orgIds.contains(pkg.get("orgId").getAsLong())) {
                    orgIds.add(pkg.get("orgId").getAsLong());
                }
            }
            JsonObject model = new JsonObject();
            model.addProperty("orgNum", orgIds.size());
            model.addProperty("packageNum", packages.size());
            return StubServer.ok("model", model);
        });

        server.route("/agent/check/queryByPackageNo.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String packageNo = request.param("packageNo");
            JsonObject pkg = packageNo != null && !packageNo.isEmpty()
                    ? store.find("orderCheckPackages", "packageNo", packageNo)
                    : store.find("orderCheckPackages", "packageId", request.intParam("packageId", 0));
            if (pkg == null) {
                return StubServer.fail("未找到包裹：" + (packageNo != null && !packageNo.isEmpty() ? packageNo : request.param("packageId")));
            }
            JsonArray models = new JsonArray();
            models.add(packageRow(store, pkg, request.user, startTime));
            return page(models, 0, 1);
        });

        server.route("/agent/check/queryByOrderId.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            long orderId = (long) Double.parseDouble(request.param("orderId") == null ? "0" : request.param("orderId"));
            int pageIndex = request.intParam("pageIndex", 0);
            int pageSize = request.intParam("pageSize", 10);
            List<JsonObject> packages = store.where("orderCheckPackages", pkg -> pkg.get("orderId").getAsLong() == orderId);
            JsonArray models = new JsonArray();
            for (JsonObject pkg : Store.page(packages, pageIndex, pageSize)) {
                models.add(packageRow(store, pkg, request.user, startTime));
            }
            return page(models, pageIndex, pageSize);
        });

        server.route("/collectionPackage/scanCollectPackage.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String collectionNo = request.param("collectionNo");
            JsonObject collection = store.find("orderCheckCollections", "collectionNo", collectionNo);
            if (collection == null) {
                return StubServer.fail("未找到集包：" + collectionNo);
            }
            JsonArray details = new JsonArray();
            for (JsonElement packageNo : collection.getAsJsonArray("packageNos")) {
                JsonObject detail = new JsonObject();
                detail.add("packageNo", packageNo);
                details.add(detail);
            }
            JsonObject model = new JsonObject();
            model.addProperty("collectionNo", collectionNo);
            model.add("detailEntityList", details);
            return StubServer.ok("model", model);
        });

        server.route("/agent/check/orgList.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            int state = request.intParam("state", 0);
            String orgName = request.param("orgName");
            Map<Long, List<JsonObject>> byOrg = new LinkedHashMap<>();
            for (JsonObject org : store.all("orderCheckOrgs")) {
                if (orgName == null || orgName.isEmpty() || org.get("orgName").getAsString().contains(orgName)) {
                    byOrg.put(org.get("orgId").getAsLong(), new ArrayList<>());
                }
            }
            for (JsonObject pkg : packagesOf(store, request.user, state, request.intParam("minusDays", 7))) {
                List<JsonObject> orgPackages = byOrg.get(pkg.get("orgId").getAsLong());
                if (orgPackages != null) {
                    orgPackages.add(pkg);
                }
            }
            List<JsonObject> models = new ArrayList<>();
            for (Map.Entry<Long, List<JsonObject>> entry : byOrg.entrySet()) {
                if (!entry.getValue().isEmpty()) {
                    models.add(orgRow(store, entry.getKey(), entry.getValue(), startTime));
                }
            }
            int pageSize = request.intParam("pageSize", 10);
            int index = request.intParam("index", request.intParam("pageIdx", 0) * pageSize);
            JsonArray rows = new JsonArray();
            for (int i = index; i < models.size() && i < index + pageSize; i++) {
                rows.add(models.get(i));
            }
            return page(rows, request.intParam("pageIdx", 0), pageSize);
        });

        server.route("/agent/check/batchConfirm.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonArray packageVos = array(request.body, "packageVos");
            if (packageVos.size() == 0) {
                return StubServer.fail("请选择要验收的包裹");
            }
            if (packageVos.size() > 10) {
                return StubServer.fail("批量验收一次最多10项");
            }
            List<JsonObject> packages = new ArrayList<>();
            for (JsonElement vo : packageVos) {
                JsonObject pkg = store.find("orderCheckPackages", "packageId", vo.getAsJsonObject().get("packageId").getAsLong());
                String refused = refuseCheck(pkg, request.user);
                if (refused != null) {
                    return StubServer.fail(refused);
                }
                packages.add(pkg);
            }
            JsonObject model = new JsonObject();
            model.add("agentName", request.user.get("userName"));
            JsonArray bills = new JsonArray();
            for (JsonObject pkg : packages) {
                for (JsonElement part : pkg.getAsJsonArray("parts")) {
                    if (part.getAsJsonObject().get("checkStatus").getAsInt() == 0) {
                        part.getAsJsonObject().addProperty("checkStatus", 1);
                    }
                }
                markChecked(pkg, request.user);
                JsonObject bill = new JsonObject();
                bill.add("repairShopName", org(store, pkg).get("orgName"));
                bill.add("packageNo", pkg.get("packageNo"));
                bill.addProperty("partsNumTotal", partsNumTotal(pkg));
                bills.add(bill);
            }
            model.add("repairShopBillVos", bills);
            return StubServer.ok("model", model);
        });

        server.route("/agent/check/confirm.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonArray packageVos = array(request.body, "packageVos");
            if (packageVos.size() == 0) {
                return StubServer.fail("请选择要验收的配件");
            }
            // 先全部校验，再一起写入
            List<JsonObject> packages = new ArrayList<>();
            List<JsonObject> parts = new ArrayList<>();
            List<JsonObject> details = new ArrayList<>();
            for (JsonElement element : packageVos) {
                JsonObject vo = element.getAsJsonObject();
                JsonObject pkg = store.find("orderCheckPackages", "packageId", vo.get("packageId").getAsLong());
                String refused = refuseCheck(pkg, request.user);
                if (refused != null) {
                    return StubServer.fail(refused);
                }
                for (JsonElement detailElement : array(vo, "packageDetails")) {
                    JsonObject detail = detailElement.getAsJsonObject();
                    JsonObject part = part(pkg, detail.get("deliveryOrderDetailId").getAsLong());
                    if (part == null) {
                        return StubServer.fail("包裹" + pkg.get("packageNo").getAsString() + "中没有配件" + detail.get("deliveryOrderDetailId").getAsLong());
                    }
                    int checkStatus = detail.get("checkStatus").getAsInt();
                    if (checkStatus != 1 && (checkStatus < 3 || checkStatus > 7)) {
                        return StubServer.fail("请选择配件" + part.get("partsName").getAsString() + "的验收状态");
                    }
                    if (checkStatus != 1 && (text(detail, "feedbackRemark").isEmpty()
                            || pictures(text(detail, "exceptionPic")) < MIN_EXCEPTION_PICTURES)) {
                        return StubServer.fail("配件" + part.get("partsName").getAsString() + "的异常须填写备注并上传至少3张图片");
                    }
                    parts.add(part);
                    details.add(detail);
                }
                packages.add(pkg);
            }
            for (int i = 0; i < parts.size(); i++) {
                JsonObject part = parts.get(i);
                JsonObject detail = details.get(i);
                part.add("checkStatus", detail.get("checkStatus"));
                part.add("handleWilling", detail.get("handleWilling"));
                part.add("exceptionNum", detail.get("exceptionNum"));
                part.addProperty("exceptionPic", text(detail, "exceptionPic"));
                part.addProperty("feedbackRemark", text(detail, "feedbackRemark"));
            }
            for (JsonObject pkg : packages) {
                markChecked(pkg, request.user);
            }
            return StubServer.ok("model", packages.size());
        });

        server.route("/agent/check/feedback.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonArray packageVos = array(request.body, "packageVos");
            if (packageVos.size() == 0) {
                return StubServer.fail("没有可登记的包裹");
            }
            long orgId = (long) Double.parseDouble(request.param("orgId") == null ? "0" : request.param("orgId"));
            List<JsonObject> packages = new ArrayList<>();
            for (JsonElement vo : packageVos) {
                JsonObject pkg = store.find("orderCheckPackages", "packageId", vo.getAsJsonObject().get("packageId").getAsLong());
                String refused = refuseCheck(pkg, request.user);
                if (refused != null) {
                    return StubServer.fail(refused);
                }
                if (pkg.get("orgId").getAsLong() != orgId) {
                    return StubServer.fail("包裹" + pkg.get("packageNo").getAsString() + "不是该汽修厂的包裹");
                }
                if (pkg.get("feedbackId").getAsLong() > 0) {
                    return StubServer.fail("包裹" + pkg.get("packageNo").getAsString() + "已反馈过异常");
                }
                packages.add(pkg);
            }
            for (JsonObject pkg : packages) {
                JsonObject feedback = new JsonObject();
                long feedbackId = store.all("orderCheckFeedbacks").size() + 1;
                feedback.addProperty("feedbackId", feedbackId);
                feedback.addProperty("feedbackType", request.intParam("feedbackType", 1));
                feedback.addProperty("orgId", orgId);
                feedback.add("packageId", pkg.get("packageId"));
                feedback.addProperty("isNotice", request.intParam("isNotice", 0));
                feedback.add("userId", request.user.get("userId"));
                store.add("orderCheckFeedbacks", feedback);
                pkg.addProperty("feedbackId", feedbackId);
            }
            return StubServer.ok("model", packages.size());
        });

        server.route("/agent/check/printCheckPackageDetailTMS.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            if (!request.body.isJsonArray() || request.body.getAsJsonArray().size() == 0) {
                return StubServer.fail("没有可打印的包裹");
            }
            Map<Long, JsonObject> byOrg = new LinkedHashMap<>();
            for (JsonElement vo : request.body.getAsJsonArray()) {
                JsonObject pkg = store.find("orderCheckPackages", "packageId", vo.getAsJsonObject().get("packageId").getAsLong());
                if (pkg == null) {
                    return StubServer.fail("包裹不存在：" + vo.getAsJsonObject().get("packageId").getAsLong());
                }
                JsonObject org = org(store, pkg);
                JsonObject model = byOrg.get(pkg.get("orgId").getAsLong());
                if (model == null) {
                    model = new JsonObject();
                    model.add("orgName", org.get("orgName"));
                    model.addProperty("totalPackageNum", 0);
                    model.addProperty("totalNum", 0);
                    model.add("packagePrintVos", new JsonArray());
                    byOrg.put(pkg.get("orgId").getAsLong(), model);
                }
                JsonObject printVo = new JsonObject();
                printVo.add("packageNo", pkg.get("packageNo"));
                printVo.add("orderNo", pkg.get("orderNo"));
                printVo.add("freightAmount", pkg.get("freightAmount"));
                printVo.add("orgName", org.get("orgName"));
                JsonArray detailVos = new JsonArray();
                for (JsonElement element : pkg.getAsJsonArray("parts")) {
                    JsonObject part = element.getAsJsonObject();
                    JsonObject detailVo = new JsonObject();
                    detailVo.add("partsCode", part.get("partsCode"));
                    detailVo.add("partsName", part.get("partsName"));
                    if (part.has("checkUserModifiedPartsName")) {
                        detailVo.add("checkUserModifiedPartsName", part.get("checkUserModifiedPartsName"));
                    }
                    detailVo.add("carType", part.get("carType"));
                    detailVo.add("num", part.get("partsNum"));
                    detailVo.add("unitPrice", part.get("unitPrice"));
                    detailVo.addProperty("price", part.get("unitPrice").getAsDouble() * part.get("partsNum").getAsInt());
                    detailVos.add(detailVo);
                }
                printVo.add("packageDetailPrintVos", detailVos);
                model.getAsJsonArray("packagePrintVos").add(printVo);
                model.addProperty("totalPackageNum", model.get("totalPackageNum").getAsInt() + 1);
                model.addProperty("totalNum", model.get("totalNum").getAsInt() + partsNumTotal(pkg));
            }
            JsonArray models = new JsonArray();
            byOrg.values().forEach(models::add);
            return StubServer.ok("models", models);
        });

        server.route("/register/exception/submit.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            if (!request.body.isJsonArray() || request.body.getAsJsonArray().size() == 0) {
                return StubServer.fail("没有要登记的配件");
            }
            List<JsonObject> registers = new ArrayList<>();
            for (JsonElement element : request.body.getAsJsonArray()) {
                JsonObject dto = element.getAsJsonObject();
                JsonObject pkg = store.find("orderCheckPackages", "packageId", dto.get("packageId").getAsLong());
                JsonObject part = pkg == null ? null : part(pkg, dto.get("bizId").getAsLong());
                if (part == null) {
                    return StubServer.fail("包裹中没有配件" + dto.get("bizId").getAsLong());
                }
                String partsName = part.get("partsName").getAsString();
                int reason = dto.get("exceptionReason").getAsInt();
                int handleWilling = dto.get("handleWilling").getAsInt();
                int num = dto.get("num").getAsInt();
                if (reason < 4 || reason > 7 || handleWilling < 1 || handleWilling > 6) {
                    return StubServer.fail("请选择配件" + partsName + "的异常情况与处理意愿");
                }
                if (num < 1 || num > part.get("partsNum").getAsInt()) {
                    return StubServer.fail("配件" + partsName + "的异常数量须在1到" + part.get("partsNum").getAsInt() + "之间");
                }
                if (text(dto, "feedbackRemark").isEmpty() || pictures(text(dto, "exceptionPic")) < MIN_EXCEPTION_PICTURES) {
                    return StubServer.fail("配件" + partsName + "的异常须填写备注并上传至少3张图片");
                }
                JsonObject register = new JsonObject();
                register.add("packageId", pkg.get("packageId"));
                register.add("bizId", dto.get("bizId"));
                register.addProperty("exceptionReason", reason);
                register.addProperty("handleWilling", handleWilling);
                register.addProperty("num", num);
                register.addProperty("exceptionPic", text(dto, "exceptionPic"));
                register.addProperty("feedbackRemark", text(dto, "feedbackRemark"));
                register.add("userId", request.user.get("userId"));
                registers.add(register);
            }
            for (JsonObject register : registers) {
                register.addProperty("registerId", store.all("orderCheckExceptionRegisters").size() + 1);
                store.add("orderCheckExceptionRegisters", register);
            }
            return StubServer.ok("model", registers.size());
        });
    }

    /** 服务商自己的包裹，按验收状态与发货天数（不超过 minusDays 天）筛选 */
    private static List<JsonObject> packagesOf(Store store, JsonObject user, int isPackageCheck, int minusDays) {
        return store.where("orderCheckPackages", pkg -> isMine(pkg, user)
                && pkg.get("isPackageCheck").getAsInt() == isPackageCheck
                && pkg.get("deliveredDaysAgo").getAsInt() <= minusDays);
    }

    private static boolean isMine(JsonObject pkg, JsonObject user) {
        return pkg.get("providerId").getAsLong() == user.get("userId").getAsLong();
    }

    /** 不能验收的原因，可以验收时为 null */
    private static String refuseCheck(JsonObject pkg, JsonObject user) {
        if (pkg == null) {
            return "包裹不存在";
        }
        if (!isMine(pkg, user)) {
            return "包裹" + pkg.get("packageNo").getAsString() + "不是本服务商的包裹";
        }
        if (pkg.get("isPackageCheck").getAsInt() == 1) {
            return "包裹" + pkg.get("packageNo").getAsString() + "已验收";
        }
        return null;
    }

    private static void markChecked(JsonObject pkg, JsonObject user) {
        pkg.addProperty("isPackageCheck", 1);
        pkg.add("checkUserId", user.get("userId"));
        pkg.addProperty("checkTime", System.currentTimeMillis());
    }

    private static JsonObject org(Store store, JsonObject pkg) {
        return store.find("orderCheckOrgs", "orgId", pkg.get("orgId").getAsLong());
    }

    private static JsonObject part(JsonObject pkg, long deliveryOrderDetailId) {
        for (JsonElement part : pkg.getAsJsonArray("parts")) {
            if (part.getAsJsonObject().get("deliveryOrderDetailId").getAsLong() == deliveryOrderDetailId) {
                return part.getAsJsonObject();
            }
        }
        return null;
    }

    private static int partsNumTotal(JsonObject pkg) {
        int total = 0;
        for (JsonElement part : pkg.getAsJsonArray("parts")) {
            total += part.getAsJsonObject().get("partsNum").getAsInt();
        }
        return total;
    }

    private static long deliverTime(JsonObject pkg, long startTime) {
        return startTime - pkg.get("deliveredDaysAgo").getAsInt() * DAY;
    }

    /** 包裹行：只给 app 读的字段 */
    private static JsonObject packageRow(Store store, JsonObject pkg, JsonObject user, long startTime) {
        JsonObject org = org(store, pkg);
        JsonObject row = new JsonObject();
        row.addProperty("isMine", isMine(pkg, user) ? 1 : 0);
        row.add("facilitatorDeliveryState", pkg.get("facilitatorDeliveryState"));
        row.add("packageId", pkg.get("packageId"));
        row.add("deliveryOrderId", pkg.get("deliveryOrderId"));
        row.add("packageType", pkg.get("packageType"));
        row.add("packageNo", pkg.get("packageNo"));
        row.add("isPackageCheck", pkg.get("isPackageCheck"));
        row.add("orderId", pkg.get("orderId"));
        row.add("orderNo", pkg.get("orderNo"));
        row.add("deliveryClasses", pkg.get("deliveryClasses"));
        row.add("orderAddress", org.get("address"));
        row.add("repairShopName", org.get("orgName"));
        row.addProperty("deliveryTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(deliverTime(pkg, startTime))));
        row.addProperty("partsNumTotal", partsNumTotal(pkg));
        row.add("expressCompany", pkg.get("expressCompany"));
        row.add("memo", pkg.get("memo"));
        JsonArray details = new JsonArray();
        for (JsonElement element : pkg.getAsJsonArray("parts")) {
            JsonObject part = element.getAsJsonObject();
            JsonObject detail = new JsonObject();
            detail.add("checkStatus", part.get("checkStatus"));
            detail.addProperty("isFeedBack", part.get("checkStatus").getAsInt() > 1);
            detail.add("orderDetailId", part.get("orderDetailId"));
            detail.add("deliveryOrderDetailId", part.get("deliveryOrderDetailId"));
            detail.add("brandName", part.get("brandName"));
            detail.add("partsName", part.get("partsName"));
            detail.add("partsCode", part.get("partsCode"));
            detail.add("partsNum", part.get("partsNum"));
            detail.add("tradeMode", part.get("tradeMode"));
            details.add(detail);
        }
        row.add("checkDeliveryDetailVos", details);
        return row;
    }

    /** 汽修厂行，带它在列表中的包裹 */
    private static JsonObject orgRow(Store store, long orgId, List<JsonObject> packages, long startTime) {
        JsonObject org = store.find("orderCheckOrgs", "orgId", orgId);
        JsonObject row = new JsonObject();
        row.add("orgId", org.get("orgId"));
        row.add("orgName", org.get("orgName"));
        row.add("address", org.get("address"));
        row.add("mobile", org.get("mobile"));
        boolean hasFeedback = false;
        JsonArray packInfoList = new JsonArray();
        for (JsonObject pkg : packages) {
            hasFeedback |= pkg.get("feedbackId").getAsLong() > 0;
            JsonObject vo = new JsonObject();
            vo.addProperty("isMine", 1);
            vo.add("orderId", pkg.get("orderId"));
            vo.add("orderNo", pkg.get("orderNo"));
            vo.add("deliveryOrderId", pkg.get("deliveryOrderId"));
            vo.add("packageId", pkg.get("packageId"));
            vo.add("packageNo", pkg.get("packageNo"));
            vo.add("packageType", pkg.get("packageType"));
            vo.addProperty("deliverTime", deliverTime(pkg, startTime));
            vo.add("feedbackId", pkg.get("feedbackId"));
            packInfoList.add(vo);
        }
        row.addProperty("hasFeedback", hasFeedback ? 1 : 0);
        row.addProperty("packageNum", packages.size());
        row.add("packInfoList", packInfoList);
        return row;
    }

    /** 分页结果：models 与回传的分页参数 query */
    private static JsonObject page(JsonArray models, int pageIndex, int pageSize) {
        JsonObject answer = StubServer.ok("models", models);
        JsonObject query = new JsonObject();
        query.addProperty("pageIndex", pageIndex);
        query.addProperty("pageSize", pageSize);
        answer.add("query", query);
        return answer;
    }

    private static JsonArray array(JsonElement body, String name) {
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has(name)
                && body.getAsJsonObject().get(name).isJsonArray()) {
            return body.getAsJsonObject().getAsJsonArray(name);
        }
        return new JsonArray();
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString().trim() : "";
    }

    /** 逗号分隔的图片地址个数 */
    private static int pictures(String exceptionPic) {
        int count = 0;
        for (String picture : exceptionPic.split(",")) {
            if (!picture.trim().isEmpty()) {
                count++;
            }
        }
        return count;
    }
}
