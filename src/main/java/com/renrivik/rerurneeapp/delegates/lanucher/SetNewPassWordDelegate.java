/*
 * Final step of a password reset. The account identifier and verification code arrive as fragment
 * arguments, and the screen reads a new password and posts it to a reset endpoint. The click
 * handler chooses a mail-based request when the language check selects English and a mobile-based
 * request otherwise. Both build the same kind of parameter map, add a signature last, and on a
 * "200" code replace this screen with LanucherTwoDelegate. Arguments must be set through
 * newInstance before onBindView reads them.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;

public class SetNewPassWordDelegate extends LeftDelegate {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;

    @OnClick(R.id.iv_back)
    void back(){
        // Hands off to the host activity's back handling, so leaving this screen behaves like the
        // system back key.
        getActivity().onBackPressed();
    }
    @Override
    public Object setLayout() {
        return R.layout.delegate_set_new_password;
    }
    private String mobile;
    private String code;
    private String code_type;
    /**
     * Packs the three values under the keys onBindView reads back, so the fields are only filled
     * when the delegate is created here.
     */
    public static SetNewPassWordDelegate newInstance(String mobile,String code,String code_type){
        Bundle mBundle = new Bundle();
        mBundle.putString("mobile",mobile);
        mBundle.putString("code",code);
        mBundle.putString("code_type",code_type);
        SetNewPassWordDelegate mSetNewPassWordDelegate = new SetNewPassWordDelegate();
        mSetNewPassWordDelegate.setArguments(mBundle);
        return mSetNewPassWordDelegate;
    }
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Precondition: the arguments bundle was set by newInstance; with the plain constructor
        // getArguments() is null at this point.
        mobile = getArguments().getString("mobile");
        code = getArguments().getString("code");
        code_type = getArguments().getString("code_type");
    }

    @OnClick(R.id.btn_sign_up)
    public void onViewClicked() {
        // The English check selects the mail-based reset; any other language uses the mobile-based
        // one.
        if(currentSystemLanguate.equals("en_US")||selectLanguage.equals(en)){
            enResetPassWord();
        }else {
            resetPassWord();
        }

    }
    private void resetPassWord() {
        // On this layout the field named editPhone holds the new password; only an empty value is
        // rejected, with no length check.
        String password = editPhone.getText().toString();
        if (password.isEmpty()) {
            toast(R.string.qinshurumima);
        } else {
            HashMap<String,Object> map = new HashMap<>();
            map.put("__source","android");
            map.put("__version", AppUpdateUtils.getVersionName(getActivity()));
            // Timestamp in whole seconds: 12345678 ms becomes "12345".
            map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
            map.put("mobile",mobile);
            map.put("yzm",code);
            map.put("code_type","reset-password-by-mobile");
            map.put("password",password);
            // The signature entry is added after every other entry, so the map handed to
            // getsignature already holds all request parameters.
            map.put("__sig",getsignature(map));
            RestClient.builder().url("register/user/reset-password-by-mobile").params(map).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    JSONObject mJsonObject = JSONObject.parseObject(response);
                    // Only the string "200" counts as success; the server's msg is shown in both
                    // branches.
                    if(mJsonObject.getString("code").equals("200")){
                        toast(mJsonObject.getString("msg"));
                        // startWithPop opens the next screen and removes this one, so back does
                        // not return to the reset form.
                        startWithPop(new LanucherTwoDelegate());
                    }else {
                        toast(mJsonObject.getString("msg"));
                    }
                }
            }).buid().post();
        }
    }
    private void enResetPassWord(){
        String password = editPhone.getText().toString();
        if (password.isEmpty()) {
            toast(R.string.qinshurumima);
        }else {
            HashMap<String,Object> map = new HashMap<>();
            map.put("__source","android");
            map.put("__version", AppUpdateUtils.getVersionName(getActivity()));
            map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
            // In this path the value received as mobile is sent under the key mail, and both type
            // and code_type name the mail reset.
            map.put("mail",mobile);
            map.put("yzm",code);
            map.put("type","reset-password-by-mail");
            map.put("code_type","reset-password-by-mail");
            map.put("password",password);
            map.put("__sig",getsignature(map));
            RestClient.builder().url("register/user/reset-password-by-mail").params(map).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    JSONObject mJsonObject = JSONObject.parseObject(response);
                    if(mJsonObject.getString("code").equals("200")){
                        toast(mJsonObject.getString("msg"));
                        startWithPop(new LanucherTwoDelegate());
                    }else {
                        toast(mJsonObject.getString("msg"));
                    }
                }
            }).buid().post();
        }
    }
}
