// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): the chat client of the signed-in member.
package com.hyphenate.chat;

import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.util.LeftPreference;

/**
 * The chat account is the member's IM account that the login answers return and the app stores
 * as the preferences "im_name" / "im_pwd"; it is in use while the member is signed in.
 * Messages travel through the app's backend (EMChatManager).
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /**
     * The im_name of the signed-in member, "" when nobody is signed in.
     */
    public String getCurrentUser() {
        if (!AccountManager.isSignIn()) {
            return "";
        }
        String name = LeftPreference.getCustomAppProfile("im_name");
        return name == null ? "" : name;
    }

    String getPassword() {
        String pwd = LeftPreference.getCustomAppProfile("im_pwd");
        return pwd == null ? "" : pwd;
    }

    public boolean isLoggedInBefore() {
        return !getCurrentUser().isEmpty();
    }

    /**
     * True when signed in and the last exchange with the backend succeeded.
     */
    public boolean isConnected() {
        return isLoggedInBefore() && chatManager.isConnected();
    }

    /**
     * Stops receiving and forgets the local conversations. Returns 0.
     */
    public int logout(boolean unbindToken) {
        chatManager.stop();
        return 0;
    }
}
