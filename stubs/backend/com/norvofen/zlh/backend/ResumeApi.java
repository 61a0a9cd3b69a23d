// Stand-in for the app's backend server: the résumé.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Lists (records keyed by "uid", the owner): "resume.base" (the basic info of personal/selfinfo/edit, one per uid, with
 * "id" = resume id, "avatar", "self_evaluation", "update_time"; the archive editor adds "expect_position" and the photos
 * "no_caps", "half_body", "full_body", its base-info screen NewRecordActivity its own fields), "resume.expect" (one per uid), "resume.edu",
 * "resume.work", "resume.project" (entries with "id"), (collections are HiringApi's),
 * "resume.invites" ("uid" enterprise, "post_id", "resume_id"), "resume.files" (uploaded résumé files: "uid", "key", "name"),
 * "resume.pcLogins" (scanned computer-upload codes: "uid", "unique_num").
 */
final class ResumeApi {
    private ResumeApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();

        b.on("personal/selfinfo/get", body -> copy(base(s, s.requireUser(body).uid, false)));

        b.on("personal/selfinfo/edit", body -> {
            Store.User u = s.requireUser(body);
            String name = Backend.opt(body, "name");
            if (name.trim().isEmpty()) {
                throw new Backend.Fail(500, "请填写姓名");
            }
            if (!Backend.opt(body, "telephone").matches("1\\d{10}")) {
                throw new Backend.Fail(500, "请填写正确的手机号");
            }
            JsonObject r = base(s, u.uid, true);
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("token") && !e.getKey().equals("uid")) {
                    r.add(e.getKey(), e.getValue());
                }
            }
            touch(r);
            u.name = name;
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            return o;
        });

        b.on("personal/show/resume", body -> {
            Store.User u = s.requireUser(body);
            JsonObject r = copy(base(s, u.uid, false));
            JsonObject x = one(s, "resume.expect", u.uid);
            JsonObject info = new JsonObject();
            for (String k : new String[]{"avatar", "name", "expect_position", "telephone", "email", "wechat_num", "update_time"}) {
                info.addProperty(k, Backend.opt(r, k));
            }
            info.addProperty("address", Backend.opt(r, "live_address"));
            info.addProperty("gender", num(r, "gender"));
            info.addProperty("work_year", num(r, "work_year"));
            info.addProperty("is_expect_fillinfo", x == null ? 0 : 1);
            JsonObject resume = new JsonObject();
            resume.addProperty("expect_position", Backend.opt(r, "expect_position"));
            if (x != null) {
                resume.addProperty("expect_trades", Backend.opt(x, "expect_trade"));
                resume.addProperty("expect_address", Backend.opt(x, "expect_address"));
                resume.addProperty("month_salary", salary(x));
            }
            JsonObject o = new JsonObject();
            o.add("info_data", info);
            o.add("resume_data", resume);
            o.addProperty("personal_advantage", Backend.opt(r, "self_evaluation"));
            lists(s, u.uid, o, true);
            // the older profile tab lists the sections in its own order, each with whether it is filled
            for (String k : new String[]{"name", "avatar", "update_time"}) {
                o.addProperty(k, Backend.opt(r, k));
            }
            boolean[] filled = {!Backend.opt(r, "name").isEmpty(), o.getAsJsonArray("work_exp_list").size() > 0,
                    o.getAsJsonArray("education_exp_list").size() > 0, x != null, o.getAsJsonArray("project_exp_list").size() > 0,
                    !Backend.opt(r, "self_evaluation").isEmpty(),
                    num(r, "married") > 0 && num(r, "political_status") > 0 && !Backend.opt(r, "hometown_province").isEmpty()};
            String[] titles = {"基本信息", "工作经历", "教育经历", "求职意向", "项目经历", "个人优势", "发展信息"};
            JsonArray data = new JsonArray();
            for (int i = 0; i < titles.length; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("title", titles[i]);
                d.addProperty("status", filled[i] ? "已完整" : "未完整");
                data.add(d);
            }
            o.add("data", data);
            return o;
        });

        // section 7 of the older profile tab (发展信息, DevelopingInformationActivity), kept with the base info
        final String[] developing = {"married", "hometown_province", "hometown_city", "height", "political_status", "wechat_id"};
        b.on("personal/five/get/expaninfo", body -> {
            JsonObject r = copy(base(s, s.requireUser(body).uid, false));
            JsonObject o = new JsonObject();
            for (String k : developing) {
                if (r.has(k)) {
                    o.add(k, r.get(k));
                }
            }
            return o;
        });
        b.on("personal/five/create/expaninfo", body -> {
            JsonObject r = base(s, s.requireUser(body).uid, true);
            for (String k : developing) {
                if (body.has(k)) {
                    r.add(k, body.get(k));
                }
            }
            touch(r);
            return new JsonObject();
        });

        b.on("personal/resume/detail", body -> {
            Store.User me = s.requireUser(body);
            String uid = Backend.need(body, "uid");
            JsonObject r = base(s, uid, false);
            if (r == null) {
                throw new Backend.Fail(500, "该用户暂无简历");
            }
            if (me.type == 5 && !me.uid.equals(uid)) {
                SocialApi.notice(s, uid, "有企业查看了您的简历", me.name + "查看了您的简历", "user_resume_see", "uid", me.uid);
            }
            JsonObject x = one(s, "resume.expect", uid);
            JsonObject info = new JsonObject();
            for (String k : new String[]{"avatar", "name", "birth", "expect_position", "self_evaluation"}) {
                info.addProperty(k, Backend.opt(r, k));
            }
            for (String k : new String[]{"gender", "education", "work_year", "married"}) {
                info.addProperty(k, num(r, k));
            }
            info.addProperty("address", Backend.opt(r, "live_address"));
            info.addProperty("current_status", num(r, "work_status"));
            if (x != null) {
                info.addProperty("expect_trades", Backend.opt(x, "expect_trade"));
                info.addProperty("expect_address", Backend.opt(x, "expect_address"));
                info.addProperty("month_salary", salary(x));
            }
            JsonObject o = new JsonObject();
            o.add("userinfo", info);
            lists(s, uid, o, false);
            return o;
        });

        b.on("personal/eduexp/get", body -> entry(s, body, "resume.edu", "edu_id"));
        b.on("personal/workexp/get", body -> entry(s, body, "resume.work", "work_id"));
        b.on("personal/proexp/get", body -> entry(s, body, "resume.project", "pro_id"));
        b.on("personal/eduexp/edit", body -> save(s, body, "resume.edu", "edu_id", "university", "major", "start_time", "end_time"));
        b.on("personal/workexp/edit", body -> save(s, body, "resume.work", "work_id", "enterprise_name", "post_title", "start_time", "end_time"));
        b.on("personal/proexp/edit", body -> save(s, body, "resume.project", "pro_id", "project_name", "start_time", "end_time"));

        b.on("personal/exp/del", body -> {
            Store.User u = s.requireUser(body);
            String[] kinds = {"resume.work", "resume.edu", "resume.project"};
            int type = Backend.needInt(body, "exp_type");
            if (type < 1 || type > 3) {
                throw new Backend.Fail(500, "经历类型错误");
            }
            List<JsonObject> list = s.list(kinds[type - 1]);
            list.remove(mine(list, u.uid, Backend.need(body, "id")));
            touch(base(s, u.uid, true));
            return new JsonObject();
        });

        b.on("personal/personaladv/get", body -> {
            JsonObject r = base(s, s.requireUser(body).uid, false);
            JsonObject o = new JsonObject();
            o.addProperty("self_evaluation", r == null ? "" : Backend.opt(r, "self_evaluation"));
            o.addProperty("personal_advantage", r == null ? "" : Backend.opt(r, "self_evaluation"));
            return o;
        });

        b.on("personal/personaladv/edit", body -> {
            Store.User u = s.requireUser(body);
            String text = Backend.opt(body, "self_evaluation");
            if (text.trim().isEmpty()) {
                throw new Backend.Fail(500, "请填写个人优势");
            }
            JsonObject r = base(s, u.uid, true);
            r.addProperty("self_evaluation", text);
            touch(r);
            return new JsonObject();
        });

        b.on("personal/expect/get", body -> {
            Store.User u = s.requireUser(body);
            String uid = Backend.opt(body, "uid");
            JsonObject x = one(s, "resume.expect", uid.isEmpty() ? u.uid : uid);
            JsonObject o = new JsonObject();
            if (x != null) {
                o = x.deepCopy();
                o.remove("uid");
                o.add("expect_trades", x.get("expect_trade"));
            }
            return o;
        });

        b.on("personal/expect/edit", body -> {
            Store.User u = s.requireUser(body);
            Backend.need(body, "expect_trade");
            Backend.need(body, "expect_address");
            int min = Backend.needInt(body, "expect_min_salary");
            int max = Backend.needInt(body, "expect_max_salary");
            if (min <= 0 || min > max) {
                throw new Backend.Fail(500, "期望薪资填写有误");
            }
            JsonObject x = one(s, "resume.expect", u.uid);
            if (x == null) {
                x = new JsonObject();
                x.addProperty("uid", u.uid);
                s.list("resume.expect").add(x);
            }
            for (String k : new String[]{"expect_trade", "expect_province", "expect_city", "expect_area", "expect_address"}) {
                x.addProperty(k, Backend.opt(body, k));
            }
            x.addProperty("expect_min_salary", min);
            x.addProperty("expect_max_salary", max);
            touch(base(s, u.uid, true));
            return new JsonObject();
        });

        // the older archive editor: same lists, its own field names
        b.on("user/create/edu", body -> {
            Store.User u = s.requireUser(body);
            if (Backend.opt(body, "university").trim().isEmpty()) {
                throw new Backend.Fail(500, "请填写学校名称");
            }
            JsonObject e = new JsonObject();
            e.addProperty("token", Backend.opt(body, "token"));
            e.addProperty("edu_id", Backend.opt(body, "edu_id"));
            for (String k : new String[]{"university", "major", "start_time", "end_time", "job", "rewards_punishment"}) {
                e.addProperty(k, Backend.opt(body, k));
            }
            e.addProperty("education", Backend.opt(body, "highest_edu"));
            return save(s, e, "resume.edu", "edu_id");
        });

        b.on("personal/get/eduexp", body -> {
            Store.User u = s.requireUser(body);
            String uid = Backend.opt(body, "uid").isEmpty() ? u.uid : Backend.opt(body, "uid");
            JsonArray education = new JsonArray();
            JsonArray edu = new JsonArray();
            for (JsonObject r : s.list("resume.edu")) {
                if (uid.equals(Backend.opt(r, "uid"))) {
                    JsonObject a = new JsonObject();
                    a.add("edu_id", r.get("id"));
                    a.addProperty("university", Backend.opt(r, "university"));
                    a.addProperty("highest_edu", num(r, "education"));
                    JsonObject o = new JsonObject();
                    o.add("edu_id", r.get("id"));
                    o.addProperty("university_name", Backend.opt(r, "university"));
                    o.addProperty("degree", num(r, "education"));
                    for (String k : new String[]{"major", "job", "rewards_punishment"}) {
                        o.addProperty(k, Backend.opt(r, k));
                        a.addProperty(k, Backend.opt(r, k));
                    }
                    for (JsonObject x : new JsonObject[]{a, o}) {
                        x.addProperty("entrollment_time", Backend.opt(r, "start_time"));
                        x.addProperty("graduation_time", Backend.opt(r, "end_time"));
                    }
                    education.add(a);
                    edu.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("education", education);
            o.add("edu", edu);
            list(s, uid, o, false, KINDS[1]);
            return o;
        });

        b.on("user/archives/detail", body -> {
            String uid = owner(s, body);
            JsonObject r = copy(base(s, uid, false));
            JsonObject info = new JsonObject();
            info.addProperty("uid", uid);
            for (String k : new String[]{"name", "avatar", "birth", "telephone", "email", "special_interest", "personality_temper",
                    "professional_experience", "religious_beliefs", "native_place", "height", "id_card", "qq_id", "wx_id"}) {
                info.addProperty(k, Backend.opt(r, k));
            }
            for (String k : new String[]{"gender", "married", "political_status", "face_score"}) {
                info.addProperty(k, num(r, k));
            }
            info.addProperty("highest_edu", num(r, "education"));
            info.addProperty("workyears", num(r, "work_year"));
            info.addProperty("work_status", num(r, "work_status"));
            JsonObject o = new JsonObject();
            o.add("userinfo", info);
            return o;
        });

        // the older base-info screen (NewRecordActivity): the person's own, or (HR) a talent's, added by the phone when new
        b.on("user/create/self/archives", body -> archive(s, body, s.requireUser(body), false));
        b.on("user/create/archives", body -> archive(s, body, s.requireUser(body), true));

        b.on("personal/get/workexp", body -> {
            String uid = owner(s, body);
            JsonArray work = new JsonArray();
            for (JsonObject r : s.list("resume.work")) {
                if (uid.equals(Backend.opt(r, "uid"))) {
                    JsonObject w = new JsonObject();
                    w.add("work_id", r.get("id"));
                    for (String k : new String[]{"enterprise_name", "start_time", "end_time", "trade", "post_title"}) {
                        w.addProperty(k, Backend.opt(r, k));
                    }
                    w.addProperty("rewards_punishment", Backend.opt(r, "rewards_punishment_other"));
                    work.add(w);
                }
            }
            JsonObject o = new JsonObject();
            o.add("work", work);
            list(s, uid, o, true, KINDS[0]);
            return o;
        });

        b.on("personal/get/projectexp", body -> {
            String uid = owner(s, body);
            JsonArray project = new JsonArray();
            for (JsonObject r : s.list("resume.project")) {
                if (uid.equals(Backend.opt(r, "uid"))) {
                    JsonObject p = new JsonObject();
                    p.add("pexp_id", r.get("id"));
                    p.addProperty("project_name", Backend.opt(r, "project_name"));
                    p.addProperty("enterprise_name", Backend.opt(r, "company_name"));
                    p.addProperty("project_description", Backend.opt(r, "project_description"));
                    project.add(p);
                }
            }
            JsonObject o = new JsonObject();
            o.add("project", project);
            list(s, uid, o, false, KINDS[2]);
            return o;
        });

        // The older item editor reads the same lists under personal/five/get/.
        b.same("personal/five/get/eduexp", "personal/get/eduexp");
        b.same("personal/five/get/workexp", "personal/get/workexp");
        b.same("personal/five/get/proexp", "personal/get/projectexp");

        b.on("personal/get/expect", body -> {
            String uid = owner(s, body);
            JsonObject x = one(s, "resume.expect", uid);
            JsonObject o = new JsonObject();
            if (x != null) {
                o.addProperty("expect_position", Backend.opt(copy(base(s, uid, false)), "expect_position"));
                o.addProperty("expect_trade", Backend.opt(x, "expect_trade"));
                o.addProperty("expect_work_address", Backend.opt(x, "expect_address"));
                String pay = x.has("expect_year_salary") ? Backend.opt(x, "expect_year_salary") : salary(x);
                o.addProperty("expect_year_salary", pay);
                JsonObject info = new JsonObject();
                info.addProperty("expect_trades", Backend.opt(x, "expect_trade"));
                info.addProperty("expect_address", Backend.opt(x, "expect_address"));
                info.addProperty("month_salary", pay);
                o.add("userinfo", info);
            }
            return o;
        });

        b.on("user/create/expect", body -> {
            String uid = owner(s, body);
            String job = Backend.opt(body, "expect_job");
            if (job.trim().isEmpty()) {
                throw new Backend.Fail(500, "请先填写期待的岗位");
            }
            JsonObject r = base(s, uid, true);
            r.addProperty("expect_position", job);
            JsonObject x = one(s, "resume.expect", uid);
            if (x == null) {
                x = new JsonObject();
                x.addProperty("uid", uid);
                s.list("resume.expect").add(x);
            }
            String[][] names = {{"expect_trade", "job_category"}, {"expect_address", "work_address"}, {"expect_province", "province"},
                    {"expect_city", "city"}, {"expect_area", "county"}, {"expect_year_salary", "expect_year_salary"}};
            for (String[] n : names) {
                x.addProperty(n[0], Backend.opt(body, n[1]));
            }
            touch(r);
            return new JsonObject();
        });

        b.on("personal/get/peradv", body -> {
            JsonObject r = copy(base(s, owner(s, body), false));
            JsonObject o = new JsonObject();
            o.addProperty("personal_advantage", Backend.opt(r, "self_evaluation"));
            for (String k : PHOTOS) {
                o.addProperty(k, Backend.opt(r, k));
            }
            return o;
        });

        b.on("user/create/advantage", body -> {
            String text = Backend.opt(body, "personal_advantage");
            if (text.trim().isEmpty()) {
                throw new Backend.Fail(500, "请填写个人优势");
            }
            JsonObject r = base(s, owner(s, body), true);
            r.addProperty("self_evaluation", text);
            for (String k : PHOTOS) {
                r.addProperty(k, Backend.opt(body, k));
            }
            touch(r);
            return new JsonObject();
        });

        b.on("user/create/wexp", body -> save(s, body, "resume.work", "work_id", "enterprise_name", "post_title"));
        b.on("user/create/pexp", body -> save(s, body, "resume.project", "pexp_id", "project_name"));

        // a résumé file: sent along (multipart "file_data", stored as an upload) or at an uploaded key (JSON "resume_url")
        b.on("tag/upload/resuem", body -> {
            Store.User u = s.requireUser(body);
            String key = Backend.opt(body, "file_data");
            if (key.isEmpty()) {
                key = Backend.need(body, "resume_url").replaceFirst("^https?://[^/]+/", "");
            }
            if (s.upload(key) == null) {
                throw new Backend.Fail(500, "简历文件不存在");
            }
            JsonObject f = new JsonObject();
            f.addProperty("uid", u.uid);
            f.addProperty("key", key);
            f.addProperty("name", Backend.opt(body, "file_data_filename"));
            s.list("resume.files").add(f);
            base(s, u.uid, true);
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            return o;
        });

        // the phone scans the code shown on the computer's upload page, which then uploads for this user
        b.on("tag/get/token", body -> {
            Store.User u = s.requireUser(body);
            JsonObject l = new JsonObject();
            l.addProperty("uid", u.uid);
            l.addProperty("unique_num", Backend.need(body, "unique_num"));
            s.list("resume.pcLogins").add(l);
            return new JsonObject();
        });


        b.on("demand/toggle/person", body -> {
            Store.User u = s.requireUser(body);
            String post = Backend.need(body, "post_id");
            String resume = Backend.need(body, "resume_id");
            List<JsonObject> invites = s.list("resume.invites");
            JsonObject found = null;
            for (JsonObject i : invites) {
                if (u.uid.equals(Backend.opt(i, "uid")) && post.equals(Backend.opt(i, "post_id")) && resume.equals(Backend.opt(i, "resume_id"))) {
                    found = i;
                }
            }
            if (found != null) {
                invites.remove(found);
            } else {
                found = new JsonObject();
                found.addProperty("uid", u.uid);
                found.addProperty("post_id", post);
                found.addProperty("resume_id", resume);
                invites.add(found);
            }
            int count = 0;
            for (JsonObject i : invites) {
                if (u.uid.equals(Backend.opt(i, "uid")) && post.equals(Backend.opt(i, "post_id"))) {
                    count++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("resume_id", Integer.parseInt(resume));
            o.addProperty("is_invite", invites.contains(found) ? 1 : 0);
            o.addProperty("invited_num", count);
            return o;
        });
    }

    /** The basic-info record of the uid; null, or a fresh one (stored) when create is set. */
    static JsonObject base(Store s, String uid, boolean create) {
        JsonObject r = one(s, "resume.base", uid);
        if (r == null && create) {
            r = new JsonObject();
            r.addProperty("uid", uid);
            r.addProperty("id", s.nextId());
            s.list("resume.base").add(r);
        }
        return r;
    }

    private static JsonObject one(Store s, String list, String uid) {
        for (JsonObject r : s.list(list)) {
            if (uid.equals(Backend.opt(r, "uid"))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject r) {
        return r == null ? new JsonObject() : r.deepCopy();
    }

    private static int num(JsonObject r, String k) {
        try {
            return Integer.parseInt(Backend.opt(r, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String salary(JsonObject x) {
        return Backend.opt(x, "expect_min_salary") + "-" + Backend.opt(x, "expect_max_salary");
    }

    private static void touch(JsonObject r) {
        r.addProperty("update_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    private static JsonObject mine(List<JsonObject> list, String uid, String id) {
        for (JsonObject r : list) {
            if (id.equals(Backend.opt(r, "id")) && uid.equals(Backend.opt(r, "uid"))) {
                return r;
            }
        }
        throw new Backend.Fail(500, "该经历不存在");
    }

    private static JsonObject entry(Store s, JsonObject body, String list, String idName) {
        JsonObject o = mine(s.list(list), s.requireUser(body).uid, Backend.need(body, idName)).deepCopy();
        o.add(idName, o.remove("id"));
        o.remove("uid");
        return o;
    }

    private static JsonObject save(Store s, JsonObject body, String list, String idName, String... required) {
        Store.User u = s.requireUser(body);
        for (String k : required) {
            if (Backend.opt(body, k).trim().isEmpty()) {
                throw new Backend.Fail(500, "请填写完整信息");
            }
        }
        String id = Backend.opt(body, idName);
        JsonObject r;
        if (id.isEmpty() || id.equals("0")) {
            r = new JsonObject();
            r.addProperty("id", s.nextId());
            r.addProperty("uid", u.uid);
            s.list(list).add(r);
        } else {
            r = mine(s.list(list), u.uid, id);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("token") && !e.getKey().equals("uid") && !e.getKey().equals(idName)) {
                r.add(e.getKey(), e.getValue());
            }
        }
        touch(base(s, u.uid, true));
        return new JsonObject();
    }

    /** Stores the base info as NewRecordActivity sends it: the pickers' texts beside their codes (index + 1, 0 when not picked). */
    private static JsonObject archive(Store s, JsonObject body, Store.User me, boolean other) {
        String name = Backend.opt(body, "name");
        String phone = Backend.opt(body, "telephone");
        if (name.trim().isEmpty() || phone.trim().isEmpty()) {
            throw new Backend.Fail(500, "请填写完整信息");
        }
        Store.User u = other ? s.user(Backend.opt(body, "uid")) : me;
        if (u == null) {
            u = s.userByMobile(phone, 0);
            u = u != null ? u : s.addUser(phone, 0);
            JsonObject t = new JsonObject();
            t.addProperty("owner", me.uid);
            t.addProperty("uid", u.uid);
            s.list("reputation.talents").add(t);
        }
        JsonObject r = base(s, u.uid, true);
        // texts and the other screen's codes (always sent, 0 here) stay out; the codes are set below
        List<String> skip = Arrays.asList("token", "uid", "page_type", "gender", "work_status", "political_status", "face_score", "education", "work_year");
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!skip.contains(e.getKey())) {
                r.add(e.getKey(), e.getValue());
            }
        }
        String[][] codes = {{"gender", "genderIndex"}, {"education", "highest_edu_index"}, {"work_status", "work_status_index"},
                {"political_status", "political_status_index"}, {"face_score", "face_score_index"}, {"work_year", "workyears"}};
        for (String[] c : codes) {
            if (num(body, c[1]) > 0) {
                r.addProperty(c[0], num(body, c[1]));
            }
        }
        if (!Backend.opt(body, "address").isEmpty()) {
            r.addProperty("live_address", Backend.opt(body, "address"));
        }
        touch(r);
        u.name = name;
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        return o;
    }

    private static final String[] PHOTOS = {"no_caps", "half_body", "full_body"};

    private static final String[][] KINDS = {
            {"resume.work", "work_exp_list", "work_id", "work_start_time", "work_end_time"},
            {"resume.edu", "education_exp_list", "edu_id", "entrollment_time", "graduation_time"},
            {"resume.project", "project_exp_list", "pro_id", "pro_start_time", "pro_end_time"}};

    /** The uid asked for, else the token's user. */
    private static String owner(Store s, JsonObject body) {
        String mine = s.requireUser(body).uid;
        String uid = Backend.opt(body, "uid");
        return uid.isEmpty() ? mine : uid;
    }

    /** Adds work_exp_list, education_exp_list and project_exp_list of the uid (with their ids when withIds). */
    private static void lists(Store s, String uid, JsonObject o, boolean withIds) {
        for (String[] k : KINDS) {
            list(s, uid, o, withIds, k);
        }
    }

    private static void list(Store s, String uid, JsonObject o, boolean withIds, String[] k) {
        JsonArray a = new JsonArray();
        for (JsonObject r : s.list(k[0])) {
            if (!uid.equals(Backend.opt(r, "uid"))) {
                continue;
            }
            JsonObject e = r.deepCopy();
            e.remove("uid");
            JsonElement id = e.remove("id");
            if (withIds) {
                e.add(k[2], id);
            }
            e.add(k[3], e.remove("start_time"));
            e.add(k[4], e.remove("end_time"));
            if (e.has("desc")) {
                e.add("project_description", e.remove("desc"));
            }
            a.add(e);
        }
        o.add(k[1], a);
    }
}
