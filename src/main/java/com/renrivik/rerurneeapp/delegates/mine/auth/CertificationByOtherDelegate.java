/*
 * Identity verification with three photo slots (front, back and hand) plus a name and ID number.
 * Tapping a slot records it in mUploadType and opens the picture dialog. The image callbacks then
 * read mUploadType to show the preview in that slot's ImageView and to store the uploaded URL in
 * mPic1, mPic2 or mPic3. submit checks every field, joins the three URLs and posts them with the
 * text fields. Because mUploadType is shared, a result arriving after another slot is tapped is
 * filed under the newer slot.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class CertificationByOtherDelegate extends LeftDelegate implements LeftDelegate.IImageUploadListener {

    /**
     * Slot codes held in mUploadType. Each maps to one ImageView and one URL field: front to
     * mIvFront and mPic1, back to mIvBack and mPic2, hand to mIvHand and mPic3.
     */
    private static final int TYPE_FRONT = 0;
    private static final int TYPE_BACK = 1;
    private static final int TYPE_HAND = 2;
    /**
     * Starts at the front slot and changes only when a slot is tapped.
     */
    private int mUploadType = TYPE_FRONT;
    /**
     * Per-slot uploaded URLs, null until that slot's upload reports back; a second upload for a
     * slot replaces the first. mAuthPics holds the joined value last sent.
     */
    private String mPic1, mPic2, mPic3, mAuthPics;
    @BindView(R.id.iv_front_pic)
    ImageView mIvFront;
    @BindView(R.id.iv_back_pic)
    ImageView mIvBack;
    @BindView(R.id.iv_hand_pic)
    ImageView mIvHand;
    @BindView(R.id.edit_name)
    EditText mEtName;
    @BindView(R.id.edit_num)
    EditText mEtNum;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    @Override
    public Object setLayout() {
        return R.layout.delegate_certification_by_other;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mTvWechat.setText(WechatUtils.getCerWechat(getContext()));
    }

    public static CertificationByOtherDelegate newInstance() {
        Bundle bundle = new Bundle();
        CertificationByOtherDelegate delegate = new CertificationByOtherDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }


    @OnClick(R.id.iv_back)
    void onBack() {
        _mActivity.onBackPressed();
    }

    @OnClick({R.id.layout_back, R.id.layout_front, R.id.layout_hand, R.id.btn_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                mUploadType = TYPE_BACK;
                // The slot is recorded before the dialog opens, because the callbacks carry no
                // slot of their own and rely on it to know where the result belongs.
                showPicDialog(false, this);
                break;
            case R.id.layout_front:
                mUploadType = TYPE_FRONT;
                showPicDialog(false, this);
                break;
            case R.id.layout_hand:
                mUploadType = TYPE_HAND;
                showPicDialog(false, this);
                break;
            case R.id.btn_commit:
                submit();
                break;
            default:
                break;

        }
    }

    private void submit() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.cer_card_input_realname);
            return;
        }
        String number = mEtNum.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            toast(R.string.cer_other_input_hint);
            return;
        }
        // All three URLs are required. A slot that shows a preview but whose upload never reported
        // back still counts as missing.
        if (TextUtils.isEmpty(mPic1) || TextUtils.isEmpty(mPic2) || TextUtils.isEmpty(mPic3)) {
            toast(R.string.cer_card_upload_photo);
            return;
        }
        // The order is always front, back, hand; for example, "f.jpg", "b.jpg" and "h.jpg" become
        // "f.jpg,b.jpg,h.jpg".
        mAuthPics = mPic1 + "," + mPic2 + "," + mPic3;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__source", "android");
        params.put("__lang", getLanguage());
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("name", name);
        params.put("id_number", number);
        params.put("auth_face", mAuthPics);
        // __sig is put last, after auth_face, so every other key is in the map when getsignature
        // runs. __ts is whole seconds.
        params.put("__sig", getsignature(params));

        RestClient.builder()
                .url("add-AbroadInfo")
                .loader(getLifecycleActivity())
                .params(params)
                .success(response -> {
                    JSONObject object = JSONObject.parseObject(response);
                    if (object.getString("code").equals("200")) {
                        new BaseDialogUtils(getLifecycleActivity(), R.layout.dialog_auth_tip) {

                            @Override
                            protected boolean convert(Holder holder) {
                                ((TextView) holder.getView(R.id.tv_message)).setText(object.getString("msg"));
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

    @Override
    public void onTakePictureResult(String filePath) {
        switch (mUploadType){
            case TYPE_BACK:
                mIvBack.setImageURI(Uri.parse(filePath));
                break;
            case TYPE_FRONT:
                mIvFront.setImageURI(Uri.parse(filePath));
                break;
            case TYPE_HAND:
                mIvHand.setImageURI(Uri.parse(filePath));
                break;
        }
    }

    @Override
    public void onTakePictureUriResult(Uri uri) {
        switch (mUploadType){
            case TYPE_BACK:
                mIvBack.setImageURI(uri);
                break;
            case TYPE_FRONT:
                mIvFront.setImageURI(uri);
                break;
            case TYPE_HAND:
                mIvHand.setImageURI(uri);
                break;
        }
    }

    @Override
    public void onUploadResult(String url) {
        switch (mUploadType){
            case TYPE_BACK:
                mPic2 = url;
                break;
            case TYPE_FRONT:
                mPic1 = url;
                break;
            case TYPE_HAND:
                mPic3 = url;
                break;
        }
    }
}
