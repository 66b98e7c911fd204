/*
 * Second step of resetting a password by mobile: it takes the number, SMS code and area code
 * handed over by step one and posts them with a new password. newInstance puts the three values in
 * the arguments, and onBindView copies them into fields. The click handler then checks the
 * password locally before sending. Only a "200" reply shows the server message and replaces this
 * page with the login page.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

import java.util.HashMap;

public class ResetPasswordByMobileStepSecondDelegate extends LeftDelegate {

    @BindView(R.id.edit_password)
    EditText mEditPassword;

    /**
     * These three fields are null until onBindView reads them from the arguments set in
     * newInstance.
     */
    private String mAreaCode;
    private String mCode;
    private String mTel;

    /**
     * mobileNumber is expected to carry the area prefix already, as step one builds it. The keys
     * must match the ones read in onBindView.
     */
    public static ResetPasswordByMobileStepSecondDelegate newInstance(String mobileNumber,String code,String areaCode) {
        Bundle args = new Bundle();
        args.putString("mobile", mobileNumber);
        args.putString("code",code);
        args.putString("area_code",areaCode);
        ResetPasswordByMobileStepSecondDelegate fragment = new ResetPasswordByMobileStepSecondDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_set_new_password;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mTel = getArguments().getString("mobile");
        mCode = getArguments().getString("code");
        mAreaCode = getArguments().getString("area_code");
    }

    @OnClick({R.id.iv_back, R.id.btn_sign_up})
    public void onViewClicked(View v){
        if (ClickUtil.check(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back:
                _mActivity.onBackPressed();
                break;
            case R.id.btn_sign_up:
                handlerResetPassWord();
                break;
        }
    }

    private void handlerResetPassWord(){
        // The password is not trimmed, so spaces count toward its length. For example, "  abcd" is
        // 6 characters and passes, while "abcde" fails the 6-character check.
        String pwd = mEditPassword.getText().toString();
        if(pwd.isEmpty()){
            toast(R.string.input_password_hint);
            return;
        }
        if (pwd.length() < 6) {
            toast(R.string.input_pwd_error_tip);
            return;
        }

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("__source","android");
        mParams.put("__lang", getLanguage());
        mParams.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        mParams.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
        mParams.put("mobile",mTel);
        mParams.put("region_code",mAreaCode);
        mParams.put("yzm",mCode);
        mParams.put("code_type","reset-password-by-mobile");
        mParams.put("password",pwd);
        // Put last, so the signature is built from every field above, including the password.
        mParams.put("__sig", getsignature(mParams));

        RestClient.builder()
                .url("register/user/reset-password-by-mobile")
                .params(mParams)
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String code = jsonObject.getString("code");
                    // Any reply code other than "200" leaves the user on this page with no message
                    // from this callback.
                    if (code.equals("200")) {
                        toast(jsonObject.getString("msg"));
                        // startWithPop opens LauncherLoginDelegate and takes this page off the
                        // stack.
                        startWithPop(new LauncherLoginDelegate());
                    }
                })
                .build()
                .post();
    }

}
