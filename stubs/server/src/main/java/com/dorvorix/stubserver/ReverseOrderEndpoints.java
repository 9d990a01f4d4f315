package com.dorvorix.stubserver;

import static com.dorvorix.stubserver.Store.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reverse orders: reservations ("reverseReservations", state 10 booked, 20 made into an order),
 * the user's sender (type 1) and receiver (type 2) addresses ("reverseAddresses"), the region tree
 * ("reverseRegions", level 1 province to 4 town; "receive" marks where goods may be received,
 * "warehouse"/"position" the transfer stops of a region), the bank enum ("reverseBanks") and the
 * transport orders ("reverseOrders", state 0 created; gatheringStatus 0 unpaid, 1 paid).
 * Payments are a billing service: the QR content is made from the request and every payment
 * ("reversePayments") stays unpaid (payStatus 2) unless a test switches it to paid (4); a paid
 * payment marks its order paid when its status is queried. Everything is scoped to the logged-in
 * user. Pages start at 1 (current).
 */
class ReverseOrderEndpoints {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final int RESERVATION_BOOKED = 10;
    private static final int RESERVATION_ORDERED = 20;
    private static final int ORDER_CREATED = 0;
    private static final int ALL_STATES = 99;
    private static final int PAY_UNPAID = 2;
    private static final int PAY_SUCCESS = 4;

    static void register(StubServer server) {
        Store store = server.getStore();
        // Seed orders are dated relative to today (daysAgo), so the day filter keeps meaning.
        for (JsonObject order : store.all("reverseOrders")) {
            if (order.has("daysAgo")) {
                long time = System.currentTimeMillis() - order.remove("daysAgo").getAsLong() * 24 * 3600 * 1000;
                order.addProperty("createTime", format(new Date(time)));
            }
        }

        server.route("/app/reservation/list.do", request -> {
            JsonObject user = request.user;
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            String no = request.param("reservationNo");
            int state = request.intParam("state", RESERVATION_BOOKED);
            List<JsonObject> found = store.where("reverseReservations", r -> ownedBy(r, user)
                    && r.get("state").getAsInt() == state
                    && (no == null || r.get("reservationNo").getAsString().contains(no)));
            found.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
            JsonArray models = new JsonArray();
            for (JsonObject reservation : page(found, request.intParam("current", 1) - 1, request.intParam("size", 10))) {
                models.add(withAddresses(store, reservation));
            }
            return StubServer.ok("model", models);
        });

        server.route("/app/reservation/detail.do/", request -> {
            JsonObject reservation = store.find("reverseReservations", "id", lastSegment(request.path));
            if (reservation == null || request.user == null || !ownedBy(reservation, request.user)) {
                return StubServer.fail("预约单不存在");
            }
            return StubServer.ok("model", withAddresses(store, reservation));
        });

        server.route("/app/address/list.do", request -> {
            JsonObject user = request.user;
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            int type = request.intParam("type", 1);
            String phone = request.param("phone");
            List<JsonObject> found = store.where("reverseAddresses", a -> ownedBy(a, user)
                    && a.get("type").getAsInt() == type
                    && (phone == null || a.get("phone").getAsString().contains(phone)));
            // Newest first.
            found.sort(Comparator.comparingLong((JsonObject a) -> a.get("id").getAsLong()).reversed());
            JsonArray records = new JsonArray();
            for (JsonObject address : page(found, request.intParam("current", 1) - 1, request.intParam("size", 10))) {
                records.add(address);
            }
            JsonObject model = new JsonObject();
            model.add("records", records);
            model.addProperty("total", found.size());
            return StubServer.ok("model", model);
        });

        server.route("/app/address.do", request -> {
            JsonObject user = request.user;
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            int type = request.intParam("type", 1);
            if (isEmpty(request.param("name")) || isEmpty(request.param("phone")) || isEmpty(request.param("address"))) {
                return StubServer.fail("请填写完整的地址信息");
            }
            JsonObject town = store.find("reverseRegions", "id", request.param("townId"));
            List<JsonObject> chain = town == null ? new ArrayList<>() : regionChain(store, town);
            if (chain.size() != 4
                    || !chain.get(0).get("id").getAsString().equals(request.param("provinceId"))
                    || !chain.get(1).get("id").getAsString().equals(request.param("cityId"))
                    || !chain.get(2).get("id").getAsString().equals(request.param("countyId"))) {
                return StubServer.fail("省市区镇不匹配");
            }
            if (type == 2 && !receivable(chain)) {
                return StubServer.fail("该地区不支持收货");
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", nextId(store, "reverseAddresses"));
            address.add("userId", user.get("userId"));
            address.addProperty("type", type);
            address.addProperty("name", request.param("name"));
            address.addProperty("phone", request.param("phone"));
            String[] levels = {"province", "city", "county", "town"};
            StringBuilder complete = new StringBuilder();
            for (int i = 0; i < levels.length; i++) {
                address.add(levels[i] + "Id", chain.get(i).get("id"));
                address.add(levels[i] + "Name", chain.get(i).get("name"));
                complete.append(chain.get(i).get("name").getAsString());
            }
            address.addProperty("address", request.param("address"));
            address.addProperty("company", request.param("company") == null ? "" : request.param("company"));
            address.addProperty("completeAddress", complete + request.param("address"));
            store.add("reverseAddresses", address);
            return StubServer.ok("model", address);
        });

        server.route("/region/find/allProvince.do", request -> StubServer.ok("model", regions(store, 1, null)));
        server.route("/region/find/cityByProvince.do", request -> StubServer.ok("model", regions(store, 2, request.param("provinceId"))));
        server.route("/region/find/countyByCity.do", request -> StubServer.ok("model", regions(store, 3, request.param("cityId"))));
        server.route("/region/find/townByCounty.do", request -> StubServer.ok("model", regions(store, 4, request.param("countyId"))));

        // The receiving regions (type 3) as one tree: province > city > county > town.
        server.route("/region/find/allAddress.do", request -> {
            if (request.intParam("type", 0) != 3) {
                return StubServer.fail("不支持的地区类型");
            }
            return StubServer.ok("model", receiveTree(store, 1, null));
        });

        // Enum values by type: type 2 is the banks that take collected payments.
        server.route("/zd/enums/value.do", request -> {
            List<Integer> types = new ArrayList<>();
            if (request.body.isJsonArray()) {
                for (JsonElement type : request.body.getAsJsonArray()) {
                    types.add(type.getAsInt());
                }
            }
            JsonObject names = new JsonObject();
            for (JsonObject bank : store.where("reverseBanks", b -> types.contains(b.get("enumType").getAsInt()))) {
                names.add(bank.get("id").getAsString(), bank.get("name"));
            }
            JsonObject model = new JsonObject();
            model.add("bankNameList", names);
            return StubServer.ok("model", model);
        });

        server.route("/app/transportOrder/create.do", request -> {
            JsonObject user = request.user;
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            JsonObject sender = store.find("reverseAddresses", "id", request.param("senderAddrId"));
            JsonObject recipient = store.find("reverseAddresses", "id", request.param("recipientAddrId"));
            if (sender == null || recipient == null || !ownedBy(sender, user) || !ownedBy(recipient, user)) {
                return StubServer.fail("请选择寄件人和收件人地址");
            }
            int qty = request.intParam("qty", 0);
            if (qty <= 0) {
                return StubServer.fail("件数必须大于0");
            }
            if (number(request, "bulk") <= 0) {
                return StubServer.fail("体积必须大于0");
            }
            if (number(request, "freight") <= 0) {
                return StubServer.fail("运费必须大于0");
            }
            if (number(request, "collectAmount") > 0 && (isEmpty(request.param("bankName"))
                    || isEmpty(request.param("collectAccountName")) || isEmpty(request.param("collectAccount")))) {
                return StubServer.fail("代收货款需要填写开户银行、账户名和账号");
            }
            JsonObject reservation = null;
            if (request.param("reservationId") != null && request.intParam("reservationId", 0) > 0) {
                reservation = store.find("reverseReservations", "id", request.param("reservationId"));
                if (reservation == null || !ownedBy(reservation, user)) {
                    return StubServer.fail("预约单不存在");
                }
                if (reservation.get("state").getAsInt() != RESERVATION_BOOKED) {
                    return StubServer.fail("预约单" + reservation.get("reservationNo").getAsString() + "已开单");
                }
            }

            long id = nextId(store, "reverseOrders");
            String no = String.format("ZD%06d", id);
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("transportOrderNo", no);
            order.add("userId", user.get("userId"));
            order.addProperty("state", ORDER_CREATED);
            order.addProperty("gatheringStatus", 0);
            order.addProperty("collectStatus", 0);
            order.addProperty("createTime", format(new Date()));
            if (reservation != null) {
                order.add("reservationNo", reservation.get("reservationNo"));
            }
            order.add("senderAddr", sender.deepCopy());
            order.add("recipientAddr", recipient.deepCopy());
            for (String field : new String[]{"goodName", "remark", "bankName", "collectAccountName", "collectAccount"}) {
                order.addProperty(field, request.param(field) == null ? "" : request.param(field));
            }
            order.addProperty("qty", qty);
            for (String field : new String[]{"weight", "bulk", "supportValue", "freight", "collectAmount", "totalPayment",
                    "arrivePayment", "nowPayment", "collectPayment", "supportValuePayment", "nailBoxPayment"}) {
                order.addProperty(field, number(request, field));
            }
            order.addProperty("payType", request.intParam("payType", 1));
            order.addProperty("deliveryType", request.intParam("deliveryType", 1));
            boolean nailBox = request.intParam("nailBox", 0) == 1;
            int nailBoxNum = nailBox ? request.intParam("nailBoxNum", 0) : 0;
            order.addProperty("nailBox", nailBox);
            order.addProperty("nailBoxNum", nailBoxNum);
            // The creating service provider receives the goods and dispatches them.
            order.add("bizName", user.get("userName"));
            order.add("partnerName", user.get("userName"));
            order.add("partnerPhone", user.get("phone"));
            // The transfer stops are the warehouses along the receiver's regions, top down.
            String[] ranks = {"first", "second", "third", "fourth"};
            int stop = 0;
            JsonObject town = store.find("reverseRegions", "id", recipient.get("townId").getAsString());
            for (JsonObject region : town == null ? new ArrayList<JsonObject>() : regionChain(store, town)) {
                if (region.has("warehouse") && stop < ranks.length) {
                    order.add(ranks[stop] + "Warehouse", region.get("warehouse"));
                    order.add(ranks[stop] + "Position", region.get("position"));
                    stop++;
                }
            }
            JsonArray packages = new JsonArray();
            for (int i = 1; i <= qty; i++) {
                JsonObject pkg = new JsonObject();
                pkg.addProperty("packageNo", no + "-" + i);
                pkg.addProperty("isNailBox", i <= nailBoxNum);
                packages.add(pkg);
            }
            order.add("packages", packages);
            store.add("reverseOrders", order);
            if (reservation != null) {
                reservation.addProperty("state", RESERVATION_ORDERED);
            }
            return StubServer.ok("model", no);
        });

        // The number comes as the last path segment, with ".do" after it.
        server.route("/app/transportOrder/details/", request -> {
            String no = lastSegment(request.path);
            no = no.endsWith(".do") ? no.substring(0, no.length() - 3) : no;
            JsonObject order = store.find("reverseOrders", "transportOrderNo", no);
            if (order == null || request.user == null || !ownedBy(order, request.user)) {
                return StubServer.fail("运单" + no + "不存在");
            }
            JsonObject model = order.deepCopy();
            // The app reads the collected amount as whole yuan.
            model.addProperty("collectAmount", (long) order.get("collectAmount").getAsDouble());
            return StubServer.ok("model", model);
        });

        server.route("/app/transportOrder/list.do", request -> {
            JsonObject user = request.user;
            if (user == null) {
                return StubServer.fail("登录已失效，请重新登录");
            }
            String no = request.param("transportOrderNo");
            int state = request.intParam("state", ALL_STATES);
            String gathering = request.param("gatheringStatus");
            long since = System.currentTimeMillis() - request.intParam("days", 1) * 24L * 3600 * 1000;
            List<JsonObject> found = store.where("reverseOrders", o -> ownedBy(o, user)
                    && (gathering != null ? o.get("gatheringStatus").getAsString().equals(gathering)
                    : state == ALL_STATES || o.get("state").getAsInt() == state)
                    && (no == null || o.get("transportOrderNo").getAsString().contains(no))
                    && parse(o.get("createTime").getAsString()) >= since);
            found.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString())
                    .thenComparingLong(o -> o.get("id").getAsLong()).reversed());
            JsonArray records = new JsonArray();
            for (JsonObject order : page(found, request.intParam("current", 1) - 1, request.intParam("size", 10))) {
                JsonObject record = new JsonObject();
                for (String field : new String[]{"transportOrderNo", "state", "senderAddr", "recipientAddr"}) {
                    record.add(field, order.get(field));
                }
                records.add(record);
            }
            int waitOrders = 0;
            int waitPackages = 0;
            for (JsonObject order : store.where("reverseOrders", o -> ownedBy(o, user) && o.get("state").getAsInt() == ORDER_CREATED)) {
                waitOrders++;
                waitPackages += order.get("qty").getAsInt();
            }
            JsonObject model = new JsonObject();
            model.addProperty("total", found.size());
            model.addProperty("waitDispatchOrderNum", waitOrders);
            model.addProperty("waitDispatchPackageNum", waitPackages);
            model.add("records", records);
            return StubServer.ok("model", model);
        });

        // Billing: a payment request gives the QR content for the chosen channel. The same billing
        // paths serve the external orders' bills, registered before these.
        StubServer.Handler billsQrCode = server.handler("/zd/pay/createQrcode.do");
        StubServer.Handler billsPayResult = server.handler("/zd/pay/queryPayResult.do");
        server.route("/zd/pay/createQrcode.do", request -> {
            JsonObject order = store.find("reverseOrders", "transportOrderNo", request.param("payOrderNo"));
            if (order == null && billsQrCode != null) {
                return billsQrCode.handle(request);
            }
            if (order == null || request.intParam("orderType", 0) != 1
                    || !order.get("id").getAsString().equals(request.param("payOrderId"))) {
                return StubServer.fail("运单不存在");
            }
            int gathering = order.get("gatheringStatus").getAsInt();
            if (gathering == 1 || gathering == 2) {
                return StubServer.fail("运单已支付");
            }
            int channel = request.intParam("payChannel", 0);
            if (channel != 18 && channel != 20) {
                return StubServer.fail("不支持的收款方式");
            }
            double amount = number(request, "trxAmount");
            if (amount <= 0 || Math.abs(amount - order.get("nowPayment").getAsDouble()) > 0.001) {
                return StubServer.fail("收款金额与运单不符");
            }
            JsonObject payment = new JsonObject();
            long id = nextId(store, "reversePayments");
            String requestNo = String.format("PR%06d", id);
            payment.addProperty("id", id);
            payment.addProperty("payRequestNo", requestNo);
            payment.add("payOrderNo", order.get("transportOrderNo"));
            payment.addProperty("payChannel", channel);
            payment.addProperty("payType", request.intParam("payType", 0));
            payment.addProperty("trxAmount", amount);
            payment.addProperty("payStatus", PAY_UNPAID);
            store.add("reversePayments", payment);
            JsonObject model = new JsonObject();
            model.addProperty("qrCodeUrl", (channel == 18 ? "weixin://pay?" : "alipays://pay?") + "payRequestNo=" + requestNo
                    + "&payOrderNo=" + order.get("transportOrderNo").getAsString() + "&trxAmount=" + amount);
            model.add("payOrderNo", order.get("transportOrderNo"));
            model.addProperty("payRequestNo", requestNo);
            model.addProperty("trxAmount", amount);
            model.addProperty("memo", "运单收款");
            return StubServer.ok("model", model);
        });

        server.route("/zd/pay/queryPayResult.do", request -> {
            String no = request.param("payOrderNo");
            JsonObject payment = null;
            for (JsonObject p : store.where("reversePayments", p -> p.get("payOrderNo").getAsString().equals(no))) {
                payment = p;
            }
            JsonObject order = store.find("reverseOrders", "transportOrderNo", no);
            if (order == null && billsPayResult != null) {
                return billsPayResult.handle(request);
            }
            if (payment == null || order == null) {
                return StubServer.fail("没有该运单的支付单");
            }
            if (payment.get("payStatus").getAsInt() == PAY_SUCCESS) {
                order.addProperty("gatheringStatus", 1);
            }
            JsonObject model = new JsonObject();
            model.add("carrierId", order.get("id"));
            model.add("carrierNo", order.get("transportOrderNo"));
            model.add("carrierAmount", payment.get("trxAmount"));
            model.add("payStatus", payment.get("payStatus"));
            return StubServer.ok("model", model);
        });
    }

    private static boolean ownedBy(JsonObject record, JsonObject user) {
        return record.get("userId").getAsString().equals(user.get("userId").getAsString());
    }

    private static JsonObject withAddresses(Store store, JsonObject reservation) {
        JsonObject model = reservation.deepCopy();
        model.add("senderAddr", store.find("reverseAddresses", "id", reservation.get("senderAddrId").getAsString()));
        model.add("recipientAddr", store.find("reverseAddresses", "id", reservation.get("recipientAddrId").getAsString()));
        return model;
    }

    private static JsonArray regions(Store store, int level, String parentId) {
        JsonArray models = new JsonArray();
        for (JsonObject region : store.where("reverseRegions", r -> r.get("level").getAsInt() == level
                && (parentId == null || r.get("parentId").getAsString().equals(parentId)))) {
            JsonObject model = new JsonObject();
            model.add("id", region.get("id"));
            model.add("name", region.get("name"));
            models.add(model);
        }
        return models;
    }

    private static JsonArray receiveTree(Store store, int level, String parentId) {
        JsonArray nodes = new JsonArray();
        for (JsonObject region : store.where("reverseRegions", r -> r.get("level").getAsInt() == level
                && r.has("receive") && r.get("receive").getAsBoolean()
                && (parentId == null || r.get("parentId").getAsString().equals(parentId)))) {
            JsonObject node = new JsonObject();
            node.add("id", region.get("id"));
            node.add("name", region.get("name"));
            if (level < 4) {
                node.add("children", receiveTree(store, level + 1, region.get("id").getAsString()));
            }
            nodes.add(node);
        }
        return nodes;
    }

    /** The regions from the province down to the given one. */
    private static List<JsonObject> regionChain(Store store, JsonObject region) {
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject r = region; r != null; r = r.has("parentId") ? store.find("reverseRegions", "id", r.get("parentId").getAsString()) : null) {
            chain.add(0, r);
        }
        return chain;
    }

    private static boolean receivable(List<JsonObject> chain) {
        for (JsonObject region : chain) {
            if (!region.has("receive") || !region.get("receive").getAsBoolean()) {
                return false;
            }
        }
        return true;
    }


    private static long nextId(Store store, String collection) {
        long max = 0;
        for (JsonObject record : store.all(collection)) {
            max = Math.max(max, record.get("id").getAsLong());
        }
        return max + 1;
    }

    private static double number(StubServer.Request request, String name) {
        String value = request.param(name);
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String format(Date date) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(date);
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
