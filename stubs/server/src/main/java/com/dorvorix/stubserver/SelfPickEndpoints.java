package com.dorvorix.stubserver;

import static com.dorvorix.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Self pick (/selfPick/...): repair shops ("selfPickShops") collect their packages
 * ("selfPickPackages", status 300 once picked) part by part ("selfPickParts", deliveryStatus 0
 * while waiting, then 1 picked or 2/3/4 missing/broken/wrong). A shop's pick code is its org id:
 * the app sends the scanned pick code, and from the shops list the shop's org id, to the same
 * endpoint. Pages are zero-based (pageIdx).
 */
class SelfPickEndpoints {

    private static final int PICKED = 300;

    static void register(StubServer server) {
        Store store = server.getStore();

        server.route("/selfPick/queryPendingPickPackageNum.do",
                request -> StubServer.ok("model", pendingPackages(store, 0).size()));

        server.route("/selfPick/queryDistributionNeedPickPackage.do", request -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : store.all("selfPickShops")) {
                if (!pendingPackages(store, shop.get("orgID").getAsLong()).isEmpty()) {
                    shops.add(shop);
                }
            }
            shops.sort(Comparator.comparingLong(shop -> shop.get("orgID").getAsLong()));
            JsonArray models = new JsonArray();
            for (JsonObject shop : page(shops, request.intParam("pageIdx", 0), request.intParam("pageSize", 10))) {
                JsonObject model = new JsonObject();
                model.add("orgDTO", orgDTO(shop));
                model.addProperty("pendingPickNum", pendingPackages(store, shop.get("orgID").getAsLong()).size());
                models.add(model);
            }
            return StubServer.ok("models", models);
        });

        server.route("/selfPick/queryPackageListByPickCode.do", request -> {
            JsonObject shop = store.find("selfPickShops", "orgID", request.intParam("pickCode", 0));
            if (shop == null) {
                return StubServer.fail("提货码无效");
            }
            JsonObject paging = request.body.isJsonObject() && request.body.getAsJsonObject().has("incrementPageParams")
                    ? request.body.getAsJsonObject().getAsJsonObject("incrementPageParams") : new JsonObject();
            int pageIdx = paging.has("pageIdx") ? paging.get("pageIdx").getAsInt() : 0;
            int pageSize = paging.has("pageSize") ? paging.get("pageSize").getAsInt() : 10;
            JsonArray models = new JsonArray();
            for (JsonObject pkg : page(pendingPackages(store, shop.get("orgID").getAsLong()), pageIdx, pageSize)) {
                JsonObject packageDTO = new JsonObject();
                packageDTO.add("packageNo", pkg.get("packageNo"));
                packageDTO.add("pickPackageId", pkg.get("pickPackageId"));
                JsonObject model = new JsonObject();
                model.add("packageDTO", packageDTO);
                model.addProperty("partsKinds", parts(store, pkg).size());
                model.add("orgDTO", orgDTO(shop));
                models.add(model);
            }
            return StubServer.ok("models", models);
        });

        server.route("/selfPick/queryPackageDetail.do", request -> {
            JsonObject pkg;
            if (request.param("pickPackageId") != null) {
                pkg = store.find("selfPickPackages", "pickPackageId", request.intParam("pickPackageId", 0));
            } else if (request.param("packageId") != null) {
                pkg = store.find("selfPickPackages", "packageId", request.intParam("packageId", 0));
            } else {
                return StubServer.fail("请扫描或选择包裹");
            }
            if (pkg == null) {
                return StubServer.fail("包裹不存在");
            }
            int orgId = request.intParam("orgId", 0);
            if (orgId != 0 && pkg.get("orgID").getAsInt() != orgId) {
                return StubServer.fail("该包裹不属于当前汽修厂");
            }
            JsonObject shop = store.find("selfPickShops", "orgID", pkg.get("orgID").getAsLong());
            JsonObject model = new JsonObject();
            model.add("status", pkg.get("status"));
            model.add("orderNo", pkg.get("orderNo"));
            model.add("packageNo", pkg.get("packageNo"));
            model.add("pickPackageId", pkg.get("pickPackageId"));
            model.add("orgDTO", shop == null ? JsonNull.INSTANCE : orgDTO(shop));
            JsonArray details = new JsonArray();
            for (JsonObject part : parts(store, pkg)) {
                JsonObject detail = new JsonObject();
                for (String field : new String[]{"deliveryStatus", "logisticsCheckDetailId", "partsName", "partsCode", "brandName"}) {
                    detail.add(field, part.get(field));
                }
                details.add(detail);
            }
            model.add("detailDTOList", details);
            return StubServer.ok("model", model);
        });

        server.route("/selfPick/confirmPick.do", request -> {
            JsonObject pkg = store.find("selfPickPackages", "pickPackageId", request.intParam("pickPackageId", 0));
            if (pkg == null) {
                return StubServer.fail("包裹不存在");
            }
            if (pkg.get("status").getAsInt() == PICKED) {
                return StubServer.fail("包裹已提货");
            }
            JsonElement list = request.body.getAsJsonObject().get("detailDTOList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return StubServer.fail("请选择要提货的配件");
            }
            // Every line is checked before any is applied, so a refused confirm changes nothing.
            Map<JsonObject, JsonObject> changes = new IdentityHashMap<>();
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject();
                JsonObject part = null;
                for (JsonObject candidate : parts(store, pkg)) {
                    if (candidate.get("logisticsCheckDetailId").getAsInt() == line.get("logisticsCheckDetailId").getAsInt()) {
                        part = candidate;
                    }
                }
                if (part == null) {
                    return StubServer.fail("配件不在该包裹中");
                }
                if (part.get("deliveryStatus").getAsInt() != 0) {
                    return StubServer.fail("配件已处理：" + part.get("partsName").getAsString());
                }
                int status = line.has("deliveryStatus") ? line.get("deliveryStatus").getAsInt() : 0;
                if (status < 1 || status > 4) {
                    return StubServer.fail("提货状态不正确");
                }
                changes.put(part, line);
            }
            changes.forEach((part, line) -> {
                part.add("deliveryStatus", line.get("deliveryStatus"));
                part.add("remark", line.has("dispatchRemarkl") ? line.get("dispatchRemarkl") : JsonNull.INSTANCE);
            });
            boolean allDone = true;
            for (JsonObject part : parts(store, pkg)) {
                allDone &= part.get("deliveryStatus").getAsInt() != 0;
            }
            if (allDone) {
                pkg.addProperty("status", PICKED);
                if (request.user != null) {
                    pkg.add("pickedBy", request.user.get("loginName"));
                }
            }
            return StubServer.ok("data", JsonNull.INSTANCE);
        });
    }

    /** Packages still waiting for pickup, of one shop (or of all for orgId 0), by pickPackageId. */
    private static List<JsonObject> pendingPackages(Store store, long orgId) {
        List<JsonObject> packages = store.where("selfPickPackages", pkg -> pkg.get("status").getAsInt() != PICKED
                && (orgId == 0 || pkg.get("orgID").getAsLong() == orgId));
        packages.sort(Comparator.comparingLong(pkg -> pkg.get("pickPackageId").getAsLong()));
        return packages;
    }

    private static List<JsonObject> parts(Store store, JsonObject pkg) {
        return store.where("selfPickParts", part -> part.get("pickPackageId").getAsLong() == pkg.get("pickPackageId").getAsLong());
    }


    private static JsonObject orgDTO(JsonObject shop) {
        JsonObject org = new JsonObject();
        for (String field : new String[]{"orgID", "orgName", "contactPerson", "contactMobile"}) {
            org.add(field, shop.get(field));
        }
        return org;
    }
}
