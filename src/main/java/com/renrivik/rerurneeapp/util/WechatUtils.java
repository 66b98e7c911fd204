/*
 * Builds three help texts, for login, a description and certification, each of which can include a
 * "wechat" value read from LeftPreference's custom app profile. When the value is present, each
 * method formats it into its string resource; otherwise it returns the resource text unformatted.
 */
package com.renrivik.rerurneeapp.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;

public class WechatUtils {
    public static String getLoginWechat(Context context) {
        final String tv = LeftPreference.getCustomAppProfile("wechat");
        String wechat = "";
        try {
            // TextUtils.isEmpty treats null and "" alike, so a missing profile entry takes the
            // plain branch, where any placeholder in the resource stays as written.
            if (!TextUtils.isEmpty(tv)) {
                wechat = context.getResources().getString(R.string.login_tip, tv);
            } else {
                wechat = context.getResources().getString(R.string.login_tip);
            }

        } catch (Resources.NotFoundException e) {
            // On Resources.NotFoundException, the method returns the plain, unformatted text of
            // the same resource instead.
            e.printStackTrace();
            wechat = context.getResources().getString(R.string.login_tip);
        }
        return wechat;
    }

    /**
     * Uses the same pattern as getLoginWechat, with the description resource.
     */
    public static String getDescriptionWechat(Context context) {
        final String tv = LeftPreference.getCustomAppProfile("wechat");
        String wechat = "";
        try {
            if (!TextUtils.isEmpty(tv)) {
                wechat = context.getResources().getString(R.string.description, tv);
            } else {
                wechat = context.getResources().getString(R.string.description);
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            wechat = context.getResources().getString(R.string.description);
        }
        return wechat;
    }


    /**
     * Uses the same pattern as getLoginWechat, with the cer_help resource.
     */
    public static String getCerWechat(Context context) {
        final String tv = LeftPreference.getCustomAppProfile("wechat");
        String wechat = "";

        try {
            if (!TextUtils.isEmpty(tv)) {
                wechat = context.getResources().getString(R.string.cer_help, tv);

            } else {
                wechat = context.getResources().getString(R.string.cer_help);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            wechat = context.getResources().getString(R.string.cer_help);

        }

        return wechat;
    }
}
