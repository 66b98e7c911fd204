/*
 * Hosts a chat screen whose root delegate is a chat fragment for the user id passed in the
 * launching intent under "userId". Its base context is wrapped by LocalManageUtil.setLocal, and
 * the login, permission and QR callbacks do nothing here.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.content.Context;

import com.renrivik.rerurneeapp.activitys.ProxyActivity;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.message.EaseChatFragment;
import com.renrivik.rerurneeapp.util.LocalManageUtil;

import java.util.List;

public class ChatActivity extends ProxyActivity  {
    @Override
    public LeftDelegate setRootDelegate() {
        return EaseChatFragment.newInstance(getIntent().getStringExtra("userId"));
    }

    @Override
    public void afterLogin(String jsonStr) {

    }

    @Override
    public void authorizeResult(boolean success, List<String> permissions) {

    }

    @Override
    public void afterQRCode(String url) {

    }

    @Override
    public Context setAttachBaseContext(Context context) {
        return LocalManageUtil.setLocal(context);
    }
}
