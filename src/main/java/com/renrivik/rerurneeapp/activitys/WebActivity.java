/*
 * Shows one web page in a WebDelegate, chosen by an integer page type carried in the launch intent
 * that reStart builds. setRootDelegate maps the type to a title and address. For the privacy and
 * user pages, the language selected through LocalManageUtil picks between an English and a
 * non-English address. The other ProxyActivity hooks do nothing here.
 */
package com.renrivik.rerurneeapp.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.WebDelegate;
import com.renrivik.rerurneeapp.util.LocalManageUtil;

import java.util.List;

public class WebActivity extends ProxyActivity {
    /**
     * Page types read from the PAGE_TYPE extra. Any other value, or no extras at all, yields a
     * plain WebDelegate.
     */
    public static final int TYPE_FANGPIAN = 3;
    private static final String PAGE_TYPE = "page_type";
    public static final int TYPE_PRIVACY = 0;
    public static final int TYPE_USER = 1;

    @Override
    public LeftDelegate setRootDelegate() {

        getString(R.string.language_en);
        String selectLanguage = LocalManageUtil.getSelectLanguage(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 for a missing key, and 0 equals TYPE_PRIVACY. So extras without
            // page_type still open the privacy page.
            int int1 = extras.getInt(PAGE_TYPE);
            // Any selection other than the cn and tw language strings counts as English, including
            // an unset one. For example, a selection equal to language_tw takes the non-English
            // address of each pair.
            boolean enableEnglish = (!TextUtils.equals(getString(R.string.language_cn), selectLanguage) && !TextUtils.equals(getString(R.string.language_tw), selectLanguage));

            if (int1 == TYPE_PRIVACY) {
                if (enableEnglish) {
                    return WebDelegate.newInstance("隐私协议", "https://api.app.example/api/site/privacy/en");
                } else {
                    return WebDelegate.newInstance("隐私协议", "https://api.app.example/api/site/privacy/cn");
                }
            } else if (int1 == TYPE_USER) {
                if (enableEnglish) {
                    return WebDelegate.newInstance("用户协议", "https://api.app.example/api/site/agreement/en");
                } else {
                    return WebDelegate.newInstance("用户协议", "https://api.app.example/api/site/agreement/cn");
                }
            } else if (int1 == TYPE_FANGPIAN) {
                // This page type has a single address whatever the language.
                return WebDelegate.newInstance("防骗指南", "https://api.app.example/api/html/problem/cn/5");
            }
        }

        return new WebDelegate();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void afterQRCode(String result) {

    }

    @Override
    public void afterLogin(String result) {

    }

    @Override
    public void authorizeResult(boolean isGrant, List<String> permissions) {

    }

    @Override
    public Context setAttachBaseContext(Context context) {

        return LocalManageUtil.setLocal(context);
    }

    public static void reStart(Context context, int type) {

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(PAGE_TYPE, type);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
