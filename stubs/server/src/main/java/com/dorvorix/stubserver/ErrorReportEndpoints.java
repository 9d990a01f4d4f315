package com.dorvorix.stubserver;

import static com.dorvorix.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Error reports (/mistakeReporting/...): a handler checks the package an error concerns
 * ("errorReportPackages", found by package id, package number or waybill code; an ERP code goes
 * through /logisticsPacked/queryERPPackageId first), then reports it with one uploaded picture per
 * slot of the error type ("errorReportMistakeTypes": code, desc and the slots' names). A report is
 * stored in "errorReports"; a package is reported once per error type. The search lists the
 * logged-in user's reports, newest first, paged by current/size (from 1): a scanned code
 * (optionType 1) matches the reports of that package, typed text (optionType 2) any report whose
 * package or order numbers contain it; no code or text lists them all.
 */
class ErrorReportEndpoints {

    private static final String[] STATUS = {"待处理", "处理中", "已处理"};

    static void register(StubServer server) {
        Store store = server.getStore();

        server.route("/mistakeReporting/scanTms.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            JsonObject pkg = findPackage(store, request.param("idOrNo"));
            if (pkg == null) {
                return StubServer.fail("未查询到该包裹信息");
            }
            if (reported(store, request.intParam("mistakeType", 0), pkg.get("packageNo").getAsString())) {
                return StubServer.fail("该包裹已上报过此差错");
            }
            return StubServer.ok("model", pkg.get("packageNo").getAsString());
        });

        server.route("/logisticsPacked/queryERPPackageId.do", request -> {
            JsonObject pkg = store.find("errorReportPackages", "erpPackageNo", request.param("packageNo"));
            if (pkg == null) {
                return StubServer.fail("未查询到该ERP包裹");
            }
            return StubServer.ok("model", pkg.get("packageNo").getAsString());
        });

        server.route("/mistakeReporting/doMistakeReporting.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            if (!request.body.isJsonObject()) {
                return StubServer.fail("请求参数错误");
            }
            JsonObject body = request.body.getAsJsonObject();
            int mistakeType = request.intParam("mistakeType", 0);
            JsonObject type = store.find("errorReportMistakeTypes", "code", mistakeType);
            if (type == null) {
                return StubServer.fail("请选择差错类型");
            }
            JsonArray packageNos = body.has("packageNos") && body.get("packageNos").isJsonArray()
                    ? body.getAsJsonArray("packageNos") : new JsonArray();
            if (packageNos.isEmpty()) {
                return StubServer.fail("请扫描差错包裹");
            }
            for (JsonElement packageNo : packageNos) {
                if (packageNo.isJsonNull() || store.find("errorReportPackages", "packageNo", packageNo.getAsString()) == null) {
                    return StubServer.fail("未查询到该包裹信息");
                }
                if (reported(store, mistakeType, packageNo.getAsString())) {
                    return StubServer.fail("该包裹已上报过此差错");
                }
            }
            JsonObject urls = body.has("pcitureUrls") && body.get("pcitureUrls").isJsonObject()
                    ? body.getAsJsonObject("pcitureUrls") : new JsonObject();
            JsonObject slots = type.getAsJsonObject("pictures");
            if (urls.size() != slots.size()) {
                return StubServer.fail("请为每个位置上传一张图片");
            }
            JsonArray pictures = new JsonArray();
            for (Map.Entry<String, JsonElement> url : urls.entrySet()) {
                if (!slots.has(url.getKey())) {
                    return StubServer.fail("图片位置不正确");
                }
                if (store.find("uploadPictures", "url", url.getValue().getAsString()) == null) {
                    return StubServer.fail("图片未上传");
                }
                JsonObject picture = new JsonObject();
                picture.addProperty("slot", Integer.parseInt(url.getKey()));
                picture.add("url", url.getValue());
                pictures.add(picture);
            }

            JsonObject report = new JsonObject();
            long id = 1;
            for (JsonObject earlier : store.all("errorReports")) {
                id = Math.max(id, earlier.get("id").getAsLong() + 1);
            }
            report.addProperty("id", id);
            report.addProperty("mistakeType", mistakeType);
            report.add("packageNos", packageNos);
            report.addProperty("remark", body.has("remark") ? body.get("remark").getAsString() : "");
            report.add("pictures", pictures);
            report.add("reportingUserId", request.user.get("userId"));
            report.add("reportingUserName", request.user.get("userName"));
            report.addProperty("reportingTime", System.currentTimeMillis());
            report.addProperty("status", 0);
            report.addProperty("responsibilityDepartment", "待判定");
            store.add("errorReports", report);
            return StubServer.ok("model", id);
        });

        server.route("/mistakeReporting/queryMistakeReporting.do", request -> {
            if (request.user == null) {
                return StubServer.fail("请先登录");
            }
            String idOrNo = request.param("idOrNo");
            boolean scanned = request.intParam("optionType", 1) == 1;
            JsonObject scannedPackage = scanned && idOrNo != null ? findPackage(store, idOrNo) : null;
            List<JsonObject> reports = store.where("errorReports", r ->
                    r.get("reportingUserId").getAsLong() == request.user.get("userId").getAsLong());
            if (idOrNo != null && !idOrNo.isEmpty()) {
                reports.removeIf(r -> scanned
                        ? scannedPackage == null || !packageNos(r).contains(scannedPackage.get("packageNo").getAsString())
                        : !String.join(",", packageNos(r)).contains(idOrNo) && !orderNos(store, r).contains(idOrNo));
            }
            reports.sort(Comparator.comparingLong((JsonObject r) -> r.get("reportingTime").getAsLong())
                    .thenComparingLong(r -> r.get("id").getAsLong()).reversed());
            int current = Math.max(1, request.intParam("current", 1));
            int size = Math.max(1, request.intParam("size", 10));
            JsonArray models = new JsonArray();
            for (JsonObject report : page(reports, current - 1, size)) {
                models.add(model(store, report));
            }
            return StubServer.ok("model", models);
        });
    }

    /** The package a scanned or typed code names: its package id, package number or waybill code. */
    private static JsonObject findPackage(Store store, String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (JsonObject pkg : store.all("errorReportPackages")) {
            if (code.equals(pkg.get("packageId").getAsString()) || code.equals(pkg.get("packageNo").getAsString())
                    || code.equals(pkg.get("waybillNo").getAsString())) {
                return pkg;
            }
        }
        return null;
    }

    private static boolean reported(Store store, int mistakeType, String packageNo) {
        return !store.where("errorReports", r -> r.get("mistakeType").getAsInt() == mistakeType
                && packageNos(r).contains(packageNo)).isEmpty();
    }

    private static List<String> packageNos(JsonObject report) {
        List<String> packageNos = new ArrayList<>();
        for (JsonElement packageNo : report.getAsJsonArray("packageNos")) {
            packageNos.add(packageNo.getAsString());
        }
        return packageNos;
    }

    private static String orderNos(Store store, JsonObject report) {
        List<String> orderNos = new ArrayList<>();
        for (String packageNo : packageNos(report)) {
            String orderNo = store.find("errorReportPackages", "packageNo", packageNo).get("orderNo").getAsString();
            if (!orderNos.contains(orderNo)) {
                orderNos.add(orderNo);
            }
        }
        return String.join(",", orderNos);
    }

    /** A stored report as the list shows it; each picture is described by its slot's name. */
    private static JsonObject model(Store store, JsonObject report) {
        JsonObject type = store.find("errorReportMistakeTypes", "code", report.get("mistakeType").getAsInt());
        JsonObject model = new JsonObject();
        model.add("mistakeTypeDesc", type.get("desc"));
        model.add("responsibilityDepartment", report.get("responsibilityDepartment"));
        model.addProperty("orderNos", orderNos(store, report));
        model.addProperty("packageNos", String.join(",", packageNos(report)));
        model.add("reportingUserName", report.get("reportingUserName"));
        model.add("reportingTime", report.get("reportingTime"));
        model.addProperty("statusDesc", STATUS[report.get("status").getAsInt()]);
        model.add("remark", report.get("remark"));
        JsonArray pictures = new JsonArray();
        for (JsonElement element : report.getAsJsonArray("pictures")) {
            JsonObject picture = new JsonObject();
            picture.add("url", element.getAsJsonObject().get("url"));
            picture.add("desc", type.getAsJsonObject("pictures").get(element.getAsJsonObject().get("slot").getAsString()));
            pictures.add(picture);
        }
        model.add("mistakePictureVOS", pictures);
        return model;
    }
}
