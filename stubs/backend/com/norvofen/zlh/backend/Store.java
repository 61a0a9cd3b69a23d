// Stand-in for the app's backend server: its in-memory data (users, tokens, SMS codes, uploads, chat queues, area records).
package com.norvofen.zlh.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    public static final String TOKEN_ENDED = "登录已失效，请重新登录";

    public static class User {
        public final String uid;
        public volatile String mobile;
        /** 0 person, 1 hr, 5 enterprise. */
        public final int type;
        public final String onlyCode = hex(16);
        public final String imToken = hex(32);
        public volatile String name = "";
        public volatile String gender = "0";
        public volatile String avatar = "";
        public volatile boolean evaluated;
        /** The last token issued to this user. */
        public volatile String token;
        /** entry ("qq", "wx", "wb") -> openid. */
        public final Map<String, String> openids = new ConcurrentHashMap<>();
        /** Further profile fields (city, prvinice, ...). */
        public final JsonObject info = new JsonObject();

        User(String uid, String mobile, int type) {
            this.uid = uid;
            this.mobile = mobile;
            this.type = type;
        }

        /** The fields of RegisterBean / checkExist, without token. */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("mobile", mobile);
            o.addProperty("name", name);
            o.addProperty("avater", avatar);
            o.addProperty("gender", gender);
            o.addProperty("only_code", onlyCode);
            o.addProperty("IM_token", imToken);
            o.addProperty("is_evaluation", evaluated);
            return o;
        }
    }

    private final AtomicLong ids = new AtomicLong();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> outOfDate = new HashSet<>();
    private final Set<String> ended = new HashSet<>();
    private final Map<String, String> replacedBy = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> uptokens = new HashSet<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> chats = new HashMap<>();
    /** "from|to" of every message sent. */
    private final Set<String> talked = new HashSet<>();
    private final Map<String, List<JsonObject>> lists = new ConcurrentHashMap<>();
    private volatile boolean paid;

    static String hex(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) {
            s.append(UUID.randomUUID().toString().replace("-", ""));
        }
        return s.substring(0, length);
    }

    /** A fresh id for users and area records. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    // users

    public synchronized User addUser(String mobile, int type) {
        User u = new User(String.valueOf(nextId()), mobile, type);
        users.put(u.uid, u);
        return u;
    }

    public synchronized User user(String uid) {
        return users.get(uid);
    }

    public synchronized User userByMobile(String mobile, int type) {
        for (User u : users.values()) {
            if (u.type == type && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByOpenid(String entry, String openid, int type) {
        for (User u : users.values()) {
            if (u.type == type && openid.equals(u.openids.get(entry))) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    // tokens

    public synchronized String issueToken(User u) {
        String token = hex(32);
        tokens.put(token, u.uid);
        u.token = token;
        return token;
    }

    /** Marks the token out of date: calls answer 410 until login/replace/token swaps it. */
    public synchronized void expire(String token) {
        outOfDate.add(token);
    }

    /** Ends the token: calls answer 409. */
    public synchronized void end(String token) {
        ended.add(token);
    }

    /** The user of body.token; fails with 409 (missing, unknown or ended token) or 410 (out of date). */
    public synchronized User requireUser(JsonObject body) {
        String token = Backend.opt(body, "token");
        String uid = tokens.get(token);
        if (uid == null || ended.contains(token)) {
            throw new Backend.Fail(409, TOKEN_ENDED);
        }
        if (outOfDate.contains(token)) {
            throw new Backend.Fail(410, "token已过期");
        }
        return users.get(uid);
    }

    /** A fresh token for an out-of-date one (which stays out of date), the same one each time it is asked; a live token stays as it is. */
    public synchronized String replaceToken(String old) {
        String uid = tokens.get(old);
        if (uid == null || ended.contains(old)) {
            throw new Backend.Fail(409, TOKEN_ENDED);
        }
        if (!outOfDate.contains(old)) {
            return old;
        }
        if (!replacedBy.containsKey(old)) {
            replacedBy.put(old, issueToken(users.get(uid)));
        }
        return replacedBy.get(old);
    }

    // SMS gateway

    /** Makes and "sends" a fresh 6-digit code to the phone. */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the one sent to the phone; it is then used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    // uploads (Qiniu)

    /** A fresh upload token in Qiniu's form "ak:sign:base64(policy)". */
    public synchronized String newUptoken() {
        String policy = "{\"scope\":\"zlh\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "zlh:" + hex(27) + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes());
        uptokens.add(token);
        return token;
    }

    public synchronized boolean isUptoken(String token) {
        return uptokens.contains(token);
    }

    public void putUpload(String key, byte[] bytes) {
        uploads.put(key, bytes);
    }

    /** The stored file of the key, or null. */
    public byte[] upload(String key) {
        return uploads.get(key);
    }

    public Set<String> uploadKeys() {
        return new HashSet<>(uploads.keySet());
    }

    // chat (RongCloud)

    public synchronized void sendChat(String to, JsonObject message) {
        talked.add(Backend.opt(message, "from") + "|" + to);
        List<JsonObject> queue = chats.get(to);
        if (queue == null) {
            chats.put(to, queue = new ArrayList<>());
        }
        queue.add(message);
    }

    /** Whether a message went between the two users, either way. */
    public synchronized boolean talked(String a, String b) {
        return talked.contains(a + "|" + b) || talked.contains(b + "|" + a);
    }

    /** The messages waiting for the user; they leave the queue. */
    public synchronized List<JsonObject> pullChat(String userId) {
        List<JsonObject> queue = chats.remove(userId);
        return queue == null ? new ArrayList<JsonObject>() : queue;
    }

    // area records and payments

    /** A named list of records that an area keeps (created empty on first use). */
    public List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** Payments answer unpaid unless a test sets this. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isPaid() {
        return paid;
    }
}
