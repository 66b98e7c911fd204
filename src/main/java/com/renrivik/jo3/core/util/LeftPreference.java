package com.renrivik.jo3.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrivik.jo3.core.app.Left;

/**
 * Key/value store on SharedPreferences. The profile of the signed-in user (token, userid, face,
 * area_code ...) is kept apart from the app flags (sign state, privacy consent), so that a logout,
 * which clears the profile, leaves the flags alone.
 */
public final class LeftPreference {

    private static final String PROFILE_FILE = "left_profile";
    private static final String FLAG_FILE = "left_flags";

    private LeftPreference() {
    }

    private static SharedPreferences getProfile() {
        return Left.getApplicationContext().getSharedPreferences(PROFILE_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getFlags() {
        return Left.getApplicationContext().getSharedPreferences(FLAG_FILE, Context.MODE_PRIVATE);
    }

    public static void addCustomAppProfile(String key, String value) {
        getProfile().edit().putString(key, value).apply();
    }

    /**
     * The stored value, or "" when there is none.
     */
    public static String getCustomAppProfile(String key) {
        final String value = getProfile().getString(key, "");
        return value == null ? "" : value;
    }

    /**
     * Removes every profile value (logout).
     */
    public static void clerCusttomAppProfile() {
        getProfile().edit().clear().apply();
    }

    public static void setAppFlag(String key, boolean flag) {
        getFlags().edit().putBoolean(key, flag).apply();
    }

    public static boolean getAppFlag(String key) {
        return getFlags().getBoolean(key, false);
    }
}
