/*
 * Logs in with an email address and password. A click on the login button hides the keyboard and
 * runs handlerLoginRequest, which validates the two fields, builds a signed parameter map and
 * posts it. On a reply with code 200, handlerLoginResult stores the returned profile values in
 * LeftPreference, marks the account as signed in and restarts MainActivity. The back button and
 * the forgot-password link navigate without sending any request.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.util.GenderUtils;
import com.renrivik.rerurneeapp.util.StatisticsUtils;
import com.renrivik.rerurneeapp.util.WechatUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 邮箱登录界面
 */
public class LoginByEmailDelegate extends LeftDelegate {
    @BindView(R.id.edit_email)
    EditText mEditEmail;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    public static LoginByEmailDelegate newInstance() {
        Bundle arguments = new Bundle();
        LoginByEmailDelegate fragment = new LoginByEmailDelegate();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_login_email;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mTvWechat.setText(WechatUtils.getLoginWechat(getContext()));
    }

    @OnClick({R.id.iv_back, R.id.btn_login, R.id.tv_wangjimima})
    public void onViewClicked(View view) {
        // Ignores the click when ClickUtil.check reports true for the id.
        if (ClickUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.btn_login:
                hideKeyboard();
                handlerLoginRequest();
                break;
            case R.id.tv_wangjimima:
                start(ResetPasswordByEmailStepOneDelegate.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * 邮箱登录的接口
     */
    public void handlerLoginRequest() {
        String pwd = mEditPassword.getText().toString();
        String email = mEditEmail.getText().toString();
        if (email.isEmpty() || !Pattern.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*", email)) {
            toast(R.string.login_tip_email_error);
        } else if (pwd.isEmpty()||pwd.length()<6) {
            toast(R.string.input_pwd_error_tip);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Common request fields are source, language, channel, app version and a timestamp in
            // whole seconds; e.g. 12345678 ms becomes '12345'.
            map.put("__source", "android");
            map.put("__lang", getLanguage());
            map.put("channel", "google");
            map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
            map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
            // Values are trimmed when added; the checks above ran on the untrimmed text.
            map.put("email", email.trim());
            map.put("password", pwd.trim());
            //自定义参数
            map.put("__deviceid", LeftPreference.getCustomAppProfile("imei"));
            map.put("__uuid", GenderUtils.getUniqueID());
            map.put("__mac", LeftPreference.getCustomAppProfile("mac"));
            // The signature is computed from the map as filled so far, so it is added last; any
            // parameter put after it would not be covered.
            map.put("__sig", getsignature(map));
            RestClient.builder()
                    .url("register/user/login-by-mail")
                    .params(map)
                    .loader(getContext())
                    .success(this::handlerLoginResult)
                    .failure(() -> {
                        toast("网络错误");
                    })
                    .build()
                    .post();
        }
    }

    /**
     * Expects a JSON object with a code and, for code 200, a data object holding each stored key;
     * for any other code the method does nothing.
     */
    private void handlerLoginResult(String response) {
            JSONObject jsonObject = JSONObject.parseObject(response);
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                //将token值进行存储
                LeftPreference.addCustomAppProfile("token", jsonObject.getJSONObject("data").getString("token"));
                LeftPreference.addCustomAppProfile("face", jsonObject.getJSONObject("data").getString("face"));
                LeftPreference.addCustomAppProfile("is_member", jsonObject.getJSONObject("data").getString("is_member"));
                LeftPreference.addCustomAppProfile("is_face", jsonObject.getJSONObject("data").getString("is_face"));
                LeftPreference.addCustomAppProfile("is_auth", jsonObject.getJSONObject("data").getString("is_auth"));
                LeftPreference.addCustomAppProfile("is_video", jsonObject.getJSONObject("data").getString("is_video"));
                LeftPreference.addCustomAppProfile("is_block", jsonObject.getJSONObject("data").getString("is_block"));
                LeftPreference.addCustomAppProfile("im_name", jsonObject.getJSONObject("data").getString("im_name"));
                LeftPreference.addCustomAppProfile("im_pwd", jsonObject.getJSONObject("data").getString("im_pwd"));
                LeftPreference.addCustomAppProfile("username", jsonObject.getJSONObject("data").getString("username"));
                StatisticsUtils.uploadLoginInfo(_mActivity);
                AccountManager.setSignState(true);
                // Starts the main screen, then finishes the host activity so that back does not
                // return to the login flow.
                MainActivity.reStart(getContext());
                getLifecycleActivity().finish();
            }
    }

}
