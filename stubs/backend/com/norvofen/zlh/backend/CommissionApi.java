// Stand-in for the app's backend server: commissions, counselor orders and payment.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Lists: "commission.entrusts" (a seeker's entrust: entrust_id, uid, desc, recommend_count, amount, create_time,
 * hr_uid once an HR takes it, recommends = [{enterprise_uid, hr_uid}]).
 */
public final class CommissionApi {
    private CommissionApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();

        b.on("demand/user/entrust/amount", body -> {
            Store.User u = s.requireUser(body);
            String desc = Backend.need(body, "content");
            int count = Backend.needInt(body, "recommend_count");
            JsonObject e = new JsonObject();
            e.addProperty("entrust_id", s.nextId());
            e.addProperty("uid", u.uid);
            e.addProperty("desc", desc);
            e.addProperty("recommend_count", count);
            e.addProperty("amount", Backend.opt(body, "amount").isEmpty() ? "0" : Backend.opt(body, "amount"));
            e.addProperty("create_time", now());
            e.addProperty("hr_uid", "");
            e.add("recommends", new JsonArray());
            s.list("commission.entrusts").add(e);
            return new JsonObject();
        });

        b.on("demand/user/entrust", body -> {
            Store.User u = s.requireUser(body);
            JsonObject o = new JsonObject();
            o.addProperty("is_fillinfo", u.name.isEmpty() ? 0 : 1);
            o.addProperty("is_expect_fillinfo", expect(u).isEmpty() ? 0 : 1);
            List<JsonObject> mine = entrustsOf(s, u.uid);
            JsonArray recommended = new JsonArray();
            JsonArray fresh = new JsonArray();
            int over = 0;
            List<String> hrs = new ArrayList<>();
            for (JsonObject e : mine) {
                JsonObject row = entrustRow(u, e);
                int done = e.getAsJsonArray("recommends").size();
                if (done >= e.get("recommend_count").getAsInt()) {
                    over++;
                }
                if (done > 0) {
                    row.addProperty("recommend_count", done);
                    recommended.add(row);
                } else {
                    row.addProperty("hr_count", e.get("hr_uid").getAsString().isEmpty() ? 0 : 1);
                    fresh.add(row);
                }
                if (!e.get("hr_uid").getAsString().isEmpty() && !hrs.contains(e.get("hr_uid").getAsString())) {
                    hrs.add(e.get("hr_uid").getAsString());
                }
            }
            JsonArray hrList = new JsonArray();
            for (String uid : hrs) {
                hrList.add(hrRow(s.user(uid)));
            }
            o.addProperty("all_count", mine.size());
            o.addProperty("over_count", over);
            o.add("hr_list", hrList);
            o.add("new_entrust", fresh);
            o.add("recommend_entrust", recommended);
            return o;
        });

        b.on("demand/user/entrust/detail", body -> {
            Store.User u = s.requireUser(body);
            JsonObject e = entrust(s, body);
            JsonObject o = entrustRow(s.user(e.get("uid").getAsString()), e);
            Store.User owner = s.user(e.get("uid").getAsString());
            o.addProperty("avatar", owner.avatar);
            o.addProperty("name", owner.name);
            o.addProperty("desc", e.get("desc").getAsString());
            JsonArray hrList = new JsonArray();
            if (!e.get("hr_uid").getAsString().isEmpty()) {
                JsonObject hr = hrRow(s.user(e.get("hr_uid").getAsString()));
                hr.addProperty("recommend_count", e.getAsJsonArray("recommends").size());
                hrList.add(hr);
            }
            o.addProperty("hr_count", hrList.size());
            o.addProperty("recommend_count", e.getAsJsonArray("recommends").size());
            o.add("hr_list", hrList);
            return o;
        });

        b.on("demand/hr/list", body -> {
            s.requireUser(body);
            int online = Backend.opt(body, "is_online").isEmpty() ? 0 : Backend.needInt(body, "is_online");
            JsonArray rows = new JsonArray();
            for (Store.User hr : s.users()) {
                // the stand-in has no presence: every HR counts as online
                if (hr.type != 1 || online == 2) {
                    continue;
                }
                JsonObject row = hrRow(hr);
                int orders = 0;
                int sent = 0;
                for (JsonObject e : s.list("commission.entrusts")) {
                    if (hr.uid.equals(e.get("hr_uid").getAsString())) {
                        orders++;
                        sent += e.getAsJsonArray("recommends").size();
                    }
                }
                row.addProperty("order_count", orders);
                row.addProperty("recommend_resume_count", sent);
                row.addProperty("status", "在线");
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("hr_list", page(rows, body));
            return o;
        });

        b.on("demand/user/selfentrust/list", body -> {
            Store.User u = s.requireUser(body);
            JsonArray taken = new JsonArray();
            JsonArray open = new JsonArray();
            for (JsonObject e : entrustsOf(s, u.uid)) {
                JsonObject row = entrustRow(u, e);
                String hr = e.get("hr_uid").getAsString();
                if (hr.isEmpty()) {
                    open.add(row);
                } else {
                    row.addProperty("hr_name", s.user(hr).name);
                    row.addProperty("recommend_count", e.getAsJsonArray("recommends").size());
                    taken.add(row);
                }
            }
            JsonObject o = new JsonObject();
            o.add("entrusted_list", page(taken, body));
            o.add("unentrust_list", Backend.needInt(body, "page") == 1 ? open : new JsonArray());
            return o;
        });

        b.on("demand/user/selfentrust/detail", body -> {
            s.requireUser(body);
            JsonObject e = entrust(s, body);
            if (e.get("hr_uid").getAsString().isEmpty()) {
                throw new Backend.Fail(500, "该委托还没有伯乐");
            }
            Store.User hr = s.user(e.get("hr_uid").getAsString());
            JsonObject hrData = hrRow(hr);
            hrData.addProperty("hr_uid", hr.uid);
            hrData.addProperty("gender", "2".equals(hr.gender) ? 1 : 0);
            hrData.addProperty("enterprise_name", opt(hr.info, "enterprise_name"));
            JsonArray list = new JsonArray();
            for (JsonElement r : e.getAsJsonArray("recommends")) {
                Store.User ent = s.user(r.getAsJsonObject().get("enterprise_uid").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("enterprise_uid", ent.uid);
                row.addProperty("name", ent.name);
                row.addProperty("avatar", ent.avatar);
                row.addProperty("hr_name", hr.name);
                row.addProperty("recommend", "已推荐");
                row.addProperty("online_status", "在线");
                list.add(row);
            }
            JsonObject o = new JsonObject();
            int done = list.size();
            o.addProperty("order_status", done < e.get("recommend_count").getAsInt() ? 2 : 3);
            o.add("hr_data", hrData);
            o.addProperty("recommend_count", e.get("recommend_count").getAsInt());
            o.addProperty("now_count", done);
            o.add("enterprise_list", list);
            return o;
        });

        b.on("entrust/find/user", body -> {
            s.requireUser(body);
            JsonArray rows = new JsonArray();
            for (JsonObject e : newestFirst(s.list("commission.entrusts"))) {
                if (!e.get("hr_uid").getAsString().isEmpty()) {
                    continue;
                }
                Store.User owner = s.user(e.get("uid").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("uid", owner.uid);
                row.addProperty("avatar", owner.avatar);
                row.addProperty("name", owner.name);
                row.addProperty("expect_position", expect(owner));
                row.addProperty("expect_address", opt(owner.info, "expect_address"));
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("entrust_list", page(rows, body));
            return o;
        });

        b.on("user/person/entrust", body -> {
            Store.User hr = s.requireUser(body);
            JsonArray rows = new JsonArray();
            for (JsonObject e : newestFirst(s.list("commission.entrusts"))) {
                if (hr.uid.equals(e.get("hr_uid").getAsString())) {
                    Store.User owner = s.user(e.get("uid").getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("entrust_id", e.get("entrust_id").getAsLong());
                    row.addProperty("name", owner.name);
                    row.addProperty("avatar", owner.avatar);
                    row.addProperty("expect_title", expect(owner));
                    row.addProperty("commission", e.get("amount").getAsString());
                    row.addProperty("create_time", e.get("create_time").getAsString());
                    rows.add(row);
                }
            }
            JsonObject o = new JsonObject();
            o.add("order_list", page(rows, body));
            return o;
        });

        b.on("user/entrust/persondetail", body -> {
            Store.User hr = s.requireUser(body);
            JsonObject e = entrust(s, body);
            if (!hr.uid.equals(e.get("hr_uid").getAsString())) {
                throw new Backend.Fail(500, "委托不存在");
            }
            Store.User owner = s.user(e.get("uid").getAsString());
            int done = e.getAsJsonArray("recommends").size();
            JsonObject o = new JsonObject();
            o.addProperty("avatar", owner.avatar);
            o.addProperty("name", owner.name);
            o.addProperty("user_uid", owner.uid);
            o.addProperty("expect_position", expect(owner));
            o.addProperty("expect_trades", opt(owner.info, "expect_trades"));
            o.addProperty("address", opt(owner.info, "expect_address"));
            o.addProperty("entrust_time", e.get("create_time").getAsString());
            o.addProperty("desc", e.get("desc").getAsString());
            o.addProperty("recommend_count", e.get("recommend_count").getAsInt());
            o.addProperty("now_recommend_count", done);
            o.addProperty("order_status", done < e.get("recommend_count").getAsInt() ? 2 : 3);
            return o;
        });

        b.on("user/hr/entrust/user", body -> {
            Store.User hr = s.requireUser(body);
            JsonArray rows = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject e : newestFirst(s.list("commission.entrusts"))) {
                String uid = e.get("uid").getAsString();
                if (hr.uid.equals(e.get("hr_uid").getAsString()) && open(e) && !seen.contains(uid)) {
                    seen.add(uid);
                    Store.User owner = s.user(uid);
                    JsonObject row = new JsonObject();
                    row.addProperty("uid", uid);
                    row.addProperty("avatar", owner.avatar);
                    row.addProperty("name", owner.name);
                    row.addProperty("expect_position", expect(owner));
                    rows.add(row);
                }
            }
            JsonObject o = new JsonObject();
            o.add("user_entrust_list", page(rows, body));
            return o;
        });

        b.on("user/hr/send/resume", body -> {
            Store.User hr = s.requireUser(body);
            String to = Backend.need(body, "receiver_uid");
            if (s.user(to) == null) {
                throw new Backend.Fail(500, "用户不存在");
            }
            JsonArray uids = body.getAsJsonArray("uids");
            if (uids == null || uids.size() == 0) {
                throw new Backend.Fail(500, "您尚未选择人才");
            }
            JsonArray sent = new JsonArray();
            for (JsonElement uid : uids) {
                for (JsonObject e : s.list("commission.entrusts")) {
                    if (e.get("uid").getAsString().equals(uid.getAsString()) && hr.uid.equals(e.get("hr_uid").getAsString()) && open(e)) {
                        JsonObject r = new JsonObject();
                        r.addProperty("enterprise_uid", to);
                        r.addProperty("hr_uid", hr.uid);
                        e.getAsJsonArray("recommends").add(r);
                        JsonObject row = new JsonObject();
                        row.addProperty("uid", uid.getAsString());
                        row.addProperty("sender_uid", hr.uid);
                        row.addProperty("receiver_uid", to);
                        row.addProperty("text", s.user(uid.getAsString()).name + "的简历");
                        row.addProperty("hr_text", hr.name + "推荐");
                        sent.add(row);
                        break;
                    }
                }
            }
            if (sent.size() == 0) {
                throw new Backend.Fail(500, "人才的委托已结束");
            }
            JsonObject o = new JsonObject();
            o.addProperty("post_id", Backend.opt(body, "post_id").isEmpty() ? 0 : Backend.needInt(body, "post_id"));
            o.add("resume_list", sent);
            return o;
        });
    }

    /** An HR takes the seeker's oldest entrust that has no HR yet (what the chat's entrust request, once accepted, does). */
    public static boolean entrustTo(Store s, String seekerUid, String hrUid) {
        for (JsonObject e : s.list("commission.entrusts")) {
            if (e.get("uid").getAsString().equals(seekerUid) && e.get("hr_uid").getAsString().isEmpty()) {
                e.addProperty("hr_uid", hrUid);
                return true;
            }
        }
        return false;
    }

    private static boolean open(JsonObject e) {
        return e.getAsJsonArray("recommends").size() < e.get("recommend_count").getAsInt();
    }

    private static JsonObject entrust(Store s, JsonObject body) {
        String id = Backend.need(body, "entrust_id");
        for (JsonObject e : s.list("commission.entrusts")) {
            if (e.get("entrust_id").getAsString().equals(id)) {
                return e;
            }
        }
        throw new Backend.Fail(500, "委托不存在");
    }

    private static List<JsonObject> entrustsOf(Store s, String uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : newestFirst(s.list("commission.entrusts"))) {
            if (e.get("uid").getAsString().equals(uid)) {
                mine.add(e);
            }
        }
        return mine;
    }

    private static JsonObject entrustRow(Store.User owner, JsonObject e) {
        JsonObject row = new JsonObject();
        row.addProperty("entrust_id", e.get("entrust_id").getAsLong());
        row.addProperty("expect_position", expect(owner));
        row.addProperty("amount", e.get("amount").getAsString());
        row.addProperty("create_time", e.get("create_time").getAsString());
        return row;
    }

    private static JsonObject hrRow(Store.User hr) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", hr.uid);
        row.addProperty("name", hr.name);
        row.addProperty("avatar", hr.avatar);
        row.addProperty("hr_level", 1);
        return row;
    }

    /** The seeker's expected position, kept by the résumé area in the user's info. */
    static String expect(Store.User u) {
        return opt(u.info, "expect_position");
    }

    static String opt(JsonObject o, String name) {
        return Backend.opt(o, name);
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    /** The rows of body.page (1-based) of body.page_size (default 20). */
    static JsonArray page(JsonArray rows, JsonObject body) {
        int page = Backend.opt(body, "page").isEmpty() ? 1 : Backend.needInt(body, "page");
        int size = Backend.opt(body, "page_size").isEmpty() ? 20 : Backend.needInt(body, "page_size");
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
