/*
 * Collects the settings of one HTTP request through chained setters and turns them into a
 * RestClient. The settings are the URL, form parameters, a raw JSON body, a file, download target,
 * callbacks and a context. Each setter stores one value and returns the same builder, so calls can
 * be made in any order before build(). build() passes every stored value to the RestClient
 * constructor, and any setter never called reaches it as null.
 */
package com.renrivik.jo3.core.net;

import android.content.Context;
import android.util.Log;

import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.IFailure;
import com.renrivik.jo3.core.net.callback.IRequest;
import com.renrivik.jo3.core.net.callback.ISuccess;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RestClentBuilder {
    private String mUrl = null;

    /**
     * Parameters collect across calls to both params methods; a repeated key keeps the last value
     * put.
     */
    private final Map<String ,Object>PARAMS =new HashMap<>();

    private IRequest mIRequest =null;/*请求引*/
    private ISuccess mISuccess = null;/*请求成功*/
    private IFailure mIFailure = null;/*请求失败*/
   private IError mIError = null;/*请求的一些错误*/

    private RequestBody mRequestBody = null;

    //能拿到一些activity的东西
    private Context mContext = null;

    private File mFile = null;

    private String mDownloadDir = null;
    private String mExtension = null;
    private String mName = null;

    //构造器仅包内可见，避免外部直接new
    RestClentBuilder(){
    }

    //设置下载目录
    public final RestClentBuilder dir(String dir){
        this.mDownloadDir=dir;
        return this;
    }
    //设置下载后保存文件扩展名
    public final RestClentBuilder extension(String extension){
        this.mExtension=extension;
        return this;
    }
    //设置下载后保存文件名称
    public final RestClentBuilder name(String name){
        this.mName=name;
        return this;
    }

    public final RestClentBuilder url(String url){
        this.mUrl =url;
        // Every URL set here is written to the info log under the tag "RestClentBuilder".
        Log.i("RestClentBuilder", url);
        return this;
    }

    public final RestClentBuilder params(Map<String, ?> params){
        PARAMS.putAll(params);
        return this;
    }

    public final RestClentBuilder params(String key ,Object value){
        PARAMS.put(key,value);
        return this;
    }

    public final RestClentBuilder file(File file){
        this.mFile =file;
        return this;
    }

    public final RestClentBuilder file(String url){
        this.mFile= new File(url);
        return this;
    }


    //请求体
    public final RestClentBuilder raw(String raw){
        // The string is sent as the body as given, with a JSON content type and UTF-8 charset; a
        // later call replaces the earlier body.
        this.mRequestBody =RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),raw);
        return this;
    }


    public final RestClentBuilder success(ISuccess success){
        this.mISuccess= success;
        return this;
    }
   public final RestClentBuilder failure(IFailure failure){
        this.mIFailure=failure;
        return this;
    }
    public final RestClentBuilder error(IError error){
        this.mIError=error;
        return this;
    }
    public final RestClentBuilder onRequest(IRequest request){
        this.mIRequest=request;
        return this;
    }
/**
 * The context is stored only to be handed to RestClient.
 */
public final RestClentBuilder loader(Context context){
        this.mContext=context;
        return this;
    }

    /**
     * The same PARAMS map object is passed to RestClient, not a new map, and the argument order
     * must match the RestClient constructor.
     */
    public final RestClient build(){
        return new RestClient(mUrl,PARAMS,mDownloadDir,mExtension,mName,mISuccess,mIFailure,mIRequest,mIError,mRequestBody,mContext,mFile);
    }

}
