// Stand-in for the RongCloud IM SDK: the IM kit entry point (types, templates, listeners, chats).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = Collections.synchronizedMap(new HashMap<Class<?>, IContainerItemProvider.MessageProvider>());
    private static ConversationListBehaviorListener listBehaviorListener;
    private final Map<String, UserInfo> users = Collections.synchronizedMap(new HashMap<String, UserInfo>());
    private ConversationClickListener clickListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageTemplate(new TextMessageItemProvider());
    }

    public static void init(Context context) {
        RongContext.init(context);
        RongIMClient.init(context);
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        templates.put(tag.messageContent(), provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        listBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return listBehaviorListener;
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        clickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return clickListener;
    }

    /** Opens rong://{package}/conversation/private?targetId=..&title=.. with ACTION_VIEW. */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (title != null && getUserInfo(targetId) == null) {
            users.put(targetId, new UserInfo(targetId, title, null));
        }
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** pushContent and pushData are not used: the backend stand-in sends no pushes. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.send(message, callback);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        RongIMClient.notifyChanged();
    }

    public UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /** The name and portrait that the signed-in user's messages show. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
    }

    public String getCurrentUserId() {
        return RongIMClient.getCurrentUserId();
    }

    public void logout() {
        // Empties the in-memory conversations and forgets the current user. The SDK's logout
        // disconnects and leaves the stored message history in place.
        RongIMClient.clear();
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}
