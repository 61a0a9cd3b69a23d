// Stand-in for the app's backend server: the three homes and search.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads what other areas stored: "hiring.posts" (id, uid, title, trade, salary, max_salary, city, address, work_years,
 * education, recruit_process 3 = recruiting, enterprise_name, enterprise_logo, enterprise_city, update_time),
 * "resume.base" (uid, id, name, avatar, work_year, education), "resume.expect" (uid, expect_trade, expect_city,
 * expect_min_salary, expect_max_salary), "company.hr" (uid, name, position, work_years, talent_field),
 * "company.enterprises" (uid, enterprise_name, hr_name, logo, industry, city, scale), "commission.entrusts"
 * (uid of the seeker, hr_uid, amount).
 * Keeps "home.banners" (img_url, active_url) and "home.dynamics" (text), both set by the operator,
 * and "home.history" (uid, word): the words a user searched, oldest first.
 */
final class HomeApi {
    static final String BANNERS = "home.banners";
    static final String DYNAMICS = "home.dynamics";
    static final String HISTORY = "home.history";

    private HomeApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();

        b.on("system/user/index", body -> {
            Store.User u = s.requireUser(body);
            JsonObject o = new JsonObject();
            o.addProperty("is_fillinfo", filled(s, u) ? 1 : 0);
            o.addProperty("is_expect_fillinfo", CompanyApi.find(s, "resume.expect", u.uid) != null ? 1 : 0);
            List<JsonObject> posts = recruiting(s);
            if ("0".equals(opt(body, "key"))) { // asked in the enterprise role: its own posts
                posts.removeIf(p -> !u.uid.equals(opt(p, "uid")));
            }
            JsonArray list = new JsonArray();
            for (JsonObject p : Backend.page(posts, body)) {
                JsonObject item = post(p);
                item.addProperty("year_salary", opt(p, "salary"));
                item.addProperty("hr_name", hrName(s, opt(p, "uid")));
                list.add(item);
            }
            o.add("post_list", list);
            return o;
        });

        b.on("system/getbanner", body -> {
            s.requireUser(body);
            JsonArray list = new JsonArray();
            for (JsonObject banner : s.list(BANNERS)) {
                list.add(banner);
            }
            JsonObject o = new JsonObject();
            o.add("banner_list", list);
            o.add("roll_dynamics", dynamics(s));
            return o;
        });

        b.on("system/hr/index", body -> {
            Store.User u = s.requireUser(body);
            JsonObject o = new JsonObject();
            o.addProperty("is_fillinfo", filled(s, u) ? 1 : 0);
            JsonArray list = new JsonArray();
            for (JsonObject p : Backend.page(recruiting(s), body)) {
                JsonObject item = post(p);
                item.addProperty("address", opt(p, "city"));
                item.addProperty("month_salary", opt(p, "salary"));
                item.addProperty("trade", opt(p, "trade"));
                item.addProperty("enterprise_uid", opt(p, "uid"));
                item.addProperty("hr_name", hrName(s, opt(p, "uid")));
                list.add(item);
            }
            o.add("post_list", list);
            o.add("roll_dynamics", dynamics(s));
            return o;
        });

        b.on("system/enterprise/index", body -> {
            Store.User u = s.requireUser(body);
            JsonObject o = new JsonObject();
            o.addProperty("is_fillinfo", filled(s, u) ? 1 : 0);
            int online = number(body, "is_online");
            if (number(body, "user_type") == 1) {
                List<JsonObject> hrs = new ArrayList<>();
                for (JsonObject hr : s.list("company.hr")) {
                    Store.User h = s.user(opt(hr, "uid"));
                    if (!opt(hr, "position").isEmpty() && (online == 0 || online == 1 == online(s, h))) {
                        hrs.add(hrItem(s, hr, h));
                    }
                }
                int sort = number(body, "sort_type");
                if (sort == 1 || sort == 3) {
                    String key = sort == 1 ? "order_count" : "work_years";
                    Collections.sort(hrs, Comparator.comparingInt((JsonObject h) -> number(h, key)).reversed());
                }
                o.add("hr_list", Backend.array(Backend.page(hrs, body)));
            } else {
                JsonArray list = new JsonArray();
                for (JsonObject r : Backend.page(resumes(s), body)) {
                    list.add(resume(s, r));
                }
                o.add("user_list", list);
            }
            return o;
        });

        b.on("search/hot/pe", body -> {
            Store.User u = s.requireUser(body);
            JsonArray words = new JsonArray();
            for (JsonObject h : newest(s.list(HISTORY))) {
                if (u.uid.equals(opt(h, "uid"))) {
                    words.add(opt(h, "word"));
                }
            }
            JsonObject history = new JsonObject();
            history.add("data", words);
            JsonObject o = new JsonObject();
            o.add("search_historys", history);
            return o;
        });

        b.on("search/del/history", body -> {
            Store.User u = s.requireUser(body);
            forget(s, u, Backend.need(body, "word"));
            return new JsonObject();
        });

        b.on("search/preload", body -> {
            Store.User u = s.requireUser(body);
            String word = opt(body, "word");
            Set<String> positions = new LinkedHashSet<>();
            if (u.type == 5) {
                for (JsonObject x : s.list("resume.expect")) {
                    if (has(opt(x, "expect_trade"), word)) {
                        positions.add(opt(x, "expect_trade"));
                    }
                }
            } else {
                for (JsonObject p : recruiting(s)) {
                    if (has(opt(p, "title"), word)) {
                        positions.add(opt(p, "title"));
                    }
                }
            }
            JsonArray names = new JsonArray();
            JsonArray details = new JsonArray();
            for (JsonObject e : enterprises(s, word, null)) {
                JsonObject name = new JsonObject();
                name.addProperty("enterprise_name", opt(e, "enterprise_name"));
                names.add(name);
                details.add(enterprise(e));
            }
            JsonObject o = new JsonObject();
            o.addProperty("word", word);
            JsonArray list = new JsonArray();
            for (String p : positions) {
                list.add(p);
            }
            o.add("expect_position_list", list);
            o.add("enterprise_name_list", names);
            o.add("enterprise_data_list", details);
            return o;
        });

        b.on("search/result", body -> {
            Store.User u = s.requireUser(body);
            String word = (body.get("condition") instanceof JsonObject ? opt(body.getAsJsonObject("condition"), "post_title") : opt(body, "word")).trim();
            if (!word.isEmpty()) {
                forget(s, u, word);
                JsonObject h = new JsonObject();
                h.addProperty("uid", u.uid);
                h.addProperty("word", word);
                s.list(HISTORY).add(h);
            }
            Set<String> trades = new LinkedHashSet<>();
            if (body.get("trade") instanceof JsonArray) {
                for (JsonElement t : body.getAsJsonArray("trade")) {
                    trades.add(t.getAsString());
                }
            }
            int sort = number(body, "sort");
            JsonObject o = new JsonObject();
            o.addProperty("is_fillinfo", filled(s, u) ? 1 : 0);
            List<JsonObject> posts = new ArrayList<>();
            List<JsonObject> entrusts = new ArrayList<>();
            List<JsonObject> resumes = new ArrayList<>();
            if (u.type == 0) {
                for (JsonObject p : recruiting(s)) {
                    if ((has(opt(p, "title"), word) || has(opt(p, "enterprise_name"), word))
                            && (trades.isEmpty() || trades.contains(opt(p, "trade")))) {
                        JsonObject item = p.deepCopy();
                        item.addProperty("post_id", number(p, "id"));
                        posts.add(item);
                    }
                }
                if (sort == 1) {
                    Collections.sort(posts, Comparator.comparingInt((JsonObject p) -> number(p, "max_salary")).reversed());
                } else if (sort == 2) {
                    Collections.sort(posts, Comparator.comparing((JsonObject p) -> opt(p, "update_time")).reversed());
                }
            } else if (u.type == 1) {
                for (JsonObject e : newest(s.list("commission.entrusts"))) {
                    JsonObject r = CompanyApi.find(s, "resume.base", opt(e, "uid"));
                    if (r != null && !opt(r, "name").isEmpty() && matches(s, r, word)) {
                        JsonObject item = resume(s, r);
                        item.addProperty("commission", opt(e, "amount"));
                        item.addProperty("amount", number(e, "amount"));
                        entrusts.add(item);
                    }
                }
                if (sort == 1) {
                    Collections.sort(entrusts, Comparator.comparingInt((JsonObject e) -> number(e, "amount")).reversed());
                }
            } else {
                for (JsonObject r : resumes(s)) {
                    if (matches(s, r, word)) {
                        resumes.add(resume(s, r));
                    }
                }
            }
            JsonArray companies = new JsonArray();
            if (u.type != 5) {
                for (JsonObject e : Backend.page(enterprises(s, word, trades), body)) {
                    companies.add(enterprise(e));
                }
            }
            o.add("post_data_list", Backend.array(Backend.page(posts, body)));
            o.add("entrust_data_list", Backend.array(Backend.page(entrusts, body)));
            o.add("resume_list", Backend.array(Backend.page(resumes, body)));
            o.add("enterprise_data_list", companies);
            o.add("resumes", o.get("post_data_list"));
            return o;
        });

        b.on("user/resume/batch", body -> {
            s.requireUser(body);
            String word = body.get("condition") instanceof JsonObject ? opt(body.getAsJsonObject("condition"), "title").trim() : "";
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : resumes(s)) {
                if (word.isEmpty() || matches(s, r, word)) {
                    JsonObject item = resume(s, r);
                    item.add("work_address", item.get("expect_city"));
                    item.add("expect_year_salary", item.get("expect_salary"));
                    found.add(item);
                }
            }
            JsonObject o = new JsonObject();
            o.add("resumes", Backend.array(Backend.page(found, body)));
            return o;
        });
    }

    private static String opt(JsonObject o, String key) {
        return Backend.opt(o, key);
    }

    private static int number(JsonObject o, String key) {
        try {
            return Integer.parseInt(opt(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean has(String text, String word) {
        return !word.isEmpty() && text.toLowerCase().contains(word.toLowerCase());
    }

    /** Whether the user filled in what the role's home needs: the résumé, the HR profile or the company contact. */
    private static boolean filled(Store s, Store.User u) {
        JsonObject r = CompanyApi.find(s, u.type == 0 ? "resume.base" : u.type == 1 ? "company.hr" : "company.enterprises", u.uid);
        return r != null && !opt(r, u.type == 0 ? "name" : u.type == 1 ? "position" : "hr_name").isEmpty();
    }

    /** Online while the user's last token is live. */
    static boolean online(Store s, Store.User u) {
        JsonObject body = new JsonObject();
        body.addProperty("token", u.token == null ? "" : u.token);
        try {
            s.requireUser(body);
            return true;
        } catch (Backend.Fail f) {
            return false;
        }
    }

    private static List<JsonObject> newest(List<JsonObject> records) {
        List<JsonObject> list = new ArrayList<>(records);
        Collections.reverse(list);
        return list;
    }

    private static List<JsonObject> recruiting(Store s) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : newest(s.list("hiring.posts"))) {
            if (number(p, "recruit_process") == 3) {
                posts.add(p);
            }
        }
        return posts;
    }

    /** Résumés with their basic info filled in, newest first. */
    private static List<JsonObject> resumes(Store s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : newest(s.list("resume.base"))) {
            if (!opt(r, "name").isEmpty()) {
                list.add(r);
            }
        }
        return list;
    }

    private static JsonArray dynamics(Store s) {
        JsonArray a = new JsonArray();
        for (JsonObject d : s.list(DYNAMICS)) {
            a.add(opt(d, "text"));
        }
        return a;
    }

    private static void forget(Store s, Store.User u, String word) {
        for (JsonObject h : s.list(HISTORY)) {
            if (u.uid.equals(opt(h, "uid")) && word.equals(opt(h, "word"))) {
                s.list(HISTORY).remove(h);
            }
        }
    }

    private static String hrName(Store s, String enterpriseUid) {
        JsonObject e = CompanyApi.find(s, "company.enterprises", enterpriseUid);
        Store.User u = s.user(enterpriseUid);
        return e != null && !opt(e, "hr_name").isEmpty() ? opt(e, "hr_name") : u == null ? "" : u.name;
    }

    /** The fields the home cards of a post share. */
    private static JsonObject post(JsonObject p) {
        JsonObject item = new JsonObject();
        item.addProperty("post_id", number(p, "id"));
        item.addProperty("post_title", opt(p, "title"));
        for (String key : new String[]{"enterprise_name", "enterprise_logo", "enterprise_city", "city"}) {
            item.addProperty(key, opt(p, key));
        }
        item.addProperty("work_years", number(p, "work_years"));
        item.addProperty("education", number(p, "education"));
        item.addProperty("pub_time", opt(p, "update_time"));
        return item;
    }

    private static boolean matches(Store s, JsonObject r, String word) {
        JsonObject x = CompanyApi.find(s, "resume.expect", opt(r, "uid"));
        return has(opt(r, "name"), word) || x != null && has(opt(x, "expect_trade"), word);
    }

    /** A résumé card: the basic info with the expectation. */
    private static JsonObject resume(Store s, JsonObject r) {
        Store.User p = s.user(opt(r, "uid"));
        JsonObject x = CompanyApi.find(s, "resume.expect", opt(r, "uid"));
        JsonObject item = new JsonObject();
        item.addProperty("uid", opt(r, "uid"));
        item.addProperty("resume_id", number(r, "id"));
        item.addProperty("name", opt(r, "name"));
        item.addProperty("avatar", opt(r, "avatar").isEmpty() && p != null ? p.avatar : opt(r, "avatar"));
        item.addProperty("work_years", number(r, "work_year"));
        item.addProperty("education", number(r, "education"));
        if (x != null) {
            item.addProperty("expect_title", opt(x, "expect_trade"));
            item.addProperty("expect_city", opt(x, "expect_city"));
            item.addProperty("expect_salary", number(x, "expect_min_salary") + "k-" + number(x, "expect_max_salary") + "k");
        }
        return item;
    }

    private static JsonObject hrItem(Store s, JsonObject hr, Store.User h) {
        int orders = 0;
        for (JsonObject e : s.list("commission.entrusts")) {
            if (h.uid.equals(opt(e, "hr_uid"))) {
                orders++;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("uid", h.uid);
        item.addProperty("name", opt(hr, "name"));
        item.addProperty("avatar", h.avatar);
        item.addProperty("work_years", number(hr, "work_years"));
        item.addProperty("order_count", orders);
        item.addProperty("talent_trades", opt(hr, "talent_field"));
        return item;
    }

    /** Companies whose name holds the word, in the given industries (all when null or empty). */
    private static List<JsonObject> enterprises(Store s, String word, Set<String> trades) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : s.list("company.enterprises")) {
            if (has(opt(e, "enterprise_name"), word) && (trades == null || trades.isEmpty() || trades.contains(opt(e, "industry")))) {
                list.add(e);
            }
        }
        return list;
    }

    private static JsonObject enterprise(JsonObject e) {
        JsonObject item = new JsonObject();
        item.addProperty("enterprise_uid", opt(e, "uid"));
        item.addProperty("enterprise_name", opt(e, "enterprise_name"));
        item.addProperty("enterprise_logo", opt(e, "logo"));
        item.addProperty("enterprise_industry", opt(e, "industry"));
        item.addProperty("enterprise_city", opt(e, "city"));
        item.addProperty("enterprise_scale", opt(e, "scale"));
        return item;
    }
}
