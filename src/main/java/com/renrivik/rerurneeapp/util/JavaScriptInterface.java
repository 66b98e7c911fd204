/*
 * Bridge object for WebView JavaScript: the page may call callBack, which logs the passed string
 * under tag Gc.
 */
package com.renrivik.rerurneeapp.util;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * 自定义Java脚本接口
 */
public class JavaScriptInterface {
    Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void callBack(String str){
        Log.e("Gc","Js CallBack: " +  str);
    }
}
