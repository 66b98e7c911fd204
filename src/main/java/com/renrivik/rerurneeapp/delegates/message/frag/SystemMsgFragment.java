package com.renrivik.rerurneeapp.delegates.message.frag;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class SystemMsgFragment extends LeftDelegate implements EMMessageListener {
    @Override
    public Object setLayout() {
        return R.layout.fragment_system_msg;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Registers this fragment with the chat manager, so the callbacks below start firing for
        // incoming messages once the view is bound.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Logs the whole received batch at error level under a fixed tag. Nothing else is done
        // with the messages.
        Log.e("收到消息",messages.toString());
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

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }
}
