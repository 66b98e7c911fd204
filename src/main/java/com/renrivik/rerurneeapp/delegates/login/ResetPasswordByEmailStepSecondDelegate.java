/*
 * Second screen of the email password reset: it receives the address and verification code through
 * its arguments and asks for a new password. handlerResetPassWord checks the password length, then
 * posts the address, code and password to register/user/reset-password-by-mail, using the same
 * signed parameter layout as the first step. On code "200" it shows the server's message and moves
 * to LauncherLoginDelegate with startWithPop.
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

public class ResetPasswordByEmailStepSecondDelegate extends LeftDelegate {

  @BindView(R.id.edit_password)
  EditText mEditPassword;
  private String mEmail;
  private String mCode;

  @Override
  public Object setLayout() {
    return R.layout.delegate_set_new_password;
  }

  @Override
  public void onBindView(Bundle savedInstanceState, View rootView) {
    // Relies on newInstance having put both keys; a missing key leaves the field null.
    mEmail = getArguments().getString("email");
    mCode = getArguments().getString("code");
  }

  public static ResetPasswordByEmailStepSecondDelegate newInstance(String email, String code) {
    Bundle args = new Bundle();
    args.putString("email", email);
    args.putString("code", code);
    ResetPasswordByEmailStepSecondDelegate fragment = new ResetPasswordByEmailStepSecondDelegate();
    fragment.setArguments(args);
    return fragment;
  }

  @OnClick({R.id.iv_back, R.id.btn_sign_up})
  public void onViewClicked(View view) {
    // Same early return as the first step when ClickUtil.check reports true for the id.
    if (ClickUtil.check(view.getId())) return;
    switch (view.getId()) {
      case R.id.iv_back:
        _mActivity.onBackPressed();
        break;
      case R.id.btn_sign_up:
        handlerResetPassWord();
        break;
    }
  }

  private void handlerResetPassWord() {
    // The password is not trimmed, so spaces count toward its length.
    String password = mEditPassword.getText().toString();
    if (password.isEmpty()) {
      toast(R.string.input_password_hint);
    } else if (password.length() < 6) {
      toast(R.string.input_pwd_error_tip);
    } else {
      HashMap<String, Object> params1 = new HashMap<>();
      params1.put("__source", "android");
      params1.put("__lang", getLanguage());
      params1.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
      params1.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
      params1.put("mail", mEmail);
      params1.put("yzm", mCode);
      params1.put("code_type", "reset-password-by-mail");
      params1.put("password", password);
      // __sig goes in last so getsignature sees all the other entries.
      params1.put("__sig", getsignature(params1));
      RestClient.builder()
        .url("register/user/reset-password-by-mail")
        .params(params1)
        .success(response -> {
          JSONObject jobj = JSONObject.parseObject(response);
          String c = jobj.getString("code");
          if (c.equals("200")) {
            toast(jobj.getString("msg"));
            startWithPop(new LauncherLoginDelegate());
          }
        })
        .build()
        .post();
    }

  }
}
