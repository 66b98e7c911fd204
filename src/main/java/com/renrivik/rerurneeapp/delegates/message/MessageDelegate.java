/*
 * Hosts a chat screen inside the hx_content frame for the user id passed in the arguments.
 * onBindView reads that id, and only when it is non-empty does initChatView build the arguments
 * and add a child fragment. The SYSTEM id gets a SystemMsgFragment and any other id gets an
 * EaseChatFragment. The no-argument factory leaves the frame empty.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.message.frag.SystemMsgFragment;
import com.hyphenate.chat.EMMessage;

public class MessageDelegate extends LeftDelegate {
    @BindView(com.renrivik.rerurneeapp.R.id.hx_content)
    FrameLayout hxContent;
   String userid="";
    /**
     * Sentinel user id that selects the system-message list instead of a one-to-one chat; it is
     * matched with equals, so case matters.
     */
    public  static String  SYSTEM="SYSTEM_MESSAGE";
    @Override
    public Object setLayout() {
        return com.renrivik.rerurneeapp.R.layout.delegate_message;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Both factories set a bundle, so getArguments() is non-null here; with the empty bundle
        // from newInstance() the lookup yields null and no child fragment is added.
        userid = (String) getArguments().get("userId");
        if (userid != null && !userid.isEmpty()){
            initChatView(userid);
        }
    }

    public static MessageDelegate newInstance() {
        Bundle args = new Bundle();
        MessageDelegate fragment = new MessageDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    public static MessageDelegate newInstance(String userid) {
        Bundle args = new Bundle();
        args.putString("userId" , userid);
        MessageDelegate fragment = new MessageDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    // 初始化聊天界面
    private void initChatView(String userid) {
        // The Intent serves only as a holder for the userId and chatType extras, which getExtras()
        // turns into the child fragment's arguments.
        Intent intent = new Intent();
        intent.putExtra("userId", userid);
        intent.putExtra("chatType", EMMessage.ChatType.Chat);
        if(SYSTEM.equals(userid)){
            SystemMsgFragment systemMsgFragment = new SystemMsgFragment();
            systemMsgFragment.setArguments(intent.getExtras());
            // The child fragment manager ties the chat fragment to this delegate's lifetime rather
            // than to the activity's.
            getChildFragmentManager().beginTransaction().add(com.renrivik.rerurneeapp.R.id.hx_content, systemMsgFragment).commit();

        }else{
            EaseChatFragment chatFragment = new EaseChatFragment();
            chatFragment.setArguments(intent.getExtras());//传递参数
            getChildFragmentManager().beginTransaction().add(com.renrivik.rerurneeapp.R.id.hx_content, chatFragment).commit();
        }

    }
}
