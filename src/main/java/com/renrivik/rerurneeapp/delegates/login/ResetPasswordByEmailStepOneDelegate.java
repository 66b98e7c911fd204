/*
 * First screen of resetting a password by email: the user enters an address, asks for a code, then
 * submits the address and code for checking. handlerSendCode validates the address, starts a
 * 60-second countdown on the send view and posts to basic/sendemail. goNextPage validates both
 * inputs, posts them to register/user/mail-verify and, on code "200", opens
 * ResetPasswordByEmailStepSecondDelegate with the same address and code. Both requests share the
 * same signed parameter layout, and taps reach them through onViewClicked, which routes by view
 * id.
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
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

import java.util.HashMap;

public class ResetPasswordByEmailStepOneDelegate extends LeftDelegate {

  /**
   * Filled by the view binding and set back to null when it is unbound; the countdown callbacks
   * rely on that null.
   */
  @BindView(R.id.edit_code)
  EditText mEtCode;
  @BindView(R.id.edit_email)
  EditText mEtEmail;
  @BindView(R.id.tv_send_code)
  TextView mTvSendCode;
  /**
   * Last address read by goNextPage.
   */
  private String mEmail;

  @Override
  public Object setLayout() {
    return R.layout.delegate_forget_password_by_email;
  }

  @Override
  public void onBindView(Bundle savedInstanceState, View rootView) {
  }

  public static ResetPasswordByEmailStepOneDelegate newInstance() {
    Bundle args = new Bundle();
    ResetPasswordByEmailStepOneDelegate fragment = new ResetPasswordByEmailStepOneDelegate();
    fragment.setArguments(args);
    return fragment;
  }

  @OnClick({R.id.iv_back, R.id.btn_next, R.id.tv_send_code})
  public void onViewClicked(View view) {
    // Returns early, before any branch runs, when ClickUtil.check reports true for this id.
    if (ClickUtil.check(view.getId())) return;
    switch (view.getId()) {
      case R.id.iv_back:
        getLifecycleActivity().onBackPressed();
        break;
      case R.id.btn_next:
        goNextPage();
        break;
      case R.id.tv_send_code:
        handlerSendCode();
        break;
      default:
        break;
    }
  }

  private void goNextPage() {
    // Kept in a field; the success callback uses the copy taken when the request was sent.
    mEmail = mEtEmail.getText().toString().trim();
    final String email = mEmail;
    String code = mEtCode.getText().toString().trim();
    if (TextUtils.isEmpty(mEmail)) {
      toast(R.string.youxiangbunengweikong);
      return;
    }
    if (TextUtils.isEmpty(code)) {
      toast(R.string.code_null);
      return;
    }
    // Parameters shared with the other reset requests. __ts is whole seconds since the epoch as a
    // string; for example, 12345 ms gives "12".
    HashMap<String, Object> params1 = new HashMap<>();
    params1.put("__source", "android");
    params1.put("__lang", getLanguage());
    params1.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
    params1.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
    params1.put("mail", mEmail);
    params1.put("code_type", "reset-password-by-mail");
    params1.put("yzm", code);
    // __sig is put last, so the map handed to getsignature already holds every other entry.
    params1.put("__sig", getsignature(params1));
    RestClient.builder()
      .url("register/user/mail-verify")
      .loader(getLifecycleActivity())
      .params(params1)
      .success(response -> {
        JSONObject jobj = JSONObject.parseObject(response);
        String c = jobj.getString("code");
        // Only code "200" moves on to the next step. Any other code leaves the user here, with the
        // server's msg from the global code handler.
        if (c.equals("200")) {
          // Passes the local copies, not the input views, so edits made while the request is
          // pending do not change what the next step receives.
          start(ResetPasswordByEmailStepSecondDelegate.newInstance(
            email,
            code));
        }
      })
      .failure(() -> {
        Log.e("Gc", "reset password send code failure");
        toast(R.string.wanluocuowu);
      })
      .build()
      .post();
  }

  public void handlerSendCode() {
    // Unlike goNextPage, this reads the address only into a local and leaves mEmail unchanged.
    final String email = mEtEmail.getText().toString().trim();
    if (TextUtils.isEmpty(email)) {
      toast(R.string.youxiangbunengweikong);
      return;
    }
    // 开启定时器 60秒后才能再次发送
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // The screen may be gone (the reset went on) before the count ends.
        if (mEtCode == null) {
          cancel();
          return;
        }
        mEtCode.setHint(R.string.sign_hint_code);
        // Integer division shows whole seconds left; for example, 45500 ms left reads "45 s".
        mTvSendCode.setText(millisUntilFinished / 1000 + " s");
        mTvSendCode.setClickable(false);
        mEtCode.setTextColor(Color.parseColor("#FFFFFFFF"));
      }

      @Override
      public void onFinish() {
        // Same guard as onTick: after unbinding, the text view is null and resetting the send view
        // is skipped.
        if (mTvSendCode == null) {
          return;
        }
        mTvSendCode.setText(R.string.chongxinfasong);
        mTvSendCode.setClickable(true);
      }
    };
    timer.start();
    HashMap<String, Object> params = new HashMap<>();
    params.put("__source", "android");
    params.put("__lang", getLanguage());
    params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
    params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
    params.put("email", email);
    params.put("code_type", "reset-password-by-mail");
    params.put("__sig", getsignature(params));
    RestClient.builder()
      .url("basic/sendemail")
      .loader(getLifecycleActivity())
      .params(params)
      .success(response -> {
        JSONObject jobj = JSONObject.parseObject(response);
        String msg = jobj.getString("msg");
        String c = jobj.getString("code");
        // The server's msg is shown only for code "200"; the error and failure paths only log.
        if (c.equals("200")) {
          Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
      })
      .error((code, msg) -> Log.e("onError: ", code + msg))
      .failure(() -> Log.e("onFailure: ", "onFailure"))
      .build()
      .post();
  }
}
