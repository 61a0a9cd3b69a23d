// Stand-in for the app's backend server: HR reputation, talent reviews and the contacts test.
package com.norvofen.zlh.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Lists: reputation.credits {uid, title, limit (score change), create_time},
 * reputation.praises {uid, star (1..5), create_time}. An HR's credit is filled in once its "company.hr" profile was saved.
 */
final class ReputationApi {
    private ReputationApi() {
    }

    static void register(Backend b) {
        final Store s = b.store();
        final List<JsonObject> credits = s.list("reputation.credits");
        final List<JsonObject> praises = s.list("reputation.praises");

        b.on("user/hr/credit/manager", body -> {
            Store.User me = s.requireUser(body);
            JsonObject o = new JsonObject();
            boolean filled = false;
            for (JsonObject h : s.list(CompanyApi.HR)) {
                filled |= me.uid.equals(h.get("uid").getAsString()) && h.has("position");
            }
            o.addProperty("is_fillinfo", filled ? 1 : 0);
            int score = 0;
            String time = "";
            JsonArray records = new JsonArray();
            for (int i = credits.size() - 1; i >= 0; i--) {
                JsonObject c = credits.get(i);
                if (me.uid.equals(c.get("uid").getAsString())) {
                    score += c.get("limit").getAsInt();
                    if (time.isEmpty()) {
                        time = c.get("create_time").getAsString();
                    }
                    records.add(c);
                }
            }
            o.addProperty("credit_score", score);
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
}
