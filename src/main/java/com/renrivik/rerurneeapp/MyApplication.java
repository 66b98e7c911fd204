package com.renrivik.rerurneeapp;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.renrivik.jo3.core.app.Left;

/**
 * Configures Left with the app-wide settings. Each setting is read from a Java system property
 * and falls back to the default host, so a start command or a test can point the app elsewhere.
 */
public class MyApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        Left.init(this);
        Left.setApiHost(System.getProperty(Left.PROP_API_HOST, Left.DEFAULT_API_HOST));
        Left.setOssEndpoint(System.getProperty(Left.PROP_OSS_ENDPOINT, Left.DEFAULT_OSS_ENDPOINT));
        Left.setOssBucket(System.getProperty(Left.PROP_OSS_BUCKET, Left.DEFAULT_OSS_BUCKET));
        Left.setTranslateHost(System.getProperty(Left.PROP_TRANSLATE_HOST, Left.DEFAULT_TRANSLATE_HOST));
        ToastUtils.init(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
