/*
 * Identity verification by real name and ID number. onBindView fills mTvWechat from
 * WechatUtils.getCerWechat. The commit button checks both trimmed fields, builds a signed
 * parameter map and posts it to the verification endpoint with a loader tied to the activity. A
 * "200" reply opens a tip dialog whose buttons both close it and go back; any other reply shows
 * the server's msg.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.util.WechatUtils;

import java.util.HashMap;

public class CertificationByCardDelegate extends LeftDelegate {


    @BindView(R.id.edit_name)
    EditText mEtName;
    @BindView(R.id.edit_num)
    EditText mEtNum;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;


    @Override
    public Object setLayout() {
        return R.layout.delegate_certification_by_card;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mTvWechat.setText(WechatUtils.getCerWechat(getContext()));
    }

    /**
     * Arguments are an empty Bundle; nothing is read from it.
     */
    public static CertificationByCardDelegate newInstance(){
        Bundle bundle = new Bundle();
        CertificationByCardDelegate delegate = new CertificationByCardDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }


    @OnClick(R.id.iv_back)
    void onBack(){
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    void onCommit(){
        // Whitespace-only input trims to empty and is rejected like a blank field. The name is
        // checked before the number, so only the first missing value is reported.
        String realName = mEtName.getText().toString().trim();
        if(TextUtils.isEmpty(realName)){
            toast(R.string.cer_card_input_realname);
            return;
        }
        String num = mEtNum.getText().toString().trim();
        if(TextUtils.isEmpty(num)){
            toast(R.string.shurushenfenzhhao);
            return;
        }
        // __ts is whole seconds, so 12345678 ms becomes "12345". __sig is put last, so every other
        // key, including name and id_number, is in the map when getsignature runs.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__source", "android");
        params.put("__lang", getLanguage());
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("name", realName);
        params.put("id_number", num);

        params.put("__sig", getsignature(params));

        RestClient.builder()
                .url("my/add-baidu-auth")
                .loader(getLifecycleActivity())
                .params(params)
                .success(response -> {
                    JSONObject object = JSONObject.parseObject(response);
                    // Code "200" opens the dialog; any other code shows the server's msg.
                    if (object.getString("code").equals("200")) {
                        // Touching outside does not close the dialog. The user leaves only through
                        // btn_ok or btn_close, each of which dismisses it and then pops this
                        // screen.
                        new BaseDialogUtils(getLifecycleActivity(), R.layout.dialog_auth_tip) {

                            @Override
                            protected boolean convert(Holder holder) {
                                holder.getView(R.id.btn_ok).setOnClickListener(view -> {
                                    dismiss();
                                    _mActivity.onBackPressed();
                                });
                                holder.getView(R.id.btn_close).setOnClickListener(view -> {
                                    dismiss();
                                    _mActivity.onBackPressed();
                                });
                                return false;
                            }
                        }.setCanceledOnTouchOutside(false);
                    } else {
                        toast(object.getString("msg"));
                    }

                })
                .failure(() -> {
                    toast("网络错误");
                })
                .build()
                .post();
    }
}
