/*
 * Password login screen that accepts either a mobile number or an email in one field. onBindView
 * sets that field's keyboard by language and masks the password. On the login button, trimmed text
 * matching the 11-digit phone pattern goes to Login, which checks the form with checkForm and
 * posts to login-by-mobile. Text accepted by SignUpDelegate.isEmail goes to enLogin, which posts
 * to login-by-mail; anything else shows a toast. On code "200" both store the returned profile
 * fields in LeftPreference, record a login event, mark the account signed in and open
 * MainDelegate; other codes show the server's msg.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.IFailure;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainDelegate;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class LoginDelegate extends LeftDelegate {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.edit_phone)
    EditText editPhone;       //手机号
    @BindView(R.id.edit_password)
    EditText editPassword;    //密码
    @BindView(R.id.btn_login)
    Button btn_login;           //登录按钮
    @BindView(R.id.tv_wangjimima)
    TextView tvWangjimima;        //忘记密码
    /**
     * Holds either a phone number or an email; Login, enLogin and checkForm each read it again
     * from the field.
     */
    private String mPhoneNumber;            //手机号
    private String mPassword;               //登录密码

    /**
     * Written only by checkForm and returned by it.
     */
    boolean isPass;       //验证是否成功

    @Override
    public Object setLayout() {
        // English layout when the system language is "en_US" or selectLanguage is en; onBindView
        // tests the same condition, so the keyboard type matches the layout shown.
        if (currentSystemLanguate.equals("en_US")||selectLanguage.equals(en)){
            return R.layout.delegate_login_en;
        }
        return R.layout.delegate_login;
    }
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        if (currentSystemLanguate.equals("en_US")||selectLanguage.equals(en)){
            // Email keyboard for the English case, phone keypad otherwise; this only changes the
            // keyboard, as onViewClicked accepts both forms either way.
            editPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }else {
            editPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // Shows the password as masking dots.
        editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    @OnClick({R.id.iv_back, R.id.btn_login, R.id.tv_wangjimima })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through the activity rather than popping this screen directly.
                getActivity().onBackPressed();
                break;
            case R.id.btn_login:
                mPhoneNumber = editPhone.getText().toString().trim();
                // The whole string must match: a single 1, a single digit 3–9, then
                // exactly nine digits. For example "13812345678" splits as 1, 3, 812345678. Every
                // match is 11 characters.
                if(Pattern.matches("^1[3456789]\\d{9}",mPhoneNumber)){
                    Login();
                }else if (SignUpDelegate.isEmail(mPhoneNumber)){
                    // Text failing the phone pattern but accepted by isEmail takes the email path.
                    enLogin();
                }
                else {
                    // Neither a phone number nor an email: only a toast, no request.
                    toast("请输入正确的的手机格式");
                }
                break;

            case R.id.tv_wangjimima:
                start(new ForgetPasswordDelegate());
                break;
            default:
                break;
        }
    }
    /**
     * Re-reads both fields and builds the signed request map, then posts only if checkForm passes;
     * when the check fails the map is dropped and checkForm has already shown its toast.
     */
    public void Login(){
        mPassword = editPassword.getText().toString().trim();
        mPhoneNumber = editPhone.getText().toString().trim();

        HashMap<String, Object> params = new HashMap<>();
        params.put("__source","android");
        params.put("__version",AppUpdateUtils.getVersionName(getActivity()));
        // Integer division drops the milliseconds, so 12,345 ms gives "12".
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("mobile",mPhoneNumber);
        params.put("password",mPassword);
        // getsignature receives the map after the other five entries are in, so a new request
        // entry must be added above this line.
        params.put("__sig",getsignature(params));

        if (checkForm() ){
            RestClient.builder()
                    .url("register/user/login-by-mobile")
                    .params(params)
                    .loader(getContext())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            final JSONObject json =JSONObject.parseObject(response);

                            Log.e("登录接口",json.getString("code"));

                            // The same ten keys as the Facebook path are copied from data before
                            // the account is marked signed in.
                            if (json.getString("code").equals("200")){
                                LeftPreference.addCustomAppProfile("token",json.getJSONObject("data").getString("token"));
                                LeftPreference.addCustomAppProfile("face",json.getJSONObject("data").getString("face"));
                                LeftPreference.addCustomAppProfile("is_member",json.getJSONObject("data").getString("is_member"));
                                LeftPreference.addCustomAppProfile("is_face",json.getJSONObject("data").getString("is_face"));
                                LeftPreference.addCustomAppProfile("is_auth",json.getJSONObject("data").getString("is_auth"));
                                LeftPreference.addCustomAppProfile("is_video",json.getJSONObject("data").getString("is_video"));
                                LeftPreference.addCustomAppProfile("is_block",json.getJSONObject("data").getString("is_block"));
                                LeftPreference.addCustomAppProfile("im_name",json.getJSONObject("data").getString("im_name"));
                                LeftPreference.addCustomAppProfile("im_pwd",json.getJSONObject("data").getString("im_pwd"));
                                LeftPreference.addCustomAppProfile("username",json.getJSONObject("data").getString("username"));

                                // A new map that hides the request params inside this callback; it
                                // only carries the attribute for the analytics event.
                                Map<String,String> params = new HashMap<>();
                                params.put("userid","userid-safei");
                                // MobclickAgent.onEvent records a "__login" event with that
                                // attribute before navigation.
                                MobclickAgent.onEvent(getContext(),"__login",params);
                                AccountManager.setSignState(true);
                                startWithPop(new MainDelegate());
                            }else {
                                // Any code other than "200" shows the server's msg and keeps the
                                // user here.
                                toast(json.getString("msg"));
                            }
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            // Transport failure shows a toast; a server error below is only
                            // logged.
                            toast("网络错误");

                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                           Log.e("LoginDelegate",code+msg);
                        }
                    })
                    .buid().post();
        }
    }
    /**
     * Follows the same flow as Login but sends the text as email to login-by-mail. It does not
     * call checkForm, so no minimum password length applies on this path.
     */
    public void enLogin(){
        mPassword = editPassword.getText().toString().trim();
        mPhoneNumber = editPhone.getText().toString().trim();

        HashMap<String, Object> params = new HashMap<>();
        params.put("__source","android");
        params.put("__version",AppUpdateUtils.getVersionName(getActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("email",mPhoneNumber);
        params.put("password",mPassword);
        params.put("__sig",getsignature(params));

        // Posts if the text is an email or matches the looser phone pattern; when called from
        // onViewClicked it has already passed isEmail.
        if (!SignUpDelegate.isEmail(mPhoneNumber) && !Pattern.matches("^1+[3456789]+\\d{9}",mPhoneNumber)){
            toast("输入正确的手机号或者邮箱地址");
        }
        else {
            RestClient.builder()
                    .url("register/user/login-by-mail" + getsignature())
                    .params(params)
                    .loader(getContext())
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            final JSONObject json =JSONObject.parseObject(response);

                            Log.e("登录接口",json.getString("code"));

                            // The same ten keys are stored and the same event recorded as in
                            // Login, so both paths leave the same state behind.
                            if (json.getString("code").equals("200")){
                                LeftPreference.addCustomAppProfile("token",json.getJSONObject("data").getString("token"));
                                LeftPreference.addCustomAppProfile("face",json.getJSONObject("data").getString("face"));
                                LeftPreference.addCustomAppProfile("is_member",json.getJSONObject("data").getString("is_member"));
                                LeftPreference.addCustomAppProfile("is_face",json.getJSONObject("data").getString("is_face"));
                                LeftPreference.addCustomAppProfile("is_auth",json.getJSONObject("data").getString("is_auth"));
                                LeftPreference.addCustomAppProfile("is_video",json.getJSONObject("data").getString("is_video"));
                                LeftPreference.addCustomAppProfile("is_block",json.getJSONObject("data").getString("is_block"));
                                LeftPreference.addCustomAppProfile("im_name",json.getJSONObject("data").getString("im_name"));
                                LeftPreference.addCustomAppProfile("im_pwd",json.getJSONObject("data").getString("im_pwd"));
                                LeftPreference.addCustomAppProfile("username",json.getJSONObject("data").getString("username"));

                                Map<String,String> params = new HashMap<>();
                                params.put("userid","userid-safei");
                                MobclickAgent.onEvent(getContext(),"__login",params);
                                AccountManager.setSignState(true);
                                startWithPop(new MainDelegate());
                            }else {
                                toast(json.getString("msg"));
                            }
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            // As in Login, failure shows a toast and an error is only logged.
                            toast("网络错误");

                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            Log.e("LoginDelegate",code+msg);
                        }
                    })
                    .buid().post();
        }
    }
    /*验证手机号和密码格式是否正确*/
    private Boolean checkForm() {

        // The fields are read again here, so the check sees the current text even if it changed
        // after onViewClicked.
        mPassword = editPassword.getText().toString().trim();
        mPhoneNumber = editPhone.getText().toString().trim();

        //手机号非空及格式验证
        if (mPhoneNumber.isEmpty() || !Pattern.matches("^1+[3456789]+\\d{9}",mPhoneNumber)) {
            // The pattern allows one or more 1s and one or more digits 3–9 before the final nine
            // digits, so "113812345678" (1, 1, then 3, then 812345678) passes here although the
            // pattern in onViewClicked rejects it.
            isPass = false;
            toast("请输入正确的手机号");
        } else {
            isPass = true;
        }

        //密码非空及长度验证
        if (mPassword.isEmpty() || mPassword.length() < 6) {
            // Password under six characters after trimming; each failed check shows its own toast,
            // so both toasts can appear.
            isPass = false;
            toast("请最少输入6位密码");
        } else {
            isPass = true;
        }

        return isPass;
    }
}
