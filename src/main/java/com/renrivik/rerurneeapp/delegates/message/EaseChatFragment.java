/*
 * Shows a one-to-one chat with a single peer, named by the im_name passed in the arguments. It
 * reads messages from the Hyphenate conversation and sends text through the chat manager.
 * onBindView registers this fragment as a message listener, draws the local conversation, and
 * calls checkChat once with no content to fetch the peer's display name, face and userid;
 * onDestroyView removes the listener. Every send first goes through checkChat, and the text
 * reaches sendTextMessage only after index/chat answers code 200. mMessages is the one list that
 * refreshMessages rebuilds and the adapter reads, and it is rebuilt after sends, status callbacks,
 * and received, recalled or changed messages.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.util.DateUtils;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单聊页：与一个会员（im_name）的聊天记录、输入和发送。每次发送先经 index/chat 确认可以聊天。
 */
public class EaseChatFragment extends LeftDelegate implements EMMessageListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.message_list)
    RecyclerView messageList;
    @BindView(R.id.edit_message)
    EditText editMessage;

    /**
     * The other member's im_name.
     */
    private String toChatUsername;
    /**
     * Empty until a received message carrying from_userid or the index/chat reply fills it; while
     * empty, the title-bar report button does nothing.
     */
    private String mToUserId = "";
    /**
     * Avatar URL for received rows; refreshMessages fills it only while it is empty, and a
     * non-empty face from index/chat replaces it.
     */
    private String mToFace = "";
    /**
     * The adapter indexes this list directly, so each rebuild in refreshMessages is followed by
     * notifyDataSetChanged.
     */
    private final List<EMMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    /**
     * The im_name is stored under "userId", the key onBindView reads back as toChatUsername;
     * chatType is stored but not read in this class.
     */
    public static EaseChatFragment newInstance(String imName) {
        Bundle args = new Bundle();
        args.putString("userId", imName);
        args.putSerializable("chatType", EMMessage.ChatType.Chat);
        EaseChatFragment fragment = new EaseChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_ease_chat;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Missing arguments leave an empty name rather than null, so the equals calls in the
        // listener callbacks cannot hit a null receiver.
        toChatUsername = getArguments() == null ? "" : getArguments().getString("userId", "");
        // The header shows the raw im_name until index/chat returns a non-empty username.
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(v -> _mActivity.onBackPressed());
        titleBar.setRightImageResource(android.R.drawable.ic_menu_more);
        titleBar.setRightLayoutClickListener(v -> {
            if (!TextUtils.isEmpty(mToUserId)) {
                start(ReportDelegate.newInstance(mToUserId));
            }
        });

        mAdapter = new MessageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        // Stacking from the end keeps a short conversation pinned to the bottom, as chat screens
        // expect.
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(mAdapter);

        // Added here and removed in onDestroyView, so the listener lives exactly as long as the
        // view.
        EMClient.getInstance().chatManager().addMessageListener(this);
        EMClient.getInstance().chatManager().pollNow();
        refreshMessages();
        // A null content only fetches the peer's details and sends nothing.
        checkChat(null);
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    /**
     * Rebuilds mMessages from the local conversation, marks it read and fills any missing peer
     * face or id. The face loop does not stop early, so it keeps the last received message's
     * from_face: with faces A then B, mToFace ends as B. The id loop takes the first received
     * message with a non-empty from_userid.
     */
    private void refreshMessages() {
        mMessages.clear();
        // The conversation id is the peer's im_name; with no conversation yet, the list stays
        // empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            mMessages.addAll(conversation.getAllMessages());
            if (TextUtils.isEmpty(mToFace)) {
                for (EMMessage message : mMessages) {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        mToFace = message.getStringAttribute("from_face", "");
                    }
                }
            }
            // the report needs only the other member's id, which their messages carry
            for (EMMessage message : mMessages) {
                if (TextUtils.isEmpty(mToUserId) && message.direct() == EMMessage.Direct.RECEIVE) {
                    mToUserId = message.getStringAttribute("from_userid", "");
                }
            }
        }
        // mAdapter is null until onBindView creates it, so an early call only refills the list;
        // the scroll targets the newest message at index size - 1.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            if (!mMessages.isEmpty()) {
                messageList.scrollToPosition(mMessages.size() - 1);
            }
        }
    }

    /**
     * Asks index/chat whether this member may chat with toChatUsername; then sends content, if
     * any. A refusal (101) is shown by NetCodeUtils as the unlock dialog.
     */
    private void checkChat(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("im_name", toChatUsername);
        // Computed last from the map as built so far, so it covers every other parameter but not
        // itself.
        params.put("__sig", getsignature(params));
        RestClient.builder()
                .url("index/chat")
                .params(params)
                .success(response -> {
                    JSONObject result = JSONObject.parseObject(response);
                    // Any non-200 answer returns silently, so the content is not sent, and onSend
                    // has already cleared it from the input box.
                    if (!"200".equals(result.getString("code"))) {
                        return;
                    }
                    JSONObject data = result.getJSONObject("data");
                    // unbind sets titleBar to null, so a reply that arrives after the view is gone
                    // skips the header and peer details.
                    if (data != null && titleBar != null) {
                        if (!TextUtils.isEmpty(data.getString("username"))) {
                            titleBar.setTitle(data.getString("username"));
                        }
                        if (!TextUtils.isEmpty(data.getString("face"))) {
                            mToFace = data.getString("face");
                        }
                        if (!TextUtils.isEmpty(data.getString("userid"))) {
                            mToUserId = data.getString("userid");
                        }
                    }
                    // Sending happens only here, after the check succeeds.
                    if (content != null) {
                        sendTextMessage(content);
                    }
                })
                .build()
                .post();
    }

    @OnClick(R.id.btn_send)
    void onSend() {
        // Trimmed text; a message of only spaces does nothing.
        String content = editMessage.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        // The box is cleared before the server check, so a refused or failed check does not put
        // the text back.
        editMessage.setText("");
        checkChat(content);
    }

    /**
     * Builds a text message to the peer and sends it; the refresh right after sendMessage shows
     * the new message while it is still in progress. The status callback refreshes again on the UI
     * thread, and on error it also shows a toast.
     */
    private void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                _mActivity.runOnUiThread(() -> refreshMessages());
            }

            @Override
            public void onError(int code, String error) {
                _mActivity.runOnUiThread(() -> {
                    refreshMessages();
                    toast(getString(R.string.chat_send_failed));
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // One refresh per batch is enough, since the conversation is reread whole, so the loop
            // returns at the first message in this conversation.
            if (toChatUsername.equals(message.conversationId())) {
                _mActivity.runOnUiThread(this::refreshMessages);
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshMessages();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        // Ignores changes to other conversations and null messages.
        if (message != null && toChatUsername.equals(message.conversationId())) {
            refreshMessages();
        }
    }

    /**
     * Holds the row views that both layouts share; progress and failed are toggled only for sent
     * rows.
     */
    private static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView timestamp;
        final ImageView userHead;
        final TextView content;
        final View progress;
        final View failed;

        MessageHolder(View itemView) {
            super(itemView);
            timestamp = itemView.findViewById(R.id.timestamp);
            userHead = itemView.findViewById(R.id.iv_userhead);
            content = itemView.findViewById(R.id.tv_chatcontent);
            progress = itemView.findViewById(R.id.progress_bar);
            failed = itemView.findViewById(R.id.msg_status);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        /**
         * The view type follows message direction: SEND uses the sent layout, and every other
         * direction uses the received one.
         */
        private static final int TYPE_SENT = 0;
        private static final int TYPE_RECEIVED = 1;

        @Override
        public int getItemViewType(int position) {
            return mMessages.get(position).direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
        }

        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_SENT ? R.layout.item_chat_sent : R.layout.item_chat_received;
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            EMMessage message = mMessages.get(position);
            // A time stamp above the first message and above each one more than a minute after the last
            boolean showTime = position == 0
                    || !DateUtils.isCloseEnough(message.getMsgTime(), mMessages.get(position - 1).getMsgTime());
            holder.timestamp.setVisibility(showTime ? View.VISIBLE : View.GONE);
            // The text is set even when hidden, so a recycled row always holds its own time.
            holder.timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            // Bodies that are not text show as empty text.
            String text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            holder.content.setText(EaseSmileUtils.getSmiledText(_mActivity, text));
            String face;
            if (message.direct() == EMMessage.Direct.SEND) {
                // Own avatar comes from the stored profile; a spinner shows while INPROGRESS and
                // the failed mark shows on FAIL.
                face = LeftPreference.getCustomAppProfile("face");
                holder.progress.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
                holder.failed.setVisibility(message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
            } else {
                // An empty or unloadable peer face falls back to the bg_chat_head placeholder.
                face = mToFace;
            }
            Glide.with(_mActivity).load(face)
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.bg_chat_head)
                            .error(R.drawable.bg_chat_head))
                    .into(holder.userHead);
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
