/*
 * Lets a user bind a mobile number with an SMS code. OnSendCode asks the server to text a code
 * and, on success, starts a 60 second countdown that locks the send button; onCommit posts the
 * number and the typed code and, on success, builds a dialog whose buttons leave the screen. Both
 * requests build a flat parameter map, sign it with getsignature and post it through RestClient
 * with a loader. Responses are JSON whose code field "200" means success. The one timer is shared
 * between the send step and onDestroyView, which cancels it.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.util.WechatUtils;

import java.util.HashMap;
import java.util.Map;

public class CertificationByPhoneDelegate extends LeftDelegate {

    @BindView(R.id.edit_phone)
    EditText mEtPhone;
    @BindView(R.id.edit_code)
    EditText mEtCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    /**
     * Set only by a successful OnSendCode; null before the first send and after onDestroyView.
     */
    private CountDownTimer mCountDownTimer;


    @Override
    public Object setLayout() {
        return R.layout.delegate_certification_by_phone;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mTvWechat.setText(WechatUtils.getCerWechat(getContext()));
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super so that no later tick or finish callback writes to the send
        // button or code field once the view is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * An empty Bundle is still attached, so getArguments returns a non-null value for this screen.
     */
    public static CertificationByPhoneDelegate newInstance() {
        Bundle args = new Bundle();
        CertificationByPhoneDelegate fragment = new CertificationByPhoneDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    @OnClick(R.id.iv_back)
    void onBack(){
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    void onCommit(){
        // Both fields are trimmed; an empty phone is reported before the code is checked, and
        // either empty value stops the request.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.shoujihaobunengkong);return;
        }
        String yzm = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(yzm)) {
            toast(R.string.code_null);return;
        }

        final Map<String, String> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__source", "android");
        map.put("__lang", getLanguage());
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        // Seconds, not milliseconds: 1234567890 ms gives "1234567".
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("mobile", phone);
        map.put("yzm", yzm);
        map.put("code_type", "binding");
        //验证码(取值code_type为:binding)
        map.put("__sig", getsignature(map));
        RestClient.builder()
                .url("my/add-mobile")
                .loader(getLifecycleActivity())
                .params(map)
                .success(response -> {
                    JSONObject object = JSONObject.parseObject(response);
                    String code = object.getString("code");

                    // Code "200" shows the dialog. Any other code shows the server's msg.
                    if (code.equals("200")) {
                        BaseDialogUtils baseDialogUtils = new BaseDialogUtils(getLifecycleActivity(),R.layout.dialog_auth_tip) {
                            @Override
                            protected boolean convert(Holder holder) {
                                // Both buttons do the same thing: close the dialog, then leave
                                // this screen through the activity's back handling.
                                holder.getView(R.id.btn_ok).setOnClickListener(v -> {
                                    dismiss();
                                    _mActivity.onBackPressed();

                                });
                                holder.getView(R.id.btn_close).setOnClickListener(v -> {
                                    dismiss();
                                    _mActivity.onBackPressed();
                                });

                                return false;
                            }
                        };
                        // Tapping outside does not dismiss the dialog, so the user has to pick one
                        // of its two buttons.
                        baseDialogUtils.setCanceledOnTouchOutside(false);
                    } else {
                        toast(object.getString("msg"));
                    }
                })
                .failure(() -> toast("网络错误"))
                .build()
                .post();
    }

    @OnClick(R.id.tv_send_code)
    void OnSendCode() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.shoujihaobunengkong);return;
        }

        final Map<String, String> map = new HashMap<>();
        map.put("__source", "android");
        map.put("__lang", getLanguage());
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("mobile", phone);
        // Unlike onCommit, this request sends no token but carries the device id read from the
        // stored profile under "imei".
        map.put("__deviceid", LeftPreference.getCustomAppProfile("imei"));
        map.put("code_type", "binding");//验证码(取值code_type为:binding)
        map.put("__sig", getsignature(map));

        RestClient.builder()
                .url("sms/verify-code")
                .loader(getLifecycleActivity())
                .params(map)
                .success(response -> {
                    JSONObject object = JSONObject.parseObject(response);
                    String msg = object.getString("msg");
                    String code = object.getString("code");
                    // Only a 200 code starts the countdown and shows the server's msg; otherwise
                    // the send button stays clickable and nothing is shown.
                    if (code.equals("200")) {
                        // The timer runs 60000 ms and ticks every 1000 ms. onTick shows whole
                        // seconds left by integer division, so 45300 ms displays "45 s", and
                        // onFinish makes the button clickable again.
                        mCountDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                mEtCode.setHint(R.string.sign_hint_code);
                                mTvSendCode.setText((millisUntilFinished / 1000) + " s");
                                mTvSendCode.setClickable(false);
                                mEtCode.setTextColor(Color.parseColor("#FFFFFFFF"));
                            }

                            @Override
                            public void onFinish() {
                                mTvSendCode.setText(R.string.chongxinfasong);
                                mTvSendCode.setClickable(true);
                            }
                        };
                        mCountDownTimer.start();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                })
                .failure(() -> toast("网络错误"))
                .build()
                .post();
    }
}
