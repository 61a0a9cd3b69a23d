// Stand-in for the app's backend server: companies, certification, profiles and user centres.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * "company.enterprises": one record per enterprise uid: uid, enterprise_name, logo, nature, scale, industry,
 * total_assets, descript, address, province, city, county, detail_address, hr_name, hr_gender, hr_telephone,
 * hr_email, wechat_num, register_name, hr_position, enterprise_telephone, license, is_auth (0 none, 1 in review,
 * 2 refused, 3 certified), auth_time, failed_reason.
 * "company.hr": one HR profile per uid: the hrCert fields (name, telephone, position, enterprise_name, email,
 * wechat_num, talent_field, province, city, county, gender, work_years, profession_desc). An HR's talents are
 * ReputationApi's "reputation.talents" (owner).
 * "company.idcards": one real-name request per uid: name, idcard_num, idcard_front, idcard_back, is_check
 * (1 in review, 2 refused, 3 passed), failed_reason.
 * Collections are HiringApi's "hiring.collections": uid (who collects), target (the enterprise uid).
 * Posts of a company are read from "hiring.posts" (id, uid of the enterprise, title, city, salary, ...).
 */
final class CompanyApi {
    static final String ENTERPRISES = "company.enterprises";
    static final String HR = "company.hr";
    static final String IDCARDS = "company.idcards";
    static final String COLLECTIONS = "hiring.collections";
    private static final String[] HR_FIELDS = {"name", "telephone", "position", "enterprise_name", "email", "wechat_num",
            "talent_field", "province", "city", "county", "gender", "work_years", "profession_desc"};

    private CompanyApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();

        // company page
        b.on("search/enterprise/detail", body -> {
            Store.User u = s.requireUser(body);
            Store.User e = s.user(Backend.need(body, "enterprise_uid"));
            if (e == null || e.type != 5) {
                throw new Backend.Fail(500, "该企业不存在");
            }
            JsonObject r = record(s, ENTERPRISES, e.uid);
            JsonObject o = new JsonObject();
            o.addProperty("enterprise_name", opt(r, "enterprise_name"));
            o.addProperty("enterprise_logo", opt(r, "logo"));
            o.addProperty("enterprise_industry", opt(r, "industry"));
            o.addProperty("enterprise_nature", opt(r, "nature"));
            o.addProperty("enterprise_scale", opt(r, "scale"));
            o.addProperty("enterprise_descript", opt(r, "descript"));
            o.addProperty("enterprise_address", opt(r, "address"));
            o.addProperty("enterprise_city", opt(r, "city"));
            o.addProperty("hr_name", opt(r, "hr_name").isEmpty() ? e.name : opt(r, "hr_name"));
            o.addProperty("hr_position", opt(r, "hr_position"));
            o.addProperty("avatar", e.avatar);
            o.addProperty("is_collect", collection(s, u.uid, e.uid) != null ? 1 : 0);
            return o;
        });

        b.on("search/publiced/post", body -> {
            s.requireUser(body);
            String uid = Backend.need(body, "enterprise_uid");
            int page = Math.max(1, Backend.needInt(body, "page"));
            int size = Math.max(1, Backend.needInt(body, "page_size"));
            JsonArray all = new JsonArray();
            for (JsonObject p : s.list("hiring.posts")) {
                if (uid.equals(opt(p, "uid"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("post_id", p.get("id").getAsInt());
                    for (String k : new String[]{"title", "city", "work_years", "education", "salary", "commission", "create_time", "recruit_way"}) {
                        if (p.has(k)) {
                            item.add(k, p.get(k));
                        }
                    }
                    all.add(item);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                list.add(all.get(i));
            }
            JsonObject o = new JsonObject();
            o.add("post_list", list);
            return o;
        });

        // enterprise homepage, contact person, user centre
        b.on("demand/enterprise/index", body -> {
            Store.User u = enterprise(s, body);
            JsonObject r = record(s, ENTERPRISES, u.uid);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"enterprise_name", "nature", "scale", "industry", "address", "province", "city", "county",
                    "detail_address", "hr_name", "hr_telephone", "hr_email", "wechat_num", "hr_position"}) {
                o.addProperty(k, opt(r, k));
            }
            o.addProperty("hr_gender", r.has("hr_gender") ? r.get("hr_gender").getAsInt() : 0);
            if (opt(r, "hr_telephone").isEmpty()) {
                o.addProperty("hr_telephone", u.mobile);
            }
            o.addProperty("hr_phone", opt(r, "hr_telephone"));
            o.addProperty("enterprise_tel", opt(r, "enterprise_telephone"));
            o.addProperty("avatar", u.avatar);
            o.addProperty("is_auth", auth(r));
            JsonObject id = find(s, IDCARDS, u.uid);
            o.addProperty("hr_is_auth", id == null ? 0 : id.get("is_check").getAsInt());
            o.addProperty("is_fillinfo", opt(r, "hr_name").isEmpty() ? 0 : 1);
            o.addProperty("hr_avatar", u.avatar);
            return o;
        });

        b.on("demand/edit/enterprise/incharge", body -> {
            Store.User u = enterprise(s, body);
            if (Backend.opt(body, "hr_name").isEmpty() || Backend.opt(body, "enterprise_name").isEmpty()) {
                throw new Backend.Fail(500, "请完善联系人和企业名称");
            }
            JsonObject r = record(s, ENTERPRISES, u.uid);
            copy(body, r, "enterprise_name", "nature", "scale", "industry", "address", "province", "city", "county",
                    "detail_address", "hr_name", "hr_gender", "hr_telephone", "hr_email", "wechat_num");
            u.name = opt(r, "hr_name");
            u.info.addProperty("address", opt(r, "address"));
            u.info.addProperty("enterprise_name", opt(r, "enterprise_name"));
            return new JsonObject();
        });

        b.on("user/upload/avatar", body -> {
            Store.User u = s.requireUser(body);
            String avatar = Backend.need(body, "avatar");
            if ("1".equals(Backend.opt(body, "ent_logo"))) {
                record(s, ENTERPRISES, enterprise(s, body).uid).addProperty("logo", avatar);
            } else {
                u.avatar = avatar;
                for (JsonObject r : s.list("resume.base")) {
                    if (u.uid.equals(Backend.opt(r, "uid"))) {
                        r.addProperty("avatar", avatar);
                    }
                }
            }
            return new JsonObject();
        });

        // certification in steps
        b.on("user/authinfo", body -> {
            Store.User u = enterprise(s, body);
            JsonObject r = record(s, ENTERPRISES, u.uid);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"enterprise_name", "logo", "license", "register_name", "hr_position", "enterprise_telephone", "auth_time"}) {
                o.addProperty(k, opt(r, k));
            }
            o.addProperty("auth_name", opt(r, "auth_name"));
            o.addProperty("is_auth", auth(r));
            o.addProperty("is_enterprise_fillinfo", opt(r, "license").isEmpty() ? 0 : 1);
            o.addProperty("is_register_fillinfo", opt(r, "register_name").isEmpty() ? 0 : 1);
            return o;
        });

        b.on("user/enterprise/auth", body -> {
            Store.User u = enterprise(s, body);
            Backend.need(body, "enterprise_name");
            Backend.need(body, "license");
            JsonObject r = record(s, ENTERPRISES, u.uid);
            if (auth(r) == 1) {
                throw new Backend.Fail(500, "企业认证正在审核中，请稍等");
            }
            if (auth(r) == 3) {
                throw new Backend.Fail(500, "企业认证已审核完成");
            }
            copy(body, r, "logo", "license", "register_name", "hr_position", "enterprise_telephone");
            r.addProperty("auth_name", Backend.opt(body, "enterprise_name"));
            if (opt(r, "enterprise_name").isEmpty()) {
                r.addProperty("enterprise_name", Backend.opt(body, "enterprise_name"));
            }
            r.addProperty("is_auth", 1);
            r.addProperty("auth_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            r.remove("failed_reason");
            SocialApi.notice(s, u.uid, "企业认证已提交", "您提交的企业资料正在审核，请稍候", "enterprise_authing");
            return new JsonObject();
        });

        // old company profile and certification
        b.on("demand/ent/main", body -> {
            JsonObject r = record(s, ENTERPRISES, enterprise(s, body).uid);
            JsonObject o = new JsonObject();
            o.addProperty("enterprise_name", opt(r, "enterprise_name"));
            o.addProperty("enterprise_logo", opt(r, "logo"));
            o.addProperty("category", opt(r, "nature"));
            o.addProperty("employees", opt(r, "scale"));
            o.addProperty("trade", opt(r, "industry"));
            o.addProperty("total_assets", opt(r, "total_assets"));
            o.addProperty("enterprise_brife", opt(r, "descript"));
            for (String k : new String[]{"address", "province", "city", "county", "detail_address"}) {
                o.addProperty(k, opt(r, k));
            }
            return o;
        });

        b.on("demand/store/ent/main", body -> {
            Store.User u = enterprise(s, body);
            Backend.need(body, "enterprise_name");
            JsonObject r = record(s, ENTERPRISES, u.uid);
            copy(body, r, "enterprise_name", "total_assets", "address", "province", "city", "county", "detail_address");
            r.addProperty("logo", Backend.opt(body, "enterprise_logo"));
            r.addProperty("nature", Backend.opt(body, "category"));
            r.addProperty("scale", Backend.opt(body, "employees"));
            r.addProperty("industry", Backend.opt(body, "trade"));
            r.addProperty("descript", Backend.opt(body, "enterprise_brife"));
            u.info.addProperty("address", opt(r, "address"));
            u.info.addProperty("enterprise_name", opt(r, "enterprise_name"));
            return new JsonObject();
        });

        b.on("user/get/enterprise/info", body -> {
            Store.User u = enterprise(s, body);
            JsonObject r = record(s, ENTERPRISES, u.uid);
            JsonObject e = new JsonObject();
            e.addProperty("enterprise_uid", u.uid);
            e.addProperty("enterprise_name", opt(r, "enterprise_name"));
            e.addProperty("enterprise_logo", opt(r, "logo"));
            e.addProperty("enterprise_address", opt(r, "address"));
            e.addProperty("apply_name", opt(r, "register_name"));
            e.addProperty("apply_position", opt(r, "hr_position"));
            e.addProperty("apply_tel", opt(r, "enterprise_telephone"));
            e.addProperty("apply_mobile", opt(r, "hr_telephone"));
            e.addProperty("email", opt(r, "hr_email"));
            e.addProperty("license", opt(r, "license"));
            // this older screen's codes: 1 certified, 2 in review, 0 not
            e.addProperty("is_auth", auth(r) == 3 ? 1 : auth(r) == 1 ? 2 : 0);
            JsonObject o = new JsonObject();
            o.add("enterprise", e);
            return o;
        });

        b.on("user/ent/auth/info", body -> {
            JsonObject r = record(s, ENTERPRISES, enterprise(s, body).uid);
            JsonObject o = new JsonObject();
            o.addProperty("enterprise_name", opt(r, "auth_name").isEmpty() ? opt(r, "enterprise_name") : opt(r, "auth_name"));
            o.addProperty("license", opt(r, "license"));
            o.addProperty("is_auth", auth(r));
            o.addProperty("failed_reason", opt(r, "failed_reason"));
            return o;
        });

        // real-name certification
        Backend.Handler idcard = body -> {
            Store.User u = s.requireUser(body);
            String name = Backend.opt(body, "name").trim();
            String num = Backend.opt(body, "idcard_num").trim();
            if (name.isEmpty() || !num.matches("\\d{17}[\\dXx]")) {
                throw new Backend.Fail(500, "请填写真实姓名和正确的身份证号");
            }
            if (Backend.opt(body, "idcard_front").isEmpty() || Backend.opt(body, "idcard_back").isEmpty()) {
                throw new Backend.Fail(500, "请上传身份证正反面照片");
            }
            JsonObject r = record(s, IDCARDS, u.uid);
            if (r.has("is_check") && r.get("is_check").getAsInt() == 3) {
                throw new Backend.Fail(500, "您的实名认证已通过");
            }
            r.addProperty("name", name);
            r.addProperty("idcard_num", num);
            copy(body, r, "idcard_front", "idcard_back");
            r.addProperty("is_check", 1);
            r.remove("failed_reason");
            SocialApi.notice(s, u.uid, "实名认证已提交", "您的实名认证资料已提交，请等待审核", u.type == 1 ? "hrIdcardCheck" : "user_authing");
            return new JsonObject();
        };
        b.on("user/idcard/check", idcard);
        b.on("user/enterprise/hrinfo", idcard);

        b.on("user/auth/info", body -> {
            JsonObject r = record(s, IDCARDS, s.requireUser(body).uid);
            JsonObject o = new JsonObject();
            o.addProperty("name", opt(r, "name"));
            o.addProperty("idcard_num", opt(r, "idcard_num"));
            o.addProperty("failed_reason", opt(r, "failed_reason"));
            return o;
        });

        b.on("user/update/checkIdcard", body -> {
            JsonObject r = record(s, IDCARDS, s.requireUser(body).uid);
            JsonObject o = new JsonObject();
            o.addProperty("name", opt(r, "name"));
            o.addProperty("idcard_num", opt(r, "idcard_num"));
            o.addProperty("is_check", r.has("is_check") ? r.get("is_check").getAsInt() : 0);
            return o;
        });

        // HR profile and centres
        // the review button of an older résumé screen: may this HR review, i.e. is the HR profile saved
        b.on("demand/auth/status", body -> {
            JsonObject r = find(s, HR, Backend.need(body, "uid"));
            JsonObject o = new JsonObject();
            o.addProperty("is_auth", r != null && r.has("name") ? 1 : 0);
            o.addProperty("is_fillinfo", r != null && r.has("name") ? 1 : 0);
            return o;
        });
        b.on("user/get/hrdata", body -> {
            Store.User u = s.requireUser(body);
            JsonObject r = record(s, HR, u.uid);
            JsonObject o = new JsonObject();
            for (String k : HR_FIELDS) {
                if (r.has(k)) {
                    o.add(k, r.get(k));
                }
            }
            if (!r.has("name")) {
                o.addProperty("name", u.name);
            }
            if (!r.has("telephone")) {
                o.addProperty("telephone", u.mobile);
            }
            o.addProperty("avatar", u.avatar);
            // the older user centre reads the same profile under "hr"
            JsonObject hr = new JsonObject();
            hr.addProperty("gender", r.has("gender") ? r.get("gender").getAsInt() : 0);
            hr.addProperty("workyears", r.has("work_years") ? r.get("work_years").getAsInt() : 0);
            hr.addProperty("talent_field", opt(r, "talent_field"));
            hr.addProperty("is_auth", r.has("name") ? 1 : 0);
            int talents = 0;
            for (JsonObject t : s.list("reputation.talents")) {
                talents += u.uid.equals(opt(t, "owner")) ? 1 : 0;
            }
            hr.addProperty("person_nums", talents);
            o.add("hr", hr);
            return o;
        });

        b.on("user/post/hrdata", body -> {
            Store.User u = s.requireUser(body);
            if (u.type != 1) {
                throw new Backend.Fail(500, "仅HR可以完善HR资料");
            }
            for (String k : new String[]{"name", "telephone", "position", "enterprise_name"}) {
                if (Backend.opt(body, k).trim().isEmpty()) {
                    throw new Backend.Fail(500, "请完善HR资料");
                }
            }
            JsonObject r = record(s, HR, u.uid);
            copy(body, r, HR_FIELDS);
            u.name = opt(r, "name");
            u.gender = opt(r, "gender");
            return new JsonObject();
        });

        b.on("user/hr/center", body -> {
            Store.User u = s.requireUser(body);
            JsonObject r = record(s, HR, u.uid);
            JsonObject o = new JsonObject();
            o.addProperty("avatar", u.avatar);
            o.addProperty("name", opt(r, "name").isEmpty() ? u.name : opt(r, "name"));
            o.addProperty("gender", r.has("gender") ? r.get("gender").getAsInt() : 0);
            int collected = 0;
            for (JsonObject c : s.list(COLLECTIONS)) {
                if (u.uid.equals(opt(c, "uid"))) {
                    collected++;
                }
            }
            o.addProperty("collect_count", collected);
            o.addProperty("credit_score", ReputationApi.credit(s, u.uid));
            o.addProperty("praise", Math.round(ReputationApi.praise(s, u.uid)));
            o.addProperty("order_count", delegations(s, u.uid));
            return o;
        });

        b.on("user/obtain/head", body -> {
            Store.User u = s.requireUser(body);
            JsonObject o = new JsonObject();
            o.addProperty("name", u.name);
            o.addProperty("avatar", u.avatar);
            o.addProperty("gender", u.gender.matches("\\d+") ? Integer.parseInt(u.gender) : 0);
            o.addProperty("is_fillinfo", u.name.isEmpty() ? 0 : 1);
            JsonObject p = u.type == 5 ? find(s, ENTERPRISES, u.uid) : u.type == 1 ? find(s, HR, u.uid) : null;
            o.addProperty("company", p == null ? "" : opt(p, "enterprise_name"));
            o.addProperty("job", p == null ? "" : opt(p, u.type == 5 ? "hr_position" : "position"));
            return o;
        });
    }

    /** The delegations the HR took: counselor orders it serves and seekers' entrusts. */
    static int delegations(Store s, String hrUid) {
        int n = 0;
        for (String list : new String[]{"commission.orders", "commission.entrusts"}) {
            for (JsonObject o : s.list(list)) {
                n += hrUid.equals(opt(o, "hr_uid")) ? 1 : 0;
            }
        }
        return n;
    }

    /** The record of the uid in the named list, created (with only its uid) when missing. */
    static JsonObject record(Store s, String list, String uid) {
        synchronized (s.list(list)) {
            JsonObject r = find(s, list, uid);
            if (r == null) {
                r = new JsonObject();
                r.addProperty("uid", uid);
                s.list(list).add(r);
            }
            return r;
        }
    }

    static JsonObject find(Store s, String list, String uid) {
        for (JsonObject r : s.list(list)) {
            if (uid.equals(opt(r, "uid"))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject collection(Store s, String uid, String target) {
        for (JsonObject c : s.list(COLLECTIONS)) {
            if (uid.equals(opt(c, "uid")) && target.equals(opt(c, "target"))) {
                return c;
            }
        }
        return null;
    }

    private static Store.User enterprise(Store s, JsonObject body) {
        Store.User u = s.requireUser(body);
        if (u.type != 5) {
            throw new Backend.Fail(500, "请切换到企业身份");
        }
        return u;
    }

    private static int auth(JsonObject r) {
        return r.has("is_auth") ? r.get("is_auth").getAsInt() : 0;
    }

    private static String opt(JsonObject r, String k) {
        return Backend.opt(r, k);
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) {
                to.add(k, from.get(k));
            }
        }
    }
}
