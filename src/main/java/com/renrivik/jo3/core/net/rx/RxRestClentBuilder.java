/*
 * Gathers the URL, parameters, JSON body, file and loading-indicator settings for one request and
 * builds an RxRestClient from them. The setters store values and return the builder for chaining,
 * and buid() passes them all to the RxRestClient constructor. The package-private constructor
 * means instances come from code in this package.
 */
package com.renrivik.jo3.core.net.rx;

import android.content.Context;

import com.renrivik.jo3.core.ui.LoaderStyle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxRestClentBuilder {
    private String mUrl = null;

    private final Map<String ,Object> PARAMS =new HashMap<>();

    private RequestBody mRequestBody = null;

    //能拿到一些activity的东西
    private Context mContext = null;
    private LoaderStyle mLoaderStyle = null;
    private File mFile = null;


    //构造器仅包内可见，避免外部直接new
    RxRestClentBuilder(){
    }


    public final RxRestClentBuilder url(String url){
        this.mUrl =url;
        return this;
    }

    /**
     * Adds every entry of the given map; keys already present are overwritten.
     */
    public final RxRestClentBuilder params(Map<String ,Object> params){
        PARAMS.putAll(params);
        return this;
    }

    public final RxRestClentBuilder params(String key , Object value){
        PARAMS.put(key,value);
        return this;
    }

    public final RxRestClentBuilder file(File file){
        this.mFile =file;
        return this;
    }

    public final RxRestClentBuilder file(String url){
        this.mFile= new File(url);
        return this;
    }


    //请求体
    public final RxRestClentBuilder raw(String raw){
        // Replaces any earlier body with the string sent as UTF-8 JSON.
        this.mRequestBody =RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),raw);
        return this;
    }



    public final RxRestClentBuilder loader(Context context, LoaderStyle loaderStyle){
        this.mContext=context;
        this.mLoaderStyle =loaderStyle;
        return this;
    }

    /**
     * Without an explicit style, BallSpinFadeLoaderIndicator is used, so a context always comes
     * with a non-null style.
     */
    public final RxRestClentBuilder loader(Context context){
        this.mContext=context;
        this.mLoaderStyle= LoaderStyle.BallSpinFadeLoaderIndicator;
        return this;
    }

    /**
     * Fields never set reach RxRestClient as null.
     */
    public final RxRestClient buid(){
        return new RxRestClient(mUrl,PARAMS,mRequestBody,mContext,mLoaderStyle,mFile);
    }
}
