// Stand-in for the app's backend server: wallet and money.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * "money.bills": the wallet's bills (id, uid, type 1 income / 2 withdrawal, title, amount, desc, create_time,
 * order_no; withdrawals also bank, withdraw_no, is_pay 0 applied). A user's balance is the sum of its bills.
 * "money.coins": occupational annuity records (uid, title, limit, create_time); the annuity is their sum.
 * "money.orders": payment orders (order_no, uid, title, amount, place_time, paid, pay_time, recharge; entrust
 * orders of other areas may add trade, address, min_salary, max_salary, recommend_count, post_id).
 */
public final class MoneyApi {
    static final String BILLS = "money.bills";
    static final String COINS = "money.coins";
    static final String ORDERS = "money.orders";
    /** The least annuity that can go into the wallet (OccupationalAnnuityHelpActivity's text). */
    private static final BigDecimal LEAST_DEPOSIT = new BigDecimal(200);

    private MoneyApi() {
    }

    /** Adds an income bill to the user's wallet (for tests and other areas that pay users). */
    public static JsonObject credit(Store s, String uid, String title, String amount) {
        return bill(s, uid, 1, title, new BigDecimal(amount));
    }

    /** Adds an annuity record to the user's occupational annuity. */
    public static void earnCoins(Store s, String uid, String title, String amount) {
        JsonObject c = new JsonObject();
        c.addProperty("uid", uid);
        c.addProperty("title", title);
        c.addProperty("limit", new BigDecimal(amount));
        c.addProperty("create_time", Backend.now());
        s.list(COINS).add(c);
    }

    static void register(Backend b) {
        final Store s = b.store();
        b.on("user/hr/package", body -> {
            Store.User u = s.requireUser(body);
            String tab = Backend.opt(body, "detail_num");
            JsonArray bills = new JsonArray();
            for (JsonObject bill : s.list(BILLS)) {
                int type = bill.get("type").getAsInt();
                if (u.uid.equals(Backend.opt(bill, "uid")) && (tab.isEmpty() || tab.equals("0") || tab.equals(String.valueOf(type)))) {
                    bills.add(pick(bill, "id", "title", "amount", "create_time", "type"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("balance", balance(s, u.uid));
            o.add("bills", bills);
            return o;
        });
        b.on("order/user/balance/detail", body -> {
            Store.User u = s.requireUser(body);
            JsonArray list = new JsonArray();
            for (JsonObject bill : s.list(BILLS)) {
                if (u.uid.equals(Backend.opt(bill, "uid"))) {
                    list.add(pick(bill, "id", "title", "amount", "create_time", "type"));
                }
            }
            JsonObject o = new JsonObject();
            o.add("post_list", list);
            return o;
        });
        b.on("order/withdraw", body -> {
            Store.User u = s.requireUser(body);
            BigDecimal amount = new BigDecimal(Backend.need(body, "amount"));
            for (String key : new String[]{"bank", "name", "to_bank_card", "mobile"}) {
                Backend.need(body, key);
            }
            JsonObject bill;
            synchronized (s.list(BILLS)) {
                if (amount.signum() <= 0 || amount.compareTo(balance(s, u.uid)) > 0) {
                    throw new Backend.Fail(500, "提现金额超出可提现余额");
                }
                bill = bill(s, u.uid, 2, "提现到" + Backend.opt(body, "bank"), amount.negate());
            }
            bill.addProperty("desc", Backend.opt(body, "name") + " " + Backend.opt(body, "to_bank_card"));
            bill.addProperty("bank_name", Backend.opt(body, "bank"));
            bill.addProperty("withdraw_no", "W" + bill.get("id").getAsString());
            bill.addProperty("is_pay", 0);
            JsonObject o = new JsonObject();
            o.addProperty("balance", balance(s, u.uid));
            o.add("bill_id", bill.get("id"));
            return o;
        });
        b.on("order/withdraw/list", body -> {
            Store.User u = s.requireUser(body);
            JsonArray res = new JsonArray();
            for (JsonObject bill : s.list(BILLS)) {
                if (u.uid.equals(Backend.opt(bill, "uid")) && bill.get("type").getAsInt() == 2) {
                    JsonObject r = pick(bill, "title", "create_time");
                    r.add("bill_id", bill.get("id"));
                    r.addProperty("amount", bill.get("amount").getAsBigDecimal().negate().toPlainString());
                    r.addProperty("status_show", bill.get("is_pay").getAsInt() == 1 ? "提现成功" : "申请成功");
                    res.add(r);
                }
            }
            JsonObject o = new JsonObject();
            o.add("res", res);
            return o;
        });
        b.on("order/withdraw/detail", body -> {
            Store.User u = s.requireUser(body);
            String id = Backend.need(body, "bill_id");
            for (JsonObject bill : s.list(BILLS)) {
                if (u.uid.equals(Backend.opt(bill, "uid")) && id.equals(Backend.opt(bill, "id"))) {
                    JsonObject d = pick(bill, "title", "desc", "create_time", "order_no", "bank_name", "withdraw_no");
                    d.addProperty("limit", bill.get("amount").getAsBigDecimal().abs().toPlainString());
                    d.addProperty("is_pay", bill.get("type").getAsInt() == 1 ? 1 : bill.get("is_pay").getAsInt());
                    JsonObject o = new JsonObject();
                    o.add("bill", d);
                    return o;
                }
            }
            throw new Backend.Fail(500, "账单不存在");
        });
        b.on("order/create/payment", body -> {
            // PayActivity names the user by uid instead of a token
            Store.User u = body.has("token") ? s.requireUser(body) : s.user(Backend.need(body, "uid"));
            if (u == null) {
                throw new Backend.Fail(500, "用户不存在");
            }
            boolean recharge = "True".equals(Backend.opt(body, "recharges"));
            BigDecimal amount = new BigDecimal(Backend.need(body, recharge ? "recharge_amount" : "amount"));
            if (amount.signum() <= 0) {
                throw new Backend.Fail(500, "支付金额错误");
            }
            String no = Backend.opt(body, "order_no");
            JsonObject order = no.isEmpty() ? null : order(s, u, no);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("order_no", no.isEmpty() ? "P" + s.nextId() : no);
                order.addProperty("uid", u.uid);
                String subject = Backend.opt(body, "subject");
                order.addProperty("title", subject.isEmpty() ? Backend.opt(body, "body") : subject);
                order.addProperty("amount", amount);
                order.addProperty("place_time", Backend.now());
                order.addProperty("paid", false);
                order.addProperty("recharge", recharge);
                s.list(ORDERS).add(order);
            }
            synchronized (order) {
                if (s.isPaid() && !order.get("paid").getAsBoolean()) {
                    order.addProperty("paid", true);
                    order.addProperty("pay_time", Backend.now());
                    if (order.get("recharge").getAsBoolean()) {
                        credit(s, u.uid, "充值", order.get("amount").getAsString()).addProperty("order_no", Backend.opt(order, "order_no"));
                    }
                }
            }
            // Unlike WeChat Pay, where appid and mch_id identify a registered app and merchant and
            // sign is a signature computed over the other fields, here the first two are fixed
            // text and sign is random hex, so these parameters cannot pass WeChat Pay's signature
            // check; prepay_id just repeats the order number.
            JsonObject params = new JsonObject();
            params.addProperty("appid", "zlh");
            params.addProperty("nonce_str", Store.hex(16));
            params.addProperty("package", "Sign=WXPay");
            params.addProperty("mch_id", "zlh");
            params.addProperty("prepay_id", Backend.opt(order, "order_no"));
            params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.addProperty("sign", Store.hex(32));
            JsonObject o = new JsonObject();
            o.addProperty("order_ali", "out_trade_no=" + Backend.opt(order, "order_no"));
            o.add("order_string", params);
            return o;
        });
        b.on("order/package/record/detail", body -> {
            Store.User u = s.requireUser(body);
            JsonObject order = order(s, u, Backend.need(body, "order_no"));
            if (order == null) {
                throw new Backend.Fail(500, "账单不存在");
            }
            boolean paid = order.get("paid").getAsBoolean();
            JsonObject o = new JsonObject();
            o.addProperty("describe", Backend.opt(order, "title"));
            o.addProperty("money", order.get("amount").getAsBigDecimal().toPlainString());
            o.addProperty("category", paid ? "已支付" : "未支付");
            o.addProperty("apply_time", Backend.opt(order, "place_time"));
            o.addProperty("order_no", Backend.opt(order, "order_no"));
            o.addProperty("remark", paid ? "支付时间 " + Backend.opt(order, "pay_time") : "");
            return o;
        });
        b.on("user/hr/coin", body -> {
            Store.User u = s.requireUser(body);
            JsonArray records = new JsonArray();
            for (JsonObject c : s.list(COINS)) {
                if (u.uid.equals(Backend.opt(c, "uid"))) {
                    records.add(pick(c, "title", "limit", "create_time"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("xm_coin", coins(s, u.uid));
            o.add("task_records", records);
            return o;
        });
        b.on("user/deposit/package", body -> {
            Store.User u = s.requireUser(body);
            synchronized (s.list(COINS)) {
                BigDecimal coins = coins(s, u.uid);
                if (coins.compareTo(LEAST_DEPOSIT) < 0) {
                    throw new Backend.Fail(500, "职业年金满200元才能存入钱包");
                }
                earnCoins(s, u.uid, "存入钱包", coins.negate().toPlainString());
                credit(s, u.uid, "职业年金存入", coins.toPlainString());
            }
            return new JsonObject();
        });
        b.on("coin/wx/coin/detail", body -> {
            Store.User u = s.requireUser(body);
            int earned = 0;
            long first = System.currentTimeMillis();
            for (JsonObject c : s.list(COINS)) {
                if (u.uid.equals(Backend.opt(c, "uid")) && c.get("limit").getAsBigDecimal().signum() > 0) {
                    earned += c.get("limit").getAsBigDecimal().intValue();
                    first = Math.min(first, parse(Backend.opt(c, "create_time")));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("days", (System.currentTimeMillis() - first) / 86400000L + 1);
            o.addProperty("xm_coin", earned);
            // the HR's medals, the résumés it recommended and the enterprises it served (orders or recommendations)
            int medals = 0;
            for (JsonObject m : s.list("reputation.medals")) {
                medals += u.uid.equals(Backend.opt(m, "uid")) ? 1 : 0;
            }
            int recommended = 0;
            java.util.Set<String> enterprises = new java.util.HashSet<>();
            for (JsonObject e : s.list("commission.entrusts")) {
                for (com.google.gson.JsonElement r : e.getAsJsonArray("recommends")) {
                    if (u.uid.equals(Backend.opt(r.getAsJsonObject(), "hr_uid"))) {
                        recommended++;
                        enterprises.add(Backend.opt(r.getAsJsonObject(), "enterprise_uid"));
                    }
                }
            }
            for (JsonObject order : s.list("commission.orders")) {
                if (u.uid.equals(Backend.opt(order, "hr_uid"))) {
                    enterprises.add(Backend.opt(order, "enterprise_uid"));
                }
            }
            o.addProperty("medals", medals);
            o.addProperty("recommend_count", recommended);
            o.addProperty("service_enterprise_count", enterprises.size());
            return o;
        });
        b.on("demand/expend/manage", body -> {
            Store.User u = s.requireUser(body);
            BigDecimal total = BigDecimal.ZERO;
            JsonArray list = new JsonArray();
            for (JsonObject order : s.list(ORDERS)) {
                if (u.uid.equals(Backend.opt(order, "uid")) && order.get("paid").getAsBoolean()) {
                    total = total.add(order.get("amount").getAsBigDecimal());
                    list.add(pick(order, "order_no", "title", "amount", "pay_time"));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_expend", total.intValue());
            o.add("order_list", list);
            return o;
        });
        b.on("demand/public/entrust", body -> {
            Store.User u = s.requireUser(body);
            JsonObject order = order(s, u, Backend.need(body, "order_no"));
            if (order == null) {
                throw new Backend.Fail(500, "订单不存在");
            }
            JsonObject o = order.deepCopy();
            o.addProperty("amount", order.get("amount").getAsBigDecimal().intValue());
            o.addProperty("order_status", order.get("paid").getAsBoolean() ? "已支付" : "待支付");
            return o;
        });
    }

    private static JsonObject bill(Store s, String uid, int type, String title, BigDecimal amount) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", s.nextId());
        bill.addProperty("uid", uid);
        bill.addProperty("type", type);
        bill.addProperty("title", title);
        bill.addProperty("amount", amount.abs().toPlainString());
        bill.addProperty("signed", amount);
        bill.addProperty("desc", title);
        bill.addProperty("create_time", Backend.now());
        s.list(BILLS).add(bill);
        return bill;
    }

    static BigDecimal balance(Store s, String uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject bill : s.list(BILLS)) {
            if (uid.equals(Backend.opt(bill, "uid"))) {
                sum = sum.add(bill.get("signed").getAsBigDecimal());
            }
        }
        return sum;
    }

    private static BigDecimal coins(Store s, String uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : s.list(COINS)) {
            if (uid.equals(Backend.opt(c, "uid"))) {
                sum = sum.add(c.get("limit").getAsBigDecimal());
            }
        }
        return sum;
    }

    private static JsonObject order(Store s, Store.User u, String no) {
        for (JsonObject order : s.list(ORDERS)) {
            if (no.equals(Backend.opt(order, "order_no")) && u.uid.equals(Backend.opt(order, "uid"))) {
                return order;
            }
        }
        return null;
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }
}
