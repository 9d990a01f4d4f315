package com.dorvorix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 外单验收 / 配送：运单列表（按包裹状态、单号、天数筛选并分页）、验收与配送（operateType 4 / 5）、
 * 以及收款。
 * <p>
 * Bills live in "externalBills", each with its packages (receiveState / dispatchState 0 or 1); the
 * counts and the state a bill shows are worked out from its packages. Payment is a billing
 * service: the QR content is made from the request and kept in "externalPayOrders", and every
 * pay-status query answers from the bill's "paid" flag, which nothing here sets (only a test
 * does, on the store).
 */
class ExternalOrderEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** packState as the app sends it. */
    private static final int ON_WAY = 1;
    private static final int IN_STOCK = 2;
    private static final int DISPATCHED = 3;

    private static final int OPERATE_CHECK = 4;
    private static final int OPERATE_DISPATCH = 5;

    private static final int PAY_CHANNEL_WECHAT = 18;
    private static final int PAY_CHANNEL_ALIPAY = 20;
    /** payStatus of the ZD pay query: 4 paid, 1 waiting for payment. */
    private static final int PAY_STATUS_PAID = 4;
    private static final int PAY_STATUS_WAITING = 1;

    static void register(StubServer server) {
        Store store = server.getStore();

        server.route("/socialTms/list.do", request -> {
            if (request.user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            int packState = request.intParam("packState", ON_WAY);
            int current = Math.max(1, request.intParam("current", 1));
            int size = Math.max(1, request.intParam("size", 10));
            int days = request.intParam("days", 0);
            String code = request.param("billNo");
            LocalDateTime since = days > 0 ? LocalDateTime.now().minusDays(days) : null;

            JsonArray rows = new JsonArray();
            int skip = (current - 1) * size;
            for (JsonObject bill : store.all("externalBills")) {
                List<JsonObject> packages = packagesIn(bill, packState);
                if (packages.isEmpty()) {
                    continue;
                }
                if (code != null && !code.isEmpty() && !code.equals(text(bill, "billNo"))
                        && packages.stream().noneMatch(p -> code.equals(text(p, "packageNo")))) {
                    continue;
                }
                if (since != null && packages.stream().noneMatch(p -> !parse(text(p, "dispatchDate")).isBefore(since))) {
                    continue;
                }
                if (skip > 0) {
                    skip--;
                    continue;
                }
                if (rows.size() < size) {
                    rows.add(row(bill, packages));
                }
            }
            return StubServer.ok("model", rows);
        });

        server.route("/socialTms/handle.do", request -> {
            if (request.user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            int operateType = request.intParam("operateType", 0);
            if (operateType != OPERATE_CHECK && operateType != OPERATE_DISPATCH) {
                return StubServer.fail("不支持的操作类型");
            }
            String handleNo = request.param("handleNo");
            // Every number is checked first, so a list with one bad number changes nothing.
            Map<JsonObject, JsonObject> handled = new LinkedHashMap<>();
            for (String code : handleNo == null ? new String[0] : handleNo.split(",")) {
                code = code.trim();
                if (code.isEmpty()) {
                    continue;
                }
                JsonObject bill = store.find("externalBills", "billNo", code);
                if (bill != null) {
                    List<JsonObject> packages = packagesIn(bill, operateType == OPERATE_CHECK ? ON_WAY : IN_STOCK);
                    if (packages.isEmpty()) {
                        return StubServer.fail(operateType == OPERATE_CHECK
                                ? "运单[" + code + "]没有待验收的包裹" : "运单[" + code + "]没有待配送的包裹");
                    }
                    packages.forEach(p -> handled.put(p, bill));
                    continue;
                }
                JsonObject[] found = findPackage(store, code);
                if (found == null) {
                    return StubServer.fail("单号[" + code + "]不存在");
                }
                JsonObject pack = found[1];
                if (operateType == OPERATE_CHECK && received(pack)) {
                    return StubServer.fail("包裹[" + code + "]已验收");
                }
                if (operateType == OPERATE_DISPATCH && !received(pack)) {
                    return StubServer.fail("包裹[" + code + "]尚未验收，不能配送");
                }
                if (operateType == OPERATE_DISPATCH && dispatched(pack)) {
                    return StubServer.fail("包裹[" + code + "]已配送");
                }
                handled.put(pack, found[0]);
            }
            if (handled.isEmpty()) {
                return StubServer.fail("请选择要处理的运单或包裹");
            }
            String now = LocalDateTime.now().format(TIME);
            handled.forEach((pack, bill) -> {
                if (operateType == OPERATE_CHECK) {
                    pack.addProperty("receiveState", 1);
                    pack.addProperty("receiveDate", now);
                } else {
                    pack.addProperty("dispatchState", 1);
                    pack.addProperty("dispatchDate", now);
                    bill.addProperty("expressDate", now);
                    bill.add("partner", request.user.get("userName"));
                    bill.add("partnerTel", request.user.get("phone"));
                }
            });
            return StubServer.ok("model", handled.size());
        });

        // ZD bills (any number not starting with "WD") and TMS bills ("WD...") get their QR code
        // from two paths with the same rules.
        StubServer.Handler createQrCode = request -> {
            String billNo = request.param("payOrderNo");
            JsonObject bill = store.find("externalBills", "billNo", billNo);
            if (bill == null) {
                return StubServer.fail("运单[" + billNo + "]不存在");
            }
            if (paid(bill)) {
                return StubServer.fail("运单[" + billNo + "]已支付");
            }
            int payChannel = request.intParam("payChannel", 0);
            if (payChannel != PAY_CHANNEL_WECHAT && payChannel != PAY_CHANNEL_ALIPAY) {
                return StubServer.fail("不支持的收款方式");
            }
            double trxAmount = Double.parseDouble(request.param("trxAmount") == null ? "0" : request.param("trxAmount"));
            if (trxAmount <= 0 || Math.abs(trxAmount - amountDue(bill)) > 0.005) {
                return StubServer.fail("收款金额与运单应收金额不符");
            }
            String payRequestNo = "PR" + (store.all("externalPayOrders").size() + 1);
            String qrCodeUrl = "stubpay://" + (payChannel == PAY_CHANNEL_WECHAT ? "wechat" : "alipay")
                    + "/pay?orderNo=" + billNo + "&amount=" + trxAmount + "&requestNo=" + payRequestNo;
            JsonObject payOrder = new JsonObject();
            payOrder.addProperty("payOrderNo", billNo);
            payOrder.addProperty("payRequestNo", payRequestNo);
            payOrder.addProperty("payChannel", payChannel);
            payOrder.addProperty("trxAmount", trxAmount);
            payOrder.addProperty("packSuffix", request.param("packSuffix"));
            payOrder.addProperty("qrCodeUrl", qrCodeUrl);
            store.add("externalPayOrders", payOrder);

            JsonObject model = new JsonObject();
            model.addProperty("qrCodeUrl", qrCodeUrl);
            model.addProperty("payOrderNo", billNo);
            model.addProperty("payRequestNo", payRequestNo);
            model.addProperty("trxAmount", trxAmount);
            return StubServer.ok("model", model);
        };
        server.route("/zd/pay/createQrcode.do", createQrCode);
        server.route("/socialTms/pay.do", createQrCode);

        server.route("/zd/pay/queryPayResult.do", request -> {
            String billNo = request.param("payOrderNo");
            JsonObject bill = store.find("externalBills", "billNo", billNo);
            if (bill == null) {
                return StubServer.fail("运单[" + billNo + "]不存在");
            }
            JsonObject model = new JsonObject();
            model.add("carrierId", bill.get("billId"));
            model.addProperty("carrierNo", billNo);
            model.addProperty("carrierAmount", amountDue(bill));
            model.addProperty("payStatus", paid(bill) ? PAY_STATUS_PAID : PAY_STATUS_WAITING);
            return StubServer.ok("model", model);
        });

        server.route("/socialTms/payCheck.do", request -> {
            String billNo = request.param("billNo");
            JsonObject bill = store.find("externalBills", "billNo", billNo);
            if (bill == null) {
                return StubServer.fail("运单[" + billNo + "]不存在");
            }
            return StubServer.ok("model", paid(bill));
        });
    }

    /** The bill's packages that are on the way, in stock or dispatched. */
    private static List<JsonObject> packagesIn(JsonObject bill, int packState) {
        List<JsonObject> packages = new ArrayList<>();
        for (JsonElement element : bill.getAsJsonArray("packages")) {
            JsonObject pack = element.getAsJsonObject();
            boolean in = packState == ON_WAY ? !received(pack)
                    : packState == IN_STOCK ? received(pack) && !dispatched(pack)
                    : dispatched(pack);
            if (in) {
                packages.add(pack);
            }
        }
        return packages;
    }

    /** {bill, package} for a package number, or null. */
    private static JsonObject[] findPackage(Store store, String packageNo) {
        for (JsonObject bill : store.all("externalBills")) {
            for (JsonElement element : bill.getAsJsonArray("packages")) {
                if (packageNo.equals(text(element.getAsJsonObject(), "packageNo"))) {
                    return new JsonObject[]{bill, element.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** A list row: the bill's own fields, its counts and the packages in the state asked for. */
    private static JsonObject row(JsonObject bill, List<JsonObject> packages) {
        JsonObject row = bill.deepCopy();
        row.remove("packages");
        row.remove("paid");
        int onWay = packagesIn(bill, ON_WAY).size();
        int stock = packagesIn(bill, IN_STOCK).size();
        int signed = packagesIn(bill, DISPATCHED).size();
        row.addProperty("qty", onWay + stock + signed);
        row.addProperty("onWayQty", onWay);
        row.addProperty("stockQty", stock);
        row.addProperty("signedQty", signed);
        row.addProperty("state", onWay > 0 ? "待验收" : stock > 0 ? "待配送" : "已配送");
        JsonArray dtos = new JsonArray();
        packages.forEach(p -> dtos.add(p.deepCopy()));
        row.add("btlCarriageDTOS", dtos);
        return row;
    }

    /** TDO bills collect their total fee, the others the consignee's amount. */
    private static double amountDue(JsonObject bill) {
        String field = text(bill, "billNo").startsWith("TDO") ? "totalFee" : "consigneeAmount";
        return bill.has(field) ? bill.get(field).getAsDouble() : 0;
    }

    private static boolean paid(JsonObject bill) {
        return bill.has("paid") && bill.get("paid").getAsBoolean();
    }

    private static boolean received(JsonObject pack) {
        return pack.has("receiveState") && pack.get("receiveState").getAsInt() == 1;
    }

    private static boolean dispatched(JsonObject pack) {
        return pack.has("dispatchState") && pack.get("dispatchState").getAsInt() == 1;
    }

    private static LocalDateTime parse(String time) {
        return time == null || time.isEmpty() ? LocalDateTime.MIN : LocalDateTime.parse(time, TIME);
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : null;
    }
}
