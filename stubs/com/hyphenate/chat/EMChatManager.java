// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): sends and receives messages through the app's backend.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.renrivik.jo3.core.app.Left;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sending posts "im/send"; a background thread posts "im/poll" every two seconds for the messages
 * after the last sequence number seen (both directions, so a fresh client gets the history).
 * New messages are merged and handed to the listeners on the main thread. The conversations are
 * only touched on the main thread.
 */
public class EMChatManager {
    private static final long POLL_INTERVAL = 2000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final Set<String> knownIds = new HashSet<>();
    private final Object pollLock = new Object();
    private String owner = "";
    private Thread pollThread;
    private volatile boolean connected;
    private volatile long generation;

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Adding a listener starts the poll thread when someone is signed in, whereas the SDK
        // receives messages over the connection that its login opens.
        startPolling();
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The conversation with the account username, or null when no message was exchanged yet.
     */
    public EMConversation getConversation(String username) {
        checkOwner();
        return conversations.get(username);
    }

    public Map<String, EMConversation> getAllConversations() {
        checkOwner();
        return new LinkedHashMap<>(conversations);
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Asks the backend for new messages now instead of at the next interval.
     */
    public void pollNow() {
        startPolling();
        synchronized (pollLock) {
            pollLock.notifyAll();
        }
    }

    /**
     * Adds the message to its conversation at once and posts it; the message's status callback
     * hears the result on the main thread.
     */
    public void sendMessage(final EMMessage message) {
        checkOwner();
        final String user = EMClient.getInstance().getCurrentUser();
        final String pwd = EMClient.getInstance().getPassword();
        message.setStatus(EMMessage.Status.INPROGRESS);
        knownIds.add(message.getMsgId());
        conversationOf(message.getTo()).insert(message);
        startPolling();
        new Thread(() -> {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("from", user);
            params.put("pwd", pwd);
            params.put("to", message.getTo());
            params.put("msg_id", message.getMsgId());
            params.put("type", "txt");
            // Only text bodies are sent, since the body is cast to EMTextMessageBody, while the
            // SDK also sends image, voice and other bodies.
            params.put("content", ((EMTextMessageBody) message.getBody()).getMessage());
            params.put("time", String.valueOf(message.getMsgTime()));
            JSONObject data = null;
            String error;
            int code;
            try {
                JSONObject result = new JSONObject(post("im/send", params));
                code = parseCode(result.optString("code"));
                error = result.optString("msg");
                if (code == 200) {
                    data = result.optJSONObject("data");
                }
                connected = true;
            } catch (Exception e) {
                code = 300;
                error = String.valueOf(e.getMessage());
                connected = false;
            }
            final JSONObject sent = data;
            final int errorCode = code;
            final String errorText = error;
            mainHandler.post(() -> onSendResult(message, sent, errorCode, errorText));
        }, "em-send").start();
    }

    private void onSendResult(EMMessage message, JSONObject data, int code, String error) {
        EMCallBack callBack = message.getMessageStatusCallback();
        if (data == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callBack != null) {
                callBack.onError(code, error);
            }
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setSeq(data.optLong("seq"));
        message.setAttribute("to_nick", data.optString("to_nick"));
        message.setAttribute("to_face", data.optString("to_face"));
        long time = data.optLong("time", 0);
        if (time > 0) {
            message.setMsgTime(time);
            EMConversation conversation = conversations.get(message.getTo());
            if (conversation != null) {
                conversation.resort(message);
            }
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    boolean isConnected() {
        return connected;
    }

    void stop() {
        generation++;
        connected = false;
        synchronized (pollLock) {
            pollThread = null;
            pollLock.notifyAll();
        }
        conversations.clear();
        knownIds.clear();
        owner = "";
    }

    void saveReadMark(String conversationId, long time) {
        String user = EMClient.getInstance().getCurrentUser();
        if (!user.isEmpty()) {
            // Read state is kept per signed-in user in SharedPreferences as one time per
            // conversation, not in the SDK's local database; merge counts a received message as
            // unread when it is newer than that time.
            readMarks(user).edit().putLong(conversationId, time).apply();
        }
    }

    private SharedPreferences readMarks(String user) {
        return Left.getApplicationContext().getSharedPreferences("em_read_" + user, Context.MODE_PRIVATE);
    }

    /**
     * Forgets the conversations of an account that is no longer the signed-in one.
     */
    private void checkOwner() {
        String user = EMClient.getInstance().getCurrentUser();
        // Conversations live only in memory and are dropped whenever the signed-in account
        // changes, while the SDK loads them from its local store.
        if (!user.equals(owner)) {
            conversations.clear();
            knownIds.clear();
            owner = user;
        }
    }

    private EMConversation conversationOf(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    private void startPolling() {
        if (EMClient.getInstance().getCurrentUser().isEmpty()) {
            return;
        }
        synchronized (pollLock) {
            if (pollThread != null && pollThread.isAlive()) {
                return;
            }
            final long myGeneration = generation;
            pollThread = new Thread(() -> pollLoop(myGeneration), "em-poll");
            pollThread.setDaemon(true);
            pollThread.start();
        }
    }

    private void pollLoop(long myGeneration) {
        String user = "";
        long since = 0;
        while (generation == myGeneration) {
            String current = EMClient.getInstance().getCurrentUser();
            if (current.isEmpty()) {
                break;
            }
            if (!current.equals(user)) {
                user = current;
                since = 0;
            }
            boolean more = false;
            try {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("user", user);
                params.put("pwd", EMClient.getInstance().getPassword());
                params.put("since", String.valueOf(since));
                JSONObject result = new JSONObject(post("im/poll", params));
                connected = parseCode(result.optString("code")) == 200;
                JSONObject data = connected ? result.optJSONObject("data") : null;
                if (data != null) {
                    JSONArray lists = data.optJSONArray("lists");
                    // An empty answer may jump to the store's last seq; a page only up to its own.
                    long seq = data.optLong("seq", since);
                    if (lists != null && lists.length() > 0) {
                        seq = since;
                        for (int i = 0; i < lists.length(); i++) {
                            seq = Math.max(seq, lists.getJSONObject(i).optLong("seq"));
                        }
                        final JSONArray items = lists;
                        final String forUser = user;
                        mainHandler.post(() -> merge(forUser, items, myGeneration));
                        more = seq > since;
                    }
                    since = seq;
                }
            } catch (Exception e) {
                connected = false;
            }
            if (!more) {
                synchronized (pollLock) {
                    try {
                        pollLock.wait(POLL_INTERVAL);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
        synchronized (pollLock) {
            if (pollThread == Thread.currentThread()) {
                pollThread = null;
            }
        }
    }

    private void merge(String user, JSONArray items, long myGeneration) {
        checkOwner();
        if (myGeneration != generation || !user.equals(owner)) {
            return;
        }
        SharedPreferences marks = readMarks(user);
        List<EMMessage> received = new ArrayList<>();
        EMMessage lastOther = null;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String msgId = item.optString("msg_id");
            if (msgId.isEmpty() || knownIds.contains(msgId)) {
                continue;
            }
            String from = item.optString("from");
            EMMessage message = EMMessage.createReceived(msgId, from, item.optString("to"),
                    item.optLong("time"), item.optString("content"));
            message.setSeq(item.optLong("seq"));
            message.setAttribute("from_nick", item.optString("from_nick"));
            message.setAttribute("from_face", item.optString("from_face"));
            message.setAttribute("from_userid", item.optString("from_userid"));
            message.setAttribute("to_nick", item.optString("to_nick"));
            message.setAttribute("to_face", item.optString("to_face"));
            if (from.equals(user)) {
                message.setDirection(EMMessage.Direct.SEND);
                lastOther = message;
            } else {
                message.setUnread(message.getMsgTime() > marks.getLong(from, 0));
                received.add(message);
            }
            knownIds.add(msgId);
            conversationOf(message.conversationId()).insert(message);
        }
        if (!received.isEmpty()) {
            // Listeners run on the main thread here, while the SDK calls them on a thread of its
            // own.
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        } else if (lastOther != null) {
            for (EMMessageListener listener : listeners) {
                // Unlike the SDK, which calls onMessageChanged when a message's state changes,
                // this call with the change "history" signals that only the member's own past
                // messages arrived.
                listener.onMessageChanged(lastOther, "history");
            }
        }
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A form-encoded POST to the app's API host; returns the response body.
     */
    static String post(String path, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Left.getApiHost() + path).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            try (InputStream body = in) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = body.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
