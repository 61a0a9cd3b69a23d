// Stand-in for the app's backend server: login endpoints (SMS codes, phone login, third-party check and binding, token refresh).
package com.norvofen.zlh.backend;

import com.google.gson.JsonObject;

final class LoginApi {
    private LoginApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();
        b.on("login/logincode", body -> sendCode(s, body));
        b.on("login/bindcode", body -> sendCode(s, body));

        b.on("login/login", body -> {
            String mobile = mobile(body);
            int type = type(body);
            checkCode(s, mobile, body);
            Store.User u = s.userByMobile(mobile, type);
            return login(s, u != null ? u : s.addUser(mobile, type));
        });

        b.on("login/check/exist", body -> {
            Store.User u = s.userByOpenid(Backend.need(body, "entry"), Backend.need(body, "openid"), type(body));
            if (u == null) {
                JsonObject o = new JsonObject();
                o.addProperty("exist", false);
                return o;
            }
            JsonObject o = login(s, u);
            o.addProperty("exist", true);
            return o;
        });

        b.on("login/bind/login", body -> {
            String mobile = mobile(body);
            int type = type(body);
            String entry = Backend.need(body, "entry");
            String openid = Backend.need(body, "openid");
            checkCode(s, mobile, body);
            Store.User u = s.userByMobile(mobile, type);
            if (u == null) {
                u = s.addUser(mobile, type);
            }
            String bound = u.openids.get(entry);
            if (bound != null && !bound.equals(openid)) {
                throw new Backend.Fail(500, "该手机号已绑定其他账号");
            }
            u.openids.put(entry, openid);
            if (u.name.isEmpty()) {
                u.name = Backend.opt(body, "name");
            }
            if (u.avatar.isEmpty()) {
                u.avatar = Backend.opt(body, "avatar");
            }
            if (u.gender.equals("0") && !Backend.opt(body, "gender").isEmpty()) {
                u.gender = Backend.opt(body, "gender");
            }
            for (String key : new String[]{"city", "prvinice"}) {
                if (!Backend.opt(body, key).isEmpty()) {
                    u.info.addProperty(key, Backend.opt(body, key));
                }
            }
            return login(s, u);
        });

        b.on("login/replace/token", body -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", s.replaceToken(Backend.opt(body, "token")));
            return o;
        });
    }

    private static JsonObject sendCode(Store s, JsonObject body) {
        type(body);
        s.sendSmsCode(mobile(body));
        JsonObject o = new JsonObject();
        o.addProperty("msg", "验证码已发送");
        return o;
    }

    private static String mobile(JsonObject body) {
        String mobile = Backend.need(body, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.Fail(500, "手机号格式错误");
        }
        return mobile;
    }

    private static int type(JsonObject body) {
        int type = Backend.needInt(body, "type");
        if (type != 0 && type != 1 && type != 5) {
            throw new Backend.Fail(500, "角色类型错误");
        }
        return type;
    }

    private static void checkCode(Store s, String mobile, JsonObject body) {
        if (!s.useSmsCode(mobile, Backend.need(body, "mobile_code"))) {
            throw new Backend.Fail(500, "验证码错误");
        }
    }

    /** The RegisterBean fields of the user with a fresh token. */
    private static JsonObject login(Store s, Store.User u) {
        JsonObject o = u.toJson();
        o.addProperty("token", s.issueToken(u));
        o.addProperty("msg", "登录成功");
        return o;
    }
}
