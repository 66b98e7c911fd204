// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): one chat message.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A text message between two chat accounts (im_name). Sent messages are created with
 * createTxtSendMessage and handed to EMChatManager.sendMessage; received ones come from the poll.
 */
public class EMMessage implements Serializable {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private long seq;
    private EMMessageBody body;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private Status status = Status.CREATE;
    private boolean unread;
    private final HashMap<String, String> attributes = new HashMap<>();
    private transient EMCallBack callBack;

    EMMessage() {
    }

    /**
     * A text message from the current account to username.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.msgId = UUID.randomUUID().toString();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.msgTime = System.currentTimeMillis();
        message.body = new EMTextMessageBody(content);
        message.direct = Direct.SEND;
        return message;
    }

    static EMMessage createReceived(String msgId, String from, String to, long time, String content) {
        EMMessage message = new EMMessage();
        message.msgId = msgId;
        message.from = from;
        message.to = to;
        message.msgTime = time;
        message.body = new EMTextMessageBody(content);
        message.direct = Direct.RECEIVE;
        message.status = Status.SUCCESS;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    long getSeq() {
        return seq;
    }

    void setSeq(long seq) {
        this.seq = seq;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * The other account of a one-to-one chat.
     */
    public String conversationId() {
        // This stub chooses by direction alone, whatever the chat type. For group and chat room
        // messages the SDK returns the to field, which is the group or room id.
        return direct == Direct.SEND ? to : from;
    }

    /**
     * Only String values can be stored in this stub. The SDK's setAttribute also has overloads for
     * int, long, boolean and JSON values.
     */
    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    Map<String, String> getAttributes() {
        return attributes;
    }

    public void setMessageStatusCallback(EMCallBack callBack) {
        this.callBack = callBack;
    }

    EMCallBack getMessageStatusCallback() {
        return callBack;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
