package com.norvofen.zlh.interview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvofen.zlh.AppTest;
import com.norvofen.zlh.R;
import com.norvofen.zlh.backend.Store;
import com.norvofen.zlh.view.activity.InputInformtionActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvatationEnterpriseSeeActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvitationActivity;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvitationDetailActivity;
import com.norvofen.zlh.view.activity.enterprise.InviteManagmentActivity;
import com.norvofen.zlh.view.activity.person.MyInviteViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class InterviewTest extends AppTest {
    private static final String INVITATIONS = "interview.invitations";

    private Store.User user(String phone, int type, String name) {
        Store.User u = backend.store().addUser(phone, type);
        u.name = name;
        backend.store().issueToken(u);
        return u;
    }

    private void post(Store.User enterprise, String title) {
        JsonObject p = new JsonObject();
        p.addProperty("id", backend.store().nextId());
        p.addProperty("uid", enterprise.uid);
        p.addProperty("title", title);
        p.addProperty("salary", "8k-12k");
        p.addProperty("address", "滨江路1号");
        backend.store().list("hiring.posts").add(p);
    }

    /** Calls the backend stand-in as the user, as the app of that user would. */
    private JsonObject call(Store.User u, String path, String json) throws Exception {
        JsonObject body = new JsonParser().parse(json).getAsJsonObject();
        body.addProperty("token", u.token);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(in.next()).getAsJsonObject();
        }
    }

    private int invite(Store.User enterprise, Store.User person, String time) throws Exception {
        return call(enterprise, "demand/invitation/send", "{\"uid\":\"" + person.uid + "\",\"post_id\":0,\"postion\":\"Java工程师\",\"interview_time\":\""
                + time + "\",\"remark\":\"带上作品\"}").get("interview_id").getAsInt();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.list);
    }

    /** The user centre tab of the tables screen. */
    private TablesActivity centre(TablesActivity tables) {
        ((ViewPager) tables.findViewById(R.id.container)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return tables;
    }

    @Test
    public void enterpriseSendsAnInvitationThatReachesTheSeekersChat() throws Exception {
        Store.User person = user("13900000001", 0, "李雷");
        Store.User enterprise = user("13800000002", 5, "远山科技");
        post(enterprise, "Java工程师");
        post(enterprise, "测试工程师");
        login("enterprise", "13800000002");
        // started with the extras the résumé and chat screens pass
        final InterviewInvitationActivity screen = start(InterviewInvitationActivity.class, new Intent().putExtra("uid", person.uid));
        waitUntil(() -> "李雷".equals(text(screen, R.id.name)));
        assertEquals("远山科技", text(screen, R.id.enterprise_name));
        type(screen, R.id.time, "2027-01-05 10:00");
        type(screen, R.id.et, "请带上作品集");
        click(screen, R.id.send);
        assertEquals("请选择面试职位", lastToast());

        click(screen, R.id.postion_ll);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("测试工程师", text(screen, R.id.postion));
        click(screen, R.id.send);
        waitUntil(() -> "发送成功".equals(lastToast()));

        List<JsonObject> stored = backend.store().list(INVITATIONS);
        assertEquals(1, stored.size());
        assertEquals("测试工程师", stored.get(0).get("post_title").getAsString());
        assertEquals("请带上作品集", stored.get(0).get("remark").getAsString());
        List<JsonObject> chat = new ArrayList<>();
        waitUntil(() -> chat.addAll(backend.store().pullChat(person.uid)));
        JsonObject message = chat.get(0);
        assertEquals("CM:interview_invitation", message.get("objectName").getAsString());
        assertTrue(message.get("content").getAsString().contains("\"interview_id\":" + stored.get(0).get("interview_id")));
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
