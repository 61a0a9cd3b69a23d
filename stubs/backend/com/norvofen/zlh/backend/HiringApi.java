// Stand-in for the app's backend server: enterprise hiring: posts, applications, collections.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * "hiring.posts": id (= post_id), uid (= enterprise_uid), title (= post_title), trade, work_fun, salary ("5k至20k"),
 * min_salary, max_salary, province, city, county, detail_address, address, work_years, education, duty,
 * recruit_process (1 draft, 3 recruiting, 4 closed), recruit_way, enterprise_name, enterprise_logo, enterprise_city,
 * latitude, longitude, visits_num, create_time, update_time.
 * "hiring.applications": id, post_id, uid (person), enterprise_uid, create_time, update_time, is_read, improper.
 * "hiring.collections": uid (owner), target (collected uid), collect_type (1 résumé, 2 enterprise).
 * Old flow: requirements are posts with recruit_way 3, public_id, year_salary, req_num; "hiring.contracts" keeps the
 * accepted contract (collect_id, uid, public_id, post_data, totals, order_no once ordered).
 * The enterprise is certified when its user.info has is_auth 3; a seeker's place is user.info latitude/longitude.
 */
final class HiringApi {
    static final String POSTS = "hiring.posts";
    static final String APPLICATIONS = "hiring.applications";
    static final String COLLECTIONS = "hiring.collections";
    static final String CONTRACTS = "hiring.contracts";
    /** Who opened a post's detail: post_id, uid, time. */
    static final String VISITS = "hiring.visits";
    /** The old headhunting flow's fee: a share of the yearly salary per hire, part of it paid in advance. */
    static final double COMMISSION_RATE = 0.2, ADVANCE_RATE = 0.3;
    private static final String[] TEXTS = {"title", "trade", "work_fun", "province", "city", "county", "detail_address",
            "address", "duty", "salary", "education_show", "workyears_show"};
    private static final String[] NUMBERS = {"work_years", "education", "min_salary", "max_salary", "recruit_way"};

    private HiringApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();
        b.on("demand/public/directreq", body -> {
            Store.User u = s.requireUser(body);
            if (Backend.opt(body, "title").trim().isEmpty()) {
                throw new Backend.Fail(500, "请填写职位名称");
            }
            JsonObject o = new JsonObject();
            JsonObject contact = CompanyApi.find(s, CompanyApi.ENTERPRISES, u.uid);
            if (certified(u) && (contact == null || Backend.opt(contact, "hr_name").isEmpty())) {
                // no contact person yet to answer the applicants
                o.addProperty("no_person", 1);
                o.addProperty("no_person_reason", "请先完善企业联系人信息");
                return o;
            }
            o.addProperty("no_person", 0);
            o.addProperty("need_do", certified(u) ? 0 : 1);
            o.addProperty("post_id", certified(u) ? save(s, u, body, 3).get("id").getAsInt() : 0);
            for (Store.User hr : s.users()) {
                if (hr.type == 1 && certified(u)) {
                    // a new order counselors may bid for; the new-order popup reads the commission as the content
                    SocialApi.notice(s, hr.uid, "新的聘单", CommissionApi.DEPOSIT, "hr_biding", "post_id", o.get("post_id").getAsInt());
                }
            }
            return o;
        });
        b.on("demand/conserve/req", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = save(s, u, body, 1);
            return postId(Backend.opt(post, "id"), u.uid);
        });
        b.on("demand/tempreq/del", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = own(s, u, body);
            if (post.get("recruit_process").getAsInt() != 1) {
                throw new Backend.Fail(500, "只能删除草稿职位");
            }
            s.list(POSTS).remove(post);
            return new JsonObject();
        });
        b.on("demand/modify/req", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = own(s, u, body);
            if (post.get("recruit_process").getAsInt() == 4) {
                throw new Backend.Fail(500, "职位已关闭，不能编辑");
            }
            fill(u, post, body);
            return postId(Backend.opt(post, "id"), u.uid);
        });
        b.on("demand/close/req", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = own(s, u, body);
            if (post.get("recruit_process").getAsInt() != 3) {
                throw new Backend.Fail(500, "职位不在招聘中");
            }
            post.addProperty("recruit_process", 4);
            return postId(Backend.opt(post, "id"), u.uid);
        });
        b.on("demand/reqdetail", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = post(s, Backend.opt(body, "post_id"));
            if (!u.uid.equals(Backend.opt(post, "uid")) && post.get("recruit_process").getAsInt() == 3) {
                post.addProperty("visits_num", post.get("visits_num").getAsInt() + 1);
                JsonObject visit = new JsonObject();
                visit.add("post_id", post.get("id"));
                visit.addProperty("uid", u.uid);
                visit.addProperty("time", Backend.now());
                s.list(VISITS).add(visit);
            }
            JsonObject o = post.deepCopy();
            Store.User e = s.user(Backend.opt(post, "uid"));
            o.addProperty("post_id", post.get("id").getAsInt());
            o.addProperty("enterprise_uid", e.uid);
            o.addProperty("enterprise_scale", Backend.opt(e.info, "employees"));
            o.addProperty("enterprise_industry", Backend.opt(e.info, "trade"));
            o.addProperty("post_latitude", Backend.opt(post, "latitude"));
            o.addProperty("post_longitude", Backend.opt(post, "longitude"));
            o.addProperty("hr_avatar", e.avatar);
            o.addProperty("hr_name", e.name);
            o.addProperty("hr_position", Backend.opt(e.info, "position"));
            o.addProperty("delivery_num", applications(s, post).size());
            o.addProperty("is_delivery", application(s, Backend.opt(post, "id"), u.uid) == null ? 0 : 1);
            return o;
        });
        b.on("demand/manage/req", body -> {
            Store.User u = s.requireUser(body);
            int filter = Backend.opt(body, "recruit_process").isEmpty() ? 0 : Backend.needInt(body, "recruit_process");
            int process = new int[]{0, 3, 1, 4}[filter < 0 || filter > 3 ? 0 : filter];
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject post : newest(s.list(POSTS))) {
                if (u.uid.equals(Backend.opt(post, "uid")) && (process == 0 || post.get("recruit_process").getAsInt() == process)) {
                    mine.add(post);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject post : Backend.page(mine, body)) {
                JsonObject item = post.deepCopy();
                item.addProperty("post_id", post.get("id").getAsInt());
                List<JsonObject> apps = applications(s, post);
                item.addProperty("delivery_num", apps.size());
                JsonArray avatars = new JsonArray();
                for (JsonObject a : apps) {
                    avatars.add(s.user(Backend.opt(a, "uid")).avatar);
                }
                item.add("avatar_list", avatars);
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("post_data", list);
            return o;
        });

        b.on("demand/deliver/resume", body -> {
            Store.User u = s.requireUser(body);
            if (u.type != 0) {
                throw new Backend.Fail(500, "请使用求职者身份投递");
            }
            JsonObject post = post(s, Backend.opt(body, "post_id"));
            if (post.get("recruit_process").getAsInt() != 3) {
                throw new Backend.Fail(500, "该职位已停止招聘");
            }
            if (application(s, Backend.opt(post, "id"), u.uid) != null) {
                throw new Backend.Fail(500, "您已投递过该职位");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId());
            a.addProperty("post_id", Backend.opt(post, "id"));
            a.addProperty("uid", u.uid);
            a.addProperty("enterprise_uid", Backend.opt(post, "uid"));
            a.addProperty("create_time", Backend.now());
            a.addProperty("update_time", Backend.now());
            a.addProperty("is_read", 0);
            a.addProperty("improper", 0);
            s.list(APPLICATIONS).add(a);
            SocialApi.notice(s, Backend.opt(post, "uid"), "收到新的简历", u.name + "投递了" + Backend.opt(post, "title"), "deliver_manage");
            return postId(Backend.opt(post, "id"), u.uid);
        });
        b.on("demand/resume/delivery", body -> {
            Store.User u = s.requireUser(body);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : newest(s.list(APPLICATIONS))) {
                if (u.uid.equals(Backend.opt(a, "enterprise_uid")) && a.get("improper").getAsInt() == 0) {
                    mine.add(a);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : Backend.page(mine, body)) {
                Store.User p = s.user(Backend.opt(a, "uid"));
                JsonObject item = new JsonObject();
                item.addProperty("name", p.name);
                item.addProperty("avatar", p.avatar);
                item.addProperty("post_title", Backend.opt(post(s, Backend.opt(a, "post_id")), "title"));
                item.addProperty("work_years", number(p.info, "work_year"));
                item.addProperty("education", number(p.info, "education"));
                item.addProperty("create_time", Backend.opt(a, "create_time"));
                item.addProperty("post_id", Backend.opt(a, "post_id"));
                item.addProperty("uid", p.uid);
                item.addProperty("is_read", a.get("is_read").getAsInt());
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("datas", list);
            return o;
        });
        b.on("demand/read/delivery", body -> mark(s, body, "is_read"));
        b.on("demand/resume/improper", body -> mark(s, body, "improper"));
        b.on("demand/personal/delivers", body -> {
            Store.User u = s.requireUser(body);
            int type = Backend.opt(body, "delivers_type").isEmpty() ? 1 : Backend.needInt(body, "delivers_type");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : newest(s.list(APPLICATIONS))) {
                boolean read = a.get("is_read").getAsInt() == 1;
                boolean improper = a.get("improper").getAsInt() == 1;
                if (u.uid.equals(Backend.opt(a, "uid")) && (type == 1 || type == 2 && read && !improper
                        || type == 3 && invited(s, a) || type == 4 && !read || type == 5 && improper)) {
                    mine.add(a);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : Backend.page(mine, body)) {
                JsonObject post = post(s, Backend.opt(a, "post_id"));
                JsonObject item = post.deepCopy();
                item.addProperty("post_id", post.get("id").getAsInt());
                item.addProperty("update_time", Backend.opt(a, "update_time"));
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("post_list", list);
            return o;
        });

        b.on("demand/create/process", body -> {
            s.requireUser(body);
            JsonObject o = new JsonObject();
            o.addProperty("public_id", String.valueOf(s.nextId()));
            return o;
        });
        b.on("demand/enterprise/requirement/publish", body -> {
            Store.User u = s.requireUser(body);
            if (Backend.opt(body, "title").trim().isEmpty()) {
                throw new Backend.Fail(500, "请填写职位名称");
            }
            JsonObject post = save(s, u, new JsonObject(), 1);
            fill(u, post, body);
            post.addProperty("public_id", Backend.need(body, "public_id"));
            post.addProperty("recruit_way", 3);
            post.addProperty("year_salary", number(body, "salary"));
            post.addProperty("salary", number(body, "salary") + "万/年");
            post.addProperty("work_years", number(body, "workyears"));
            post.addProperty("req_num", number(body, "req_num"));
            post.addProperty("interview_days", number(body, "interview_days"));
            post.addProperty("detail_address", Backend.opt(body, "detail_address"));
            return postId(Backend.opt(post, "id"), u.uid);
        });
        b.on("demand/enterprise/requirements", body -> {
            Store.User u = s.requireUser(body);
            boolean history = "4".equals(Backend.opt(body, "status"));
            JsonArray list = new JsonArray();
            for (JsonObject post : newest(s.list(POSTS))) {
                int process = post.get("recruit_process").getAsInt();
                if (u.uid.equals(Backend.opt(post, "uid")) && number(post, "recruit_way") == 3 && (process == 4) == history) {
                    JsonObject item = new JsonObject();
                    item.addProperty("post_id", post.get("id").getAsInt());
                    item.addProperty("post_title", Backend.opt(post, "title"));
                    item.addProperty("year_salary", Backend.opt(post, "salary"));
                    item.addProperty("req_nums", number(post, "req_num"));
                    item.addProperty("req_city", Backend.opt(post, "city"));
                    item.addProperty("req_dc", Backend.opt(post, "county"));
                    item.addProperty("req_workyears", number(post, "work_years"));
                    item.addProperty("education", number(post, "education"));
                    item.addProperty("req_interview_days", number(post, "interview_days"));
                    item.addProperty("post_status", process);
                    item.addProperty("pub_time", Backend.opt(post, "create_time"));
                    list.add(item);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", list.size());
            o.add("posts", list);
            return o;
        });
        b.on("demand/unpay/posts", body -> {
            Store.User u = s.requireUser(body);
            JsonArray list = new JsonArray();
            JsonArray ids = new JsonArray();
            for (JsonObject post : s.list(POSTS)) {
                if (u.uid.equals(Backend.opt(post, "uid")) && Backend.opt(post, "public_id").equals(Backend.opt(body, "public_id"))
                        && post.get("recruit_process").getAsInt() == 1) {
                    JsonObject item = new JsonObject();
                    item.addProperty("post_id", post.get("id").getAsInt());
                    item.addProperty("title", Backend.opt(post, "title"));
                    item.addProperty("city", Backend.opt(post, "city"));
                    item.addProperty("workyears", post.get("work_years").getAsInt());
                    item.addProperty("education", number(post, "education"));
                    item.addProperty("interview_days", post.get("interview_days").getAsInt());
                    item.addProperty("num", post.get("req_num").getAsInt());
                    item.addProperty("salary", post.get("year_salary").getAsInt());
                    list.add(item);
                    ids.add(post.get("id").getAsInt());
                }
            }
            JsonObject o = new JsonObject();
            o.add("post_list", list);
            o.add("post_id_list", ids);
            return o;
        });
        b.on("low/requirements", body -> {
            Store.User u = s.requireUser(body);
            if (ids(body).isEmpty()) {
                throw new Backend.Fail(500, "请选择职位");
            }
            for (String id : ids(body)) {
                JsonObject post = post(s, id);
                if (u.uid.equals(Backend.opt(post, "uid")) && post.get("recruit_process").getAsInt() == 1) {
                    post.addProperty("recruit_process", 3);
                }
            }
            return new JsonObject();
        });
        b.on("demand/user/electronic/contract", body -> {
            Store.User u = s.requireUser(body);
            if (!certified(u)) {
                throw new Backend.Fail(500, "请先完成企业认证");
            }
            JsonArray list = new JsonArray();
            double employed = 0, commission = 0;
            for (String id : Backend.need(body, "post_list").split(",")) {
                JsonObject post = own(s, u, postBody(id));
                JsonObject item = new JsonObject();
                int people = Math.max(1, number(post, "req_num"));
                double fee = fee(post);
                item.addProperty("post_id", post.get("id").getAsInt());
                item.addProperty("post_title", Backend.opt(post, "title"));
                item.addProperty("category", "直招");
                item.addProperty("employed", people);
                item.addProperty("commission", fee);
                item.addProperty("advance_payment", fee * ADVANCE_RATE);
                item.addProperty("tail_section", fee - fee * ADVANCE_RATE);
                list.add(item);
                employed += people;
                commission += fee;
            }
            JsonObject o = new JsonObject();
            o.addProperty("enterprise_name", name(u));
            o.addProperty("count", list.size());
            o.addProperty("total_employed", String.valueOf((int) employed));
            o.addProperty("total_commission", String.valueOf(commission));
            o.addProperty("total_advance_payment", String.valueOf(commission * ADVANCE_RATE));
            o.addProperty("total_tail_section", String.valueOf(commission - commission * ADVANCE_RATE));
            o.add("RMB_list", list);
            return o;
        });
        b.on("demand/accept/contract/order", body -> {
            Store.User u = s.requireUser(body);
            if (!"True".equals(Backend.opt(body, "is_agree"))) {
                throw new Backend.Fail(500, "请先同意合同");
            }
            JsonObject c = body.deepCopy();
            c.remove("token");
            c.addProperty("collect_id", s.nextId());
            c.addProperty("uid", u.uid);
            c.addProperty("create_time", Backend.now());
            s.list(CONTRACTS).add(c);
            JsonObject o = new JsonObject();
            o.addProperty("collect_id", c.get("collect_id").getAsInt());
            return o;
        });
        b.on("demand/mate/talents", body -> {
            Store.User u = s.requireUser(body);
            JsonArray posts = new JsonArray();
            for (String id : ids(body)) {
                JsonObject post = own(s, u, postBody(id));
                JsonArray resumes = new JsonArray();
                for (Store.User p : s.users()) {
                    String expect = Backend.opt(p.info, "expect_title");
                    if (p.type == 0 && !expect.isEmpty() && (expect.contains(Backend.opt(post, "title")) || Backend.opt(post, "title").contains(expect))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("uid", p.uid);
                        r.addProperty("resume_id", Integer.parseInt(p.uid));
                        r.addProperty("name", p.name);
                        r.addProperty("avatar", p.avatar);
                        r.addProperty("hunting_post", expect);
                        r.addProperty("city", Backend.opt(p.info, "city"));
                        r.addProperty("work_years", number(p.info, "work_year"));
                        r.addProperty("education", number(p.info, "education"));
                        r.addProperty("post_id", post.get("id").getAsInt());
                        r.addProperty("is_invite", invitations(s, Backend.opt(post, "id"), p.uid) > 0);
                        resumes.add(r);
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("post_id", post.get("id").getAsInt());
                item.addProperty("post_title", Backend.opt(post, "title"));
                item.addProperty("resumes_num", resumes.size());
                item.add("resumes", resumes);
                posts.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("db_posts", posts);
            return o;
        });
        b.on("demand/invitenum", body -> {
            s.requireUser(body);
            JsonArray list = new JsonArray();
            for (String id : ids(body)) {
                JsonObject item = new JsonObject();
                item.addProperty("post_id", Integer.parseInt(id));
                item.addProperty("interview_nums", String.valueOf(invitations(s, id, null)));
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("post_invitar", list);
            return o;
        });
        b.on("demand/create/serverorder", body -> {
            Store.User u = s.requireUser(body);
            JsonObject contract = null;
            for (JsonObject c : s.list(CONTRACTS)) {
                if (u.uid.equals(Backend.opt(c, "uid")) && Backend.opt(c, "collect_id").equals(Backend.opt(body, "collect_id"))) {
                    contract = c;
                }
            }
            if (contract == null) {
                throw new Backend.Fail(500, "请先签订合同");
            }
            for (String id : ids(body)) {
                if (invitations(s, id, null) == 0) {
                    throw new Backend.Fail(500, "有职位未邀请面试人才，请先去邀请吧");
                }
            }
            contract.addProperty("order_no", "ZLH" + s.nextId());
            contract.addProperty("order_time", Backend.now());
            for (String id : ids(body)) {
                own(s, u, postBody(id)).addProperty("recruit_process", 2);
                own(s, u, postBody(id)).addProperty("order_no", Backend.opt(contract, "order_no"));
            }
            contract.addProperty("paid", s.isPaid());
            return new JsonObject();
        });
        b.on("demand/invite/person", body -> {
            // the old matching screens toggle an invitation without a time; the interview area answers the rest
            if (body.has("interview_time")) {
                throw new Backend.NotMine("");
            }
            Store.User u = s.requireUser(body);
            JsonObject post = own(s, u, body);
            Store.User p = target(s, uidBody(Backend.need(body, "resume_id")));
            JsonObject o = new JsonObject();
            o.addProperty("is_invite", !s.list("interview.invitations").removeIf(i -> Backend.opt(i, "post_id").equals(Backend.opt(post, "id"))
                    && p.uid.equals(Backend.opt(i, "person_uid"))));
            if (o.get("is_invite").getAsBoolean()) {
                JsonObject i = new JsonObject();
                i.addProperty("interview_id", s.nextId());
                i.addProperty("enterprise_uid", u.uid);
                i.addProperty("person_uid", p.uid);
                i.addProperty("post_id", post.get("id").getAsInt());
                i.addProperty("post_title", Backend.opt(post, "title"));
                i.addProperty("process", 1);
                i.addProperty("is_accept", 2);
                s.list("interview.invitations").add(i);
            }
            o.addProperty("msg", o.get("is_invite").getAsBoolean() ? "邀请成功" : "已取消邀请");
            return o;
        });
        b.on("demand/get/invite", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post = own(s, u, body);
            JsonArray list = new JsonArray();
            for (JsonObject i : s.list("interview.invitations")) {
                Store.User p = s.user(Backend.opt(i, "person_uid"));
                if (Backend.opt(i, "post_id").equals(Backend.opt(post, "id")) && p != null) {
                    JsonObject r = new JsonObject();
                    r.addProperty("resume_id", Integer.parseInt(p.uid));
                    r.addProperty("uid", p.uid);
                    r.addProperty("avatar", p.avatar);
                    r.addProperty("name", p.name);
                    r.addProperty("hunting_post", Backend.opt(p.info, "expect_title"));
                    r.addProperty("work_years", number(p.info, "work_year"));
                    r.addProperty("education", number(p.info, "education"));
                    r.addProperty("city", Backend.opt(p.info, "city"));
                    r.addProperty("is_invite", true);
                    list.add(r);
                }
            }
            JsonObject o = new JsonObject();
            o.add("resume_list", list);
            return o;
        });
        b.on("demand/unpay/order", body -> {
            Store.User u = s.requireUser(body);
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject c : newest(s.list(CONTRACTS))) {
                if (u.uid.equals(Backend.opt(c, "uid")) && !seen.contains(Backend.opt(c, "public_id"))) {
                    seen.add(Backend.opt(c, "public_id"));
                    if (!"true".equals(Backend.opt(c, "paid"))) {
                        list.add(unpaid(s, u, c, c.has("order_no") ? 3 : 2));
                    }
                }
            }
            for (JsonObject post : newest(s.list(POSTS))) {
                if (u.uid.equals(Backend.opt(post, "uid")) && post.get("recruit_process").getAsInt() == 1
                        && !Backend.opt(post, "public_id").isEmpty() && !seen.contains(Backend.opt(post, "public_id"))) {
                    seen.add(Backend.opt(post, "public_id"));
                    list.add(unpaid(s, u, post, 1));
                }
            }
            JsonObject o = new JsonObject();
            o.add("unpay_post_list", list);
            return o;
        });
        b.on("demand/bigorder/unpay", body -> {
            Store.User u = s.requireUser(body);
            JsonObject c = contract(s, u, Backend.need(body, "collect_id"));
            if (!c.has("order_no")) {
                throw new Backend.Fail(500, "订单不存在");
            }
            JsonArray list = new JsonArray();
            for (String id : ids(body)) {
                JsonObject post = own(s, u, postBody(id));
                JsonObject item = new JsonObject();
                item.addProperty("post_title", Backend.opt(post, "title"));
                item.addProperty("advance_payment", String.valueOf(fee(post) * ADVANCE_RATE));
                item.addProperty("req_interview_days", number(post, "interview_days"));
                item.addProperty("interview_nums", invitations(s, id, null));
                item.addProperty("req_nums", number(post, "req_num"));
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.addProperty("order_no", Backend.opt(c, "order_no"));
            o.addProperty("earnest", Backend.opt(c, "total_advance_payment"));
            o.addProperty("order_status", "true".equals(Backend.opt(c, "paid")) ? "已支付" : "待支付");
            o.addProperty("order_time", Backend.opt(c, "order_time"));
            o.add("post_list", list);
            return o;
        });
        b.on("order/create/payment", body -> {
            JsonObject c = null;
            for (JsonObject x : s.list(CONTRACTS)) {
                if (!Backend.opt(x, "order_no").isEmpty() && Backend.opt(x, "order_no").equals(Backend.opt(body, "order_no"))) {
                    c = x;
                }
            }
            if (c == null) {
                throw new Backend.NotMine("订单不存在");
            }
            Store.User u = s.requireUser(body);
            if (!u.uid.equals(Backend.opt(c, "uid"))) {
                throw new Backend.Fail(500, "订单不存在");
            }
            c.addProperty("channel", Backend.need(body, "channel"));
            c.addProperty("paid", s.isPaid());
            JsonObject o = new JsonObject();
            o.addProperty("order_ali", "out_trade_no=" + Backend.opt(c, "order_no") + "&total_amount=" + Backend.opt(c, "total_advance_payment"));
            return o;
        });
        b.on("demand/reqlist", body -> {
            Store.User u = s.requireUser(body);
            JsonArray list = new JsonArray();
            for (JsonObject post : newest(s.list(POSTS))) {
                if (u.uid.equals(Backend.opt(post, "uid")) && post.get("recruit_process").getAsInt() == 2) {
                    JsonObject item = new JsonObject();
                    item.addProperty("post_id", post.get("id").getAsInt());
                    item.addProperty("title", Backend.opt(post, "title"));
                    item.addProperty("salary", Backend.opt(post, "salary"));
                    item.addProperty("city", Backend.opt(post, "city"));
                    item.addProperty("workyears", number(post, "work_years"));
                    item.addProperty("education", number(post, "education"));
                    item.addProperty("order_no", Backend.opt(post, "order_no"));
                    item.addProperty("pub_time", Backend.opt(post, "update_time"));
                    item.addProperty("req_status", 2);
                    item.add("avatar_list", new JsonArray());
                    list.add(item);
                }
            }
            JsonObject o = new JsonObject();
            o.add("requirement_list", list);
            return o;
        });
        b.on("demand/del/orders", body -> {
            Store.User u = s.requireUser(body);
            JsonObject post;
            try {
                post = own(s, u, body);
            } catch (Backend.Fail f) {
                throw new Backend.NotMine(f.getMessage());
            }
            if (post.get("recruit_process").getAsInt() != 2) {
                throw new Backend.NotMine("职位不在审核中");
            }
            post.addProperty("recruit_process", 1);
            post.remove("order_no");
            return new JsonObject();
        });
        b.on("user/check/ent/state", body -> {
            Store.User u = s.requireUser(body);
            JsonObject o = new JsonObject();
            o.addProperty("is_auth", number(u.info, "is_auth"));
            o.addProperty("is_fillinfo", name(u).isEmpty() ? 0 : 1);
            return o;
        });
        b.on("demand/nearbypeople", body -> {
            s.requireUser(body);
            double lat = Double.parseDouble(Backend.need(body, "latitude"));
            double lng = Double.parseDouble(Backend.need(body, "longitude"));
            int distance = Backend.needInt(body, "distance");
            JsonArray list = new JsonArray();
            for (Store.User p : s.users()) {
                if (p.type == 0 && !Backend.opt(p.info, "latitude").isEmpty()) {
                    double pLat = Double.parseDouble(Backend.opt(p.info, "latitude"));
                    double pLng = Double.parseDouble(Backend.opt(p.info, "longitude"));
                    if (metres(lat, lng, pLat, pLng) <= distance) {
                        JsonObject item = new JsonObject();
                        item.addProperty("uid", p.uid);
                        item.addProperty("avatar", p.avatar);
                        item.addProperty("latitude", pLat);
                        item.addProperty("longitude", pLng);
                        list.add(item);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("user_list", list);
            return o;
        });
        b.on("demand/nearbydetail", body -> {
            s.requireUser(body);
            Store.User p = target(s, body);
            JsonObject o = new JsonObject();
            o.addProperty("uid", p.uid);
            o.addProperty("name", p.name);
            o.addProperty("avatar", p.avatar);
            o.addProperty("only_code", p.onlyCode);
            o.addProperty("resume_id", Integer.parseInt(p.uid));
            o.addProperty("work_year", number(p.info, "work_year"));
            o.addProperty("education", number(p.info, "education"));
            for (String key : new String[]{"expect_title", "expect_city", "expect_year_salary"}) {
                o.addProperty(key, Backend.opt(p.info, key));
            }
            return o;
        });

        b.on("collect/store", body -> {
            Store.User u = s.requireUser(body);
            Store.User t = target(s, body);
            JsonObject c = collection(s, u, t.uid);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("uid", u.uid);
                c.addProperty("target", t.uid);
                c.addProperty("collect_type", t.type == 0 ? 1 : 2);
                s.list(COLLECTIONS).add(c);
            } else {
                s.list(COLLECTIONS).remove(c);
            }
            return collectState(s, u, t);
        });
        b.on("collect/judge/store", body -> collectState(s, s.requireUser(body), target(s, body)));
        b.on("collect/collections", body -> {
            Store.User u = s.requireUser(body);
            int type = Backend.needInt(body, "collect_type");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : newest(s.list(COLLECTIONS))) {
                if (u.uid.equals(Backend.opt(c, "uid")) && c.get("collect_type").getAsInt() == type) {
                    mine.add(c);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : Backend.page(mine, body)) {
                Store.User t = s.user(Backend.opt(c, "target"));
                JsonObject item = new JsonObject();
                item.addProperty("uid", t.uid);
                item.addProperty("is_collect", 1);
                item.addProperty("address", Backend.opt(t.info, "city"));
                if (type == 1) {
                    item.addProperty("avatar", t.avatar);
                    item.addProperty("name", t.name);
                    item.addProperty("expect_position", Backend.opt(t.info, "expect_title"));
                    item.addProperty("work_year", number(t.info, "work_year"));
                    item.addProperty("education", number(t.info, "education"));
                } else {
                    item.addProperty("enterprise_logo", logo(t));
                    item.addProperty("enterprise_name", name(t));
                    item.addProperty("trade", Backend.opt(t.info, "trade"));
                }
                list.add(item);
            }
            JsonObject o = new JsonObject();
            o.add(type == 1 ? "resume_list" : "enterprise_list", list);
            return o;
        });
        b.on("collect/clear", body -> {
            Store.User u = s.requireUser(body);
            int type = Backend.needInt(body, "collect_type");
            for (JsonObject c : s.list(COLLECTIONS)) {
                if (u.uid.equals(Backend.opt(c, "uid")) && c.get("collect_type").getAsInt() == type) {
                    s.list(COLLECTIONS).remove(c);
                }
            }
            return new JsonObject();
        });
    }

    private static boolean certified(Store.User u) {
        return "3".equals(Backend.opt(u.info, "is_auth"));
    }

    private static String name(Store.User e) {
        String name = Backend.opt(e.info, "enterprise_name");
        return name.isEmpty() ? e.name : name;
    }

    private static String logo(Store.User e) {
        String logo = Backend.opt(e.info, "enterprise_logo");
        return logo.isEmpty() ? e.avatar : logo;
    }

    static int number(JsonObject o, String key) {
        try {
            return Integer.parseInt(Backend.opt(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The enterprise's post of body.post_id, updated, or a new one, in the given recruit_process. */
    private static JsonObject save(Store s, Store.User u, JsonObject body, int process) {
        JsonObject post = null;
        for (JsonObject p : s.list(POSTS)) {
            if (Backend.opt(p, "id").equals(Backend.opt(body, "post_id")) && u.uid.equals(Backend.opt(p, "uid"))) {
                post = p;
            }
        }
        boolean fresh = post == null;
        if (fresh) {
            post = new JsonObject();
            post.addProperty("id", s.nextId());
            post.addProperty("uid", u.uid);
            post.addProperty("visits_num", 0);
            post.addProperty("create_time", Backend.now());
        }
        post.addProperty("recruit_process", process);
        fill(u, post, body);
        if (fresh) {
            // listed once filled: a reader never sees a post without its fields
            s.list(POSTS).add(post);
        }
        return post;
    }

    private static void fill(Store.User u, JsonObject post, JsonObject body) {
        for (String key : TEXTS) {
            if (body.has(key)) {
                post.addProperty(key, Backend.opt(body, key));
            }
        }
        for (String key : NUMBERS) {
            if (body.has(key)) {
                post.addProperty(key, number(body, key));
            }
        }
        if (number(body, "min_salary") > 0) {
            post.addProperty("salary", number(body, "min_salary") + "k至" + number(body, "max_salary") + "k");
        }
        if (body.has("post_latitude")) {
            post.addProperty("latitude", Backend.opt(body, "post_latitude"));
            post.addProperty("longitude", Backend.opt(body, "post_longitude"));
        }
        post.addProperty("post_title", Backend.opt(post, "title"));
        post.addProperty("enterprise_uid", u.uid);
        post.addProperty("enterprise_name", name(u));
        post.addProperty("enterprise_logo", logo(u));
        post.addProperty("enterprise_city", Backend.opt(u.info, "city"));
        post.addProperty("update_time", Backend.now());
    }

    private static JsonObject post(Store s, String id) {
        for (JsonObject p : s.list(POSTS)) {
            if (Backend.opt(p, "id").equals(id)) {
                return p;
            }
        }
        throw new Backend.Fail(500, "职位不存在");
    }

    private static JsonObject own(Store s, Store.User u, JsonObject body) {
        JsonObject post = post(s, Backend.opt(body, "post_id"));
        if (!u.uid.equals(Backend.opt(post, "uid"))) {
            throw new Backend.Fail(500, "职位不存在");
        }
        return post;
    }

    private static List<JsonObject> applications(Store s, JsonObject post) {
        List<JsonObject> apps = new ArrayList<>();
        for (JsonObject a : s.list(APPLICATIONS)) {
            if (Backend.opt(a, "post_id").equals(Backend.opt(post, "id"))) {
                apps.add(a);
            }
        }
        return apps;
    }

    private static JsonObject application(Store s, String postId, String uid) {
        for (JsonObject a : s.list(APPLICATIONS)) {
            if (Backend.opt(a, "post_id").equals(postId) && Backend.opt(a, "uid").equals(uid)) {
                return a;
            }
        }
        return null;
    }

    /** Sets the flag of the enterprise's application of body.uid to body.post_id. */
    private static JsonObject mark(Store s, JsonObject body, String flag) {
        Store.User u = s.requireUser(body);
        JsonObject a = application(s, Backend.opt(body, "post_id"), Backend.opt(body, "uid"));
        if (a == null || !u.uid.equals(Backend.opt(a, "enterprise_uid"))) {
            throw new Backend.Fail(500, "投递不存在");
        }
        a.addProperty(flag, 1);
        a.addProperty("is_read", 1);
        a.addProperty("update_time", Backend.now());
        return postId(Backend.opt(a, "post_id"), Backend.opt(a, "uid"));
    }

    private static boolean invited(Store s, JsonObject a) {
        return invitations(s, Backend.opt(a, "post_id"), Backend.opt(a, "uid")) > 0;
    }

    /** body.post_id_list, sent as an array or as the text of a list ("[3, 4]"). */
    private static List<String> ids(JsonObject body) {
        List<String> ids = new ArrayList<>();
        for (String id : Backend.opt(body, "post_id_list").replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static double fee(JsonObject post) {
        return number(post, "year_salary") * 10000 * COMMISSION_RATE * Math.max(1, number(post, "req_num"));
    }

    private static JsonObject contract(Store s, Store.User u, String collectId) {
        for (JsonObject c : s.list(CONTRACTS)) {
            if (u.uid.equals(Backend.opt(c, "uid")) && collectId.equals(Backend.opt(c, "collect_id"))) {
                return c;
            }
        }
        throw new Backend.Fail(500, "请先签订合同");
    }

    /** A row of the unpaid list: the requirement's posts of record.public_id, resumed at the given step. */
    private static JsonObject unpaid(Store s, Store.User u, JsonObject record, int step) {
        JsonArray ids = new JsonArray();
        List<String> titles = new ArrayList<>();
        for (JsonObject post : s.list(POSTS)) {
            if (u.uid.equals(Backend.opt(post, "uid")) && Backend.opt(post, "public_id").equals(Backend.opt(record, "public_id"))) {
                ids.add(post.get("id").getAsInt());
                titles.add(Backend.opt(post, "title"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("process_status", step);
        o.addProperty("public_id", Backend.opt(record, "public_id"));
        o.addProperty("collect_id", step == 1 ? 0 : record.get("collect_id").getAsInt());
        o.add("post_id_list", ids);
        o.addProperty("post_title", String.join("、", titles));
        o.addProperty("create_time", Backend.opt(record, "create_time"));
        return o;
    }

    private static JsonObject uidBody(String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        return o;
    }

    private static JsonObject postBody(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("post_id", id);
        return o;
    }

    /** Interview invitations (interview area) to the post, of the person when given. */
    private static int invitations(Store s, String postId, String uid) {
        int n = 0;
        for (JsonObject i : s.list("interview.invitations")) {
            if (Backend.opt(i, "post_id").equals(postId) && (uid == null || uid.equals(Backend.opt(i, "person_uid")))) {
                n++;
            }
        }
        return n;
    }

    private static Store.User target(Store s, JsonObject body) {
        Store.User t = s.user(Backend.need(body, "uid"));
        if (t == null) {
            throw new Backend.Fail(500, "用户不存在");
        }
        return t;
    }

    private static JsonObject collection(Store s, Store.User u, String target) {
        for (JsonObject c : s.list(COLLECTIONS)) {
            if (u.uid.equals(Backend.opt(c, "uid")) && target.equals(Backend.opt(c, "target"))) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject collectState(Store s, Store.User u, Store.User t) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", t.uid);
        o.addProperty("is_collect", collection(s, u, t.uid) == null ? 0 : 1);
        // an enterprise sees contacts once it has posted a job
        boolean posted = u.type != 5;
        for (JsonObject p : s.list(POSTS)) {
            posted |= u.uid.equals(Backend.opt(p, "uid"));
        }
        o.addProperty("self_login", posted ? 1 : 0);
        return o;
    }

    private static JsonObject postId(String postId, String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("post_id", postId);
        o.addProperty("uid", uid);
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> records) {
        List<JsonObject> list = new ArrayList<>(records);
        Collections.reverse(list);
        return list;
    }
}
