// Stand-in for the app's backend server: the chat relay behind the RongCloud stand-in (stubs/rongcloud RongIMClient).
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class RongApi {
    private RongApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();
        b.on("rongcloud/send", body -> {
            JsonObject m = new JsonObject();
            for (String key : new String[]{"from", "to", "type", "objectName", "content"}) {
                m.addProperty(key, Backend.opt(body, key));
            }
            s.sendChat(Backend.need(body, "to"), m);
            return new JsonObject();
        });
        // signing in to the chat with the IM token given at login
        b.on("rongcloud/connect", body -> {
            String token = Backend.need(body, "token");
            for (Store.User u : s.users()) {
                if (u.imToken.equals(token)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", u.uid);
                    return o;
                }
            }
            throw new Backend.Fail(401, "token incorrect");
        });
        b.on("rongcloud/pull", body -> {
            JsonArray data = new JsonArray();
            for (JsonObject m : s.pullChat(Backend.need(body, "userId"))) {
                data.add(m);
            }
            JsonObject o = new JsonObject();
            o.add("data", data);
            return o;
        });
    }
}
