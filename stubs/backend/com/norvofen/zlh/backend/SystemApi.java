// Stand-in for the app's backend server: system endpoints (the Qiniu upload token).
package com.norvofen.zlh.backend;

import com.google.gson.JsonObject;

final class SystemApi {
    private SystemApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();
        // LaunchActivity asks before any login, so no user token is required.
        b.on("system/get/token", body -> {
            JsonObject o = new JsonObject();
            o.addProperty("uptoken", s.newUptoken());
            return o;
        });
    }
}
