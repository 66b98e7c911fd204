/*
 * Runs the email sign-up screen: the user enters an email, asks for a code to be sent to it, then
 * submits the email, code and password. The registration profile arrives through newInstance's
 * arguments and is read in onBindView. After a successful sign-up it is handed to SetSexDelegate,
 * which replaces this screen. Clicks go through onViewClicked to handlerSendCode or
 * handlerRegister. Both build the same common request fields, add their own, and sign the map
 * last.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RegUserProfileBean;
import com.renrivik.rerurneeapp.delegates.lanucher.SetSexDelegate;
import com.renrivik.rerurneeapp.util.WechatUtils;

import java.util.HashMap;

/**
 * 邮箱注册
 */
public class RegisterByEmailDelegate extends LeftDelegate {
    @BindView(R.id.edit_email)
    EditText mEtEmail;
    @BindView(R.id.edit_code)
    EditText mEtCode;
    @BindView(R.id.edit_password)
    EditText mEtPassword;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    /**
     * Registration profile taken from the "user" argument; handlerRegister writes the email and
     * password into it when the server returns no data.
     */
    private RegUserProfileBean mUserProfile;

    /**
     * The profile reaches the screen only through these arguments, and onBindView reads the same
     * "user" key back.
     */
    public static RegisterByEmailDelegate newInstance(RegUserProfileBean userProfileBean) {
        Bundle args = new Bundle();
        args.putParcelable("user", userProfileBean);
        RegisterByEmailDelegate fragment = new RegisterByEmailDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_register_by_email;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Needs the arguments set by newInstance; without them getArguments() is null and this
        // line throws.
        mUserProfile = getArguments().getParcelable("user");
        mTvWechat.setText(WechatUtils.getLoginWechat(getContext()));
    }

    @OnClick({R.id.iv_back, R.id.btn_register, R.id.tv_send_code})
    public void onViewClicked(View view) {
        // When ClickUtil.check returns true for this view's id, the click is dropped before any
        // action runs.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.btn_register:
                hideKeyboard();
                handlerRegister();
                break;
            case R.id.tv_send_code:
                handlerSendCode();
                break;
        }
    }

    /**
     * Only checks that the email is non-empty; no format check is made here.
     */
    public void handlerSendCode() {
        String email = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            toast(R.string.youxiangbunengweikong);
            return;
        }
        //倒计时提示
        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                // The screen may be gone (the sign-up went on) before the count ends.
                if (mEtCode == null) {
                    cancel();
                    return;
                }
                mEtCode.setHint(R.string.sign_hint_code);
                // Shows whole seconds left, since integer division truncates: at 59400 ms the
                // label reads "59 s".
                mTvSendCode.setText(millisUntilFinished/1000+" s");
                // The send view stays unclickable for the whole count, so a new code can be asked
                // for only after onFinish.
                mTvSendCode.setClickable(false);
                mEtCode.setTextColor(Color.parseColor("#FFFFFFFF"));
            }

            @Override
            public void onFinish() {
                // Unbinding nulls the view fields, so the finish step does nothing once the screen
                // is gone.
                if (mTvSendCode == null) {
                    return;
                }
                mTvSendCode.setText(R.string.chongxinfasong);
                mTvSendCode.setClickable(true);
            }
        };
        // Started before the request is sent, so the 60000 ms count, ticking every 1000 ms, runs
        // whether or not the server accepts the request.
        countDownTimer.start();

        HashMap<String, Object> params = new HashMap<>();
        params.put("__source", "android");
        params.put("__lang", getLanguage());
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        // Timestamp in whole seconds, e.g. 1234567 ms becomes "1234".
        params.put("__ts", String.valueOf(System.currentTimeMillis()/1000));

        params.put("email", email);
        params.put("code_type","register");
        // The signature is computed after every other key is in the map, so a key put after this
        // line would be absent when it runs.
        params.put("__sig", getsignature(params));

        RestClient.builder()
                .url("basic/sendemail")
                .loader(getLifecycleActivity())
                .params(params)
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String message = jsonObject.getString("msg");
                    String errCode = jsonObject.getString("code");
                    // Only a "200" code shows the server's message; any other code shows nothing,
                    // and errors and failures are only logged.
                    if (errCode.equals("200")) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                })
                .error((code, msg) -> Log.e("onError: ",code+msg))
                .failure(() -> Log.e("onFailure: ","onFailure"))
                .build()
                .post();

    }

    /**
     * Validates in order the email, code, password and password length, and toasts only the first
     * failing check before sending anything.
     */
    private void handlerRegister() {
        String password = mEtPassword.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        final String vcode = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            toast(R.string.youxiangbunengweikong);
            return;
        }

        if (TextUtils.isEmpty(vcode)) {
            toast(R.string.code_null);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            toast(R.string.password_null);
            return;
        }

        // Length is counted after trimming: "12345" is rejected and "123456" passes.
        if (password.length() < 6) {
            toast(R.string.input_pwd_error_tip);
            return;
        }


        HashMap<String, Object> params = new HashMap<>();
        params.put("__source", "android");
        params.put("__lang", getLanguage());
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis()/1000));

        params.put("email", email);
        params.put("verify_code", vcode);
        params.put("password", password);
        params.put("code_type", "register");
        params.put("__sig", getsignature(params));

        RestClient.builder()
                .url("verify/user/verify-by-mail")
                .loader(getLifecycleActivity())
                .params(params)
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String errCode = jsonObject.getString("code");
                    if (errCode.equals("200")) {
                        String token = jsonObject.getString("data");
                        // The email and password are copied into the profile only when the
                        // response's data is empty; either way a "200" code moves on.
                        if (TextUtils.isEmpty(token)) {
                            mUserProfile.email = email;
                            mUserProfile.pwd = password;
                        }
                        // startWithPop replaces this screen with SetSexDelegate, so going back
                        // from there does not return here.
                        startWithPop(SetSexDelegate.newInstance(mUserProfile));
                    } else {
                        String message = jsonObject.getString("msg");
                        toast(message);
                    }
                }).failure(() -> {
            // The failure callback shows a fixed toast; the error callback below only logs the
            // code and message.
            toast("网络错误");
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                Log.e("Gc", "onError: " + code + "-" + msg);
            }
        }).build().post();
    }
}
