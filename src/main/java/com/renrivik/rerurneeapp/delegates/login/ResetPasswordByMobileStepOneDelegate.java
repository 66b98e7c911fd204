/*
 * First step of resetting a password by mobile: the user enters a phone number, passes a captcha
 * to get an SMS code, then sends that code for checking before step two opens. The area code is
 * kept in the stored profile under "area_code". onSupportVisible redraws it each time the page
 * shows, so a choice made in SelectAreaCodeDelegate appears on return. Both requests build the
 * same base fields, put the area code in front of the number unless it is "86", sign the map last
 * with getsignature, and post through RestClient. A sent code starts a 60-second countdown on the
 * send button. A checked code opens ResetPasswordByMobileStepSecondDelegate with the number, code
 * and area code.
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
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.tencent.captchasdk.TCaptchaDialog;

import java.util.HashMap;

public class ResetPasswordByMobileStepOneDelegate extends LeftDelegate {

    @BindView(R.id.tv_counter)
    TextView mTvCounterName;
    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;
    @BindView(R.id.tv_cou_title)
    TextView mTvCountryTitle;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.edit_code)
    EditText mEtCode;
    @BindView(R.id.edit_phone)
    NumLimitEditText mEtTel;
    /**
     * Set by goNextPage to the trimmed input, with the area code in front of it when that code is
     * not "86".
     */
    private String mTel;
    /**
     * Holds the most recent captcha dialog; a new one is built on each send-code click.
     */
    private TCaptchaDialog mTCaptchaDialog;

    @Override
    public Object setLayout() {
        return R.layout.delegate_forget_password;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
    }

    public static ResetPasswordByMobileStepOneDelegate newInstance() {
        Bundle args = new Bundle();
        ResetPasswordByMobileStepOneDelegate fragment = new ResetPasswordByMobileStepOneDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty number stops here with the toast from isTelNull. The first callback, whose argument
     * is named dialog, and any exception while building the dialog or reading "ret" all show the
     * same captcha failure toast. Only ret == 0 goes on to handlerSendCode, which reads the number
     * field again. So the number sent is whatever is in the field when the captcha succeeds.
     */
    private void showCaptchaDialog(){
        if(!isTelNull()){
            try {
                mTCaptchaDialog = new TCaptchaDialog(_mActivity, true, dialog -> toast(R.string.tcaptcha_failure),
                        "YOUR_TCAPTCHA_APP_ID", jsonObject -> {
                    try {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            handlerSendCode();
                        } else {
                            toast(R.string.tcaptcha_failure);
                        }
                    } catch (Exception e) {
                        toast(R.string.tcaptcha_failure);
                    }
                }, null);
                mTCaptchaDialog.show();
            } catch (Exception e) {
                toast(R.string.tcaptcha_failure);
            }
        }
    }

    /**
     * Input made only of spaces trims to empty and counts as missing. The toast is shown here, so
     * callers only return on true.
     */
    private boolean isTelNull() {
        String tel = mEtTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            toast(R.string.shoujihaobunengkong);
            return true;
        }
        return false;
    }

    /**
     * Runs on every return to this page, so an area picked in SelectAreaCodeDelegate, which writes
     * the profile before going back, is shown here.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initAreaCode();
    }

    /**
     * The country title uses size 12 when selectLanguage equals en and 14 otherwise.
     */
    private void initAreaCode() {
        mTvCountryTitle.setTextSize(selectLanguage.equals(en) ? 12 : 14);
        setAreaCodeContent();
    }

    /**
     * A true result from ClickUtil.check drops the click before the switch runs.
     */
    @OnClick({R.id.tv_send_code, R.id.btn_next, R.id.iv_back, R.id.layout_country})
    public void onViewClicked(View view) {
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_code:
                showCaptchaDialog();
                break;
            case R.id.btn_next:
                goNextPage();
                break;
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.layout_country:
                start(SelectAreaCodeDelegate.newInstance());
                break;
        }
    }

    /**
     * The success callback passes step two the prefixed number taken when the request was sent.
     */
    private void goNextPage() {
        // Stored in the field mTel, which is then changed in place by the area prefix below.
        mTel = mEtTel.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(mTel)) {
            toast(R.string.shoujihaobunengkong);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast(R.string.code_null);
            return;
        }
        // Only "86" leaves the number as typed. For example, area "44" and input "7700900" send
        // mobile "447700900" with region_code "44". handlerSendCode uses the same rule, so both
        // requests carry the same number.
        String tpl = LeftPreference.getCustomAppProfile("area_code");
        if (!tpl.equals("86")) {
            mTel = tpl + mTel;
        }
        final String tel = mTel;

        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("__source", "android");
        mParams.put("__lang", getLanguage());
        mParams.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        // Unix time in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        mParams.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        mParams.put("mobile", mTel);
        mParams.put("region_code", tpl);
        mParams.put("code_type", "reset-password-by-mobile");
        mParams.put("yzm", code);
        // getsignature reads the map as it stands here, so a field put after this line is not in
        // the map it signs.
        mParams.put("__sig", getsignature(mParams));

        RestClient.builder()
                .url("register/user/mobile-verify")
                .loader(getLifecycleActivity())
                .params(mParams)
                .success(mResult -> {
                    com.alibaba.fastjson.JSONObject ob = com.alibaba.fastjson.JSONObject.parseObject(mResult);
                    String code1 = ob.getString("code");

                    // Only code "200" moves on to step two. Other codes get the server's msg from
                    // the global code handler, and a failed request shows a network error.
                    if (code1.equals("200")) {
                        start(ResetPasswordByMobileStepSecondDelegate.
                                newInstance(tel, code, tpl));
                    }

                }).failure(() -> {
                    Log.e("Gc", "reset password send code failure");
                    toast(R.string.wanluocuowu);
                }).build().post();
    }

    /**
     * Called from the captcha success callback. Besides the fields goNextPage sends, this request
     * also sends __deviceid, read from the profile value "imei".
     */
    public void handlerSendCode() {
        String tel = mEtTel.getText().toString().trim();
        // isTelNull reads and trims the field again, so tel and the check always see the same
        // text.
        if (isTelNull()) {
            return;
        }

        String tpl = LeftPreference.getCustomAppProfile("area_code");
        if (!tpl.equals("86")) {
            tel = tpl + tel;
        }
        String url;
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("__source", "android");
        mParams.put("__lang", getLanguage());
        mParams.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        mParams.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        mParams.put("mobile", tel);
        mParams.put("region_code", tpl);
        mParams.put("code_type", "reset-password-by-mobile");
        mParams.put("__deviceid", LeftPreference.getCustomAppProfile("imei"));
        mParams.put("__sig", getsignature(mParams));
        // The endpoint follows the same "86" test as the prefix: "86" posts to sms/verify-code,
        // and any other code posts to sms/verify-code-world.
        if (tpl.equals("86")) {
            url = "sms/verify-code";
        } else {
            url = "sms/verify-code-world";
        }
        RestClient.builder()
                .url(url)
                .loader(getLifecycleActivity())
                .params(mParams)
                .success(mResult -> {
                    com.alibaba.fastjson.JSONObject jsonR = com.alibaba.fastjson.JSONObject.parseObject(mResult);
                    String msg = jsonR.getString("msg");
                    String codeResult = jsonR.getString("code");

                    // Any code other than "200" leaves the send button as it is and shows nothing.
                    if (codeResult.equals("200")) {
                        // Runs 60000 ms in ticks of 1000 ms. Each tick shows the whole seconds
                        // left, e.g. 59500 ms shows "59 s", and keeps the button unclickable until
                        // onFinish turns it back on.
                        new CountDownTimer(1000 * 60, 1000) {
                            public void onTick(long millisUntilFinished) {
                                mEtCode.setHint(R.string.sign_hint_code);
                                mTvSendCode.setText(millisUntilFinished / 1000 + " s");
                                mTvSendCode.setClickable(false);
                                mEtCode.setTextColor(Color.parseColor("#FFFFFFFF"));
                            }

                            public void onFinish() {
                                mTvSendCode.setText(R.string.chongxinfasong);
                                mTvSendCode.setClickable(true);
                            }
                        }.start();
                        // Shows the server's msg text only on success.
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                })
                .failure(() -> {
                    Log.e("Gc", "reset password send code failure");
                })

                .build()
                .post();
    }

    /**
     * Both values come from the stored profile. The code is shown with a "+" in front, at size 12
     * when it has more than two characters and 15 otherwise. For example, "852" is drawn at 12 and
     * "86" at 15.
     */
    private void setAreaCodeContent() {
        String areaName = LeftPreference.getCustomAppProfile("area_name");
        String areaCode = LeftPreference.getCustomAppProfile("area_code");
        mTvCounterName.setText(areaName);
        mTvAreaCode.setTextSize(areaCode.length() > 2 ? 12 : 15);
        mTvAreaCode.setText("+" + areaCode);

    }
}
