/*
 * Logs in with a mobile number and password in the region stored in LeftPreference. Each time the
 * screen becomes visible, it reloads the stored area name and code into the country row, so a
 * choice made on SelectAreaCodeDelegate appears on return. A login click validates the inputs,
 * builds a signed parameter map with the number and region, and posts it. On a code 200 reply,
 * each field is stored in LeftPreference before MainActivity is restarted. Other clicks open email
 * login, the area picker or password reset.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.AreaCodeBean;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.util.GenderUtils;
import com.renrivik.rerurneeapp.util.StatisticsUtils;
import com.renrivik.rerurneeapp.util.WechatUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 手机号登录界面
 */
public class LoginByMobileDelegate extends LeftDelegate {
    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;
    @BindView(R.id.tv_counter)
    TextView mTvCounterName;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.edit_phone)
    NumLimitEditText mEditPhone;
    @BindView(R.id.tv_cou_title)
    TextView mTvCountryTitle;

    /**
     * Stores the area-code list in the arguments under 'areaCodes' as a Serializable.
     */
    public static LoginByMobileDelegate newInstance(ArrayList<AreaCodeBean> areaCodes) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("areaCodes", areaCodes);
        LoginByMobileDelegate fragment = new LoginByMobileDelegate();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_login_mobile;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mTvWechat.setText(WechatUtils.getLoginWechat(getContext()));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloading here, rather than in onBindView, picks up an area chosen on another screen.
        initAreaCode();
    }

    private void initAreaCode() {
        mTvCountryTitle.setTextSize(selectLanguage.equals(cn) ? 14 : 12);
        setAreaCodeContent();
    }

    @OnClick({R.id.iv_back, R.id.btn_login, R.id.tv_wangjimima, R.id.layout_country, R.id.tv_email_login})
    public void onViewClicked(View view) {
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
                start(ResetPasswordByMobileStepOneDelegate.newInstance());
                break;
            case R.id.tv_email_login:
                start(LoginByEmailDelegate.newInstance());
                break;
            case R.id.layout_country:
                start(SelectAreaCodeDelegate.newInstance());
                break;
            default:
                break;
        }
    }

    private void setAreaCodeContent() {
        String areaName = LeftPreference.getCustomAppProfile("area_name");
        String areaCode = LeftPreference.getCustomAppProfile("area_code");
        mTvCounterName.setText(areaName);

        // Codes longer than two digits get smaller text, e.g. '886' shows at size 12 and '86' at
        // 15; this needs area_code to be stored, which the launcher screen does with '86' when it
        // is empty.
        mTvAreaCode.setTextSize(areaCode.length() > 2 ? 12 : 15);
        mTvAreaCode.setText("+" + areaCode);
    }

    /**
     * 手机号登录的接口
     */

    public void handlerLoginRequest() {
        String pwd = mEditPassword.getText().toString();
        String phone = mEditPhone.getText().toString();
        // Checks run in order and stop at the first failure: empty number, empty password, then a
        // password under six characters.
        if (phone.isEmpty()) {
            toast(R.string.shoujihaobunengkong);
        } else if (TextUtils.isEmpty(pwd)) {
            toast(R.string.password_null);
        } else if (pwd.length() < 6) {
            toast(R.string.input_pwd_error_tip);
        } else {
            String areaCode = LeftPreference.getCustomAppProfile("area_code");
            // The area code is put in front of the number unless it is '86'; e.g. code '44' with
            // '7700900' sends '447700900', while code '86' sends the number unchanged.
            if (!areaCode.equals("86")) {
                phone = areaCode + phone;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("__source", "android");
            map.put("__lang", getLanguage());
            map.put("channel", "google");
            map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
            map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
            // Asterisks are sent in their percent-encoded form '%2a', e.g. 'ab*1' becomes
            // 'ab%2a1'; region_code carries the area code separately.
            map.put("mobile", phone.trim().replace("*","%2a"));
            map.put("region_code", areaCode);
            map.put("password", pwd.trim().replace("*","%2a"));
            //自定义参数
            map.put("__deviceid", LeftPreference.getCustomAppProfile("imei"));
            map.put("__uuid", GenderUtils.getUniqueID());
            map.put("__mac", LeftPreference.getCustomAppProfile("mac"));
            // The signature is taken over every parameter put so far, so it must stay the last
            // entry.
            map.put("__sig", getsignature(map));
            RestClient.builder()
                    .url("register/user/login-by-mobile")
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
     * Unlike email login, this also stores userid; for any code other than 200, nothing happens.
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
            LeftPreference.addCustomAppProfile("userid", jsonObject.getJSONObject("data").getString("userid"));
            StatisticsUtils.uploadLoginInfo(_mActivity);
            AccountManager.setSignState(true);
            MainActivity.reStart(getContext());
            // Finishing the host activity after MainActivity starts takes the login screens off
            // the back stack.
            getLifecycleActivity().finish();
        }
    }


}
