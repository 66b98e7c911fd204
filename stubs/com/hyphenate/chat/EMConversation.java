// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): the messages exchanged with one account.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one conversation, kept in memory by EMChatManager and ordered by message time.
 */
public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    /**
     * A copy of the messages, oldest first.
     */
    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        long last = 0;
        for (EMMessage message : messages) {
            message.setUnread(false);
            last = Math.max(last, message.getMsgTime());
        }
        EMClient.getInstance().chatManager().saveReadMark(conversationId, last);
    }

    void insert(EMMessage message) {
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) {
            i--;
        }
        messages.add(i, message);
    }

    void resort(EMMessage message) {
        if (messages.remove(message)) {
            insert(message);
        }
    }
}
