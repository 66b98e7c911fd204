/*
 * Shows and submits the user's education record. On bind, the code posts a signed request to
 * my/showxueli and fills the school field, the highest-degree label, the country label and the
 * certificate image from the response; submitting posts the edited values to my/xueli. The degree
 * label is chosen from a string-array picker, and its display text is mapped through VlueToPram
 * into paramXueli, which is what gets sent as education. The country comes back from a separate
 * delegate through onFragmentResult. mImageUploadUrl, filled either by the echo or by
 * onUploadResult, gates both submission and the leave-confirmation dialog.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.ui.utils.mypicker.MyOptonsPickerView;
import com.renrivik.jo3.core.ui.utils.mypicker.MyPickerBuilder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.util.VlueToPram;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AcademicCertificateDelegate extends LeftDelegate implements LeftDelegate.IImageUploadListener {


    @BindView(R.id.edid_school)
    EditText edidSchool;
    @BindView(R.id.tv_hi_chool)
    TextView zuigaoxueli;
    @BindView(R.id.liuxueguijia)
    TextView liuxueguojia;

    @BindView(R.id.xuelishangchuan)
    ImageView xuelishangchuan;
    /**
     * Request code matched in onFragmentResult to pick out the country delegate's result; a bundle
     * returned under any other code is ignored.
     */
    public static int RqCode=100;
    public  static  AcademicCertificateDelegate newInstance(){
        Bundle args = new Bundle();
        AcademicCertificateDelegate fragment = new AcademicCertificateDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_academic_certificate;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Every request map carries the same fixed fields; __ts is whole seconds, so 12345678 ms
        // gives "12345".
        HashMap<String,Object>hashMap=new HashMap<>();
        hashMap.put("token",TOKEN);
        hashMap.put("__source","android");
        hashMap.put("__lang",getLanguage());
        hashMap.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        hashMap.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
        // __sig must be added last, because getsignature reads the map as it stands and any entry
        // put after this line would not be covered.
        hashMap.put("__sig",getsignature(hashMap));
        RestClient.builder().url("my/showxueli").params(hashMap).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                Log.e("学历回显",response);
                JSONObject jsonObject=JSONObject.parseObject(response);
                if (jsonObject.getString("code").equals("200")){
                    JSONObject dataObject=jsonObject.getJSONObject("data");
                    edidSchool.setText(dataObject.getString("school"));
                    // A missing thumb becomes "" so the isEmpty checks in commit and
                    // onBackPressedSupport never see null; an image already stored on the server
                    // therefore counts as uploaded.
                    mImageUploadUrl=dataObject.getString("thumb")==null?"":dataObject.getString("thumb");
                    zuigaoxueli.setText(dataObject.getString("education"));
                    // paramXueli is derived from the echoed label text, so a record resubmitted
                    // without touching the picker still sends a mapped value.
                    paramXueli=VlueToPram.setParmXueli(getContext(),zuigaoxueli.getText().toString());
                    liuxueguojia.setText(dataObject.getString("country"));
                    if (!mImageUploadUrl.isEmpty()){
                        Glide.with(_mActivity).load(mImageUploadUrl).into(xuelishangchuan);
                    }

                }
            }
        }).build().post();

    }
  /**
   * Server-side form of the degree; it is set together with the label, both by the echo and by the
   * picker, and read only by commit.
   */
  private String paramXueli;
    @OnClick({R.id.iv_back,R.id.tv_hi_chool,R.id.btn_sign_up,R.id.liuxueguijia,R.id.xuelishangchuan})
    public void onViewClicked(View view) {
        // A click for which ClickUtil.check returns true is dropped before any branch runs.
        if (ClickUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_hi_chool:
                hideSoftInput();
                  // Only the first picker column is used: options1 indexes this list, so picking
                  // the third entry sets the label to xuelis.get(2) and maps that same string.
                  final List<String>xuelis= Arrays.asList(getResources().getStringArray(R.array.education));
                MyOptonsPickerView optonsPickerView=new MyPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                     paramXueli=   VlueToPram.setParmXueli(getContext(),xuelis.get(options1));
                        zuigaoxueli.setText(xuelis.get(options1));
                    }
                }).build();
                optonsPickerView.setPicker(xuelis);
                optonsPickerView.show();

                break;
            case R.id.iv_back:
                // The on-screen back icon goes through the same confirmation logic as the system
                // back key.
                onBackPressedSupport();
                break;
            case R.id.btn_sign_up:
                commit();
                break;
            case R.id.liuxueguijia:
                // The chosen country arrives later in onFragmentResult under RqCode.
                startForResult(new LiuXueGouJIaDelegate(),RqCode);
                break;
            case R.id.xuelishangchuan:
                // Passing this registers the fragment as listener, so the preview callbacks and
                // onUploadResult below fire for this screen.
                showPicDialog(false,this);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first empty value: school, then degree label, then
     * uploaded image URL, each with its own toast. The country is sent even when it is empty.
     */
    private void commit() {
        String school=edidSchool.getText().toString();
        String xueli=zuigaoxueli.getText().toString();
        String liuxuejia=liuxueguojia.getText().toString();
        if (school.isEmpty()){
            toast("请输入毕业学校");
        }else if (xueli.isEmpty()){
            toast("请输入最高学历");
        }else if (mImageUploadUrl.isEmpty()){
            toast("请上传学历内页");
        }else {
            HashMap<String,Object>hashMap=new HashMap<>();
            hashMap.put("token",TOKEN);
            hashMap.put("__source","android");
            hashMap.put("__lang",getLanguage());
            hashMap.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
            hashMap.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
            hashMap.put("school",school);
            // Sends the mapped value, not the label text the user sees.
            hashMap.put("education",paramXueli);
            hashMap.put("country",liuxuejia);
            hashMap.put("face",mImageUploadUrl);
            hashMap.put("__sig",getsignature(hashMap));
            RestClient.builder().url("my/xueli").params(hashMap).success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    Log.e("学历上传",response);
                    JSONObject jsonObject=JSONObject.parseObject(response);
                    // Only code 200 closes the activity; any other code just shows the server
                    // message and leaves the form open for another try.
                    if (jsonObject.getString("code").equals("200")){
                        toast(jsonObject.getString("msg"));

                        getLifecycleActivity().finish();
                    }else {
                        toast(jsonObject.getString("msg"));
                    }
                }
            }).build().post();

        }

    }
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
       // Needs both a matching request code and a non-null bundle; a result with no bundle leaves
       // the country label unchanged.
       if (null!=data&&requestCode==RqCode){
           String guojia=data.getString("留学国家");
           liuxueguojia.setText(guojia);
       }
    }
    @Override
    public boolean onBackPressedSupport() {
        // Without an uploaded photo, ask before leaving
        if (mImageUploadUrl.isEmpty()){
            // The dialog_xuli layout supplies both buttons: btn_cancel dismisses and leaves the
            // screen, while btn_shaohoushangchuan only dismisses so the user stays to upload.
            new BaseDialogUtils<BaseDialogUtils.Holder>(this.getLifecycleActivity(),R.layout.dialog_xuli){

                @Override
                protected boolean convert(Holder holder) {
                    Button btn_cancel=holder.getView(R.id.btn_cancel);
                    Button btn_shaohoushangchuan=holder.getView(R.id.btn_shaohoushangchuan);
                    btn_cancel.setOnClickListener(v -> {
                        dismiss();
                        getLifecycleActivity().finish();
                    });
                    btn_shaohoushangchuan.setOnClickListener(v -> {
                        dismiss();

                    });
                    return false;
                }
            };
        }else {
            getLifecycleActivity().finish();
        }
        // Returning true consumes the back event in every branch, so leaving happens only through
        // the explicit finish calls above.
        return true;
    }

    @Override
    public void onTakePictureResult(String imgPath) {
        // Only the local preview changes here. mImageUploadUrl keeps its value until
        // onUploadResult supplies the network path, so submission can still be refused right after
        // a photo is picked.
        xuelishangchuan.setImageURI(Uri.parse(imgPath));
    }

    @Override
    public void onTakePictureUriResult(Uri uri) {
        xuelishangchuan.setImageURI(uri);

    }

    /**
     * Starts as "" because several methods call isEmpty on it directly; it holds the server image
     * path once the echo or an upload reports one.
     */
    String mImageUploadUrl="";
    @Override
    public void onUploadResult(String netPath) {
        // This is the only place where a freshly picked photo starts to count toward submission
        // and toward skipping the leave dialog.
        mImageUploadUrl=netPath;
    }
}
