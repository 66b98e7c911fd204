/*
 * Turns the builder's url, params, body and file into an OkHttp request and sends it
 * asynchronously on one shared client with a 30 s connect timeout and 60 s read and write
 * timeouts. get puts the params in the query string, post sends them as form fields unless a raw
 * body was given, and upload sends them as multipart parts next to the file. A sent request posts
 * onRequestStart to the main handler, then exactly one of success, error or failure, each followed
 * by onRequestEnd. A url that cannot be parsed skips the start hook and goes straight to failure.
 * Successful bodies are also checked for an app-level error code, which is broadcast on the
 * EventBus.
 */
package com.renrivik.jo3.core.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.app.Left;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.IFailure;
import com.renrivik.jo3.core.net.callback.IRequest;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.rerurneeapp.bean.CodeEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request, made by RestClentBuilder.build() and sent by post(), get() or upload().
 * A relative url is resolved against Left.getApiHost(); an url starting with "http" is used as is.
 * The call runs on OkHttp's own threads and every callback is delivered on the main thread.
 */
public class RestClient {

    private static final String TAG = "RestClient";

    /**
     * Shared by every RestClient, so all calls reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final String URL;
    private final Map<String, Object> PARAMS;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IRequest REQUEST;
    private final IError ERROR;
    private final RequestBody BODY;
    private final File FILE;

    /**
     * The download settings (dir, extension, name) and the loader context come from the builder
     * but no request kind here uses them, so they are not kept.
     */
    RestClient(String url, Map<String, Object> params, String downloadDir, String extension, String name,
               ISuccess success, IFailure failure, IRequest request, IError error,
               RequestBody body, Context context, File file) {
        this.URL = url;
        // Copied so later changes to the caller's map do not alter this request; null becomes an
        // empty map.
        this.PARAMS = params == null ? new HashMap<>() : new HashMap<>(params);
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.REQUEST = request;
        this.ERROR = error;
        this.BODY = body;
        this.FILE = file;
    }

    public static RestClentBuilder builder() {
        return new RestClentBuilder();
    }

    /**
     * Params as a query string.
     */
    public final void get() {
        // HttpUrl.parse returns null for anything that is not a well-formed http or https url, for
        // example when the api host has been set to an empty string.
        final HttpUrl httpUrl = HttpUrl.parse(fullUrl());
        if (httpUrl == null) {
            deliverFailure(new IOException("bad url: " + fullUrl()));
            return;
        }
        final HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : PARAMS.entrySet()) {
            // Null values are left out rather than sent as "null"; other values go through
            // String.valueOf.
            if (entry.getValue() != null) {
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // Does not use buildRequest, because the query has to be added to the url first.
        send(new Request.Builder().url(urlBuilder.build()).get().build());
    }

    /**
     * Params as form fields, or the raw body when the builder was given one.
     */
    public final void post() {
        final RequestBody body;
        // A given body wins, and the params are then not sent at all.
        if (BODY != null) {
            body = BODY;
        } else {
            final FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : PARAMS.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = form.build();
        }
        final Request request = buildRequest(body);
        if (request != null) {
            send(request);
        }
    }

    /**
     * The builder's file as the multipart part "file", with the params as further parts.
     */
    public final void upload() {
        final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : PARAMS.entrySet()) {
            if (entry.getValue() != null) {
                multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (FILE != null) {
            // The type is guessed from the file extension, so "a.jpg" gives image/jpeg; an unknown
            // extension falls back to octet-stream.
            String type = URLConnection.guessContentTypeFromName(FILE.getName());
            if (type == null) {
                type = "application/octet-stream";
            }
            multipart.addFormDataPart("file", FILE.getName(), RequestBody.create(MediaType.parse(type), FILE));
        } else {
            // A multipart body needs at least one part.
            multipart.addFormDataPart("file", "");
        }
        final Request request = buildRequest(multipart.build());
        if (request != null) {
            send(request);
        }
    }

    /**
     * Returns null after scheduling the failure callback, so callers must stop on null and not
     * send.
     */
    private Request buildRequest(RequestBody body) {
        final HttpUrl httpUrl = HttpUrl.parse(fullUrl());
        if (httpUrl == null) {
            deliverFailure(new IOException("bad url: " + fullUrl()));
            return null;
        }
        return new Request.Builder().url(httpUrl).post(body).build();
    }

    private String fullUrl() {
        final String url = URL == null ? "" : URL;
        // An absolute url bypasses the api host entirely.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        final String host = Left.getApiHost();
        // Removes one doubled slash: host ".../api/" plus "/user" gives ".../api/user"; a url
        // without a leading slash is simply appended.
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        return host + url;
    }

    private void send(Request request) {
        if (REQUEST != null) {
            // Posted instead of called, so the start hook runs on the main thread and ahead of the
            // result callbacks that are later posted to the same handler.
            Left.getHandler().post(REQUEST::onRequestStart);
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // try-with-resources closes the body so the connection goes back to the pool;
                // string() reads the whole body into memory.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverFailure(e);
                    return;
                }
                final int status = response.code();
                // Falls back to the body text when the status line has no reason phrase, which is
                // always the case over HTTP/2.
                final String message = TextUtils.isEmpty(response.message()) ? body : response.message();
                final String text = body;
                // isSuccessful covers statuses 200 to 299; any other status, such as 404 or 500,
                // goes to ERROR with that code.
                if (response.isSuccessful()) {
                    Left.getHandler().post(() -> {
                        // Runs before SUCCESS, so the CodeEvent is posted first, and success is
                        // still delivered even when the body carries an error code.
                        postCodeEvent(text);
                        if (SUCCESS != null) {
                            SUCCESS.onSuccess(text);
                        }
                        end();
                    });
                } else {
                    Log.w(TAG, URL + " -> HTTP " + status);
                    Left.getHandler().post(() -> {
                        if (ERROR != null) {
                            ERROR.onError(status, message);
                        }
                        end();
                    });
                }
            }
        });
    }

    /**
     * Handles transport errors, unreadable bodies and bad urls alike; the exception is only
     * logged, because IFailure takes no argument.
     */
    private void deliverFailure(IOException e) {
        Log.w(TAG, URL + " failed: " + e.getMessage());
        Left.getHandler().post(() -> {
            if (FAILURE != null) {
                FAILURE.onFailure();
            }
            end();
        });
    }

    /**
     * Called last in every outcome, after the success, error or failure callback.
     */
    private void end() {
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
    }

    /**
     * A body in the app's envelope {"code":..,"msg":..,"data":..} whose code is not 200 goes to
     * the subscribers of CodeEvent (ProxyActivity). Other bodies (no JSON object, no code) don't.
     */
    private void postCodeEvent(String body) {
        final JSONObject envelope;
        try {
            // fastjson may return an array or a plain value here; only an object can carry a code,
            // and text that does not parse is caught and ignored.
            final Object parsed = JSON.parse(body);
            if (!(parsed instanceof JSONObject)) {
                return;
            }
            envelope = (JSONObject) parsed;
        } catch (Exception e) {
            return;
        }
        // getString also returns numbers as text, so a numeric 200 and a string "200" both match.
        final String code = envelope.getString("code");
        if (code == null || "200".equals(code)) {
            return;
        }
        final int codeValue;
        try {
            // Trimmed, so " 401 " parses as 401; a code that is not a number posts nothing.
            codeValue = Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return;
        }
        // msg and data are null when the envelope lacks them.
        EventBus.getDefault().post(new CodeEvent(codeValue, envelope.getString("msg"), URL, envelope.getString("data")));
    }
}
