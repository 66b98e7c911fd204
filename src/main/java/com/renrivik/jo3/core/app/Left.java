/*
 * Holds process-wide state in static fields: the application context set by init, a lazily created
 * main-thread Handler, and four addresses that start at the DEFAULT_ values and can be replaced
 * through their setters. getApplicationContext throws until init has run. The address fields are
 * volatile, so a value set on one thread is seen by reads on another, such as a network callback
 * thread.
 */
package com.renrivik.jo3.core.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * App-wide settings and objects, configured once by the Application (MyApplication) and read
 * from anywhere.
 */
public final class Left {

    public static final String PROP_API_HOST = "app.api.host";
    public static final String PROP_OSS_ENDPOINT = "app.oss.endpoint";
    public static final String PROP_OSS_BUCKET = "app.oss.bucket";
    public static final String PROP_TRANSLATE_HOST = "app.translate.host";

    public static final String DEFAULT_API_HOST = "https://api.app.example/api/";
    public static final String DEFAULT_OSS_ENDPOINT = "https://oss.app.example";
    public static final String DEFAULT_OSS_BUCKET = "yueyuan-bucket";
    public static final String DEFAULT_TRANSLATE_HOST = "https://translate.app.example/api/trans/vip/translate";

    private static Context sContext;
    private static Handler sHandler;

    /**
     * A write from any thread is visible to later reads on every thread without locking; each
     * setter replaces the whole string.
     */
    private static volatile String sApiHost = DEFAULT_API_HOST;
    private static volatile String sOssEndpoint = DEFAULT_OSS_ENDPOINT;
    private static volatile String sOssBucket = DEFAULT_OSS_BUCKET;
    private static volatile String sTranslateHost = DEFAULT_TRANSLATE_HOST;

    private Left() {
    }

    public static void init(Context context) {
        // Keeps the application context rather than the given one, so holding it statically does
        // not pin a screen; it falls back to the given context when that returns null.
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // Called here so the Handler exists before any other code needs it.
        getHandler();
    }

    public static Context getApplicationContext() {
        if (sContext == null) {
            // Fails fast with a clear message instead of letting a null context surface later in
            // unrelated code.
            throw new IllegalStateException("Left.init(context) has not been called");
        }
        return sContext;
    }

    /**
     * A Handler on the main thread.
     */
    public static synchronized Handler getHandler() {
        // getHandler is synchronized, so two racing first calls cannot both create a Handler.
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    /**
     * Base of the REST api; relative request urls are appended to it, so it ends with "/".
     */
    public static void setApiHost(String host) {
        // A host such as ".../api" becomes ".../api/", so a relative "user/info" appended by
        // RestClient yields ".../api/user/info"; a null host throws NullPointerException.
        sApiHost = host.endsWith("/") ? host : host + "/";
    }

    public static String getApiHost() {
        return sApiHost;
    }

    public static void setOssEndpoint(String endpoint) {
        // Stored as given, with no slash added, unlike the api host.
        sOssEndpoint = endpoint;
    }

    public static String getOssEndpoint() {
        return sOssEndpoint;
    }

    public static void setOssBucket(String bucket) {
        sOssBucket = bucket;
    }

    public static String getOssBucket() {
        return sOssBucket;
    }

    /**
     * The full address of the translate call.
     */
    public static void setTranslateHost(String address) {
        // Stored unchanged because callers use it as a complete address, not as a base.
        sTranslateHost = address;
    }

    public static String getTranslateHost() {
        return sTranslateHost;
    }
}
