// Stand-in for the app's backend server: interview invitations.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations live in "interview.invitations": interview_id, enterprise_uid, person_uid, post_id, post_title,
 * salary, address, interview_time, remark, process (1 pending, 2 ended, 3 revoked), is_accept (2 unanswered,
 * 1 accepted, 0 declined), reason. Posts are read from "hiring.posts" (id, uid of the enterprise, title,
 * salary, address).
 */
final class InterviewApi {
    static final String INVITATIONS = "interview.invitations";
    private static final String[] REASONS = {"职位已招满", "面试时间有变", "其他原因"};

    private InterviewApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();
        b.on("demand/invite/data", body -> {
            Store.User e = s.requireUser(body);
            Store.User p = person(s, body);
            JsonObject o = new JsonObject();
            o.addProperty("enterprise_logo", e.avatar);
            o.addProperty("enterprise_name", e.name);
            o.addProperty("person_name", p.name);
            o.addProperty("address", Backend.opt(e.info, "address"));
            JsonArray posts = new JsonArray();
            for (JsonObject post : s.list("hiring.posts")) {
                if (e.uid.equals(Backend.opt(post, "uid"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", post.get("id").getAsInt());
                    item.addProperty("title", Backend.opt(post, "title"));
                    posts.add(item);
                }
            }
            o.add("post_data", posts);
            return o;
        });
        Backend.Handler send = body -> {
            Store.User e = s.requireUser(body);
            Store.User p = person(s, body);
            String time = Backend.need(body, "interview_time");
            JsonObject post = post(s, e, Backend.opt(body, "post_id"));
            JsonObject i = new JsonObject();
            i.addProperty("interview_id", s.nextId());
            i.addProperty("enterprise_uid", e.uid);
            i.addProperty("person_uid", p.uid);
            i.addProperty("post_id", post == null ? 0 : post.get("id").getAsInt());
            i.addProperty("post_title", post == null ? Backend.opt(body, "postion") : Backend.opt(post, "title"));
            i.addProperty("salary", post == null ? "" : Backend.opt(post, "salary"));
            String address = post == null ? "" : Backend.opt(post, "address");
            i.addProperty("address", address.isEmpty() ? Backend.opt(e.info, "address") : address);
            i.addProperty("interview_time", time);
            i.addProperty("remark", Backend.opt(body, "remark"));
            i.addProperty("process", 1);
            i.addProperty("is_accept", 2);
            s.list(INVITATIONS).add(i);
            SocialApi.notice(s, p.uid, "新的面试邀请", e.name + "邀请您面试" + Backend.opt(i, "post_title"), "user_new_invitation",
                    "interview_id", i.get("interview_id").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("title", Backend.opt(i, "post_title") + "面试邀请");
            o.add("interview_id", i.get("interview_id"));
            return o;
        };
        b.on("demand/invitation/send", send);
        b.on("demand/invite/person", send);
        b.on("demand/read/interviews", body -> {
            Store.User e = s.requireUser(body);
            for (JsonObject i : s.list(INVITATIONS)) {
                if (e.uid.equals(Backend.opt(i, "enterprise_uid"))) {
                    i.addProperty("read", true);
                }
            }
            return new JsonObject();
        });
        b.on("demand/interview/manage", body -> {
            Store.User e = s.requireUser(body);
            boolean pending = Backend.needInt(body, "interview_type") == 1;
            JsonArray data = new JsonArray();
            for (JsonObject i : page(s, body, e.uid, "enterprise_uid", pending)) {
                Store.User p = s.user(Backend.opt(i, "person_uid"));
                JsonObject item = pick(i, "interview_id", "post_title", "interview_time", "process");
                item.addProperty("uid", p.uid);
                item.addProperty("person_name", p.name);
                item.addProperty("person_avatar", p.avatar);
                data.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("invited_data", data);
            return o;
        });
        b.on("demand/personal/interviews", body -> {
            Store.User p = s.requireUser(body);
            JsonObject o = new JsonObject();
            JsonObject first = new JsonObject();
            first.addProperty("page", 1);
            first.addProperty("page_size", Integer.MAX_VALUE);
            List<JsonObject> ready = page(s, first, p.uid, "person_uid", true);
            o.add("ready_list", personal(s, Backend.needInt(body, "page") == 1 ? ready : new ArrayList<JsonObject>()));
            o.add("over_list", personal(s, page(s, body, p.uid, "person_uid", false)));
            return o;
        });
        b.on("demand/invite/detail", body -> {
            Store.User u = s.requireUser(body);
            JsonObject i = invitation(s, body, u);
            Store.User e = s.user(Backend.opt(i, "enterprise_uid"));
            Store.User p = s.user(Backend.opt(i, "person_uid"));
            JsonObject o = i.deepCopy();
            o.addProperty("enterprise_name", e.name);
            o.addProperty("enterprise_logo", e.avatar);
            o.addProperty("enterprise_hr_name", e.name);
            o.addProperty("enterprise_hr_avatar", e.avatar);
            o.addProperty("person_name", p.name);
            for (String key : new String[]{"enterprise_latitude", "enterprise_longitude"}) {
                if (e.info.has(key)) {
                    o.add(key, e.info.get(key));
                }
            }
            return o;
        });
        b.on("demand/revoke/intreason", body -> {
            invitation(s, body, s.requireUser(body));
            JsonArray reasons = new JsonArray();
            for (String r : REASONS) {
                JsonObject item = new JsonObject();
                item.addProperty("content", r);
                reasons.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("reasons", reasons);
            return o;
        });
        b.on("demand/revoke/interview", body -> {
            Store.User e = s.requireUser(body);
            JsonObject i = invitation(s, body, e);
            int reason = Backend.needInt(body, "reason_index");
            if (!e.uid.equals(Backend.opt(i, "enterprise_uid")) || reason < 0 || reason >= REASONS.length) {
                throw new Backend.Fail(500, "无法撤销该面试");
            }
            synchronized (i) {
                if (i.get("process").getAsInt() != 1) {
                    throw new Backend.Fail(500, "该面试已结束");
                }
                i.addProperty("process", 3);
                i.addProperty("reason", REASONS[reason]);
            }
            return new JsonObject();
        });
        b.on("demand/deal/invitation", body -> {
            Store.User p = s.requireUser(body);
            JsonObject i = invitation(s, body, p);
            int answer = Backend.needInt(body, "answer");
            if (!p.uid.equals(Backend.opt(i, "person_uid")) || answer != 0 && answer != 1) {
                throw new Backend.Fail(500, "无法处理该邀请");
            }
            synchronized (i) {
                if (i.get("process").getAsInt() != 1 || i.get("is_accept").getAsInt() != 2) {
                    throw new Backend.Fail(500, "该邀请已处理或已撤销");
                }
                i.addProperty("is_accept", answer);
                if (answer == 0) {
                    i.addProperty("process", 2);
                }
            }
            return new JsonObject();
        });
    }

    private static Store.User person(Store s, JsonObject body) {
        Store.User p = s.user(Backend.need(body, "uid"));
        if (p == null || p.type != 0) {
            throw new Backend.Fail(500, "求职者不存在");
        }
        return p;
    }

    private static JsonObject post(Store s, Store.User e, String id) {
        for (JsonObject post : s.list("hiring.posts")) {
            if (Backend.opt(post, "id").equals(id) && e.uid.equals(Backend.opt(post, "uid"))) {
                return post;
            }
        }
        return null;
    }

    /** The invitation of body.interview_id, when the user is its enterprise or its person. */
    private static JsonObject invitation(Store s, JsonObject body, Store.User u) {
        String id = Backend.need(body, "interview_id");
        for (JsonObject i : s.list(INVITATIONS)) {
            if (Backend.opt(i, "interview_id").equals(id)
                    && (u.uid.equals(Backend.opt(i, "enterprise_uid")) || u.uid.equals(Backend.opt(i, "person_uid")))) {
                return i;
            }
        }
        throw new Backend.Fail(500, "面试邀请不存在");
    }

    /** The page (page, page_size) of the user's pending (process 1) or ended invitations, newest first. */
    private static List<JsonObject> page(Store s, JsonObject body, String uid, String side, boolean pending) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject i : s.list(INVITATIONS)) {
            if (uid.equals(Backend.opt(i, side)) && (i.get("process").getAsInt() == 1) == pending) {
                all.add(0, i);
            }
        }
        int size = Backend.needInt(body, "page_size");
        long from = Math.min(all.size(), Math.max(0, Backend.needInt(body, "page") - 1) * (long) size);
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    /** The invitations in the shape of personalInterviews' items. */
    private static JsonArray personal(Store s, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject i : list) {
            Store.User e = s.user(Backend.opt(i, "enterprise_uid"));
            JsonObject item = pick(i, "interview_id", "post_title", "salary", "interview_time", "process");
            item.addProperty("avatar", e.avatar);
            item.addProperty("enterprise_logo", e.avatar);
            out.add(item);
        }
        return out;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from.get(k));
        }
        return o;
    }
}
