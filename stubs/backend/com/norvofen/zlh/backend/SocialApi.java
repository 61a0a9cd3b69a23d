// Stand-in for the app's backend server: messages, friends and community.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Lists: social.notices {id, uid, title, content, action_type, create_time, is_read, params_str},
 * social.applies {add_id, from, to, content, status, read}, social.friends {a, b},
 * social.talks {talk_id, from, to, fun_type, post_id, status}, social.reports {uid, kind, target, reason_id, content, imgs},
 * social.mails {id, owner, name, mobile, invited} (the owner's phone contacts; no present app code uploads them),
 * social.posts {news_id, uid, news_type, news_title, content, news_imgs, news_public_time, likes},
 * social.comments {eval_id, news_id, uid, main (0, or the comment a reply answers under), to_uid (whom a reply to a reply answers), content, create_time, likes},
 * social.records {uid (the one answered), operater_uid, news_id, eval_id, jump_page (2 the post, 1 the comment), content, create_time, read}.
 * A user's place is user.info latitude/longitude (as in HiringApi).
 */
final class SocialApi {
    /** fun_type of demand/exchange/data -> RongCloud object name of the request card. */
    private static final String[] REQUEST_CARDS = {"CM:exchangeWX", "CM:exchangeMobile", "CM:requestEntrust", "CM:grey", "CM:requestEntrust"};
    /** The notice types that NotificationClickReceiver opens a screen for. */
    private static final List<String> NOTIFIED = java.util.Arrays.asList("hr_req_detail", "enterprise_choice_hr",
            "enterprise_req_detail", "user_new_invitation", "user_resume_see", "deliver_manage");
    /** What one invited contact earns: yuan of career annuity, shares of contact assets. */
    private static final String PER_COIN = "1";
    private static final int PER_ASSETS = 1;
    /** Metres around the user that the nearby list covers: the map's radius at its first zoom (13). */
    private static final int NEARBY = 12000;

    private SocialApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();
        final List<JsonObject> notices = s.list("social.notices");
        final List<JsonObject> applies = s.list("social.applies");
        final List<JsonObject> talks = s.list("social.talks");

        // system notices
        b.on("system/rc/msg", body -> {
            Store.User me = s.requireUser(body);
            int page = Math.max(1, Backend.needInt(body, "page"));
            int size = Math.max(1, Backend.needInt(body, "page_size"));
            JsonArray data = new JsonArray();
            int skip = (page - 1) * size;
            for (int i = notices.size() - 1; i >= 0 && data.size() < size; i--) {
                if (notices.get(i).get("uid").getAsString().equals(me.uid) && skip-- <= 0) {
                    data.add(notices.get(i));
                }
            }
            JsonObject o = new JsonObject();
            o.add("rc_msg_data", data);
            return o;
        });
        b.on("system/rc/all/unread", body -> {
            Store.User me = s.requireUser(body);
            int n = 0;
            for (JsonObject m : notices) {
                if (m.get("uid").getAsString().equals(me.uid) && m.get("is_read").getAsInt() == 0) {
                    n++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("all_news", n);
            return o;
        });
        b.on("system/read/rcmsg", body -> {
            Store.User me = s.requireUser(body);
            int id = Backend.needInt(body, "id");
            for (JsonObject m : notices) {
                if (m.get("id").getAsInt() == id && m.get("uid").getAsString().equals(me.uid)) {
                    m.addProperty("is_read", 1);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    return o;
                }
            }
            throw new Backend.Fail(500, "消息不存在");
        });

        // friends
        b.on("friend/add/friend", body -> {
            Store.User me = s.requireUser(body);
            Store.User to = other(s, me, Backend.opt(body, "friend_uid"));
            if (friends(s, me.uid, to.uid)) {
                throw new Backend.Fail(500, "你们已经是好友了");
            }
            JsonObject a = new JsonObject();
            a.addProperty("add_id", s.nextId());
            a.addProperty("from", me.uid);
            a.addProperty("to", to.uid);
            a.addProperty("content", Backend.opt(body, "add_excuse"));
            a.addProperty("status", 0);
            a.addProperty("read", 0);
            applies.add(a);
            keep(s, to.uid, "新的朋友", name(me) + "请求添加您为好友", "friend_apply");
            return new JsonObject();
        });
        b.on("friend/add/list", body -> {
            Store.User me = s.requireUser(body);
            JsonArray list = new JsonArray();
            for (int i = applies.size() - 1; i >= 0; i--) {
                JsonObject a = applies.get(i);
                if (a.get("to").getAsString().equals(me.uid)) {
                    Store.User from = s.user(a.get("from").getAsString());
                    JsonObject o = new JsonObject();
                    o.add("add_id", a.get("add_id"));
                    o.addProperty("uid", from.uid);
                    o.addProperty("name", from.name);
                    o.addProperty("avatar", from.avatar);
                    o.add("content", a.get("content"));
                    o.add("status", a.get("status"));
                    o.addProperty("user_type", from.type);
                    list.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("friend_apply_list", list);
            return o;
        });
        b.on("friend/read/applay", body -> {
            Store.User me = s.requireUser(body);
            for (JsonObject a : applies) {
                if (a.get("to").getAsString().equals(me.uid)) {
                    a.addProperty("read", 1);
                }
            }
            return new JsonObject();
        });
        b.on("friend/agree/add", body -> {
            Store.User me = s.requireUser(body);
            int id = Backend.needInt(body, "add_id");
            for (JsonObject a : applies) {
                if (a.get("add_id").getAsInt() == id && a.get("to").getAsString().equals(me.uid)) {
                    if (a.get("status").getAsInt() == 1) {
                        throw new Backend.Fail(500, "已添加");
                    }
                    a.addProperty("status", 1);
                    String from = a.get("from").getAsString();
                    if (!friends(s, me.uid, from)) {
                        JsonObject f = new JsonObject();
                        f.addProperty("a", from);
                        f.addProperty("b", me.uid);
                        s.list("social.friends").add(f);
                    }
                    keep(s, from, "好友申请已通过", name(me) + "同意了您的好友申请", "agree_add", "uid", me.uid, "user_type", me.type);
                    return new JsonObject();
                }
            }
            throw new Backend.Fail(500, "好友申请不存在");
        });
        b.on("friend/delete/friend", body -> {
            Store.User me = s.requireUser(body);
            String other = Backend.opt(body, "friend_uid");
            for (JsonObject f : s.list("social.friends")) {
                if (pair(f, me.uid, other)) {
                    s.list("social.friends").remove(f);
                    return new JsonObject();
                }
            }
            throw new Backend.Fail(500, "你们还不是好友");
        });
        b.on("friend/personal/homePage", body -> {
            s.requireUser(body);
            Store.User u = s.user(Backend.opt(body, "user_id"));
            if (u == null) {
                throw new Backend.Fail(500, "用户不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("name", u.name);
            d.addProperty("avatar", u.avatar);
            d.addProperty("enterprise_name", info(u, "enterprise_name"));
            d.addProperty("expect_position", info(u, "expect_position"));
            // the work experience of the résumé, latest first
            List<JsonObject> exp = new java.util.ArrayList<>();
            for (JsonObject w : s.list("resume.work")) {
                if (u.uid.equals(Backend.opt(w, "uid"))) {
                    JsonObject e = new JsonObject();
                    e.addProperty("title", Backend.opt(w, "enterprise_name"));
                    e.addProperty("content", Backend.opt(w, "post_title"));
                    e.addProperty("start_time", Backend.opt(w, "start_time"));
                    e.addProperty("end_time", Backend.opt(w, "end_time"));
                    exp.add(e);
                }
            }
            exp.sort((x, y) -> Backend.opt(y, "start_time").compareTo(Backend.opt(x, "start_time")));
            d.add("exp_data", Backend.array(exp));
            JsonObject o = new JsonObject();
            o.add("data", d);
            return o;
        });
        b.on("demand/hr/detail", body -> {
            s.requireUser(body);
            Store.User u = s.user(Backend.opt(body, "hr_uid"));
            if (u == null || u.type != 1) {
                throw new Backend.Fail(500, "该伯乐不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("hr_uid", u.uid);
            o.addProperty("name", u.name);
            o.addProperty("avatar", u.avatar);
            o.addProperty("gender", u.gender.isEmpty() ? 0 : Integer.parseInt(u.gender));
            o.addProperty("hr_enterprise_name", info(u, "enterprise_name"));
            o.addProperty("position", info(u, "position"));
            JsonObject profile = CompanyApi.find(s, CompanyApi.HR, u.uid);
            JsonArray fields = new JsonArray();
            for (String f : (profile == null ? "" : Backend.opt(profile, "talent_field")).split("[,，、]")) {
                if (!f.trim().isEmpty()) {
                    fields.add(f.trim());
                }
            }
            o.add("talent_field", fields);
            // the posts of the counselor orders the HR serves
            JsonArray orders = new JsonArray();
            for (JsonObject order : s.list("commission.orders")) {
                if (!u.uid.equals(Backend.opt(order, "hr_uid"))) {
                    continue;
                }
                for (JsonObject p : s.list(HiringApi.POSTS)) {
                    if (Backend.opt(p, "id").equals(Backend.opt(order, "post_id"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("post_id", p.get("id").getAsInt());
                        for (String k : new String[]{"title", "city", "trade", "enterprise_name"}) {
                            row.addProperty(k, Backend.opt(p, k));
                        }
                        row.addProperty("month_salary", Backend.opt(p, "salary"));
                        row.addProperty("work_years", Backend.opt(p, "work_years").matches("\\d+") ? p.get("work_years").getAsInt() : 0);
                        orders.add(row);
                    }
                }
            }
            o.add("order_list", orders);
            o.addProperty("credit_score", ReputationApi.credit(s, u.uid));
            o.addProperty("praise", Math.round(ReputationApi.praise(s, u.uid)));
            o.addProperty("order_count", CompanyApi.delegations(s, u.uid));
            return o;
        });

        b.on("friend/allfriend", body -> {
            Store.User me = s.requireUser(body);
            JsonArray list = new JsonArray();
            for (JsonObject f : s.list("social.friends")) {
                String a = f.get("a").getAsString();
                String other = a.equals(me.uid) ? f.get("b").getAsString() : f.get("b").getAsString().equals(me.uid) ? a : null;
                if (other != null) {
                    Store.User u = s.user(other);
                    JsonObject o = new JsonObject();
                    o.addProperty("uid", u.uid);
                    o.addProperty("name", u.name);
                    o.addProperty("avatar", u.avatar);
                    o.addProperty("type", u.type);
                    list.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("friend_list", list);
            return o;
        });
        b.on("friend/intentioner/recommend", body -> {
            Store.User me = s.requireUser(body);
            JsonArray data = new JsonArray();
            for (Store.User u : s.users()) {
                if (u != me && u.type != 5 && !friends(s, me.uid, u.uid)) {
                    data.add(card(s, me, u));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("is_first_evaluation", me.evaluated ? 1 : 0);
            o.add("data", data);
            return o;
        });
        b.on("friend/get/tagJson", body -> {
            Store.User me = s.requireUser(body);
            JsonArray tags = new JsonArray();
            for (Store.User u : s.users()) {
                String tag = info(u, "position");
                if (u != me && !tag.isEmpty() && !tags.contains(new com.google.gson.JsonPrimitive(tag))) {
                    tags.add(tag);
                }
            }
            JsonObject ret = new JsonObject();
            ret.add("tags", tags);
            JsonObject o = new JsonObject();
            o.add("ret", ret);
            return o;
        });
        b.on("friend/hot/recommend", body -> {
            Store.User me = s.requireUser(body);
            String tag = Backend.need(body, "tag");
            JsonArray data = new JsonArray();
            for (Store.User u : s.users()) {
                if (u != me && tag.equals(info(u, "position"))) {
                    data.add(card(s, me, u));
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });

        // nearby people
        b.on("friend/nearbypeople", body -> {
            Store.User me = s.requireUser(body);
            JsonArray list = new JsonArray();
            double lat = Double.parseDouble(Backend.need(body, "latitude"));
            double lng = Double.parseDouble(Backend.need(body, "longitude"));
            for (Store.User u : nearby(s, me, lat, lng, Backend.needInt(body, "distance"))) {
                JsonObject o = new JsonObject();
                o.addProperty("uid", u.uid);
                o.addProperty("avatar", u.avatar);
                o.add("latitude", u.info.get("latitude"));
                o.add("longitude", u.info.get("longitude"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("user_list", list);
            return o;
        });
        b.on("friend/list/nearbypeople", body -> {
            Store.User me = s.requireUser(body);
            double lat = Double.parseDouble(Backend.need(body, "latitude"));
            double lng = Double.parseDouble(Backend.need(body, "longitude"));
            JsonArray list = new JsonArray();
            for (Store.User u : nearby(s, me, lat, lng, NEARBY)) {
                JsonObject o = card(s, me, u);
                o.add("latitude", u.info.get("latitude"));
                o.add("longitude", u.info.get("longitude"));
                double m = metres(lat, lng, u.info.get("latitude").getAsDouble(), u.info.get("longitude").getAsDouble());
                o.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format(java.util.Locale.CHINA, "%.1fkm", m / 1000));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("user_list", list);
            return o;
        });
        b.on("friend/nearby/detail", body -> {
            Store.User me = s.requireUser(body);
            Store.User u = other(s, me, Backend.opt(body, "uid"));
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("avatar", u.avatar);
            o.addProperty("type", u.type);
            o.addProperty("name", u.name);
            o.addProperty("post_title", info(u, "position"));
            o.addProperty("tag", info(u, "tag"));
            return o;
        });

        // phone contacts
        final List<JsonObject> mails = s.list("social.mails");
        b.on("friend/check/mail/list", body -> {
            Store.User me = s.requireUser(body);
            int page = Math.max(1, Backend.needInt(body, "page"));
            int size = Math.max(1, Backend.needInt(body, "page_size"));
            JsonArray list = new JsonArray();
            int skip = (page - 1) * size;
            for (JsonObject m : mails) {
                if (m.get("owner").getAsString().equals(me.uid) && skip-- <= 0 && list.size() < size) {
                    Store.User u = byMobile(s, m.get("mobile").getAsString());
                    JsonObject o = new JsonObject();
                    o.add("id", m.get("id"));
                    o.add("name", m.get("name"));
                    o.addProperty("uid", u == null ? "" : u.uid);
                    o.addProperty("avatar", u == null ? "" : u.avatar);
                    o.addProperty("user_type", u == null ? 0 : u.type);
                    o.add("is_invite", m.get("invited"));
                    o.addProperty("status", u != null ? (friends(s, me.uid, u.uid) ? 1 : 0) : m.get("invited").getAsInt() == 1 ? 6 : 0);
                    list.add(o);
                }
            }
            JsonObject o = mailTotals(s, mails, me);
            o.addProperty("per_xm_coin", PER_COIN);
            o.addProperty("per_assets_amount", PER_ASSETS);
            o.add("friend_list", list);
            return o;
        });
        b.on("friend/invite/mail/list", body -> {
            Store.User me = s.requireUser(body);
            int id = Backend.needInt(body, "id");
            for (JsonObject m : mails) {
                if (m.get("id").getAsInt() == id && m.get("owner").getAsString().equals(me.uid)) {
                    if (m.get("invited").getAsInt() == 1) {
                        throw new Backend.Fail(500, "该联系人已邀请");
                    }
                    m.addProperty("invited", 1);
                    JsonObject o = mailTotals(s, mails, me);
                    o.addProperty("id", id);
                    o.add("friend_mobile", m.get("mobile"));
                    return o;
                }
            }
            throw new Backend.Fail(500, "联系人不存在");
        });
        b.on("friend/invite/all/mail/list", body -> {
            Store.User me = s.requireUser(body);
            for (JsonObject m : mails) {
                if (m.get("owner").getAsString().equals(me.uid) && byMobile(s, m.get("mobile").getAsString()) == null) {
                    m.addProperty("invited", 1);
                }
            }
            return mailTotals(s, mails, me);
        });

        // reports
        b.on("demand/accuse/data", body -> {
            s.requireUser(body);
            String[] reasons = Backend.needInt(body, "accuse_type") == 1
                    ? new String[]{"职位虚假", "薪资不符", "广告", "其他"}
                    : new String[]{"广告", "色情", "政治有害", "身份作假", "其他（辱骂，恶意灌水等）"};
            JsonArray data = new JsonArray();
            for (int i = 0; i < reasons.length; i++) {
                JsonObject r = new JsonObject();
                r.addProperty("index", i);
                r.addProperty("content", reasons[i]);
                data.add(r);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
        b.on("friend/accuse/friend", body -> report(s, body, "user"));
        b.on("demand/accuse/post", body -> report(s, body, "post"));

        // community
        final List<JsonObject> posts = s.list("social.posts");
        final List<JsonObject> comments = s.list("social.comments");
        final List<JsonObject> records = s.list("social.records");
        b.on("comm/publish/dynamic", body -> {
            Store.User me = s.requireUser(body);
            int type = Backend.needInt(body, "news_type");
            if (type < 1 || type > 3) {
                throw new Backend.Fail(500, "请选择板块");
            }
            JsonObject p = new JsonObject();
            p.addProperty("news_id", s.nextId());
            p.addProperty("uid", me.uid);
            p.addProperty("news_type", type);
            p.addProperty("news_title", Backend.need(body, "title"));
            p.addProperty("content", Backend.need(body, "content"));
            p.add("news_imgs", body.has("imgs") && body.get("imgs").isJsonArray() ? body.get("imgs") : new JsonArray());
            p.addProperty("news_public_time", Backend.now());
            p.add("likes", new JsonArray());
            posts.add(p);
            return new JsonObject();
        });
        b.on("comm/show/news", body -> {
            Store.User me = s.requireUser(body);
            int type = Backend.needInt(body, "news_type");
            int page = Math.max(1, Backend.needInt(body, "page"));
            int size = Math.max(1, Backend.needInt(body, "page_size"));
            java.util.List<JsonObject> shown = new java.util.ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                int t = posts.get(i).get("news_type").getAsInt();
                if (t == type || type == 4 || type == 5 && !replies(comments, posts.get(i), 0).isEmpty()) {
                    shown.add(posts.get(i));
                }
            }
            if (type == 4) {
                shown.sort((x, y) -> y.getAsJsonArray("likes").size() - x.getAsJsonArray("likes").size());
            } else if (type == 5) { // the headlines: the most discussed posts
                shown.sort((x, y) -> replies(comments, y, 0).size() - replies(comments, x, 0).size());
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < shown.size() && list.size() < size; i++) {
                JsonObject p = shown.get(i);
                Store.User u = s.user(p.get("uid").getAsString());
                JsonObject o = new JsonObject();
                for (String key : new String[]{"news_id", "news_title", "news_imgs", "news_public_time"}) {
                    o.add(key, p.get(key));
                }
                o.addProperty("name", u.name);
                o.addProperty("avatar", u.avatar);
                o.addProperty("enterprise_name", info(u, "enterprise_name"));
                o.addProperty("news_like_nums", p.getAsJsonArray("likes").size());
                o.addProperty("is_like", p.getAsJsonArray("likes").contains(new com.google.gson.JsonPrimitive(me.uid)) ? 1 : 0);
                o.addProperty("news_eval_nums", replies(comments, p, 0).size());
                o.addProperty("news_source", info(u, "enterprise_name").isEmpty() ? name(u) : info(u, "enterprise_name"));
                int mine = 0;
                for (JsonObject c : comments) {
                    mine |= c.get("news_id").equals(p.get("news_id")) && c.get("uid").getAsString().equals(me.uid) ? 1 : 0;
                }
                o.addProperty("is_eval", mine);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("community_news_lists", list);
            o.add("baner_list", new JsonArray());
            return o;
        });
        b.on("comm/givelike", body -> {
            Store.User me = s.requireUser(body);
            int id = Backend.needInt(body, "id");
            boolean comment = "2".equals(Backend.opt(body, "id_type"));
            for (JsonObject p : comment ? comments : posts) {
                if (p.get(comment ? "eval_id" : "news_id").getAsInt() == id) {
                    JsonArray likes = p.getAsJsonArray("likes");
                    com.google.gson.JsonPrimitive uid = new com.google.gson.JsonPrimitive(me.uid);
                    boolean liked = likes.remove(uid);
                    if (!liked) {
                        likes.add(uid);
                        if (!comment) {
                            note(s, p.get("uid").getAsString(), me, p, 0, 2, "赞了你的动态");
                        }
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.addProperty("like_nums", likes.size());
                    o.addProperty("is_like", liked ? 0 : 1);
                    o.addProperty("avatar", me.avatar);
                    return o;
                }
            }
            throw new Backend.Fail(500, comment ? "评论不存在" : "动态不存在");
        });
        b.on("comm/dynamic/details", body -> {
            Store.User me = s.requireUser(body);
            JsonObject p = find(posts, "news_id", Backend.need(body, "id"), "动态不存在");
            Store.User u = s.user(p.get("uid").getAsString());
            JsonObject d = new JsonObject();
            d.add("title", p.get("news_title"));
            d.add("content", p.get("content"));
            d.add("imgs", p.get("news_imgs"));
            d.add("public_time", p.get("news_public_time"));
            d.addProperty("author_uid", u.uid);
            d.addProperty("author", u.name);
            d.addProperty("author_avatar", u.avatar);
            d.addProperty("user_type", u.type);
            d.addProperty("is_friend", friends(s, me.uid, u.uid) ? 1 : 0);
            d.addProperty("enterprise_name", info(u, "enterprise_name"));
            JsonArray likes = p.getAsJsonArray("likes");
            JsonArray avatars = new JsonArray();
            for (com.google.gson.JsonElement l : likes) {
                avatars.add(s.user(l.getAsString()).avatar);
            }
            d.addProperty("like_nums", likes.size());
            d.addProperty("is_like", likes.contains(new com.google.gson.JsonPrimitive(me.uid)) ? 1 : 0);
            d.add("likes_avatars", avatars);
            JsonArray list = new JsonArray();
            for (JsonObject c : replies(comments, p, 0)) {
                JsonObject row = comment(s, me, c);
                List<JsonObject> sub = replies(comments, p, c.get("eval_id").getAsInt());
                row.addProperty("eval_nums", sub.size());
                row.addProperty("build_num", list.size());
                if (!sub.isEmpty()) {
                    JsonObject last = comment(s, me, sub.get(sub.size() - 1));
                    last.add("operate_name", last.get("name"));
                    last.addProperty("reply", sub.size());
                    row.add("subclass_comment", last);
                }
                list.add(row);
            }
            d.addProperty("eval_nums", list.size());
            d.add("comment", list);
            JsonObject o = new JsonObject();
            o.add("details", d);
            return o;
        });
        b.on("comm/dynamic/eval", body -> addComment(s, body, false));
        b.on("comm/comments", body -> addComment(s, body, true));
        b.on("comm/comment/details", body -> {
            Store.User me = s.requireUser(body);
            JsonObject c = find(comments, "eval_id", Backend.need(body, "eval_id"), "评论不存在");
            JsonObject d = comment(s, me, c);
            JsonArray sons = new JsonArray();
            for (JsonObject r : replies(comments, find(posts, "news_id", c.get("news_id").getAsString(), "动态不存在"), c.get("eval_id").getAsInt())) {
                sons.add(comment(s, me, r));
            }
            d.addProperty("self_uid", me.uid);
            d.addProperty("son_comment_count", sons.size());
            d.add("son_comment", sons);
            JsonObject o = new JsonObject();
            o.add("comment", d);
            return o;
        });
        // the comments and replies others left on the user's posts and comments
        b.on("comm/unread/news", body -> {
            Store.User me = s.requireUser(body);
            JsonArray list = new JsonArray();
            int read = 0;
            for (JsonObject r : CommissionApi.newestFirst(records)) {
                if (r.get("uid").getAsString().equals(me.uid)) {
                    if (r.get("read").getAsInt() == 0) {
                        list.add(record(s, r));
                        r.addProperty("read", 1);
                    } else {
                        read++;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("unread_record_list", list);
            o.addProperty("alread_records_count", read);
            return o;
        });
        b.on("comm/all/news", body -> {
            Store.User me = s.requireUser(body);
            List<JsonObject> mine = new java.util.ArrayList<>();
            for (JsonObject r : CommissionApi.newestFirst(records)) {
                if (r.get("uid").getAsString().equals(me.uid)) {
                    mine.add(record(s, r));
                }
            }
            JsonObject o = new JsonObject();
            o.add("unread_record_list", Backend.array(Backend.page(mine, body)));
            return o;
        });
        b.on("comm/del/all/news", body -> {
            Store.User me = s.requireUser(body);
            records.removeIf(r -> r.get("uid").getAsString().equals(me.uid));
            return new JsonObject();
        });
        // a post as the HR who serves it sees it, with who looked at it (HiringApi notes each visit)
        b.on("friend/service/postion", body -> {
            Store.User me = s.requireUser(body);
            String id = Backend.need(body, "post_id");
            JsonObject post = find(s.list(HiringApi.POSTS), "id", id, "职位不存在");
            JsonObject d = new JsonObject();
            d.addProperty("post_title", Backend.opt(post, "title"));
            for (String k : new String[]{"title", "salary", "trade", "address"}) {
                d.addProperty(k, Backend.opt(post, k));
            }
            // codes: the screen copies these into postDetail.PostBean, whose fields are numbers
            d.addProperty("education", HiringApi.number(post, "education"));
            d.addProperty("workyears", HiringApi.number(post, "work_years"));
            JsonArray browsers = new JsonArray();
            List<String> seen = new java.util.ArrayList<>();
            for (JsonObject v : CommissionApi.newestFirst(s.list(HiringApi.VISITS))) {
                String uid = Backend.opt(v, "uid");
                if (id.equals(Backend.opt(v, "post_id")) && !seen.contains(uid)) {
                    seen.add(uid);
                    Store.User u = s.user(uid);
                    JsonObject row = card(s, me, u);
                    row.addProperty("position", info(u, u.type == 0 ? "expect_position" : "position"));
                    row.addProperty("browse_time", Backend.opt(v, "time"));
                    browsers.add(row);
                }
            }
            d.add("browsers", browsers);
            JsonObject o = new JsonObject();
            o.add("data", d);
            return o;
        });

        // chat relation and cards
        // the recruiting posts of the enterprise in the chat (the user or the other one)
        b.on("demand/post/titles", body -> {
            Store.User me = s.requireUser(body);
            JsonObject o = new JsonObject();
            o.add("post_list", postTitles(s, me, other(s, me, Backend.opt(body, "receiver_uid"))));
            return o;
        });
        b.on("demand/talk/data", body -> {
            Store.User me = s.requireUser(body);
            Store.User to = other(s, me, Backend.opt(body, "receiver_uid"));
            JsonObject o = new JsonObject();
            o.addProperty("name", to.name);
            o.addProperty("avatar", to.avatar);
            o.addProperty("user_type", to.type);
            o.addProperty("role_type", String.valueOf(to.type));
            o.addProperty("is_sending_wx", pending(talks, me.uid, to.uid, 0) ? 1 : 0);
            o.addProperty("is_sending_tel", pending(talks, me.uid, to.uid, 1) ? 1 : 0);
            o.addProperty("is_urge_onlines", pending(talks, me.uid, to.uid, 3) ? 1 : 0);
            o.addProperty("is_entrust", entrust(talks, me.uid, to.uid, 2));
            o.addProperty("is_ask_entrust", entrust(talks, me.uid, to.uid, 4));
            o.add("post_list", postTitles(s, me, to));
            return o;
        });
        b.on("demand/exchange/data", body -> {
            Store.User me = s.requireUser(body);
            Store.User to = other(s, me, Backend.opt(body, "receiver_uid"));
            int fun = Backend.needInt(body, "fun_type");
            if (fun < 0 || fun >= REQUEST_CARDS.length) {
                throw new Backend.Fail(500, "参数错误");
            }
            if (pending(talks, me.uid, to.uid, fun)) {
                throw new Backend.Fail(500, "已向对方发送过请求");
            }
            if (fun == 2 && me.type == 0 && CommissionApi.untaken(s, me.uid) == null) {
                JsonObject o = new JsonObject();
                o.addProperty("no_user_entruse", 1);
                return o;
            }
            JsonObject t = new JsonObject();
            t.addProperty("talk_id", s.nextId());
            t.addProperty("from", me.uid);
            t.addProperty("to", to.uid);
            t.addProperty("fun_type", fun);
            t.addProperty("post_id", Backend.opt(body, "post_id"));
            t.addProperty("status", 0);
            talks.add(t);
            JsonObject card = new JsonObject();
            card.addProperty("sender_uid", me.uid);
            card.add("talk_id", t.get("talk_id"));
            if (fun == 3) {
                card.addProperty("content", name(me) + "提醒您上线查看消息");
            }
            chat(s, me.uid, to.uid, REQUEST_CARDS[fun], card);
            return new JsonObject();
        });
        b.on("demand/handle/exchange", body -> {
            Store.User me = s.requireUser(body);
            int id = Backend.needInt(body, "talk_id");
            int accept = Backend.needInt(body, "is_accept");
            for (JsonObject t : talks) {
                if (t.get("talk_id").getAsInt() == id && t.get("to").getAsString().equals(me.uid)) {
                    if (t.get("status").getAsInt() != 0) {
                        throw new Backend.Fail(500, "该请求已处理");
                    }
                    Store.User from = s.user(t.get("from").getAsString());
                    int fun = t.get("fun_type").getAsInt();
                    // an entrust request (2: the seeker or enterprise asked the HR, 4: the HR asked them), once agreed,
                    // gives the HR the seeker's entrust or the post the request names
                    int entrusted = accept == 1 && (fun == 2 || fun == 4) ? CommissionApi.entrustTo(s, fun == 2 ? from.uid : me.uid,
                            fun == 2 ? me.uid : from.uid, Backend.opt(t, "post_id")) : -1;
                    if (entrusted == 0) {
                        throw new Backend.Fail(500, "没有可委托的需求");
                    }
                    t.addProperty("status", accept);
                    if (fun == 0 || fun == 1) {
                        JsonObject card = new JsonObject();
                        card.addProperty("sender_uid", me.uid);
                        card.addProperty("agree_type", fun);
                        if (accept == 1) {
                            card.addProperty("wechat_num", fun == 1 ? me.mobile : info(me, "wechat"));
                            chat(s, me.uid, from.uid, "CM:consentWX", card);
                        } else {
                            card.addProperty("content", fun == 1 ? "对方拒绝了交换电话" : "对方拒绝了交换微信");
                            chat(s, me.uid, from.uid, "CM:grey", card);
                        }
                    } else if (fun == 2 || fun == 4) {
                        JsonObject card = new JsonObject();
                        card.addProperty("sender_uid", me.uid);
                        if (accept == 1) {
                            card.addProperty("post_id", entrusted);
                            chat(s, me.uid, from.uid, "CM:consentEntrust", card);
                        } else {
                            card.addProperty("content", "对方拒绝了委托请求");
                            chat(s, me.uid, from.uid, "CM:grey", card);
                        }
                    }
                    return new JsonObject();
                }
            }
            throw new Backend.Fail(500, "请求不存在");
        });
    }

    /** The recruiting posts of whichever of the two is an enterprise: title, post_id, uid. */
    private static JsonArray postTitles(Store s, Store.User me, Store.User to) {
        Store.User e = me.type == 5 ? me : to.type == 5 ? to : null;
        JsonArray list = new JsonArray();
        for (JsonObject p : s.list(HiringApi.POSTS)) {
            if (e != null && e.uid.equals(Backend.opt(p, "uid")) && "3".equals(Backend.opt(p, "recruit_process"))) {
                JsonObject o = new JsonObject();
                o.addProperty("title", Backend.opt(p, "title"));
                o.addProperty("post_id", p.get("id").getAsInt());
                o.addProperty("uid", e.uid);
                list.add(o);
            }
        }
        return list;
    }

    /** The post's comments (main 0) or the replies to its comment main, oldest first. */
    private static List<JsonObject> replies(List<JsonObject> comments, JsonObject post, int main) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject c : comments) {
            if (c.get("news_id").equals(post.get("news_id")) && c.get("main").getAsInt() == main) {
                list.add(c);
            }
        }
        return list;
    }

    /** A comment as the detail screens read it (CommentBean, SonCommentBean, commentDetails and dynamicEval fields). */
    private static JsonObject comment(Store s, Store.User me, JsonObject c) {
        Store.User u = s.user(c.get("uid").getAsString());
        Store.User to = s.user(c.get("to_uid").getAsString());
        JsonArray likes = c.getAsJsonArray("likes");
        JsonObject o = new JsonObject();
        o.add("eval_id", c.get("eval_id"));
        o.add("id", c.get("eval_id"));
        o.addProperty("uid", u.uid);
        o.addProperty("name", u.name);
        o.addProperty("eval_name", u.name);
        o.addProperty("avatar", u.avatar);
        o.addProperty("user_type", u.type);
        o.addProperty("is_friend", friends(s, me.uid, u.uid) ? 1 : 0);
        o.add("content", c.get("content"));
        o.add("create_time", c.get("create_time"));
        o.addProperty("to_username", to == null ? "" : to.name);
        o.addProperty("like_nums", likes.size());
        o.addProperty("is_like", likes.contains(new com.google.gson.JsonPrimitive(me.uid)) ? 1 : 0);
        o.add("out_is_like", o.get("is_like"));
        return o;
    }

    /** A comment on the post community_id, or (reply) an answer to the comment eval_id; noted for the one answered. */
    private static JsonObject addComment(Store s, JsonObject body, boolean reply) {
        Store.User me = s.requireUser(body);
        List<JsonObject> comments = s.list("social.comments");
        JsonObject p = find(s.list("social.posts"), "news_id", Backend.need(body, "community_id"), "动态不存在");
        JsonObject to = reply ? find(comments, "eval_id", Backend.need(body, "eval_id"), "评论不存在") : null;
        int main = to == null ? 0 : to.get("main").getAsInt() == 0 ? to.get("eval_id").getAsInt() : to.get("main").getAsInt();
        JsonObject c = new JsonObject();
        c.addProperty("eval_id", s.nextId());
        c.add("news_id", p.get("news_id"));
        c.addProperty("uid", me.uid);
        c.addProperty("main", main);
        c.addProperty("to_uid", to == null || main == to.get("eval_id").getAsInt() ? "" : to.get("uid").getAsString());
        c.addProperty("content", Backend.need(body, "content"));
        c.addProperty("create_time", Backend.now());
        c.add("likes", new JsonArray());
        comments.add(c);
        note(s, (to == null ? p : to).get("uid").getAsString(), me, p, main == 0 ? c.get("eval_id").getAsInt() : main,
                to == null ? 2 : 1, c.get("content").getAsString());
        JsonObject o = comment(s, me, c);
        o.addProperty("eval_nums", replies(comments, p, main).size());
        return o;
    }

    /** Notes for the owner what another did on their post or comment (comm/unread/news lists it), and tells their app
     *  by RongCloud's system message CM:community. */
    private static void note(Store s, String owner, Store.User me, JsonObject post, int evalId, int jumpPage, String content) {
        if (owner.equals(me.uid)) {
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("uid", owner);
        r.addProperty("operater_uid", me.uid);
        r.add("news_id", post.get("news_id"));
        r.addProperty("eval_id", evalId);
        r.addProperty("jump_page", jumpPage);
        r.addProperty("content", content);
        r.addProperty("create_time", Backend.now());
        r.addProperty("read", 0);
        s.list("social.records").add(r);
        send(s, "system", owner, "system", "CM:community", "{}");
    }

    private static JsonObject record(Store s, JsonObject r) {
        Store.User u = s.user(r.get("operater_uid").getAsString());
        JsonObject o = r.deepCopy();
        o.addProperty("name", u.name);
        o.addProperty("avatar", u.avatar);
        return o;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value, String missing) {
        for (JsonObject x : list) {
            if (value.equals(Backend.opt(x, key))) {
                return x;
            }
        }
        throw new Backend.Fail(500, missing);
    }

    private static JsonObject card(Store s, Store.User me, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("name", u.name);
        o.addProperty("avatar", u.avatar);
        o.addProperty("position", info(u, "position"));
        o.addProperty("enterprise_name", info(u, "enterprise_name"));
        o.addProperty("status", friends(s, me.uid, u.uid) ? 1 : 0);
        o.addProperty("user_type", u.type);
        return o;
    }

    /** The other persons and HRs whose stored place lies within the distance of lat/lng. */
    private static List<Store.User> nearby(Store s, Store.User me, double lat, double lng, int distance) {
        List<Store.User> near = new java.util.ArrayList<>();
        for (Store.User u : s.users()) {
            if (u != me && u.type != 5 && u.info.has("latitude")
                    && metres(lat, lng, u.info.get("latitude").getAsDouble(), u.info.get("longitude").getAsDouble()) <= distance) {
                near.add(u);
            }
        }
        return near;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** A registered person or HR with this phone, or null. */
    private static Store.User byMobile(Store s, String mobile) {
        for (Store.User u : s.users()) {
            if (u.type != 5 && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** Contact assets: shares earned by invites (assets_amount) of those all unregistered contacts would earn (assets_valuation). */
    private static JsonObject mailTotals(Store s, List<JsonObject> mails, Store.User me) {
        int invited = 0;
        int open = 0;
        int uninvited = 0;
        for (JsonObject m : mails) {
            if (m.get("owner").getAsString().equals(me.uid) && byMobile(s, m.get("mobile").getAsString()) == null) {
                open++;
                if (m.get("invited").getAsInt() == 1) {
                    invited++;
                } else {
                    uninvited++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("assets_amount", invited * PER_ASSETS);
        o.addProperty("assets_valuation", open * PER_ASSETS);
        o.addProperty("uninvite_friend_count", uninvited);
        o.addProperty("is_all_invite", uninvited == 0 ? 1 : 0);
        return o;
    }

    private static JsonObject report(Store s, JsonObject body, String kind) {
        Store.User me = s.requireUser(body);
        String target = kind.equals("user") ? Backend.opt(body, "friend_uid") : Backend.opt(body, "post_id");
        if (target.isEmpty() || target.equals("0") || kind.equals("user") && s.user(target) == null) {
            throw new Backend.Fail(500, "举报对象不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("uid", me.uid);
        r.addProperty("kind", kind);
        r.addProperty("target", target);
        r.addProperty("reason_id", Backend.opt(body, "reason_id"));
        r.addProperty("content", Backend.opt(body, "accuse_content"));
        r.add("imgs", body.has("accuse_imgurl") ? body.get("accuse_imgurl") : new JsonArray());
        s.list("social.reports").add(r);
        JsonObject o = new JsonObject();
        o.addProperty("msg", "我们会尽快核实处理");
        return o;
    }

    private static Store.User other(Store s, Store.User me, String uid) {
        Store.User u = s.user(uid);
        if (u == null) {
            throw new Backend.Fail(500, "用户不存在");
        }
        if (u == me) {
            throw new Backend.Fail(500, "不能对自己操作");
        }
        return u;
    }

    private static String name(Store.User u) {
        return u.name.isEmpty() ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.name;
    }

    private static String info(Store.User u, String key) {
        return u.info.has(key) ? u.info.get(key).getAsString() : "";
    }

    private static boolean pair(JsonObject f, String x, String y) {
        String a = f.get("a").getAsString();
        String b = f.get("b").getAsString();
        return a.equals(x) && b.equals(y) || a.equals(y) && b.equals(x);
    }

    static boolean friends(Store s, String x, String y) {
        for (JsonObject f : s.list("social.friends")) {
            if (pair(f, x, y)) {
                return true;
            }
        }
        return false;
    }

    private static boolean pending(List<JsonObject> talks, String from, String to, int fun) {
        for (JsonObject t : talks) {
            if (t.get("from").getAsString().equals(from) && t.get("to").getAsString().equals(to)
                    && t.get("fun_type").getAsInt() == fun && t.get("status").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    /** 0 none, 1 asked and waiting, 2 agreed; an entrust the other side asked for (fun 2 and 4 answer each other) and was agreed counts too. */
    private static int entrust(List<JsonObject> talks, String from, String to, int fun) {
        int state = 0;
        for (JsonObject t : talks) {
            int status = t.get("status").getAsInt();
            if (t.get("from").getAsString().equals(from) && t.get("to").getAsString().equals(to) && t.get("fun_type").getAsInt() == fun) {
                state = status == 0 ? 1 : status == 1 ? 2 : state;
            } else if (t.get("from").getAsString().equals(to) && t.get("to").getAsString().equals(from) && t.get("fun_type").getAsInt() == 6 - fun && status == 1) {
                state = 2;
            }
        }
        return state;
    }

    /**
     * A system notice for the user, of the action type its route reads, with params (name, value, ...): kept for
     * SystemNotifyActivity's list, and pushed as RongCloud's system message CM:system, which RongYunMessageReceiver stores
     * and shows: rc_type 1 the new-order popup, 2 a notification (the types NotificationClickReceiver opens), 0 in the app.
     */
    static void notice(Store s, String uid, String title, String content, String action, Object... params) {
        JsonObject n = keep(s, uid, title, content, action, params);
        JsonObject push = n.deepCopy();
        push.addProperty("msg_id", n.get("id").getAsString());
        push.addProperty("notice_type", 5);
        push.addProperty("rc_type", "hr_biding".equals(action) ? 1 : NOTIFIED.contains(action) ? 2 : 0);
        push.add("params", new com.google.gson.JsonParser().parse(n.get("params_str").getAsString()));
        send(s, "system", uid, "system", "CM:system", push.toString());
    }

    /** A system notice kept for SystemNotifyActivity's list only (friend requests: the message tab counts them apart). */
    static JsonObject keep(Store s, String uid, String title, String content, String action, Object... params) {
        JsonObject p = new JsonObject();
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] instanceof Number) {
                p.addProperty((String) params[i], (Number) params[i + 1]);
            } else {
                p.addProperty((String) params[i], String.valueOf(params[i + 1]));
            }
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", s.nextId());
        n.addProperty("uid", uid);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("action_type", action);
        n.addProperty("create_time", Backend.now());
        n.addProperty("is_read", 0);
        n.addProperty("params_str", p.toString());
        s.list("social.notices").add(n);
        return n;
    }

    /** A RongCloud private message the server sends in the user's name. */
    static void chat(Store s, String from, String to, String objectName, JsonObject content) {
        send(s, from, to, "private", objectName, content.toString());
    }

    /** A RongCloud message of the conversation type, waiting for the user "to" to pull it. */
    private static void send(Store s, String from, String to, String type, String objectName, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("from", from);
        m.addProperty("to", to);
        m.addProperty("type", type);
        m.addProperty("objectName", objectName);
        m.addProperty("content", content);
        s.sendChat(to, m);
    }
}
