// Stand-in for the RongCloud IM SDK: one row of the conversation list, built from its last message.
package io.rong.imkit.model;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private final Message latest;

    public UIConversation(Message latestMessage) {
        latest = latestMessage;
    }

    public String getConversationTargetId() {
        return latest.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return latest.getConversationType();
    }

    public String getUIConversationTitle() {
        UserInfo user = RongIM.getInstance().getUserInfo(latest.getTargetId());
        return user != null && user.getName() != null ? user.getName() : latest.getTargetId();
    }

    public MessageContent getMessageContent() {
        return latest.getContent();
    }

    public long getUIConversationTime() {
        return latest.getSentTime();
    }
}
