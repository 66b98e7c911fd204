/*
 * Shows and submits the user's real-name record. initData posts a signed request to my/showshiming
 * and fills the name, number and photo views from the response; commit sends the edited values to
 * my/shiming. mImageUploadUrl, filled by that echo or by onUploadResult after a photo is picked
 * through showPicDialog, gates both submission and the leave-confirmation dialog. Back presses,
 * from the key or the on-screen icon, end in onBackPressedSupport, which finishes the activity
 * directly once a photo URL is known.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

import java.util.HashMap;

public class AuthenticationDelegate extends LeftDelegate implements LeftDelegate.IImageUploadListener {


    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.shangchuanshenfen)
    ImageView shangchuanshenfen;
    public  static  AuthenticationDelegate newInstance(){
        Bundle args = new Bundle();
        AuthenticationDelegate fragment = new AuthenticationDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_authen_certificate;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initData();
    }

    private void initData() {
        HashMap<String,Object>hashMap=new HashMap<>();
        hashMap.put("token",TOKEN);
        hashMap.put("__source","android");
        hashMap.put("__lang",getLanguage());
        hashMap.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        hashMap.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
        // The signature is computed over the map after all other entries are in; an entry put
        // later would not be covered.
        hashMap.put("__sig",getsignature(hashMap));
        RestClient.builder().url("my/showshiming").params(hashMap).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                Log.e("身份证回显",response);
                JSONObject jsonObject=JSONObject.parseObject(response);
                if (jsonObject.getString("code").equals("200")){
                    JSONObject object=jsonObject.getJSONObject("data");
                    tvNum.setText(object.getString("auth_num"));
                    tvName.setText(object.getString("name"));
                   String authFace=object.getString("auth_face");
                   // Turns a missing auth_face into "" so the isEmpty checks elsewhere never hit
                   // null; a photo already stored on the server counts as uploaded.
                   mImageUploadUrl=authFace==null?"":authFace;
                    if (!mImageUploadUrl.isEmpty()){
                        Glide.with(_mActivity).load(mImageUploadUrl).into(shangchuanshenfen);
                    }
                }
            }
        }).build().post();

    }

    @OnClick({R.id.iv_back,R.id.btn_sign_up,R.id.shangchuanshenfen})
    public void onViewClicked(View view) {
        // Clicks for which ClickUtil.check returns true are ignored.
        if (ClickUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.btn_sign_up:
                commit();
                break;
            case R.id.shangchuanshenfen:
                // The fragment is handed over as listener, so the picture callbacks below receive
                // the result.
                showPicDialog(false,this);
                break;
            default:
                break;
        }
    }

    /**
     * Validation stops at the first failure, in the order name, number, photo URL, and toasts a
     * message for that field only. Nothing is sent until all three are non-empty.
     */
    private void commit() {
        String nanme=tvName.getText().toString();
        String shenfenzhengh=tvNum.getText().toString();
        if (nanme.isEmpty()){
            toast("姓名不能为空");
        }else if (shenfenzhengh.isEmpty()){
            toast("身份证号不能为空");
        }else if (mImageUploadUrl.isEmpty()){
            toast("请上传身份证照片");
        }else {
            HashMap<String,Object>hashMap=new HashMap<>();
            hashMap.put("token",TOKEN);
            hashMap.put("__source","android");
            hashMap.put("__lang",getLanguage());
            hashMap.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
            hashMap.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
            hashMap.put("name",nanme);
            // The field names differ between directions: the number is sent as id_number but read
            // back by the echo as auth_num.
            hashMap.put("id_number",shenfenzhengh);
            hashMap.put("auth_face",mImageUploadUrl);
            hashMap.put("__sig",getsignature(hashMap));
            RestClient.builder().url("my/shiming").params(hashMap).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    // Unlike the education screen, this callback does not check the code field:
                    // any success callback shows msg and finishes the activity.
                    toast(JSONObject.parseObject(response).getString("msg"));
                    getLifecycleActivity().finish();
                }
            }).build().post();
        }

    }
    @Override
    public boolean onBackPressedSupport() {
        // Without an uploaded photo, ask before leaving
        if (mImageUploadUrl.isEmpty()){
            // The dialog_shenfenzhen layout provides the two buttons: btn_cancel closes the
            // screen, while btn_shaohoushangchuan only dismisses and keeps the user here.
            new BaseDialogUtils<BaseDialogUtils.Holder>(getLifecycleActivity(),R.layout.dialog_shenfenzhen){

                @Override
                protected boolean convert(Holder holder) {
                    Button btn_cancel=holder.getView(R.id.btn_cancel);
                    Button btn_shaohoushangchuan=holder.getView(R.id.btn_shaohoushangchuan);
                    btn_cancel.setOnClickListener(view -> {
                        dismiss();
                        getLifecycleActivity().finish();
                    });
                    btn_shaohoushangchuan.setOnClickListener(view -> {
                        dismiss();
                    });
                    return false;
                }
            };
        }else {
            getLifecycleActivity().finish();
        }
        // Always consumes the back event; the activity is finished explicitly in the branches
        // above.
        return true;
    }

    @Override
    public void onTakePictureResult(String imgPath) {
        // Updates only the preview; submission still waits for onUploadResult to set
        // mImageUploadUrl.
        shangchuanshenfen.setImageURI(Uri.parse(imgPath));

    }

    @Override
    public void onTakePictureUriResult(Uri uri) {
        shangchuanshenfen.setImageURI(uri);

    }

    /**
     * Initialised to "" rather than null, since commit and onBackPressedSupport call isEmpty on it
     * directly.
     */
    String mImageUploadUrl="";
    @Override
    public void onUploadResult(String netPath) {
        // Only this callback turns a newly picked photo into a value that commit will accept.
        mImageUploadUrl=netPath;
    }
}
