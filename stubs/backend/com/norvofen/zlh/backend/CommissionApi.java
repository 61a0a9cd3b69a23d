// Stand-in for the app's backend server: commissions, counselor orders and payment.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists: "commission.entrusts" (a seeker's entrust: entrust_id, uid, desc, recommend_count, amount, create_time,
 * hr_uid once an HR takes it, recommends = [{enterprise_uid, hr_uid}]).
 * "commission.orders": a counselor order on a post of "hiring.posts" (id, uid, title, salary, trade, city,
 * enterprise_name, enterprise_logo): post_id, enterprise_uid, bidders = [hr uids], hr_uid once chosen, order_no,
 * pjj_order_no and place_time once placed, payed (1 paid, 2 unpaid), star once the enterprise rated the HR,
 * hr_star and hr_content once the HR rated the order.
 * "commission.candidates": a seeker the order's HR recommended for the post: order_id, post_id, uid, hr_uid,
 * service_process (1 recommended, 2 interview confirmed, 3 hired, 0 refused), need_answer, is_employ, entry_time,
 * pay_id, history = [{title, time}]; once hired, hire_payment and final_payment as issued (order_no, pjj_order_no,
 * amount, place_time, payed).
 * "commission.rewards": a paid commission with a reward (old flow): order_no, post_id, uid, title, trade, address,
 * city, min_salary, max_salary, amount, recommend_count, place_time, pay_end_time, payed.
 * "commission.bills": what a payer paid (only when the test set the store paid): id, uid, order_no, desc, limit,
 * pay_time, entrust_time.
 * "commission.files": a résumé file an HR sent: uid, receiver_uid, key (the upload), name.
 * "commission.sent": what an HR sent to someone (recallHr): sender_uid, receiver_uid, is_file, text, hr_text, post_id.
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
            e.addProperty("create_time", Backend.now());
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
                hrList.add(hrRow(s, s.user(uid)));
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
                JsonObject hr = hrRow(s, s.user(e.get("hr_uid").getAsString()));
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
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User hr : s.users()) {
                boolean live = HomeApi.online(s, hr);
                if (hr.type != 1 || online == 1 && !live || online == 2 && live) {
                    continue;
                }
                JsonObject row = hrRow(s, hr);
                int orders = 0;
                int sent = 0;
                for (JsonObject e : s.list("commission.entrusts")) {
                    if (hr.uid.equals(e.get("hr_uid").getAsString())) {
                        orders++;
                        sent += e.getAsJsonArray("recommends").size();
                    }
                }
                JsonObject profile = CompanyApi.find(s, CompanyApi.HR, hr.uid);
                String years = profile == null ? "" : opt(profile, "work_years");
                row.addProperty("order_count", orders);
                row.addProperty("recommend_resume_count", sent);
                row.addProperty("work_years", years.matches("\\d+") ? Integer.parseInt(years) : 0);
                row.addProperty("talent_field", profile == null ? "" : opt(profile, "talent_field"));
                row.addProperty("credit_score", ReputationApi.credit(s, hr.uid));
                row.addProperty("praise", Math.round(ReputationApi.praise(s, hr.uid)));
                row.addProperty("status", live ? "在线" : "离线");
                rows.add(row);
            }
            // sort_type: 0 as they came, 1 by orders served, 2 by praise, 3 by experience
            int sort = Backend.opt(body, "sort_type").isEmpty() ? 0 : Backend.needInt(body, "sort_type");
            String key = sort == 1 ? "order_count" : sort == 2 ? "praise" : sort == 3 ? "work_years" : null;
            if (key != null) {
                rows.sort((x, y) -> y.get(key).getAsInt() - x.get(key).getAsInt());
            }
            JsonObject o = new JsonObject();
            o.add("hr_list", page(Backend.array(rows), body));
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
            JsonObject hrData = hrRow(s, hr);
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
                row.addProperty("online_status", HomeApi.online(s, ent) ? "在线" : "离线");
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
                        candidate(s, hr, to, uid.getAsString());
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

        // a résumé file the HR sends to someone in a chat (multipart: token, receiver_uid, file_data)
        b.on("tag/upload/resuem/file", body -> {
            Store.User hr = s.requireUser(body);
            Store.User to = s.user(Backend.need(body, "receiver_uid"));
            String key = Backend.opt(body, "file_data");
            if (to == null || s.upload(key) == null) {
                throw new Backend.Fail(500, to == null ? "用户不存在" : "文件不能为空");
            }
            JsonObject f = new JsonObject();
            f.addProperty("uid", hr.uid);
            f.addProperty("receiver_uid", to.uid);
            f.addProperty("key", key);
            f.addProperty("name", Backend.opt(body, "file_data_filename"));
            s.list("commission.files").add(f);
            JsonObject o = new JsonObject();
            o.addProperty("name", to.name);
            o.addProperty("enterprise_name", to.name);
            o.addProperty("file_view_url", b.url() + key);
            o.addProperty("file_size", s.upload(key).length);
            return o;
        });

        // what the HR sent (résumés or a file) is noted for the receiver
        b.on("user/recall/hr/send/resume", body -> {
            Store.User hr = s.requireUser(body);
            if (s.user(Backend.need(body, "receiver_uid")) == null) {
                throw new Backend.Fail(500, "用户不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("sender_uid", hr.uid);
            for (String k : new String[]{"receiver_uid", "is_file", "text", "hr_text", "post_id"}) {
                r.addProperty(k, Backend.opt(body, k));
            }
            s.list("commission.sent").add(r);
            return new JsonObject();
        });

        b.on("hr_consultant/post/detail", body -> {
            s.requireUser(body);
            JsonObject post = post(s, body);
            JsonObject order = order(s, post);
            JsonObject o = new JsonObject();
            o.addProperty("remain_time", order.get("hr_uid").getAsString().isEmpty() ? 3600 : 0);
            o.addProperty("enterprise_logo", opt(post, "enterprise_logo"));
            o.addProperty("enterprise_name", opt(post, "enterprise_name"));
            JsonObject p = new JsonObject();
            for (String k : new String[]{"title", "salary", "trade", "address"}) {
                p.addProperty(k, opt(post, k));
            }
            o.add("post", p);
            o.addProperty("commission", DEPOSIT);
            JsonArray avatars = new JsonArray();
            for (JsonElement hr : order.getAsJsonArray("bidders")) {
                avatar(avatars, s.user(hr.getAsString()));
            }
            o.addProperty("adviser_num", order.getAsJsonArray("bidders").size());
            o.add("adviser", avatars);
            JsonArray people = new JsonArray();
            List<JsonObject> candidates = candidates(s, opt(post, "id"));
            for (JsonObject c : candidates) {
                avatar(people, s.user(c.get("uid").getAsString()));
            }
            o.addProperty("candidate_num", candidates.size());
            o.add("candidate", people);
            return o;
        });

        b.on("hr_consultant/advisers", body -> {
            s.requireUser(body);
            JsonArray hrs = new JsonArray();
            for (JsonElement e : order(s, post(s, body)).getAsJsonArray("bidders")) {
                Store.User hr = s.user(e.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("hr_uid", hr.uid);
                row.addProperty("hr_name", hr.name);
                row.addProperty("hr_avatar", hr.avatar);
                row.addProperty("hr_service_order_num", servedOrders(s, hr.uid));
                hrs.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("hr_list", hrs);
            return o;
        });

        b.on("hr_consultant/candidates", body -> {
            s.requireUser(body);
            JsonArray rows = new JsonArray();
            for (JsonObject c : candidates(s, opt(post(s, body), "id"))) {
                Store.User u = s.user(c.get("uid").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("uid", u.uid);
                row.addProperty("avatar", u.avatar);
                row.addProperty("name", u.name);
                row.addProperty("expect_position", expect(u));
                row.addProperty("process_name", PROCESS[c.get("service_process").getAsInt()]);
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("candidate", rows);
            return o;
        });

        b.on("hr_consultant/adviser/data", body -> {
            s.requireUser(body);
            Store.User hr = s.user(Backend.need(body, "uid"));
            if (hr == null || hr.type != 1) {
                throw new Backend.Fail(500, "顾问不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("avatar", hr.avatar);
            o.addProperty("name", hr.name);
            o.addProperty("service_order_num", servedOrders(s, hr.uid));
            o.addProperty("level", ReputationApi.level(s, hr.uid));
            o.addProperty("onlycode", hr.onlyCode);
            o.addProperty("telephone", hr.mobile);
            int follow = 0;
            for (JsonObject e : s.list("commission.entrusts")) {
                follow += hr.uid.equals(opt(e, "hr_uid")) ? 1 : 0;
            }
            o.addProperty("person_follow_count", follow);
            JsonArray posts = new JsonArray();
            for (JsonObject order : s.list("commission.orders")) {
                if (hr.uid.equals(opt(order, "hr_uid"))) {
                    JsonObject post = post(s, order.get("post_id").getAsString());
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"enterprise_logo", "title", "enterprise_name", "city"}) {
                        row.addProperty(k, opt(post, k));
                    }
                    posts.add(row);
                }
            }
            o.add("post_list", posts);
            return o;
        });

        b.on("hr_consultant/hr/bidding", body -> {
            Store.User hr = s.requireUser(body);
            JsonObject order = order(s, post(s, body));
            JsonObject o = new JsonObject();
            if (hr.name.isEmpty()) {
                o.addProperty("is_fillinfo", false);
                return o;
            }
            if (!order.get("hr_uid").getAsString().isEmpty()) {
                throw new Backend.Fail(500, "订单已结束");
            }
            for (JsonElement e : order.getAsJsonArray("bidders")) {
                if (e.getAsString().equals(hr.uid)) {
                    throw new Backend.Fail(500, "您已抢过此单");
                }
            }
            order.getAsJsonArray("bidders").add(hr.uid);
            SocialApi.notice(s, opt(order, "enterprise_uid"), "有顾问抢单", hr.name + "抢了您的聘单：" + opt(post(s, body), "title"),
                    "enterprise_choice_hr", "post_id", Backend.needInt(body, "post_id"), "end_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            o.addProperty("is_fillinfo", true);
            return o;
        });

        b.on("demand/choice/hrlist", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = ownPost(s, u, body);
            JsonObject order = order(s, post);
            JsonObject o = new JsonObject();
            o.addProperty("post_id", post.get("id").getAsInt());
            for (String k : new String[]{"title", "salary", "city"}) {
                o.addProperty(k, opt(post, k));
            }
            o.addProperty("deposit_part_amount", Integer.parseInt(DEPOSIT));
            o.addProperty("payed", order.get("payed").getAsInt());
            JsonArray hrs = new JsonArray();
            JsonArray avatars = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("bidders")) {
                Store.User hr = s.user(e.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("hr_uid", hr.uid);
                row.addProperty("hr_name", hr.name);
                row.addProperty("hr_avatar", hr.avatar);
                row.addProperty("only_code", hr.onlyCode);
                row.addProperty("hr_service_order_num", servedOrders(s, hr.uid));
                hrs.add(row);
                avatar(avatars, hr);
            }
            o.addProperty("hr_num", hrs.size());
            o.add("hr_list", hrs);
            o.add("avatar_list", avatars);
            return o;
        });

        b.on("demand/choicehr", body -> {
            Store.User u = s.requireUser(body);
            JsonObject order = order(s, ownPost(s, u, body));
            String hr = Backend.need(body, "hr_uid");
            if (!order.getAsJsonArray("bidders").contains(new com.google.gson.JsonPrimitive(hr))) {
                throw new Backend.Fail(500, "该顾问没有抢单");
            }
            if (order.get("payed").getAsInt() == 1 && !Backend.opt(order, "hr_uid").isEmpty()) {
                throw new Backend.Fail(500, "订单已支付");
            }
            order.addProperty("hr_uid", hr);
            if (!order.has("order_no")) {
                order.addProperty("order_no", "ZLH" + s.nextId());
            }
            String title = opt(post(s, body), "title");
            int postId = Backend.needInt(body, "post_id");
            for (JsonElement e : order.getAsJsonArray("bidders")) {
                SocialApi.notice(s, e.getAsString(), "竞选结果", (hr.equals(e.getAsString()) ? "您已竞选成功：" : "企业已选择其他顾问：") + title,
                        "hr_biding_detail", "post_id", postId);
            }
            SocialApi.notice(s, u.uid, "请支付定金", "您已选择顾问" + s.user(hr).name + "，请支付聘单" + title + "的定金", "enterprise_pay_dipost", "post_id", postId);
            JsonObject o = new JsonObject();
            o.addProperty("order_no", order.get("order_no").getAsString());
            return o;
        });

        Backend.Handler payDetail = body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = ownPost(s, u, body);
            JsonObject order = order(s, post);
            JsonObject o = new JsonObject();
            o.addProperty("title", opt(post, "title"));
            o.addProperty("salary", opt(post, "salary"));
            o.addProperty("place_time", order.has("place_time") ? order.get("place_time").getAsString() : Backend.now());
            o.addProperty("order_no", opt(order, "order_no"));
            o.addProperty("deposit_part_amount", DEPOSIT);
            o.addProperty("payed", order.get("payed").getAsInt());
            JsonObject hr = new JsonObject();
            JsonArray avatars = new JsonArray();
            if (!order.get("hr_uid").getAsString().isEmpty()) {
                Store.User h = s.user(order.get("hr_uid").getAsString());
                hr.addProperty("hr_uid", h.uid);
                hr.addProperty("hr_name", h.name);
                hr.addProperty("hr_avatar", h.avatar);
                hr.addProperty("hr_onlycode", h.onlyCode);
                hr.addProperty("hr_level", ReputationApi.level(s, h.uid));
                hr.addProperty("hr_service_order_num", servedOrders(s, h.uid));
                avatar(avatars, h);
            }
            o.add("hr", hr);
            o.add("avatar_list", avatars);
            return o;
        };
        b.on("order/getpaydetail", payDetail);
        b.on("order/detail/payment", payDetail);

        b.on("order/place/order", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = ownPost(s, u, body);
            JsonObject order = order(s, post);
            if (order.get("hr_uid").getAsString().isEmpty()) {
                throw new Backend.Fail(500, "请先选择顾问吧");
            }
            if (!order.has("pjj_order_no")) {
                SocialApi.notice(s, opt(order, "hr_uid"), "企业已下单", "请开始服务聘单：" + opt(post, "title"), "hr_req_detail", "post_id", post.get("id").getAsInt());
            }
            return placed(s, post, order);
        });

        // phase 1 the deposit; 2 the hiring fee and 3 the final payment of the hire pay_id
        b.on("demand/pay/order", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = ownPost(s, u, body);
            JsonObject order = order(s, post);
            if (order.get("hr_uid").getAsString().isEmpty()) {
                throw new Backend.Fail(500, "订单不存在");
            }
            int phase = Backend.opt(body, "phase").isEmpty() ? 1 : Backend.needInt(body, "phase");
            if (phase < 2) {
                return placed(s, post, order);
            }
            JsonObject hire = null;
            for (JsonObject c : candidates(s, opt(post, "id"))) {
                hire = c.get("is_employ").getAsInt() == 1 && opt(c, "pay_id").equals(Backend.need(body, "pay_id")) ? c : hire;
            }
            if (hire == null) {
                throw new Backend.Fail(500, "订单不存在");
            }
            JsonObject pay = payment(s, post, hire, phase == 3 ? 3 : 2);
            JsonObject o = new JsonObject();
            o.add("order_no", pay.get("order_no"));
            o.add("pjj_order_no", pay.get("pjj_order_no"));
            o.addProperty("title", opt(post, "title"));
            o.addProperty("remain_time", pay.get("payed").getAsInt() == 1 ? 0 : 1800);
            o.addProperty("deposit_part_amount", pay.get("amount").getAsString());
            return o;
        });

        b.on("order/create/payment", body -> {
            String no = Backend.opt(body, "order_no");
            JsonObject order = null;
            for (JsonObject o : s.list("commission.orders")) {
                if (no.equals(opt(o, "pjj_order_no"))) {
                    order = o;
                }
            }
            for (JsonObject o : s.list("commission.rewards")) {
                if (no.equals(opt(o, "order_no"))) {
                    order = o;
                }
            }
            for (JsonObject c : s.list("commission.candidates")) {
                for (String k : PAYMENTS) {
                    if (c.has(k) && no.equals(opt(c.getAsJsonObject(k), "pjj_order_no"))) {
                        order = c.getAsJsonObject(k);
                    }
                }
            }
            if (order == null) {
                throw new Backend.NotMine("订单不存在");
            }
            s.requireUser(body);
            if (order.get("payed").getAsInt() == 1) {
                throw new Backend.Fail(500, "订单已支付");
            }
            if (s.isPaid()) {
                order.addProperty("payed", 1);
                JsonObject bill = new JsonObject();
                bill.addProperty("id", s.nextId());
                bill.addProperty("uid", s.requireUser(body).uid);
                bill.addProperty("order_no", no);
                bill.addProperty("desc", opt(order, "title").isEmpty() ? "顾问订单" + no : opt(order, "title"));
                bill.addProperty("limit", order.has("amount") ? order.get("amount").getAsString() : DEPOSIT);
                bill.addProperty("pay_time", Backend.now());
                bill.addProperty("entrust_time", opt(order, "place_time"));
                s.list("commission.bills").add(bill);
            }
            JsonObject o = new JsonObject();
            String channel = Backend.need(body, "channel");
            if ("1".equals(channel)) {
                String amount = order.has("amount") ? order.get("amount").getAsString() : DEPOSIT;
                // The order string carries no sign or sign_type field, unlike a real Alipay
                // alipay.trade.app.pay order string, which the Alipay SDK needs signed by the
                // merchant's key.
                o.addProperty("order_ali", "app_id=zlh&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + amount + "\"}&method=alipay.trade.app.pay");
            } else {
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "wxzlh");
                wx.addProperty("mch_id", "zlh");
                wx.addProperty("prepay_id", "wx" + no);
                wx.addProperty("nonce_str", Store.hex(16));
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.addProperty("package", "Sign=WXPay");
                // The sign is random hex, not a signature computed over the other fields with the
                // merchant key as WeChat Pay's app payment parameters need, so the WeChat SDK
                // would not accept it.
                wx.addProperty("sign", Store.hex(32));
                o.add("order_string", wx);
            }
            return o;
        });

        b.on("user/req/entrust", body -> {
            Store.User hr = s.requireUser(body);
            JsonArray rows = new JsonArray();
            for (JsonObject order : newestFirst(s.list("commission.orders"))) {
                if (hr.uid.equals(order.get("hr_uid").getAsString())) {
                    JsonObject post = post(s, order.get("post_id").getAsString());
                    JsonObject row = new JsonObject();
                    row.addProperty("post_id", post.get("id").getAsInt());
                    row.addProperty("post_title", opt(post, "title"));
                    row.addProperty("enterprise_name", opt(post, "enterprise_name"));
                    row.addProperty("city", opt(post, "city"));
                    row.addProperty("salary", opt(post, "salary"));
                    row.addProperty("commission", DEPOSIT);
                    row.addProperty("create_time", opt(order, "place_time"));
                    rows.add(row);
                }
            }
            JsonObject o = new JsonObject();
            o.add("order_list", page(rows, body));
            return o;
        });

        b.on("user/entrust/reqdetail", body -> {
            Store.User hr = s.requireUser(body);
            JsonObject post = post(s, body);
            JsonObject order = order(s, post);
            if (!hr.uid.equals(order.get("hr_uid").getAsString())) {
                throw new Backend.Fail(500, "委托不存在");
            }
            Store.User ent = s.user(opt(post, "uid"));
            JsonObject o = new JsonObject();
            JsonObject p = new JsonObject();
            p.addProperty("title", opt(post, "title"));
            p.addProperty("month_salary", opt(post, "salary"));
            p.addProperty("status", status(s, order) == 3 ? 3 : 2);
            o.add("post_data", p);
            JsonObject e = new JsonObject();
            e.addProperty("avatar", ent.avatar);
            e.addProperty("hr_name", ent.name);
            e.addProperty("enterprise_name", opt(post, "enterprise_name"));
            e.addProperty("enterprise_uid", ent.uid);
            e.addProperty("online_status", HomeApi.online(s, ent) ? "在线" : "离线");
            e.addProperty("telephone", ent.mobile);
            o.add("enterprise_data", e);
            JsonArray resumes = new JsonArray();
            for (JsonObject en : s.list("commission.entrusts")) {
                for (JsonElement r : en.getAsJsonArray("recommends")) {
                    JsonObject rec = r.getAsJsonObject();
                    if (ent.uid.equals(opt(rec, "enterprise_uid")) && hr.uid.equals(opt(rec, "hr_uid"))) {
                        Store.User p2 = s.user(en.get("uid").getAsString());
                        JsonObject row = new JsonObject();
                        row.addProperty("user_uid", p2.uid);
                        row.addProperty("name", p2.name);
                        row.addProperty("avatar", p2.avatar);
                        row.addProperty("mobile", p2.mobile);
                        row.addProperty("expect_position", expect(p2));
                        row.addProperty("is_file", 0);
                        resumes.add(row);
                    }
                }
            }
            o.addProperty("recommend_count", wanted(post));
            o.addProperty("now_recommend_count", resumes.size());
            o.add("resume_data", resumes);
            return o;
        });

        b.on("service/position/detailorder", body -> {
            Store.User hr = s.requireUser(body);
            JsonObject post = post(s, body);
            JsonObject order = order(s, post);
            if (!hr.uid.equals(order.get("hr_uid").getAsString())) {
                throw new Backend.Fail(500, "订单不存在");
            }
            Store.User ent = s.user(opt(post, "uid"));
            JsonObject o = new JsonObject();
            o.add("post", postBean(post));
            JsonObject e = new JsonObject();
            e.addProperty("enterprise_uid", ent.uid);
            e.addProperty("enterprise_logo", opt(post, "enterprise_logo"));
            e.addProperty("enterprise_name", opt(post, "enterprise_name"));
            e.addProperty("hr_uid", ent.uid);
            e.addProperty("hr_name", ent.name);
            o.add("enterprise", e);
            JsonArray rows = new JsonArray();
            for (JsonObject c : candidates(s, opt(post, "id"))) {
                Store.User u = s.user(c.get("uid").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("order_id", c.get("order_id").getAsInt());
                row.addProperty("avatar", u.avatar);
                row.addProperty("name", u.name);
                row.addProperty("expect_title", expect(u));
                row.addProperty("service_process", c.get("service_process").getAsInt());
                row.addProperty("process_name", PROCESS[c.get("service_process").getAsInt()]);
                row.addProperty("need_answer", c.get("service_process").getAsInt() == 1 ? 1 : 0);
                rows.add(row);
            }
            o.add("candidates", rows);
            return o;
        });

        b.on("service/change/process", body -> {
            Store.User hr = s.requireUser(body);
            JsonObject c = candidate(s, body);
            if (!hr.uid.equals(c.get("hr_uid").getAsString()) || c.get("service_process").getAsInt() != Backend.needInt(body, "service_process")) {
                throw new Backend.Fail(500, "进度已变更，请刷新");
            }
            if (c.get("service_process").getAsInt() != 1) {
                throw new Backend.Fail(500, "当前进度无需确认");
            }
            step(c, Backend.needInt(body, "answer") == 1 ? 2 : 0);
            SocialApi.notice(s, opt(post(s, c.get("post_id").getAsString()), "uid"), "候选人进度更新", s.user(c.get("uid").getAsString()).name + "："
                    + PROCESS[c.get("service_process").getAsInt()], "enterprise_user_process", "order_id", c.get("order_id").getAsInt());
            return new JsonObject();
        });

        b.on("demand/user/process", body -> {
            s.requireUser(body);
            JsonObject c = candidate(s, body);
            Store.User u = s.user(c.get("uid").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("avatar", u.avatar);
            o.addProperty("name", u.name);
            o.addProperty("expect_title", expect(u));
            o.addProperty("onlycode", u.onlyCode);
            o.add("process_data", c.getAsJsonArray("history"));
            return o;
        });

        b.on("service/new/job/details", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = ownPost(s, u, body);
            JsonObject order = order(s, post);
            JsonObject o = new JsonObject();
            JsonObject p = postBean(post);
            p.addProperty("enterprise_name", opt(post, "enterprise_name"));
            p.addProperty("enterprise_hr_name", u.name);
            o.add("post", p);
            JsonObject adviser = new JsonObject();
            if (!order.get("hr_uid").getAsString().isEmpty()) {
                Store.User hr = s.user(order.get("hr_uid").getAsString());
                adviser.addProperty("hr_uid", hr.uid);
                adviser.addProperty("name", hr.name);
                adviser.addProperty("avatar", hr.avatar);
                adviser.addProperty("telephone", hr.mobile);
                adviser.addProperty("onlycode", hr.onlyCode);
                adviser.addProperty("hr_level", ReputationApi.level(s, hr.uid));
            }
            o.add("adviser", adviser);
            JsonArray rows = new JsonArray();
            for (JsonObject c : candidates(s, opt(post, "id"))) {
                if (c.get("service_process").getAsInt() == 0) {
                    continue;
                }
                Store.User p2 = s.user(c.get("uid").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("order_id", c.get("order_id").getAsInt());
                row.addProperty("pay_id", c.get("pay_id").getAsInt());
                row.addProperty("uid", p2.uid);
                row.addProperty("post_title", opt(post, "title"));
                row.addProperty("avatar", p2.avatar);
                row.addProperty("name", p2.name);
                row.addProperty("expect_position", expect(p2));
                row.addProperty("process_name", PROCESS[c.get("service_process").getAsInt()]);
                row.addProperty("is_employ", c.get("is_employ").getAsInt());
                rows.add(row);
            }
            o.add("candidate", rows);
            return o;
        });

        b.on("service/refuse/user", body -> {
            Store.User u = s.requireUser(body);
            JsonObject c = candidate(s, body);
            ownPost(s, u, json("post_id", c.get("post_id").getAsString()));
            if (c.get("is_employ").getAsInt() == 1) {
                throw new Backend.Fail(500, "该人才已录用");
            }
            step(c, 0);
            return new JsonObject();
        });

        b.on("system/first/talk", body -> {
            Store.User u = s.requireUser(body);
            JsonObject o = new JsonObject();
            o.addProperty("is_first", s.talked(u.uid, Backend.need(body, "uid")) ? 0 : 1);
            return o;
        });

        b.on("demand/show/acceptdetail", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = ownPost(s, u, body);
            JsonObject order = order(s, post);
            String uid = Backend.need(body, "uid");
            JsonObject c = null;
            for (JsonObject x : candidates(s, opt(post, "id"))) {
                if (x.get("uid").getAsString().equals(uid)) {
                    c = x;
                }
            }
            if (c == null) {
                throw new Backend.Fail(500, "候选人不存在");
            }
            Store.User hr = s.user(c.get("hr_uid").getAsString());
            Store.User p = s.user(uid);
            int phase = "3".equals(Backend.opt(body, "phase")) ? 3 : 2;
            JsonObject pay = c.get("is_employ").getAsInt() == 1 ? payment(s, post, c, phase) : null;
            JsonObject o = new JsonObject();
            o.addProperty("order_id", c.get("order_id").getAsInt());
            o.addProperty("order_no", opt(pay == null ? order : pay, "order_no"));
            o.addProperty("order_type", "录用订单");
            o.addProperty("title", opt(post, "title"));
            o.addProperty("salary", opt(post, "salary"));
            o.addProperty("place_time", opt(pay == null ? order : pay, "place_time"));
            o.addProperty("entry_time", opt(c, "entry_time"));
            o.addProperty("employment_payment", amount(post, phase));
            o.addProperty("hr_level", ReputationApi.level(s, hr.uid));
            o.addProperty("hr_name", hr.name);
            o.addProperty("hr_onlycode", hr.onlyCode);
            o.addProperty("hr_avatar", hr.avatar);
            o.addProperty("user_name", p.name);
            o.addProperty("user_avatar", p.avatar);
            o.addProperty("user_onlycode", p.onlyCode);
            o.addProperty("payed", pay == null ? 2 : pay.get("payed").getAsInt());
            return o;
        });

        b.on("demand/enter/talent", body -> {
            Store.User u = s.requireUser(body);
            JsonObject c = candidate(s, body);
            ownPost(s, u, json("post_id", c.get("post_id").getAsString()));
            if (c.get("service_process").getAsInt() == 0) {
                throw new Backend.Fail(500, "该人才已被拒绝");
            }
            if (c.get("is_employ").getAsInt() == 0) {
                c.addProperty("is_employ", 1);
                c.addProperty("entry_time", Backend.need(body, "entry_time"));
                c.addProperty("pay_id", s.nextId());
                step(c, 3);
                SocialApi.notice(s, c.get("uid").getAsString(), "恭喜您被录用", u.name + "录用了您", "user_be_employ", "order_id", c.get("order_id").getAsInt());
                SocialApi.notice(s, u.uid, "请支付录用费", "您已录用" + s.user(c.get("uid").getAsString()).name, "enterprise_pay_sec",
                        "post_id", c.get("post_id").getAsInt(), "uid", c.get("uid").getAsString(), "pay_id", c.get("pay_id").getAsInt());
            }
            JsonObject o = new JsonObject();
            o.addProperty("pay_id", c.get("pay_id").getAsInt());
            return o;
        });

        b.on("demand/orders/manage", body -> {
            Store.User u = s.requireUser(body);
            JsonArray rows = new JsonArray();
            for (JsonObject r : "0".equals(Backend.opt(body, "manage_type")) ? newestFirst(s.list("commission.rewards")) : new ArrayList<JsonObject>()) {
                if (u.uid.equals(opt(r, "uid")) && r.get("payed").getAsInt() == 2) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"order_no", "city"}) {
                        row.addProperty(k, opt(r, k));
                    }
                    row.addProperty("post_id", r.get("post_id").getAsInt());
                    row.addProperty("amount", r.get("amount").getAsInt());
                    row.addProperty("post_title", opt(r, "title"));
                    row.addProperty("salary", opt(r, "min_salary") + "-" + opt(r, "max_salary") + "K/月");
                    row.addProperty("create_time", opt(r, "place_time"));
                    row.addProperty("status", 0);
                    rows.add(row);
                }
            }
            for (JsonObject order : "0".equals(Backend.opt(body, "manage_type")) ? new ArrayList<JsonObject>() : newestFirst(s.list("commission.orders"))) {
                if (!u.uid.equals(opt(order, "enterprise_uid"))) {
                    continue;
                }
                JsonObject post = post(s, order.get("post_id").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("post_id", post.get("id").getAsInt());
                row.addProperty("order_no", opt(order, "order_no"));
                row.addProperty("amount", Integer.parseInt(DEPOSIT));
                row.addProperty("post_title", opt(post, "title"));
                row.addProperty("city", opt(post, "city"));
                row.addProperty("salary", opt(post, "salary"));
                row.addProperty("create_time", opt(post, "create_time"));
                row.addProperty("status", status(s, order));
                row.addProperty("is_evaluate", order.has("star") ? 1 : 0);
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("order_list", page(rows, body));
            return o;
        });

        b.on("demand/del/orders", body -> {
            Store.User u = s.requireUser(body);
            for (JsonObject r : s.list("commission.rewards")) {
                if (u.uid.equals(opt(r, "uid")) && opt(r, "post_id").equals(Backend.need(body, "post_id")) && r.get("payed").getAsInt() == 2) {
                    s.list("commission.rewards").remove(r);
                    return new JsonObject();
                }
            }
            JsonObject order = order(s, ownPost(s, u, body));
            if (status(s, order) != 1) {
                throw new Backend.Fail(500, "订单进行中，不能取消");
            }
            s.list("commission.orders").remove(order);
            return new JsonObject();
        });

        b.on("demand/entrust/reqdetail", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = ownPost(s, u, body);
            JsonObject order = order(s, post);
            if (order.get("hr_uid").getAsString().isEmpty()) {
                throw new Backend.Fail(500, "还没有选择顾问");
            }
            Store.User hr = s.user(order.get("hr_uid").getAsString());
            JsonObject o = new JsonObject();
            JsonObject p = postBean(post);
            p.addProperty("month_salary", opt(post, "salary"));
            p.addProperty("amount", Integer.parseInt(DEPOSIT));
            p.addProperty("status", status(s, order) == 3 ? 3 : 2);
            o.add("post_data", p);
            JsonObject h = new JsonObject();
            h.addProperty("hr_uid", hr.uid);
            h.addProperty("name", hr.name);
            h.addProperty("avatar", hr.avatar);
            h.addProperty("telephone", hr.mobile);
            h.addProperty("order_count", servedOrders(s, hr.uid));
            h.addProperty("status", HomeApi.online(s, hr) ? "在线" : "离线");
            JsonArray resumes = new JsonArray();
            for (JsonObject c : candidates(s, opt(post, "id"))) {
                Store.User p2 = s.user(c.get("uid").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("uid", p2.uid);
                row.addProperty("name", p2.name);
                row.addProperty("avatar", p2.avatar);
                row.addProperty("expect_title", expect(p2));
                row.addProperty("create_time", c.getAsJsonArray("history").get(0).getAsJsonObject().get("time").getAsString());
                resumes.add(row);
            }
            h.addProperty("recommend_resume_count", resumes.size());
            o.add("hr_data", h);
            o.addProperty("recommend_count", wanted(post));
            o.addProperty("now_recommend_count", resumes.size());
            o.add("resume_data", resumes);
            return o;
        });

        b.on("demand/get/evalpage", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = ownPost(s, u, body);
            JsonObject order = order(s, post);
            if (status(s, order) != 3) {
                throw new Backend.Fail(500, "订单未完成");
            }
            Store.User hr = s.user(order.get("hr_uid").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("avatar", hr.avatar);
            o.addProperty("name", hr.name);
            o.addProperty("title", opt(post, "title"));
            o.addProperty("order_no", opt(order, "order_no"));
            return o;
        });

        b.on("demand/post/elavdata", body -> {
            Store.User u = s.requireUser(body);
            JsonObject order = order(s, ownPost(s, u, body));
            if (status(s, order) != 3) {
                throw new Backend.Fail(500, "订单未完成");
            }
            if (order.has("star")) {
                throw new Backend.Fail(500, "您已评价");
            }
            double star = Double.parseDouble(Backend.need(body, "star"));
            if (star <= 0) {
                throw new Backend.Fail(500, "请为顾问打分");
            }
            order.addProperty("star", star);
            order.addProperty("is_finish", Backend.opt(body, "is_finish"));
            return new JsonObject();
        });

        b.on("demand/get/rangemoney", body -> {
            s.requireUser(body);
            int max = Backend.needInt(body, "max_salary");
            if (max <= 0 || Backend.needInt(body, "min_salary") <= 0) {
                throw new Backend.Fail(500, "请先选择薪资范围");
            }
            JsonArray amounts = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                amounts.add(String.valueOf(max * 100 * i));
            }
            JsonObject o = new JsonObject();
            o.addProperty("recommend_count", RESUMES_PER_POST);
            o.add("amount_array", amounts);
            return o;
        });

        b.on("demand/public/entrust", body -> {
            Store.User u = s.requireUser(body);
            JsonObject r = null;
            for (JsonObject x : s.list("commission.rewards")) {
                if (u.uid.equals(opt(x, "uid")) && opt(x, "order_no").equals(Backend.opt(body, "order_no"))) {
                    r = x;
                }
            }
            if (r == null && !Backend.opt(body, "order_no").isEmpty()) {
                throw new Backend.NotMine("订单不存在");
            }
            if (r == null) {
                if (Backend.opt(body, "title").isEmpty() || Backend.needInt(body, "amount") <= 0) {
                    throw new Backend.Fail(500, "请完善职位信息");
                }
                r = new JsonObject();
                r.addProperty("order_no", "ZLH" + s.nextId());
                r.addProperty("post_id", s.nextId());
                r.addProperty("uid", u.uid);
                for (String k : new String[]{"title", "trade", "address", "city", "min_salary", "max_salary"}) {
                    r.addProperty(k, Backend.opt(body, k));
                }
                r.addProperty("amount", Backend.needInt(body, "amount"));
                r.addProperty("recommend_count", RESUMES_PER_POST);
                r.addProperty("place_time", Backend.now());
                r.addProperty("pay_end_time", System.currentTimeMillis() + 30 * 60 * 1000L);
                r.addProperty("payed", 2);
                s.list("commission.rewards").add(r);
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"order_no", "post_id", "title", "trade", "address", "min_salary", "max_salary", "place_time"}) {
                o.addProperty(k, opt(r, k));
            }
            o.addProperty("amount", r.get("amount").getAsInt());
            o.addProperty("recommend_count", "伯乐推荐人才" + RESUMES_PER_POST + "次");
            o.addProperty("pay_end_time", r.get("pay_end_time").getAsLong());
            o.addProperty("order_status", r.get("payed").getAsInt() == 1 ? "已支付" : "待支付");
            return o;
        });

        b.on("hr_consultant/bidding/history", body -> {
            Store.User hr = s.requireUser(body);
            int status = Backend.needInt(body, "status");
            JsonArray rows = new JsonArray();
            for (JsonObject order : newestFirst(s.list("commission.orders"))) {
                if (!order.getAsJsonArray("bidders").contains(new com.google.gson.JsonPrimitive(hr.uid))) {
                    continue;
                }
                String chosen = order.get("hr_uid").getAsString();
                if (status == 2 && !chosen.isEmpty() || status == 3 && chosen.isEmpty()) {
                    continue;
                }
                JsonObject post = post(s, order.get("post_id").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("post_id", post.get("id").getAsInt());
                for (String k : new String[]{"enterprise_logo", "enterprise_name", "title", "city"}) {
                    row.addProperty(k, opt(post, k));
                }
                row.addProperty("year_salary", opt(post, "salary"));
                row.addProperty("person_count", chosen.equals(hr.uid) ? candidates(s, opt(post, "id")).size() : 0);
                row.addProperty("order_income", income(s, order));
                row.addProperty("bidding_status", chosen.isEmpty() ? 0 : chosen.equals(hr.uid) ? 1 : 2);
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("post_list", rows);
            return o;
        });

        // the orders the HR serves: status 1 all, 2 going (nobody hired yet), 3 ended
        b.on("hr_consultant/position/order", body -> {
            Store.User hr = s.requireUser(body);
            int status = Backend.needInt(body, "status");
            JsonArray rows = new JsonArray();
            for (JsonObject order : newestFirst(s.list("commission.orders"))) {
                if (!hr.uid.equals(order.get("hr_uid").getAsString())) {
                    continue;
                }
                int state = status(s, order) != 3 ? 1 : order.has("hr_star") ? 3 : 2;
                if (status == 2 && state != 1 || status == 3 && state == 1) {
                    continue;
                }
                JsonObject post = post(s, order.get("post_id").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("post_id", post.get("id").getAsInt());
                for (String k : new String[]{"enterprise_logo", "enterprise_name", "title", "city"}) {
                    row.addProperty(k, opt(post, k));
                }
                row.addProperty("person_count", candidates(s, opt(post, "id")).size());
                row.addProperty("order_income", income(s, order));
                row.addProperty("post_state", state);
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("post_list", rows);
            return o;
        });

        b.on("hr_consultant/hr/data", body -> {
            Store.User hr = s.requireUser(body);
            int served = 0;
            int ended = 0;
            for (JsonObject order : s.list("commission.orders")) {
                if (hr.uid.equals(order.get("hr_uid").getAsString())) {
                    served++;
                    ended += status(s, order) == 3 ? 1 : 0;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("service_order_num", served);
            o.addProperty("confirm_commission", ended * Integer.parseInt(DEPOSIT));
            return o;
        });

        // the HR rates the enterprise of an ended order
        b.on("service/hreval", body -> {
            Store.User hr = s.requireUser(body);
            JsonObject order = order(s, post(s, body));
            if (!hr.uid.equals(order.get("hr_uid").getAsString()) || status(s, order) != 3) {
                throw new Backend.Fail(500, "订单未完成");
            }
            if (order.has("hr_star")) {
                throw new Backend.Fail(500, "您已评价");
            }
            order.addProperty("hr_star", Backend.needInt(body, "star"));
            order.addProperty("hr_content", Backend.opt(body, "content"));
            return new JsonObject();
        });

        b.on("demand/user/output/list", body -> {
            Store.User u = s.requireUser(body);
            JsonArray rows = new JsonArray();
            for (JsonObject bill : newestFirst(s.list("commission.bills"))) {
                if (u.uid.equals(opt(bill, "uid"))) {
                    rows.add(bill);
                }
            }
            JsonObject o = new JsonObject();
            o.add("bills", page(rows, body));
            return o;
        });

        b.on("demand/user/output/detail", body -> {
            Store.User u = s.requireUser(body);
            for (JsonObject bill : s.list("commission.bills")) {
                if (u.uid.equals(opt(bill, "uid")) && opt(bill, "id").equals(Backend.need(body, "id"))) {
                    return bill.deepCopy();
                }
            }
            throw new Backend.Fail(500, "明细不存在");
        });
    }

    /**
     * What the chat's entrust request, once agreed, does: the HR takes the enterprise's post (its counselor order, when no
     * counselor serves it yet) or, without a post, the seeker's oldest entrust that has no HR yet. The post's or the
     * entrust's id (what the consent card opens), or 0 when there is nothing to take.
     */
    static int entrustTo(Store s, String ownerUid, String hrUid, String postId) {
        if (!postId.isEmpty() && !"0".equals(postId)) {
            JsonObject post = post(s, postId);
            JsonObject order = order(s, post);
            if (!ownerUid.equals(opt(post, "uid")) || !order.get("hr_uid").getAsString().isEmpty()) {
                return 0;
            }
            order.addProperty("hr_uid", hrUid);
            order.addProperty("order_no", "ZLH" + s.nextId());
            return post.get("id").getAsInt();
        }
        JsonObject e = untaken(s, ownerUid);
        if (e == null) {
            return 0;
        }
        e.addProperty("hr_uid", hrUid);
        return e.get("entrust_id").getAsInt();
    }

    /** The seeker's oldest entrust that no HR has taken yet, or null. */
    static JsonObject untaken(Store s, String uid) {
        for (JsonObject e : s.list("commission.entrusts")) {
            if (e.get("uid").getAsString().equals(uid) && e.get("hr_uid").getAsString().isEmpty()) {
                return e;
            }
        }
        return null;
    }

    static final String DEPOSIT = "1000";
    private static final int RESUMES_PER_POST = 3;
    /** A hire's payments, kept on its candidate record: the hiring fee (phase 2) and the final payment (phase 3). */
    private static final String[] PAYMENTS = {"hire_payment", "final_payment"};

    /** The résumés an order asks for: the post's number of hires wanted, else RESUMES_PER_POST. */
    private static int wanted(JsonObject post) {
        return opt(post, "req_num").matches("[1-9]\\d*") ? Integer.parseInt(opt(post, "req_num")) : RESUMES_PER_POST;
    }

    /**
     * A phase's amount of a hire: the fee is a share of the yearly salary (the post's top monthly pay in k), as
     * HiringApi's old flow charges; the hiring fee is its advance part, the final payment the rest.
     */
    private static int amount(JsonObject post, int phase) {
        String[] k = (opt(post, "max_salary").isEmpty() ? opt(post, "salary") : opt(post, "max_salary")).replaceAll("[^0-9]+", " ").trim().split(" ");
        int fee = (int) ((k[0].isEmpty() ? 0 : Integer.parseInt(k[k.length - 1])) * 12000 * HiringApi.COMMISSION_RATE);
        int advance = (int) (fee * HiringApi.ADVANCE_RATE);
        return phase == 2 ? advance : fee - advance;
    }

    /** The hire's payment of the phase, issued on first use (unpaid). */
    private static JsonObject payment(Store s, JsonObject post, JsonObject hire, int phase) {
        String key = PAYMENTS[phase - 2];
        if (!hire.has(key)) {
            JsonObject p = new JsonObject();
            p.addProperty("order_no", "ZLH" + s.nextId());
            p.addProperty("pjj_order_no", "PJJ" + s.nextId());
            p.addProperty("amount", amount(post, phase));
            p.addProperty("place_time", Backend.now());
            p.addProperty("payed", 2);
            hire.add(key, p);
        }
        return hire.getAsJsonObject(key);
    }

    /** What the enterprise paid on the order: its deposit and its hires' payments, once paid. */
    static int income(Store s, JsonObject order) {
        int sum = "1".equals(opt(order, "payed")) ? Integer.parseInt(DEPOSIT) : 0;
        for (JsonObject c : candidates(s, opt(order, "post_id"))) {
            for (String k : PAYMENTS) {
                sum += c.has(k) && c.getAsJsonObject(k).get("payed").getAsInt() == 1 ? c.getAsJsonObject(k).get("amount").getAsInt() : 0;
            }
        }
        return sum;
    }

    /** The placed order (placed now if it was not). */
    private static JsonObject placed(Store s, JsonObject post, JsonObject order) {
        if (!order.has("pjj_order_no")) {
            order.addProperty("pjj_order_no", "PJJ" + s.nextId());
            order.addProperty("place_time", Backend.now());
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_no", order.get("order_no").getAsString());
        o.addProperty("pjj_order_no", order.get("pjj_order_no").getAsString());
        o.addProperty("title", opt(post, "title"));
        o.addProperty("remain_time", order.get("payed").getAsInt() == 1 ? 0 : 1800);
        o.addProperty("deposit_part_amount", DEPOSIT);
        return o;
    }

    private static final String[] PROCESS = {"不合适", "已推荐", "已确认面试", "已录用"};

    private static JsonObject json(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    private static JsonObject postBean(JsonObject post) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"title", "salary", "trade", "address"}) {
            p.addProperty(k, opt(post, k));
        }
        return p;
    }

    /** The recommended seeker becomes a candidate of each order the HR serves for the enterprise. */
    private static void candidate(Store s, Store.User hr, String enterpriseUid, String uid) {
        for (JsonObject order : s.list("commission.orders")) {
            if (hr.uid.equals(order.get("hr_uid").getAsString()) && enterpriseUid.equals(opt(order, "enterprise_uid"))) {
                boolean known = false;
                for (JsonObject c : candidates(s, order.get("post_id").getAsString())) {
                    known |= c.get("uid").getAsString().equals(uid);
                }
                if (!known) {
                    JsonObject c = new JsonObject();
                    c.addProperty("order_id", s.nextId());
                    c.addProperty("post_id", order.get("post_id").getAsString());
                    c.addProperty("uid", uid);
                    c.addProperty("hr_uid", hr.uid);
                    c.addProperty("is_employ", 0);
                    c.addProperty("pay_id", 0);
                    c.add("history", new JsonArray());
                    step(c, 1);
                    s.list("commission.candidates").add(c);
                    SocialApi.notice(s, enterpriseUid, "顾问推荐了人才", hr.name + "为您推荐了" + s.user(uid).name, "enterprise_req_detail",
                            "post_id", c.get("post_id").getAsInt());
                    SocialApi.notice(s, uid, "您已被推荐", hr.name + "将您推荐给了" + s.user(enterpriseUid).name, "user_be_choice",
                            "order_id", c.get("order_id").getAsInt());
                }
            }
        }
    }

    private static void step(JsonObject c, int process) {
        c.addProperty("service_process", process);
        JsonObject h = new JsonObject();
        h.addProperty("title", PROCESS[process]);
        h.addProperty("time", Backend.now());
        c.getAsJsonArray("history").add(h);
    }

    private static List<JsonObject> candidates(Store s, String postId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.list("commission.candidates")) {
            if (c.get("post_id").getAsString().equals(postId)) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject candidate(Store s, JsonObject body) {
        String id = Backend.need(body, "order_id");
        for (JsonObject c : s.list("commission.candidates")) {
            if (c.get("order_id").getAsString().equals(id)) {
                return c;
            }
        }
        throw new Backend.Fail(500, "订单不存在");
    }

    /** 1 waiting for a counselor, 2 recommending, 3 done (a candidate was hired). */
    private static int status(Store s, JsonObject order) {
        if (order.get("hr_uid").getAsString().isEmpty()) {
            return 1;
        }
        for (JsonObject c : candidates(s, order.get("post_id").getAsString())) {
            if (c.get("is_employ").getAsInt() == 1) {
                return 3;
            }
        }
        return 2;
    }

    /** Avatar strips show the users who have an avatar. */
    private static void avatar(JsonArray avatars, Store.User u) {
        if (!u.avatar.isEmpty()) {
            avatars.add(u.avatar);
        }
    }

    private static int servedOrders(Store s, String hrUid) {
        int n = 0;
        for (JsonObject o : s.list("commission.orders")) {
            if (hrUid.equals(o.get("hr_uid").getAsString()) && o.get("payed").getAsInt() == 1) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject post(Store s, JsonObject body) {
        return post(s, Backend.need(body, "post_id"));
    }

    private static JsonObject post(Store s, String id) {
        for (JsonObject p : s.list("hiring.posts")) {
            if (opt(p, "id").equals(id)) {
                return p;
            }
        }
        throw new Backend.Fail(500, "职位不存在");
    }

    private static JsonObject ownPost(Store s, Store.User u, JsonObject body) {
        JsonObject post = post(s, body);
        if (!u.uid.equals(opt(post, "uid"))) {
            throw new Backend.Fail(500, "职位不存在");
        }
        return post;
    }

    /** The counselor order of the post, made on first use. */
    private static synchronized JsonObject order(Store s, JsonObject post) {
        String id = opt(post, "id");
        for (JsonObject o : s.list("commission.orders")) {
            if (o.get("post_id").getAsString().equals(id)) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("post_id", id);
        o.addProperty("enterprise_uid", opt(post, "uid"));
        o.add("bidders", new JsonArray());
        o.addProperty("hr_uid", "");
        o.addProperty("payed", 2);
        s.list("commission.orders").add(o);
        return o;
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

    private static JsonObject hrRow(Store s, Store.User hr) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", hr.uid);
        row.addProperty("name", hr.name);
        row.addProperty("avatar", hr.avatar);
        row.addProperty("hr_level", ReputationApi.level(s, hr.uid));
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
}
