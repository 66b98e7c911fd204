package com.renrivik.rerurneeapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings of this device that outlive a logout: the chosen language and whether message
 * notifications are allowed.
 */
public class SPUtil {

    private static final String FILE_NAME = "app_setting";
    private static final String KEY_SELECT_LANGUAGE = "select_language";
    private static final String KEY_MSG_NOTIFY = "msg_notify_allowed";

    private static volatile SPUtil sInstance;

    private final SharedPreferences mPreferences;

    private SPUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SPUtil.class) {
                if (sInstance == null) {
                    sInstance = new SPUtil(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The language chosen in the language popup; 0 when none was chosen (follow the system).
     */
    public int getSelectLanguage() {
        return mPreferences.getInt(KEY_SELECT_LANGUAGE, 0);
    }

    public void saveLanguage(int select) {
        mPreferences.edit().putInt(KEY_SELECT_LANGUAGE, select).apply();
    }

    /**
     * Notifications are allowed until the user turns them off.
     */
    public boolean isMsgNotifyAllowed() {
        return mPreferences.getBoolean(KEY_MSG_NOTIFY, true);
    }

    public void setMsgNotifyAllowed(boolean allowed) {
        mPreferences.edit().putBoolean(KEY_MSG_NOTIFY, allowed).apply();
    }
}
