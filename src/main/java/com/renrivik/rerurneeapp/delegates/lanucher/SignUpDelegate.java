/*
 * Registration screen with two flows chosen by the language check. In the non-English flow,
 * sendCode validates a mobile number, starts a 60-second resend countdown and requests an SMS
 * code, recording in isPass whether the server accepted it. register then requires isPass and a
 * password of at least six characters before posting a mobile registration. In the English flow,
 * register validates an email and two matching password entries, then shows a captcha dialog whose
 * callback runs enRegister to post a mail registration, adding a third-party id and token when
 * newInstance supplied them. A successful registration in either flow moves on to
 * CompleteMaterialDelegate.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.IFailure;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.home.YongHuXieyiDelegate;
import com.renrivik.rerurneeapp.delegates.home.yingsiXieyiDelegate;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.vector.update_app.utils.AppUpdateUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SignUpDelegate extends LeftDelegate {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.edit_password)
    EditText editPassword;
    /**
     * Shared between sendCode and register; both overwrite it from the phone field before use.
     */
    String mPhoneNumber = "";
    /**
     * Held so onDestroy can cancel a running countdown.
     */
    private CountDownTimer mtTimer;
    @BindView(R.id.edit_repassword)
    EditText editRepassword;
    /**
     * mCode, mPassWord and mRepassWord are refreshed from their fields on each register call.
     * enRegister reads them later from the captcha callback, so they hold the values from the last
     * register.
     */
    private String mCode;
    private String mPassWord;
    private String mRepassWord;
    @Override
    public Object setLayout() {
        // The English check picks a different layout, but the same view ids are bound in both, so
        // each layout has to contain every required bound id.
        if(currentSystemLanguate.equals("en_US")||selectLanguage.equals(en)){
            return R.layout.delegate_sign_up_en;
        }else {
            return R.layout.delegate_sign_up;
        }

    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // In English mode the code field is masked like a password, because that flow uses it as
        // the first password entry and edit_repassword as the confirmation.
        if(currentSystemLanguate.equals("en_US")||selectLanguage.equals(en)){
            editCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editRepassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * One handler serves five views, dispatching on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.btn_sign_up, R.id.tv_getcode,R.id.tv_xieyi,R.id.tv_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.btn_sign_up:
                register();

                break;
            case R.id.tv_getcode:
                sendCode();
                break;
            case R.id.tv_xieyi:
                start(new YongHuXieyiDelegate());
                break;
            case R.id.tv_yinsi:
                start(new yingsiXieyiDelegate());
                break;
        }
    }
    /**
     * Set only by the SMS response: true after a "200" reply and false after any other code. It is
     * left unchanged if the request fails or errors, and the non-English register will not proceed
     * until it is true.
     */
    private boolean isPass;
    /**
     * Stores the third-party user id and token that enRegister reads back; an empty userid selects
     * plain mail registration.
     */
    public static SignUpDelegate newInstance(String userid,String AccssToken) {
        Bundle mBundle = new Bundle();
        mBundle.putString("userid",userid);
        mBundle.putString("AccssToken",AccssToken);
        SignUpDelegate mLoginDelegate = new SignUpDelegate();
        mLoginDelegate.setArguments(mBundle);
        return mLoginDelegate;
    }
    public void sendCode() {
        //发送短信
        mPhoneNumber = editPhone.getText().toString().trim();
        // The whole input must match: a 1, then one of 3 to 9, then exactly nine digits. For
        // example, "13812345678" passes, while "12812345678" fails.
        String regex = "^1[3456789]\\d{9}";
        if (Pattern.matches(regex, mPhoneNumber)) {
            // The countdown starts before the SMS request is sent and runs whatever the outcome,
            // so the resend link stays disabled for 60 seconds even when the request fails.
            mtTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    editCode.setHint(R.string.qinshuruyanzhenma);
                    // Shows whole seconds left: 59000 ms remaining displays "59 s".
                    tvGetcode.setText(l / 1000 + " s");
                    tvGetcode.setClickable(false);
                    editCode.setTextColor(Color.parseColor("#FFFFFFFF"));
                }

                @Override
                public void onFinish() {
                    tvGetcode.setText(R.string.chongxinfasong);
                    // Re-enables the link once the countdown ends, allowing another request.
                    tvGetcode.setClickable(true);
                }
            }.start();
            HashMap<String,Object> map = new HashMap<>();
            map.put("__source","android");
            map.put("__version", AppUpdateUtils.getVersionName(getActivity()));
            map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
            map.put("mobile",mPhoneNumber);
            map.put("code_type","register");
            map.put("__sig",getsignature(map));
            // Sent as GET; errors and failures are only logged, leaving isPass unchanged.
            RestClient.builder().url("sms/verify-code").params(map).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    Log.e("TAG", response);
                    // The reply is parsed with fastjson, while the captcha callback uses the
                    // org.json JSONObject imported at the top.
                    com.alibaba.fastjson.JSONObject mJsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                    String  msg = mJsonObject.getString("msg");
                    if(mJsonObject.getString("code").equals("200")){
                        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
                        isPass = true;
                    }else {
                        isPass = false;
                        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
                    }
                }
            }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                    Log.e("onError: ", code + msg);
                }
            }).failure(new IFailure() {
                @Override
                public void onFailure() {
                    Log.e("onFailure: ", "onFailure");
                }
            }).buid().get();

        } else {
            toast(R.string.shoujihaocuowu);
        }
    }
    public void register() {
        mPhoneNumber = editPhone.getText().toString().trim();
        mCode = editCode.getText().toString().trim();
        mPassWord = editPassword.getText().toString().trim();
        mRepassWord = editRepassword.getText().toString().trim();
        // The English branch treats the phone field as an email and the code field as the
        // password, matching the masking set in onBindView.
        if(currentSystemLanguate.equals("en_US")||selectLanguage.equals(en)){
            if(mPhoneNumber.isEmpty()){
                toast("请输入邮箱号");
            }else if(!isEmail(mPhoneNumber)){
                toast("邮箱格式不正确");
            }else if(mCode.isEmpty()){
                toast("请输入密码");
            }else if(mRepassWord.isEmpty()){
                toast("请再次输入密码");
            }else if(!mRepassWord.equals(mCode)){
                toast("两次密码输入不一致");
            }else {
                try {
                    // Any earlier captcha dialog is dismissed before a new one replaces it, so
                    // only one is open.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    String ticket = null;
                    // The email passed the checks above, so the ticket is built here every time.
                    // It is a JSON object holding the email under "phone" and both password
                    // entries, URL-encoded as UTF-8.
                    if (mPhoneNumber != null && mPhoneNumber.length() > 0) {
                        JSONObject extraJson = new JSONObject();
                        extraJson.put("phone", mPhoneNumber);
                        extraJson.put("password", mCode);
                        extraJson.put("passwords", mRepassWord);
                        ticket = URLEncoder.encode(extraJson.toString(), "utf-8");
                    }
                    // Registration does not happen here; it proceeds only when
                    // captchaVerifyListener receives ret 0.
                    dialog = new TCaptchaDialog(getContext(), true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, ticket);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            // isPass must have been set by a successful SMS request first.
            if(isPass){
                // Length counts the trimmed text: "12345" is rejected and "123456" is accepted.
                if(mPassWord.isEmpty()||mPassWord.length()<6){
                    toast("请输入最少6位密码");
                }else {
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("__source","android");
                    map.put("__version", AppUpdateUtils.getVersionName(getActivity()));
                    map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
                    map.put("mobile",mPhoneNumber);
                    map.put("verify_code",mCode);
                    map.put("password",mPassWord);
                    map.put("__sig",getsignature(map));

                    RestClient.builder().url("register/user/register-by-mobile"+getsignature()).params(map).success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            com.alibaba.fastjson.JSONObject mJsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                            if(mJsonObject.getString("code").equals("200")){
                                // Passes the mobile number and password on, with an empty third
                                // value.
                                start(CompleteMaterialDelegate.newInstance(mPhoneNumber,mPassWord,""));
                            }else {
                                toast(mJsonObject.getString("msg"));
                            }

                        }
                    }).failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            toast("网络错误");
                        }
                    }).error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            Log.e("LoginDelegate", code + msg);
                        }
                    }).buid().post();
                }
            }else {
                toast("请发送验证码");
            }
        }
    }



    /**
     * Called only from handleCallback after a passed captcha, so the fields it sends were filled
     * and checked by register.
     */
    private void enRegister() {
        // Reads the id stored by newInstance. An empty id sends the email and both passwords only;
        // otherwise fbid and accessToken are added from the same arguments.
        userid = getArguments().getString("userid");
        if(userid.isEmpty()){
            HashMap<String,Object> map = new HashMap<>();
            map.put("__source","android");
            map.put("__version", AppUpdateUtils.getVersionName(getActivity()));
            map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
            map.put("email",mPhoneNumber);
            map.put("password",mCode);
            map.put("passwords",mRepassWord);
            map.put("__sig",getsignature(map));
            RestClient.builder().url("register/user/register-by-mail").params(map).success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                com.alibaba.fastjson.JSONObject mJsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                                if(mJsonObject.getString("code").equals("200")){
                                    // Passes the email, the first password entry and the stored id
                                    // to the next screen.
                                    start(CompleteMaterialDelegate.newInstance(mPhoneNumber,mCode,getArguments().getString("userid")));
                                }else {
                                    toast(mJsonObject.getString("msg"));
                                }
                            }
                        }).failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                toast("网络错误");
                            }
                        }).error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                Log.e("LoginDelegate", code + msg);
                            }
                        }).buid().post();
        }else {
            HashMap<String,Object> map = new HashMap<>();
            map.put("__source","android");
            map.put("__version", AppUpdateUtils.getVersionName(getActivity()));
            map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
            map.put("email",mPhoneNumber);
            map.put("password",mCode);
            map.put("passwords",mRepassWord);
            map.put("fbid",getArguments().getString("userid"));
            map.put("accessToken",getArguments().getString("AccssToken"));
            map.put("__sig",getsignature(map));

            RestClient.builder().url("register/user/register-by-mail").params(map).success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                com.alibaba.fastjson.JSONObject mJsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
                                if(mJsonObject.getString("code").equals("200")){
                                    start(CompleteMaterialDelegate.newInstance(mPhoneNumber,mCode,getArguments().getString("userid")));
                                }else {
                                    toast(mJsonObject.getString("msg"));
                                }
                            }
                        }).failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                toast("网络错误");
                            }
                        }).error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                Log.e("LoginDelegate", code + msg);
                            }
                        }).buid().post();
        }


    }

    private TCaptchaDialog dialog;

    /**
     * Runs when the captcha dialog is cancelled, for example by the back key; nothing is sent.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface arg) {
            String msg = "用戶可能按了返回键，关闭验证码未验证成功";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Forwards the captcha result to handleCallback.
     */
    private TCaptchaVerifyListener captchaVerifyListener =
            new TCaptchaVerifyListener() {
                @Override
                public void onVerifyCallback(JSONObject jsonObject) {handleCallback(jsonObject);}
            };

    /**
     * Defaults to empty and is overwritten from the arguments each time enRegister runs.
     */
    private String userid = "";
    private void handleCallback(JSONObject jsonObject) {
        try {
            // ret 0 means verified and starts the mail registration, -1001 is reported as a load
            // error, and any other value as closed without verification. A missing or non-integer
            // ret throws, and the exception is only printed.
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                enRegister();
            } else if (ret == -1001) {
                String msg = String.format("验证码加载错误:%s", jsonObject.toString());
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            } else {
                String msg = String.format("用戶(可能)关闭验证码未验证成功:%s", jsonObject.toString());
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 简单验证邮箱
     */
    public static boolean isEmail(String strEmail) {
        // null and the empty string both return false before the pattern runs.
        if (strEmail == null || "".equals(strEmail)) {
            return false;
        } else {
            String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            return Pattern.compile(strPattern).matcher(strEmail).matches();
        }
    }
    @Override
    public void onDestroy() {
        // Dismissing the dialog and cancelling the timer before super stops callbacks that would
        // touch views after this delegate is destroyed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mtTimer != null) {
            mtTimer.cancel();
            mtTimer = null;
        }
        super.onDestroy();
    }
}
