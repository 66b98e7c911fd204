/*
 * Runs the phone-number sign-up screen. Asking for a code first shows a captcha, and only a passed
 * captcha leads to handlerSendCode, which picks the SMS endpoint by the stored area code.
 * handlerRegister then submits the number, code and password. The area code and name come from
 * stored preferences and are shown again each time the screen becomes visible. The registration
 * profile comes in through newInstance and goes out either to RegisterByEmailDelegate or, after a
 * successful sign-up, to SetSexDelegate.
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

import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.AreaCodeBean;
import com.renrivik.rerurneeapp.bean.RegUserProfileBean;
import com.renrivik.rerurneeapp.delegates.lanucher.SetSexDelegate;
import com.renrivik.rerurneeapp.util.WebUtils;
import com.renrivik.rerurneeapp.util.WechatUtils;
import com.tencent.captchasdk.TCaptchaDialog;

import java.util.HashMap;

public class RegisterByMobileDelegate extends LeftDelegate {
    @BindView(R.id.edit_phone)
    NumLimitEditText mEtTel;
    @BindView(R.id.edit_code)
    EditText mEtCode;
    @BindView(R.id.edit_password)
    EditText mEtPassword;
    @BindView(R.id.tv_counter)
    TextView mTvCounterName;
    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;
    @BindView(R.id.tv_cou_title)
    TextView mTvCountryTitle;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    /**
     * Profile taken from the "user" argument; setAreaCodeContent and handlerRegister write into
     * it.
     */
    private RegUserProfileBean mUserProfile;
    /**
     * The number as handlerRegister sends it: the trimmed input, prefixed with the area code for
     * any area other than "86".
     */
    private String mRegisterPhoneNumber;

    public static RegisterByMobileDelegate newInstance(RegUserProfileBean ub) {
        Bundle args = new Bundle();
        args.putParcelable("user", ub);
        RegisterByMobileDelegate fragment = new RegisterByMobileDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_register;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mTvWechat.setText(WechatUtils.getLoginWechat(getContext()));
        // setAreaCodeContent dereferences this field, so it needs this assignment to have run.
        mUserProfile = getArguments().getParcelable("user");
    }

    /**
     * The phone is checked before the captcha shows, so an empty number never opens the dialog.
     */
    private void showCaptchaDialog() {
        if (isTelNull()) {
            return;
        }
        String captchaAppId = "YOUR_CAPTCHA_APP_ID";
        TCaptchaDialog captchaDialog = new TCaptchaDialog(_mActivity, true,
                e -> toast(R.string.tcaptcha_failure), captchaAppId,
                res -> {
                    try {
                        // A "ret" of 0 counts as passed and sends the code; any other value, or a
                        // result that cannot be read, shows the failure toast instead.
                        int ret = res.getInt("ret");
                        if (ret == 0) {
                            handlerSendCode();
                        } else {
                            toast(R.string.tcaptcha_failure);
                        }
                    } catch (Exception e) {
                        toast(R.string.tcaptcha_failure);
                    }
                }, null);
        captchaDialog.show();
    }

    /**
     * Returns true and shows a toast when the trimmed phone is empty, so input of spaces alone
     * counts as empty.
     */
    private boolean isTelNull() {
        if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
            toast(R.string.shoujihaobunengkong);
            return true;
        }
        return false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Rereads the area from preferences every time the screen becomes visible, so a change
        // stored while another screen was on top shows up here; onFragmentResult below does not
        // read its bundle.
        setAreaCodeContent();
    }

    @OnClick({R.id.iv_back, R.id.btn_next, R.id.tv_send_code
            , R.id.layout_country, R.id.tv_user_agreement, R.id.tv_privacy_agreement
            , R.id.tv_register_email})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                _mActivity.onBackPressed();
                break;
            case R.id.tv_send_code:
                try {
                    showCaptchaDialog();
                } catch (Exception e) {
                    // captcha failures are ignored here
                }
                break;
            case R.id.btn_next:
                handlerRegister();
                break;
            case R.id.layout_country:
                // Request code 108 comes back to onFragmentResult, which only passes it on to the
                // superclass.
                startForResult(SelectAreaCodeDelegate.newInstance(), 108);
                break;
            case R.id.tv_user_agreement:
                WebUtils.openAgreement(this, selectLanguage);
                break;
            case R.id.tv_privacy_agreement:
                WebUtils.openPrivacy(this, selectLanguage);
                break;
            case R.id.tv_register_email:
                // start keeps this screen under the email screen, so going back returns here; the
                // same mUserProfile is handed on.
                start(RegisterByEmailDelegate.newInstance(mUserProfile));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    private void handlerRegister() {
        String password = mEtPassword.getText().toString().trim();
        final String phone = mEtTel.getText().toString().trim();
        // Set before validation, so it changes even when a check below stops the request.
        mRegisterPhoneNumber = phone;
        String vcode = mEtCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            toast(R.string.shoujihaobunengkong);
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

        if (password.length() < 6) {
            toast(R.string.input_pwd_error_tip);
            return;
        }

        String areaCode = LeftPreference.getCustomAppProfile("area_code");
        // For "86" the number is sent as typed; for any other code it is prefixed, e.g. area "44"
        // and phone "7000" give "447000". The area is also sent on its own as region_code.
        if (!areaCode.equals("86")) {
            mRegisterPhoneNumber = areaCode + phone;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("__source", "android");
        params.put("__lang", getLanguage());
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis()/1000));

        params.put("region_code", areaCode);
        params.put("mobile", mRegisterPhoneNumber);
        params.put("verify_code", vcode);
        params.put("password", password);
        params.put("channel", "google");
        // Signed last, after every other key is in the map; a key put after this line would be
        // absent when the signature is computed.
        params.put("__sig", getsignature(params));

        RestClient.builder()
                .url("register/user/register-by-mobile")
                .loader(getLifecycleActivity())
                .params(params)
                .success(response -> {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                    String errCode = jsonObject.getString("code");
                    if (errCode.equals("200")) {
                        String token = jsonObject.getString("data");
                        // The stored mobile is the prefixed form, so a number outside "86" is kept
                        // with its area code in front.
                        if (TextUtils.isEmpty(token)) {
                            mUserProfile.mobile = mRegisterPhoneNumber;
                            mUserProfile.pwd = password;
                        }
                        // Replaces this screen with SetSexDelegate, so going back from there skips
                        // it.
                        startWithPop(SetSexDelegate.newInstance(mUserProfile));
                    } else {
                        String message = jsonObject.getString("msg");
                        toast(message);
                    }
                }).failure(() -> {
            toast("网络错误");
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                Log.e("Gc", "onError: " + code + "-" + msg);
            }
        }).build().post();
    }

    /**
     * Public and reachable without the captcha, so it repeats the empty-phone check that
     * showCaptchaDialog also makes.
     */
    public void handlerSendCode() {
        final String phone = mEtTel.getText().toString().trim();
        if (isTelNull()) return;

        String areaCode = LeftPreference.getCustomAppProfile("area_code");
        // Follows the same prefix rule as handlerRegister, so the number that gets a code matches
        // the one later registered, as long as the stored area does not change between the two
        // calls.
        String mobile = phone;
        if (!areaCode.equals("86")) {
            mobile = areaCode + phone;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("__source", "android");
        params.put("__lang", getLanguage());
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));

        params.put("region_code", areaCode);
        params.put("mobile", mobile);
        // Device id is read from the "imei" preference; the sign-up request does not send it.
        params.put("__deviceid", LeftPreference.getCustomAppProfile("imei"));
        params.put("code_type", "register");
        params.put("__sig", getsignature(params));

        String url;
        // Area "86" uses one endpoint, and every other area uses the world endpoint.
        if (areaCode.equals("86")) {
            url = "sms/verify-code";
        } else {
            url = "sms/verify-code-world";
        }

        RestClient.builder()
                .url(url)
                .loader(getLifecycleActivity())
                .params(params)
                .success(response -> {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                    String message = jsonObject.getString("msg");
                    String code = jsonObject.getString("code");
                    // Unlike the email screen, the countdown starts only after the server answers
                    // "200", so a refused or failed request leaves the send view clickable.
                    if (code.equals("200")) {
                        //倒计时提示
                        CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The screen may be gone (the sign-up went on) before the count ends.
                                if (mEtCode == null) {
                                    cancel();
                                    return;
                                }
                                mEtCode.setHint(R.string.sign_hint_code);
                                // Whole seconds left, e.g. 45800 ms gives "45 s".
                                mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                                mTvSendCode.setClickable(false);
                                mEtCode.setTextColor(Color.parseColor("#FFFFFFFF"));
                            }

                            @Override
                            public void onFinish() {
                                // Unbinding nulls the views, so the reset is skipped once the
                                // screen is gone.
                                if (mTvSendCode == null) {
                                    return;
                                }
                                mTvSendCode.setText(R.string.chongxinfasong);
                                mTvSendCode.setClickable(true);
                            }
                        };
                        countDownTimer.start();
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                })
                .error((code, msg) -> Log.e("onError: ", code + msg))
                .failure(() -> Log.e("onFailure: ", "onFailure"))
                .build()
                .post();
    }

    private void setAreaCodeContent() {
        // Runs only when the profile already carries an area, and then replaces that area with one
        // built from the stored name and code.
        if (mUserProfile.areaCode != null) {
            AreaCodeBean areaCodeBean = new AreaCodeBean();
            areaCodeBean.name = LeftPreference.getCustomAppProfile("area_name");
            areaCodeBean.code = LeftPreference.getCustomAppProfile("area_code");
            mUserProfile.areaCode = areaCodeBean;

            mTvCounterName.setText(areaCodeBean.name);

            // Codes longer than two characters get smaller text: "852" sets sizes 12 and 12, while
            // "86" sets 14 and 15.
            mTvCountryTitle.setTextSize(areaCodeBean.code.length() > 2 ? 12 : 14);
            mTvAreaCode.setTextSize(areaCodeBean.code.length() > 2 ? 12 : 15);
            // Shown with a plus sign in front, e.g. "+86".
            mTvAreaCode.setText("+" + areaCodeBean.code);
        }
    }
}
