/*
 * Runs the last sign-up step: the user picks a photo, the base class uploads it, and a register
 * request sends the photo address with the profile gathered on earlier screens. The
 * RegUserProfileBean passed to newInstance is the shared state. onUploadResult fills its face
 * field and enables Continue, and submit refuses to run while face is empty. On a "200" reply the
 * returned account data goes into preferences and TOKEN, the signed-in state is set, and the video
 * verification page opens.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RegUserProfileBean;
import com.renrivik.rerurneeapp.delegates.lanucher.VideoCertificationDelegate;

import java.io.File;
import java.util.HashMap;

/**
 * 类描述：注册最后一步，上传头像并提交全部资料
 * The picked photo is uploaded to OSS; its address goes with the whole profile to the
 * registration endpoint, and then the video verification screen opens.
 */
public class SetAvatarDelegate extends LeftDelegate implements LeftDelegate.IImageUploadListener {
    @BindView(R.id.topbar_back)
    TextView topbarBack;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    /**
     * Holds every sign-up answer collected so far; it stays null when no "user" argument was
     * supplied.
     */
    RegUserProfileBean userProfileBean;

    @Override
    public Object setLayout() {
        return R.layout.delegate_set_avatar;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        try {
            userProfileBean = getArguments().getParcelable("user");
        } catch (Exception e) {
        }
        topbarBack.setTextColor(Color.WHITE);
        topbarBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_bar_left_white_icon, 0, 0, 0);
        // Continue stays off until an uploaded photo address is known.
        btnContinue.setEnabled(userProfileBean != null && !TextUtils.isEmpty(userProfileBean.face));
    }

    /**
     * The key "user" must match the one read in onBindView; the earlier screens' answers arrive
     * here in this bean.
     */
    public static SetAvatarDelegate newInstance(RegUserProfileBean userProfileBean) {
        Bundle args = new Bundle();
        args.putParcelable("user", userProfileBean);
        SetAvatarDelegate fragment = new SetAvatarDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.topbar_back, R.id.iv_avatar, R.id.btn_continue})
    public void onViewClicked(View view) {
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.topbar_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.iv_avatar:
                // showPicDialog receives 1000, 1000, two true flags and this as the listener; its
                // results come back through the three callbacks below.
                showPicDialog(1000, 1000, true, true, this);
                break;
            case R.id.btn_continue:
                submit();
                break;
        }
    }

    @Override
    public void onTakePictureResult(String imagePath) {
        // Shows the photo at once; it counts only after onUploadResult has its address.
        if (!TextUtils.isEmpty(imagePath) && ivAvatar != null) {
            Glide.with(this).load(new File(imagePath)).into(ivAvatar);
        }
    }

    @Override
    public void onTakePictureUriResult(Uri imageUri) {
        // Gives the same preview as the path-based callback, for pickers that return a Uri. The
        // ivAvatar check skips the preview once the views are unbound.
        if (imageUri != null && ivAvatar != null) {
            Glide.with(this).load(imageUri).into(ivAvatar);
        }
    }

    @Override
    public void onUploadResult(String url) {
        // An empty address means the upload failed; the base has already said so.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Storing the address on the bean is what later lets submit pass its face check.
        userProfileBean.face = url;
        if (btnContinue != null) {
            btnContinue.setEnabled(true);
        }
    }

    private void submit() {
        // Repeats the button's rule against the bean itself: an empty face shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(userProfileBean.face)) {
            toast(R.string.qtxtouxiang);
            return;
        }
        // A non-empty email selects the email form of the request, both its fields and its
        // endpoint; otherwise the mobile number is sent.
        boolean byEmail = !TextUtils.isEmpty(userProfileBean.email);

        HashMap<String, Object> params = new HashMap<>();
        params.put("__source", "android");
        params.put("__lang", getLanguage());
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        // __ts is in whole seconds, so 12345678 ms becomes "12345".
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        // The token entry is added only while TOKEN is non-empty.
        if (!TextUtils.isEmpty(TOKEN)) {
            params.put("token", TOKEN);
        }
        if (byEmail) {
            params.put("email", userProfileBean.email);
            params.put("password", value(userProfileBean.pwd));
            params.put("passwords", value(userProfileBean.pwd));
        } else {
            params.put("mobile", value(userProfileBean.mobile));
            params.put("password", value(userProfileBean.pwd));
        }
        params.put("face", userProfileBean.face);
        // value() turns each missing answer into "", so none of these keys holds null. The country
        // name chosen on the city screen is kept in province and is sent under "country".
        params.put("sex", value(userProfileBean.sex));
        params.put("country", value(userProfileBean.province));
        params.put("address", value(userProfileBean.address));
        params.put("username", value(userProfileBean.username));
        params.put("birthday", value(userProfileBean.birthday));
        params.put("height", value(userProfileBean.height));
        params.put("income", value(userProfileBean.income));
        params.put("marry_time", value(userProfileBean.marry_time));
        params.put("channel", "google");
        // __sig must be put last, because getsignature only sees entries already in the map.
        params.put("__sig", getsignature(params));

        RestClient.builder()
                .url(byEmail ? "register/my/detail-mail-register" : "register/my/detail-by-register")
                .loader(getLifecycleActivity())
                .params(params)
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // Only a code of "200" counts as success; any other code shows the server's
                    // msg and leaves the user on this page.
                    if ("200".equals(jsonObject.getString("code"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Every account field from data is saved to preferences first; the
                        // username comes from the local bean, not from the reply.
                        String token = data.getString("token");
                        LeftPreference.addCustomAppProfile("token", token);
                        LeftPreference.addCustomAppProfile("face", data.getString("face"));
                        LeftPreference.addCustomAppProfile("is_member", data.getString("is_member"));
                        LeftPreference.addCustomAppProfile("is_face", data.getString("is_face"));
                        LeftPreference.addCustomAppProfile("is_auth", data.getString("is_auth"));
                        LeftPreference.addCustomAppProfile("is_video", data.getString("is_video"));
                        LeftPreference.addCustomAppProfile("is_block", data.getString("is_block"));
                        LeftPreference.addCustomAppProfile("im_name", data.getString("im_name"));
                        LeftPreference.addCustomAppProfile("im_pwd", data.getString("im_pwd"));
                        LeftPreference.addCustomAppProfile("username", userProfileBean.username);
                        // The same token also goes into TOKEN, which the parameter building above
                        // reads for the token entry.
                        TOKEN = token;
                        AccountManager.setSignState(true);
                        // "显示" offers the skip button; "login" lets the fee page be skipped too.
                        startWithPop(VideoCertificationDelegate.newInstance("显示", "", "login"));
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                })
                .failure(() -> toast(R.string.wanluocuowu))
                .error((code, msg) -> Log.e("Gc", "onError: " + code + "-" + msg))
                .build()
                .post();
    }

    /**
     * Maps null to "": value(null) gives "" and value("a") gives "a".
     */
    private static String value(String s) {
        return s == null ? "" : s;
    }
}
