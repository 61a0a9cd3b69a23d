// Stand-in for the RongCloud IM SDK: one conversation (target from the activity's
// rong://.../conversation/{type}?targetId=.. data), each message drawn by its template, plus a text input.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

public class ConversationFragment extends Fragment {
    private String targetId;
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private ScrollView scroll;
    private LinearLayout list;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            render();
        }
    };

    public String getTargetId() {
        if (targetId == null && getActivity() != null) {
            Uri data = getActivity().getIntent().getData();
            if (data != null) {
                targetId = data.getQueryParameter("targetId");
                type = Conversation.ConversationType.fromName(data.getLastPathSegment());
            }
        }
        return targetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        scroll = new ScrollView(c);
        list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(c);
        final EditText input = new EditText(c);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(c);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.length() > 0 && getTargetId() != null) {
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null);
                input.setText("");
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addListener(refresh);
        render();
        RongIMClient.pull();
    }

    @Override
    public void onPause() {
        RongIMClient.removeListener(refresh);
        super.onPause();
    }

    @SuppressWarnings("unchecked")
    private void render() {
        if (list == null || getTargetId() == null) {
            return;
        }
        final Context c = getContext();
        list.removeAllViews();
        List<Message> messages = RongIMClient.getMessages(type, targetId);
        for (int i = 0; i < messages.size(); i++) {
            final Message m = messages.get(i);
            final IContainerItemProvider.MessageProvider p = RongIM.getInstance().getMessageTemplate(m.getContent().getClass());
            if (p == null) {
                continue;
            }
            ProviderTag tag = p.getClass().getAnnotation(ProviderTag.class);
            final UIMessage ui = UIMessage.obtain(m);
            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(16, 8, 16, 8);
            row.setGravity(tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL
                    : m.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
            if (tag.showPortrait()) {
                UserInfo known = RongIM.getInstance().getUserInfo(m.getSenderUserId());
                final UserInfo user = known != null ? known : new UserInfo(m.getSenderUserId(), m.getSenderUserId(), null);
                TextView name = new TextView(c);
                name.setText(user.getName());
                // Only a plain click on the name reaches the listener; onUserPortraitLongClick and
                // onMessageLinkClick are never called here, while the real conversation screen
                // calls them. The sender is shown as a name, not a portrait image.
                name.setOnClickListener(v -> {
                    RongIM.ConversationClickListener l = RongIM.getInstance().getConversationClickListener();
                    if (l != null) {
                        l.onUserPortraitClick(c, type, user, targetId);
                    }
                });
                row.addView(name);
            }
            final View v = p.newView(c, row);
            p.bindView(v, i, m.getContent(), ui);
            if (v.getParent() == null) {
                row.addView(v);
            }
            final int position = i;
            row.setOnClickListener(x -> {
                RongIM.ConversationClickListener l = RongIM.getInstance().getConversationClickListener();
                if (l == null || !l.onMessageClick(c, v, m)) {
                    p.onItemClick(v, position, m.getContent(), ui);
                }
            });
            row.setOnLongClickListener(x -> {
                RongIM.ConversationClickListener l = RongIM.getInstance().getConversationClickListener();
                return l != null && l.onMessageLongClick(c, v, m);
            });
            list.addView(row);
        }
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }
}
