/*
 * Lets the member edit their own greeting. onBindView loads the current text from hi/template, the
 * change button loads a random suggestion into the same box, and save posts the trimmed text to
 * hi/template-edit and goes back on success. commonParams builds the shared request fields for
 * both calls, and a TextWatcher keeps the length counter in step with the box.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

import java.util.HashMap;

/**
 * 打招呼设置：编辑自己的招呼语（hi/template 读取，hi/template-edit 保存）
 */
public class SayHiSettingDelegate extends LeftDelegate {
    /**
     * Used only in the counter text: 12 typed characters show as 12/100.
     */
    private static final int MAX_LENGTH = 100;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    public static SayHiSettingDelegate newInstance() {
        Bundle args = new Bundle();
        SayHiSettingDelegate fragment = new SayHiSettingDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_say_hi_setting;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mTvTitle.setText(R.string.say_hi_setting_title);
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when requestTemplate sets the text, so a loaded greeting updates the
                // counter too.
                mTvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        requestTemplate(false);
    }

    /**
     * Returns a fresh map for each request, with the token, language, source, app version and a
     * timestamp in seconds; callers add their own keys and then __sig last, so the signature
     * covers them.
     */
    private HashMap<String, Object> commonParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    /**
     * The member's own greeting, or with random a suggestion from the common ones.
     */
    private void requestTemplate(boolean random) {
        HashMap<String, Object> params = commonParams();
        if (random) {
            // With type=random the server returns a suggestion instead of the saved greeting; the
            // user must still press save to keep it.
            params.put("type", "random");
        }
        params.put("__sig", getsignature(params));
        RestClient.builder()
                .url("hi/template")
                .params(params)
                .success(response -> {
                    JSONObject result = JSONObject.parseObject(response);
                    if ("200".equals(result.getString("code")) && result.getJSONObject("data") != null) {
                        String content = result.getJSONObject("data").getString("content");
                        // A null content clears the box, and the caret moves to the end of the
                        // loaded text.
                        mEditContent.setText(content == null ? "" : content);
                        mEditContent.setSelection(mEditContent.getText().length());
                    } else {
                        // A non-200 code or a missing data object shows the server's msg.
                        toast(result.getString("msg"));
                    }
                })
                .build()
                .post();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.tv_change)
    void onChange() {
        requestTemplate(true);
    }

    @OnClick(R.id.btn_save)
    void onSave() {
        String content = mEditContent.getText().toString().trim();
        // An empty or all-space greeting is refused before any request.
        if (content.isEmpty()) {
            toast(getString(R.string.say_hi_setting_empty));
            return;
        }
        HashMap<String, Object> params = commonParams();
        params.put("content", content);
        params.put("__sig", getsignature(params));
        RestClient.builder()
                .url("hi/template-edit")
                .params(params)
                .loader(_mActivity)
                .success(response -> {
                    JSONObject result = JSONObject.parseObject(response);
                    if ("200".equals(result.getString("code"))) {
                        toast(getString(R.string.say_hi_setting_saved));
                        // Leaves the screen only on code 200; otherwise it stays with the text
                        // still in place.
                        _mActivity.onBackPressed();
                    } else {
                        toast(result.getString("msg"));
                    }
                })
                .build()
                .post();
    }
}
