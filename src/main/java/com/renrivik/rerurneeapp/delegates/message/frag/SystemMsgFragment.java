/*
 * Shows the messages of the system conversation as a list of time and text rows, marks them read,
 * and reloads when new system messages arrive. onBindView builds an adapter over mMessages,
 * registers the fragment as a chat message listener and then calls refresh. refresh refills
 * mMessages from the conversation and tells the adapter to redraw. onMessageReceived posts refresh
 * to the UI thread when a batch holds a system message, and onDestroyView unregisters the listener
 * so no callback arrives after the view is gone.
 */
package com.renrivik.rerurneeapp.delegates.message.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.message.MessageDelegate;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemMsgFragment extends LeftDelegate implements EMMessageListener {
    /**
     * The adapter is built over this same list, so refresh clears and refills it in place instead
     * of replacing it.
     */
    private final List<EMMessage> mMessages = new ArrayList<>();
    private ArrayAdapter<EMMessage> mAdapter;

    @Override
    public Object setLayout() {
        return R.layout.fragment_system_msg;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        ListView list = rootView.findViewById(R.id.lv_system_msg);
        list.setEmptyView(rootView.findViewById(R.id.tv_empty));
        // Each row reads the message body as an EMTextMessageBody, so every message in the system
        // conversation is expected to carry a text body.
        mAdapter = new ArrayAdapter<EMMessage>(_mActivity, R.layout.item_system_msg, mMessages) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row from convertView is reused, so a new row is inflated only when
                // none is available.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_system_msg, parent, false);
                EMMessage message = getItem(position);
                ((TextView) view.findViewById(R.id.tv_time)).setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                ((TextView) view.findViewById(R.id.tv_content)).setText(((EMTextMessageBody) message.getBody()).getMessage());
                return view;
            }
        };
        list.setAdapter(mAdapter);
        // Registers this fragment with the chat manager, so the system messages that arrive while
        // the page is open are added.
        EMClient.getInstance().chatManager().addMessageListener(this);
        // This runs after mAdapter is assigned, because refresh calls
        // mAdapter.notifyDataSetChanged and would fail on a null adapter.
        refresh();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the view is torn down, so a late onMessageReceived cannot
        // post a refresh against a destroyed list.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    /**
     * If getConversation returns null, the list stays empty and the tv_empty view set in
     * onBindView shows. Otherwise messages are marked read before they are copied in.
     */
    private void refresh() {
        mMessages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(MessageDelegate.SYSTEM);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            mMessages.addAll(conversation.getAllMessages());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // One match is enough, because refresh reloads the whole conversation, so it returns
            // after posting once per batch. refresh changes adapter data, which has to happen on
            // the main thread, hence runOnUiThread.
            if (MessageDelegate.SYSTEM.equals(message.conversationId())) {
                _mActivity.runOnUiThread(this::refresh);
                return;
            }
        }
    }

    /**
     * Command, read, delivered, recalled and changed events are ignored, so only a new system
     * message changes what is shown.
     */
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

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }
}
