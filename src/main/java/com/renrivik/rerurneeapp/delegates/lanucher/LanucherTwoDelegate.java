/*
 * Launcher screen that offers sign-up, phone or email login, and Facebook login. onBindView picks
 * which Facebook button to show from the language fields, creates a CallbackManager and registers
 * a login callback on the SDK LoginButton. onActivityResult forwards login results to that
 * manager, so the callback can only run after onBindView has created it. A successful Facebook
 * login posts the Facebook user id and access token, signed, to the server. A "200" reply stores
 * profile values in LeftPreference, marks the account signed in and opens MainDelegate; "100105"
 * opens SignUpDelegate with the same id and token.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.Arrays;
import java.util.HashMap;

public class LanucherTwoDelegate extends LeftDelegate {

    @BindView(R.id.btn_sign_up)
    Button btnSignUp;             //注册按钮
    @BindView(R.id.btn_login)
    Button btnLogin;             //登录按钮
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.btn_facebook)
    Button btnFacebook;
    @BindView(R.id.login_button)
    LoginButton loginButton;
    /**
     * Null until onBindView creates it, which is why onActivityResult checks it before forwarding.
     */
    private CallbackManager callbackManager;
    /**
     * Set in onBindView and calls onFacebookLogin whenever the current Facebook profile changes;
     * onDestroyView stops it so it gets no changes after the view is gone.
     */
    public ProfileTracker profileTracker; //FB登录跟踪器
    /**
     * Empty until a Facebook login succeeds; kept in a field so the response callback can pass it
     * to SignUpDelegate.
     */
    private String userId = "";
    private String token = "";

    @Override
    public Object setLayout() {
        return R.layout.delegate_launcher;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {

        //判断语言 选取样式
        if(currentSystemLanguate.equals("en_US")){
            // Reached when the system language is "en_US"; selectLanguage is not consulted in that
            // case.
            btnFacebook.setVisibility(View.VISIBLE);
        }else {
            // Otherwise selectLanguage decides: cn hides the SDK LoginButton, en shows the custom
            // button, and any other value leaves both as the layout declares them.
            if ( selectLanguage.equals(cn)) {
                loginButton.setVisibility(View.GONE);
            } else if(selectLanguage.equals(en)){ btnFacebook.setVisibility(View.VISIBLE);  }
        }

        //facebook 登录
        callbackManager = CallbackManager.Factory.create();   //facebook回调管理
        // 请求邮箱权限
        loginButton.setReadPermissions("email");
        // 在fragment中使用登录按钮
        loginButton.setFragment(this);
        // setFragment(this) above makes the login start from this fragment, so its result arrives
        // in onActivityResult and is dispatched through callbackManager to this callback.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The dialog cannot be closed by touching outside it; each of the three RestClient
                // callbacks below dismisses it, so it closes whatever the outcome.
                MDialogConfig dialogConfig = new MDialogConfig.Builder()
                        .isCanceledOnTouchOutside(false)
                        .build();
                MProgressDialog.showProgress(getContext(), "", dialogConfig);
                AccessToken accessToken = loginResult.getAccessToken();   //获取facebook  的token
                // userId and token are stored in the fields, not locals, so the "100105" branch
                // can hand them on.
                userId = accessToken.getUserId();
                token = accessToken.getToken();

                HashMap<String, Object> params = new HashMap<>();
                params.put("__source","android");
                params.put("__version",AppUpdateUtils.getVersionName(getActivity()));
                // Integer division drops the milliseconds, so 12,345 ms gives "12".
                params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                params.put("fbid",userId);
                params.put("accessToken",token);
                // getsignature receives the map with the other five entries already in it, so any
                // new request entry must be put before this line.
                params.put("__sig",getsignature(params));

                // Posted once per successful Facebook login; the reply decides between opening the
                // main screen and signing up.
                RestClient.builder()
                        .url("register/user/fb-login")
                        .params(params)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                MProgressDialog.dismissProgress();
                                // The code field is compared as text, so a reply must carry "200"
                                // or "100105" exactly to take a branch.
                                JSONObject json = JSON.parseObject(response);
                                Log.e("facebook返回",json.getString("code"));
                                if (json.getString("code").equals("200")){
                                    // All ten values are copied from data under the same keys
                                    // before setSignState and navigation, so MainDelegate can read
                                    // them.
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
                                    AccountManager.setSignState(true);

                                    // startWithPop is used rather than start, which the sign-up
                                    // and login buttons use, so this screen is removed when the
                                    // main screen opens.
                                    startWithPop(new MainDelegate());
                                    toast(json.getString("msg"));}
                                else if (json.getString("code").equals("100105")){
                                    // For "100105", the Facebook id and token go to
                                    // SignUpDelegate; any other code only dismisses the dialog and
                                    // shows no message.
                                    toast(json.getString("msg"));
                                    startWithPop(SignUpDelegate.newInstance(userId,token));
                                }
                            }
                        })
                        .failure(new IFailure() {
                            @Override
                            public void onFailure() {
                                // Network failure and server error only close the dialog; the user
                                // stays on this screen with no message.
                                MProgressDialog.dismissProgress();
                            }
                        })
                        .error(new IError() {
                            @Override
                            public void onError(int code, String msg) {
                                MProgressDialog.dismissProgress();
                            }
                        })
                        .buid().post();

            }

            @Override
            public void onCancel() {
                // Cancelling the Facebook dialog shows a short toast and leaves the screen
                // unchanged.
                toast("取消");
            }

            @Override
            public void onError(FacebookException error) {
                toast(error.toString());
            }
        });


       // The tracker starts listening as soon as it is constructed.
       profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                onFacebookLogin();
            }
        };


    }

    /*FBLogin*/
    private void onFacebookLogin() {
        // Both are static SDK values and are null until a Facebook login has completed.
        Profile profile = Profile.getCurrentProfile();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (profile != null & accessToken != null) {
            String token = accessToken.getToken();
            String userId = profile.getId();
            String userName = profile.getName();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {   //回调前须先执行CallbackManager.Factory.create()
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The SDK LoginButton is not listed here; it handles its own clicks through the callback
     * registered in onBindView.
     */
    @OnClick({R.id.btn_sign_up, R.id.btn_login,R.id.btn_facebook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_up:       //register
                // Opened with empty id and token, unlike the "100105" branch, which passes the
                // Facebook ones.
                start(SignUpDelegate.newInstance("",""));
                break;
            case R.id.btn_login:
                // start keeps this screen on the stack, so going back from login returns here.
                start(new LoginDelegate());
                break;
            case R.id.btn_facebook:
                faceBookLogin();
                break;

        }
    }
    //facebook 登录
    private void faceBookLogin(){
        AccessToken currentToken = AccessToken.getCurrentAccessToken();
        // Only an existing token whose data access has expired is reauthorized; no token, or one
        // still valid, starts a fresh login asking for email permission.
        if (currentToken != null && currentToken.isDataAccessExpired()) {
            LoginManager.getInstance().reauthorizeDataAccess(this);  //再次请求数据访问授权
        } else {
            LoginManager.getInstance()
                    .logInWithReadPermissions(getProxyActivity(), Arrays.asList("email"));  //email 权限
        }
    }


    @Override
    public void onDestroyView() {
        // The tracker is created in onBindView, so it can be null if the view was never bound.
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressedSupport() {

        // Returning true consumes the back press, so back does nothing on this screen.
        return true;
    }
}
