// Stand-in for the RongCloud IM SDK: lists the conversations of the types named in the uri.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.adapter.ConversationListAdapter;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private Uri uri;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    /** Only conversation types named as query parameters of the uri are listed; no uri lists all. */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(getContext());
        }
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation c = adapter.getItem(position);
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l == null || !l.onConversationClick(getContext(), view, c)) {
                // Every row opens a private chat, whatever its conversation type, while the real
                // list opens a conversation of the row's own type.
                RongIM.getInstance().startPrivateChat(getContext(), c.getConversationTargetId(), c.getUIConversationTitle());
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            return l != null && l.onConversationLongClick(getContext(), view, adapter.getItem(position));
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addListener(refresh);
        refresh();
        RongIMClient.pull();
    }

    @Override
    public void onPause() {
        RongIMClient.removeListener(refresh);
        super.onPause();
    }

    private void refresh() {
        List<UIConversation> rows = new ArrayList<>();
        for (Message m : RongIMClient.getLatestMessages()) {
            if (uri == null || uri.getQueryParameter(m.getConversationType().getName()) != null) {
                rows.add(new UIConversation(m));
            }
        }
        adapter.setConversations(rows);
    }
}
