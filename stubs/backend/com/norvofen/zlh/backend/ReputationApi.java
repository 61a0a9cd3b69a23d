// Stand-in for the app's backend server: HR reputation, talent reviews and the contacts test.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.norvofen.zlh.bean.json;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists: reputation.credits {uid, title, limit (score change), create_time},
 * reputation.praises {uid, star (1..5), create_time},
 * reputation.medals {uid, medal_id, title, medal_img, content, create_time},
 * reputation.levels {level, title, content, credit (the least credit score of the level)},
 * reputation.talents {owner, uid} (the talents an HR brought in),
 * reputation.options {data_type, index, answer} (the choices of a review section, 0..4),
 * reputation.questions {question, answer (option texts)} (the career test, in order),
 * reputation.reviews {evaluator, uid (the talent), answers_type (0..4, the section of the review), answer},
 * reputation.assessments {uid, answers (option index per question), score (marks of the app's json.ContactsTestMark), create_time}.
 * The asset detail reads "commission.orders" and "hiring.posts". An HR's credit is filled in once its "company.hr" profile was saved.
 */
final class ReputationApi {
    private ReputationApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();
        final List<JsonObject> credits = s.list("reputation.credits");
        final List<JsonObject> praises = s.list("reputation.praises");
        final List<JsonObject> assessments = s.list("reputation.assessments");

        b.on("medal/all", body -> {
            Store.User me = s.requireUser(body);
            JsonArray list = new JsonArray();
            for (JsonObject m : s.list("reputation.medals")) {
                if (me.uid.equals(m.get("uid").getAsString())) {
                    list.add(m);
                }
            }
            JsonObject o = new JsonObject();
            o.add("medal_list", list);
            return o;
        });
        // the level is the highest one whose credit the HR's score reaches; the rank compares with the other HRs
        b.on("level/showlevel", body -> {
            Store.User me = s.requireUser(body);
            int mine = credit(credits, me.uid);
            int level = level(s, me.uid);
            JsonArray res = new JsonArray();
            for (JsonObject l : s.list("reputation.levels")) {
                res.add(l);
            }
            int others = 0;
            int below = 0;
            for (Store.User u : s.users()) {
                if (u.type == 1 && u != me) {
                    others++;
                    below += credit(credits, u.uid) < mine ? 1 : 0;
                }
            }
            double revenues = 0;
            for (JsonObject r : s.list("commission.rewards")) {
                if (me.uid.equals(Backend.opt(r, "uid")) && r.get("payed").getAsInt() == 2) {
                    revenues += r.get("amount").getAsDouble();
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("hr_level", level);
            o.addProperty("hr_commission_revenues", String.format("%.2f", revenues));
            o.addProperty("hr_rank", (others == 0 ? 0 : below * 100 / others) + "%");
            o.add("res", res);
            return o;
        });

        // talent reviews: a section counts as evaluated once an answer of its type was saved
        b.on("personal/evaledusers", body -> talents(s, s.requireUser(body), true));
        b.on("personal/unevaledusers", body -> talents(s, s.requireUser(body), false));
        b.on("service/person/questions", body -> {
            s.requireUser(body);
            JsonObject q = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject x : s.list("reputation.questions")) {
                list.add(x);
            }
            q.add("questions", list);
            JsonObject o = new JsonObject();
            o.add("questions", q);
            return o;
        });
        b.on("service/person/answers", body -> {
            Store.User me = s.requireUser(body);
            JsonObject r = new JsonObject();
            r.addProperty("evaluator", me.uid);
            r.addProperty("uid", Backend.need(body, "uid"));
            r.addProperty("answers_type", Backend.needInt(body, "answers_type"));
            r.add("answer", body.get("answer"));
            s.list("reputation.reviews").add(r);
            return new JsonObject();
        });
        // the choices of a section, those of its last saved answer marked
        b.on("service/evaldata", body -> {
            s.requireUser(body);
            String uid = Backend.need(body, "uid");
            int type = Backend.needInt(body, "data_type");
            JsonArray chosen = chosen(s, uid, type);
            JsonArray list = new JsonArray();
            for (JsonObject x : s.list("reputation.options")) {
                if (x.get("data_type").getAsInt() == type) {
                    JsonObject e = new JsonObject();
                    e.add("answer", x.get("answer"));
                    e.add("index", x.get("index"));
                    e.addProperty("choice", chosen.contains(x.get("index")) ? 1 : 0);
                    list.add(e);
                }
            }
            JsonObject o = new JsonObject();
            o.add("motivation_demand", list);
            return o;
        });
        // the preview: each choice section lists its chosen options in the order picked, the text sections their text
        b.on("service/evalall", body -> {
            s.requireUser(body);
            Store.User u = s.user(Backend.need(body, "uid"));
            if (u == null) {
                throw new Backend.Fail(500, "人才不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("avatar", u.avatar);
            o.addProperty("name", u.name);
            o.addProperty("onlycode", u.onlyCode);
            String[] sections = {"professional_skills_data", "professionalism_data", "career_achievement", "personal_traits", "motivation_demand"};
            for (int type = 0; type < sections.length; type++) {
                if (type == 2 || type == 3) {
                    JsonElement text = answer(s, u.uid, type);
                    o.addProperty(sections[type], text == null || !text.isJsonPrimitive() ? "" : text.getAsString());
                    continue;
                }
                JsonArray list = new JsonArray();
                for (JsonElement i : chosen(s, u.uid, type)) {
                    for (JsonObject x : s.list("reputation.options")) {
                        if (x.get("data_type").getAsInt() == type && x.get("index").equals(i)) {
                            JsonObject e = new JsonObject();
                            e.add("answer", x.get("answer"));
                            list.add(e);
                        }
                    }
                }
                o.add(sections[type], list);
            }
            return o;
        });
        b.on("service/evalstate", body -> {
            s.requireUser(body);
            Store.User u = s.user(Backend.need(body, "uid"));
            if (u == null) {
                throw new Backend.Fail(500, "人才不存在");
            }
            JsonArray state = new JsonArray();
            for (int i = 0; i < 5; i++) {
                int done = 0;
                for (JsonObject r : s.list("reputation.reviews")) {
                    done |= u.uid.equals(r.get("uid").getAsString()) && r.get("answers_type").getAsInt() == i ? 1 : 0;
                }
                state.add(done);
            }
            String position = "";
            for (JsonObject r : s.list("resume.base")) {
                if (u.uid.equals(Backend.opt(r, "uid"))) {
                    position = Backend.opt(r, "expect_position");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("avatar", u.avatar);
            o.addProperty("name", u.name);
            o.addProperty("expect_position", position);
            o.addProperty("onlycode", u.onlyCode);
            o.add("eval_state", state);
            return o;
        });

        // contacts test: scored with the app's own tables, the latest score of each user ranks
        b.on("asset/second/assess", body -> {
            Store.User me = s.requireUser(body);
            JsonArray answers = body.has("answers") && body.get("answers").isJsonArray() ? body.getAsJsonArray("answers") : new JsonArray();
            if (answers.size() != json.ContactsTestMark.length) {
                throw new Backend.Fail(500, "请完成所有题目");
            }
            int score = 0;
            for (int i = 0; i < answers.size(); i++) {
                int a = answers.get(i).getAsInt();
                if (a < 0 || a >= json.ContactsTestMark[i].length) {
                    throw new Backend.Fail(500, "请完成所有题目");
                }
                score += json.ContactsTestMark[i][a];
            }
            JsonObject last = latest(assessments, me.uid);
            int count = 1;
            for (JsonObject a : assessments) {
                count += me.uid.equals(a.get("uid").getAsString()) ? 1 : 0;
            }
            JsonObject r = new JsonObject();
            r.addProperty("uid", me.uid);
            r.add("answers", answers);
            r.addProperty("score", score);
            r.addProperty("create_time", Backend.now());
            assessments.add(r);
            me.evaluated = true;
            JsonObject o = new JsonObject();
            o.addProperty("assets_evaluation", score);
            o.addProperty("add_assets_evaluation", score - (last == null ? 0 : last.get("score").getAsInt()));
            o.addProperty("assets_amount", count);
            return o;
        });
        // the asset detail: the counselor orders the user won (see CommissionApi), each with its post and income
        b.on("asset/get/detail", body -> {
            Store.User me = s.requireUser(body);
            JsonArray list = new JsonArray();
            for (JsonObject order : s.list("commission.orders")) {
                if (!me.uid.equals(Backend.opt(order, "hr_uid"))) {
                    continue;
                }
                for (JsonObject post : s.list(HiringApi.POSTS)) {
                    if (Backend.opt(post, "id").equals(Backend.opt(order, "post_id"))) {
                        JsonObject e = new JsonObject();
                        for (String k : new String[]{"enterprise_logo", "title", "enterprise_name"}) {
                            e.addProperty(k, Backend.opt(post, k));
                        }
                        e.addProperty("order_income", CommissionApi.income(s, order));
                        e.addProperty("update_time", Backend.opt(order, "place_time"));
                        list.add(e);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("post_list", list);
            return o;
        });
        b.on("rank/check/ranking", body -> {
            Store.User me = s.requireUser(body);
            List<JsonObject> best = new ArrayList<>();
            for (JsonObject a : assessments) {
                if (a == latest(assessments, a.get("uid").getAsString())) {
                    best.add(a);
                }
            }
            best.sort((x, y) -> y.get("score").getAsInt() - x.get("score").getAsInt());
            JsonArray list = new JsonArray();
            JsonObject mine = null;
            for (int i = 0; i < best.size(); i++) {
                Store.User u = s.user(best.get(i).get("uid").getAsString());
                JsonObject e = new JsonObject();
                e.addProperty("id", i + 1);
                e.addProperty("name", u.name);
                e.addProperty("avatar", u.avatar);
                e.addProperty("leval", level(s, u.uid));
                e.addProperty("score", best.get(i).get("score").getAsInt());
                list.add(e);
                if (u == me) {
                    mine = e;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("is_first_evaluation", mine == null ? 0 : 1);
            o.add("post_list", list);
            if (mine != null) {
                o.add("my_rank", mine);
            }
            return o;
        });

        b.on("user/hr/credit/manager", body -> {
            Store.User me = s.requireUser(body);
            JsonObject o = new JsonObject();
            boolean filled = false;
            for (JsonObject h : s.list(CompanyApi.HR)) {
                filled |= me.uid.equals(h.get("uid").getAsString()) && h.has("position");
            }
            o.addProperty("is_fillinfo", filled ? 1 : 0);
            String time = "";
            JsonArray records = new JsonArray();
            for (int i = credits.size() - 1; i >= 0; i--) {
                JsonObject c = credits.get(i);
                if (me.uid.equals(c.get("uid").getAsString())) {
                    if (time.isEmpty()) {
                        time = c.get("create_time").getAsString();
                    }
                    records.add(c);
                }
            }
            o.addProperty("credit_score", credit(credits, me.uid));
            o.addProperty("update_time", time);
            o.add("task_records", records);
            return o;
        });
        b.on("user/hr/praise", body -> {
            Store.User me = s.requireUser(body);
            int[] stars = new int[6];
            int n = 0;
            int sum = 0;
            String time = "";
            for (JsonObject p : praises) {
                if (me.uid.equals(p.get("uid").getAsString())) {
                    int star = p.get("star").getAsInt();
                    stars[star]++;
                    n++;
                    sum += star;
                    time = p.get("create_time").getAsString();
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("no_eval", n == 0 ? 1 : 0);
            o.addProperty("praise", n == 0 ? 0f : (float) sum / n);
            o.addProperty("update_time", time);
            o.addProperty("five_star", stars[5]);
            o.addProperty("four_star", stars[4]);
            o.addProperty("three_star", stars[3]);
            o.addProperty("two_star", stars[2]);
            o.addProperty("finish_count", n);
            return o;
        });
    }

    private static JsonObject talents(Store s, Store.User me, boolean evaluated) {
        JsonArray list = new JsonArray();
        for (JsonObject t : s.list("reputation.talents")) {
            String uid = t.get("uid").getAsString();
            boolean done = false;
            for (JsonObject r : s.list("reputation.reviews")) {
                done |= uid.equals(r.get("uid").getAsString()) && me.uid.equals(r.get("evaluator").getAsString());
            }
            Store.User u = s.user(uid);
            if (!me.uid.equals(t.get("owner").getAsString()) || done != evaluated || u == null) {
                continue;
            }
            JsonObject resume = null;
            for (JsonObject r : s.list("resume.base")) {
                resume = uid.equals(Backend.opt(r, "uid")) ? r : resume;
            }
            JsonObject e = new JsonObject();
            e.addProperty("uid", uid);
            e.addProperty("resume_id", resume == null ? 0 : resume.get("id").getAsInt());
            e.addProperty("name", u.name);
            e.addProperty("avatar", u.avatar);
            e.addProperty("expect_title", resume == null ? "" : Backend.opt(resume, "expect_position"));
            e.addProperty("is_fillinfo", resume == null ? 0 : 1);
            e.addProperty("update_time", resume == null ? "" : Backend.opt(resume, "update_time"));
            list.add(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.add("posts", list);
        return o;
    }

    static int credit(Store s, String uid) {
        return credit(s.list("reputation.credits"), uid);
    }

    /** The average of the user's stars, 0 when nobody rated. */
    static float praise(Store s, String uid) {
        int n = 0;
        int sum = 0;
        for (JsonObject p : s.list("reputation.praises")) {
            if (uid.equals(p.get("uid").getAsString())) {
                n++;
                sum += p.get("star").getAsInt();
            }
        }
        return n == 0 ? 0f : (float) sum / n;
    }

    /** The highest level whose credit the user's score reaches (0 below all). */
    static int level(Store s, String uid) {
        int mine = credit(s, uid);
        int level = 0;
        for (JsonObject l : s.list("reputation.levels")) {
            if (mine >= l.get("credit").getAsInt()) {
                level = Math.max(level, l.get("level").getAsInt());
            }
        }
        return level;
    }

    private static int credit(List<JsonObject> credits, String uid) {
        int score = 0;
        for (JsonObject c : credits) {
            score += uid.equals(c.get("uid").getAsString()) ? c.get("limit").getAsInt() : 0;
        }
        return score;
    }

    /** The answer of the talent's last saved review of this section, or null. */
    private static JsonElement answer(Store s, String uid, int type) {
        JsonElement a = null;
        for (JsonObject r : s.list("reputation.reviews")) {
            if (uid.equals(r.get("uid").getAsString()) && r.get("answers_type").getAsInt() == type) {
                a = r.get("answer");
            }
        }
        return a;
    }

    private static JsonArray chosen(Store s, String uid, int type) {
        JsonElement a = answer(s, uid, type);
        return a != null && a.isJsonArray() ? a.getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("options") : new JsonArray();
    }

    private static JsonObject latest(List<JsonObject> assessments, String uid) {
        for (int i = assessments.size() - 1; i >= 0; i--) {
            if (uid.equals(assessments.get(i).get("uid").getAsString())) {
                return assessments.get(i);
            }
        }
        return null;
    }
}
