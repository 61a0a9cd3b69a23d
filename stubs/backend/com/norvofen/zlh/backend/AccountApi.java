// Stand-in for the app's backend server: account, settings, help, feedback and web pages.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Lists: "account.releases" {version_num, url, content, must_do} (published app versions),
 * "account.strategies" {type, title} (help entries per role type), "account.feedbacks" {uid, content, type, img},
 * "account.passwords" {mobile, password}, "account.payments" {order_id, uid, phase 1-3, post_title, money, status,
 * order_no, time} (payments of an order made on the H5 pages), "account.serviceorders" {collect_id, post_id,
 * enterprise_id, post_title, enterprise_name, create_time} (service orders of a contract).
 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();

        b.on("login/switch/role", body -> {
            Store.User u = s.requireUser(body);
            int type = type(Backend.need(body, "role_type"));
            Store.User other = s.userByMobile(u.mobile, type);
            return login(s, other != null ? other : s.addUser(u.mobile, type));
        });

        // answered without a login: the check is about the installed app, not the user
        b.on("system/check/version", body -> {
            int have = Backend.needInt(body, "version_num");
            JsonObject newest = null;
            for (JsonObject r : s.list("account.releases")) {
                if (r.get("version_num").getAsInt() > have
                        && (newest == null || r.get("version_num").getAsInt() > newest.get("version_num").getAsInt())) {
                    newest = r;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("is_new", newest == null ? 0 : 1);
            if (newest != null) {
                o.addProperty("must_do", newest.get("must_do").getAsInt());
                o.addProperty("url", newest.get("url").getAsString());
                o.addProperty("content", newest.get("content").getAsString());
            }
            return o;
        });

        b.on("system/user/strategy", body -> {
            Store.User u = s.requireUser(body);
            JsonArray datas = new JsonArray();
            for (JsonObject r : s.list("account.strategies")) {
                if (r.get("type").getAsInt() == u.type) {
                    JsonObject d = new JsonObject();
                    d.addProperty("title", r.get("title").getAsString());
                    datas.add(d);
                }
            }
            JsonObject o = new JsonObject();
            o.add("datas", datas);
            return o;
        });

        b.on("feedback/user/feedback", body -> {
            Store.User u = s.requireUser(body);
            String content = Backend.opt(body, "feedback_content").trim();
            if (content.isEmpty()) {
                throw new Backend.Fail(500, "请填写反馈内容");
            }
            String img = Backend.opt(body, "feedback_img");
            if (!img.isEmpty() && s.upload(img.substring(img.lastIndexOf('/') + 1)) == null) {
                throw new Backend.Fail(500, "反馈图片不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("uid", u.uid);
            r.addProperty("content", content);
            r.addProperty("type", Backend.opt(body, "feedback_type"));
            r.addProperty("img", img);
            s.list("account.feedbacks").add(r);
            JsonObject o = new JsonObject();
            o.addProperty("msg", "感谢您的反馈");
            return o;
        });

        b.on("order/query/user/orders", body -> {
            Store.User u = s.requireUser(body);
            String order = Backend.need(body, "order_id");
            JsonObject item = new JsonObject();
            String[] phases = {"first", "second", "third"};
            for (JsonObject r : s.list("account.payments")) {
                if (order.equals(Backend.opt(r, "order_id")) && u.uid.equals(Backend.opt(r, "uid"))) {
                    String p = phases[r.get("phase").getAsInt() - 1];
                    JsonObject bean = new JsonObject();
                    bean.addProperty("post_title", Backend.opt(r, "post_title"));
                    bean.addProperty(p + "_money", Backend.opt(r, "money"));
                    bean.addProperty(p + "_payment_status", Backend.opt(r, "status"));
                    bean.addProperty(p + "_order_no", Backend.opt(r, "order_no"));
                    bean.addProperty("place_" + p + "_ordertime", Backend.opt(r, "time"));
                    item.add(p, bean);
                }
            }
            if (item.size() == 0) {
                throw new Backend.Fail(500, "订单不存在");
            }
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });

        b.on("service/bigdetail", body -> {
            s.requireUser(body);
            String collect = Backend.need(body, "collect_id");
            JsonArray list = new JsonArray();
            for (JsonObject r : s.list("account.serviceorders")) {
                if (collect.equals(Backend.opt(r, "collect_id"))) {
                    list.add(r);
                }
            }
            JsonObject o = new JsonObject();
            o.add("service_order_list", list);
            return o;
        });

        // the older sign-in screens (user/*): role_type is the role's name there
        b.on("user/forgetcode", body -> {
            s.sendSmsCode(mobile(body, "mobile"));
            JsonObject o = new JsonObject();
            o.addProperty("msg", "验证码已发送");
            return o;
        });

        b.on("user/forget", body -> {
            String mobile = mobile(body, "mobile");
            if (!registered(s, mobile)) {
                throw new Backend.Fail(500, "该手机号未注册");
            }
            checkCode(s, mobile, body);
            setPassword(s, mobile, Backend.need(body, "password"));
            JsonObject o = new JsonObject();
            o.addProperty("msg", "密码修改成功");
            return o;
        });

        b.on("user/login", body -> {
            String mobile = mobile(body, "mobile");
            if (!registered(s, mobile) || !Backend.need(body, "password").equals(password(s, mobile))) {
                throw new Backend.Fail(500, "手机号或密码错误");
            }
            for (Store.User u : s.users()) {
                if (u.mobile.equals(mobile)) {
                    return login(s, u);
                }
            }
            throw new IllegalStateException();
        });

        b.on("user/pluslogin", body -> {
            String mobile = mobile(body, "mobile");
            int type = type(Backend.need(body, "role_type"));
            checkCode(s, mobile, body);
            Store.User u = s.userByMobile(mobile, type);
            if (u == null) {
                JsonObject o = new JsonObject();
                o.addProperty("msg", "该手机号未注册");
                return o;
            }
            return login(s, u);
        });

        b.on("user/querycode", body -> {
            s.sendSmsCode(mobile(body, "mobile"));
            JsonObject o = new JsonObject();
            o.addProperty("msg", "验证码已发送");
            return o;
        });

        b.on("user/regist", body -> {
            String mobile = mobile(body, "mobile");
            int type = type(Backend.need(body, "role_type"));
            if (s.userByMobile(mobile, type) != null) {
                throw new Backend.Fail(500, "该手机号已注册");
            }
            String password = Backend.need(body, "password");
            checkCode(s, mobile, body);
            Store.User u = s.addUser(mobile, type);
            setPassword(s, mobile, password);
            JsonObject o = u.toJson();
            o.addProperty("msg", "注册成功");
            return o;
        });

        // the code goes to the new number
        b.on("user/changemobilecode", body -> {
            String mobile = mobile(body, "mobile");
            if (registered(s, mobile)) {
                throw new Backend.Fail(500, "该手机号已注册");
            }
            s.sendSmsCode(mobile);
            JsonObject o = new JsonObject();
            o.addProperty("msg", "验证码已发送");
            return o;
        });

        b.on("user/changemobile", body -> {
            String mobile = Backend.need(body, "mobile");
            String newMobile = mobile(body, "new_mobile");
            String password = Backend.need(body, "password");
            if (!registered(s, mobile) || !password.equals(password(s, mobile))) {
                throw new Backend.Fail(500, "手机号或密码错误");
            }
            if (registered(s, newMobile)) {
                throw new Backend.Fail(500, "该手机号已注册");
            }
            checkCode(s, newMobile, body);
            for (Store.User u : s.users()) {
                if (u.mobile.equals(mobile)) {
                    u.mobile = newMobile;
                }
            }
            s.list("account.passwords").removeIf(r -> mobile.equals(Backend.opt(r, "mobile")));
            setPassword(s, newMobile, password);
            JsonObject o = new JsonObject();
            o.addProperty("msg", "手机号更换成功");
            return o;
        });

        b.on("user/codelogin", body -> {
            String code = Backend.need(body, "only_code");
            int type = type(Backend.need(body, "role_type"));
            for (Store.User u : s.users()) {
                if (u.type == type && u.onlyCode.equals(code)) {
                    if (!Backend.need(body, "password").equals(password(s, u.mobile))) {
                        throw new Backend.Fail(500, "账号或密码错误");
                    }
                    return login(s, u);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("msg", "该账号未注册");
            return o;
        });
    }

    /** A role as the server's number, from the number or the role's name. */
    private static int type(String role) {
        switch (role) {
            case "0":
            case "person":
                return 0;
            case "1":
            case "hr":
                return 1;
            case "5":
            case "enterprise":
                return 5;
            default:
                throw new Backend.Fail(500, "角色类型错误");
        }
    }

    private static String mobile(JsonObject body, String name) {
        String mobile = Backend.need(body, name);
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.Fail(500, "手机号格式错误");
        }
        return mobile;
    }

    private static void checkCode(Store s, String mobile, JsonObject body) {
        if (!s.useSmsCode(mobile, Backend.need(body, "mobile_code"))) {
            throw new Backend.Fail(500, "验证码错误");
        }
    }

    private static boolean registered(Store s, String mobile) {
        for (Store.User u : s.users()) {
            if (u.mobile.equals(mobile)) {
                return true;
            }
        }
        return false;
    }

    private static String password(Store s, String mobile) {
        for (JsonObject r : s.list("account.passwords")) {
            if (mobile.equals(Backend.opt(r, "mobile"))) {
                return Backend.opt(r, "password");
            }
        }
        return null;
    }

    private static synchronized void setPassword(Store s, String mobile, String password) {
        List<JsonObject> list = s.list("account.passwords");
        list.removeIf(r -> mobile.equals(Backend.opt(r, "mobile")));
        JsonObject r = new JsonObject();
        r.addProperty("mobile", mobile);
        r.addProperty("password", password);
        list.add(r);
    }

    /** The RegisterBean fields of the user with a fresh token. */
    private static JsonObject login(Store s, Store.User u) {
        JsonObject o = u.toJson();
        o.addProperty("token", s.issueToken(u));
        o.addProperty("msg", "登录成功");
        return o;
    }
}
