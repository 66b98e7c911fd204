package com.renrivik.jo3.core.app;

import com.renrivik.jo3.core.util.LeftPreference;

/**
 * Whether a user is signed in. The flag is kept in LeftPreference so it outlives the process.
 */
public class AccountManager {

    private static final String SIGN_TAG = "SIGN_TAG";

    public static void setSignState(boolean state) {
        LeftPreference.setAppFlag(SIGN_TAG, state);
    }

    public static boolean isSignIn() {
        return LeftPreference.getAppFlag(SIGN_TAG);
    }

    public static void checkAccount(IUserChecker checker) {
        if (isSignIn()) {
            checker.onSigIn();
        } else {
            checker.onNotSigIn();
        }
    }
}
