package com.renrivik.rerurneeapp.basedelegates;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renrivik.jo3.core.util.LeftPreference;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Root of every screen fragment. Holds the signed-in account as read by the requests: TOKEN and
 * USER_NAME are read again from LeftPreference whenever a screen is attached or resumed, so a
 * login, logout or token change is seen by the next screen shown.
 */
public abstract class BaseDelegate extends SupportFragment {

    public static String TOKEN = "";
    public static String USER_NAME = "";

    protected static void refreshAccount() {
        TOKEN = LeftPreference.getCustomAppProfile("token");
        USER_NAME = LeftPreference.getCustomAppProfile("username");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        refreshAccount();
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        refreshAccount();
        super.onResume();
    }
}
