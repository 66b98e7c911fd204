/*
 * Lets the user report another user by picking one of six preset reasons, writing an optional
 * suggestion and attaching pictures. onBindView reads the reported user's id, preselects the first
 * reason and wires the listeners. The picture adapter calls back into onShowPicDialog and
 * onShowPreviewDialog, and uploads come back through onUploadResult, which adds each path to the
 * grid. tijiao joins those paths and posts them with the reason and the suggestion to content/tip.
 * The back key closes an open preview before it leaves the screen.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.ImageChooseAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.AlbumBean;
import com.maning.mndialoglibrary.MProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报
 */
public class ReportDelegate extends LeftDelegate implements LeftDelegate.IImageUploadListener, ImageChooseAdapter.OnPictureChooseListener {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.chke_1)
    RadioButton chke_1;
    @BindView(R.id.chke_2)
    RadioButton chke_2;
    @BindView(R.id.chke_3)
    RadioButton chke_3;
    @BindView(R.id.chke_4)
    RadioButton chke_4;
    @BindView(R.id.chke_5)
    RadioButton chke_5;
    @BindView(R.id.chke_6)
    RadioButton chke_6;
    @BindView(R.id.recyc_jubao)
    RecyclerView mRvPic;
    @BindView(R.id.edit_feedback_body)
    EditText edit_feedback_body;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    private ImageChooseAdapter mPicChooseAdapter;
    /**
     * Id read from the "userid" argument set by newInstance and sent as touserid.
     */
    private String userid;
    /**
     * Comma-joined picture paths, rebuilt from the adapter on every submit.
     */
    private String photo="";//图片
    /**
     * Label of the checked reason button; this label text is what the server receives.
     */
    private String content="";//投诉理由
    /**
     * False while a submission is pending, so further taps do nothing. It is reset when the
     * request ends, whether it succeeds or fails, and on the no-picture path.
     */
    private boolean isNetSuccess = true;//判断成功失败

    public static ReportDelegate newInstance(String userid) {
        Bundle args = new Bundle();
        args.putString("userid", userid);
        ReportDelegate fragment = new ReportDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_report;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        Bundle arguments = getArguments();
        userid = arguments.getString("userid");
        // The check happens before initListener attaches the change listener, so content must be
        // set by hand on the next line.
        radioGroup.check(R.id.chke_1);//选中第一个
        content= chke_1.getText().toString();
        initListener();
        initImageChoose();
    }

    private void initImageChoose() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mPicChooseAdapter = new ImageChooseAdapter(_mActivity, this);
        mRvPic.setLayoutManager(layoutManager);
        mRvPic.setAdapter(mPicChooseAdapter);
    }

    //点击事件
    private void initListener() {
        // Maps the checked id to that button's label; an id that matches no button, such as the
        // one a cleared group reports, leaves content unchanged.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (chke_1.getId() == i) {
                content = chke_1.getText().toString();
            } else if (chke_2.getId() == i) {
                content = chke_2.getText().toString();
            } else if (chke_3.getId() == i) {
                content = chke_3.getText().toString();
            } else if (chke_4.getId() == i) {
                content = chke_4.getText().toString();
            } else if (chke_5.getId() == i) {
                content = chke_5.getText().toString();
            } else if (chke_6.getId() == i) {
                content = chke_6.getText().toString();
            }
        });
        edit_feedback_body.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter updates only up to 300 characters, so pasting from 250 to 310
                // characters leaves it showing 250.
                if(s.length()<=300){
                    number.setText(s.length()+"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_login)
    void tijiao() {//上传
        // When ClickUtil.check() returns true the tap does nothing, before isNetSuccess is even
        // read.
        if(ClickUtil.check())return;
        if(isNetSuccess){
            isNetSuccess = false;
            photo = "";
            // Each non-empty thumb is followed by a comma, so a.jpg and b.jpg give "a.jpg,b.jpg,",
            // and the trailing comma is sent as is.
            for (int i = 0; i < mPicChooseAdapter.getDatas().size(); i++) {
                String s = mPicChooseAdapter.getDatas().get(i).getThumb();
                if (!TextUtils.isEmpty(s)) {
                    photo += s + ",";
                }
            }
            // An empty photo means no picture has been uploaded, and in that case no request is
            // sent.
            if (!TextUtils.isEmpty(photo)) {
                //添加主体集合
                Map<String, Object> params = new HashMap<>();
                params.put("token", TOKEN);
                params.put("__lang", getLanguage());
                params.put("__source", "android");
                params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                params.put("__ts", (System.currentTimeMillis() / 1000) + "");
                params.put("touserid", userid);
                params.put("content", content);
                params.put("img", photo);
                params.put("suggestion", edit_feedback_body.getText().toString().trim());
                // __sig is computed last, over every entry already in the map, so a parameter
                // added after this line would not be part of the signature.
                params.put("__sig", getsignature(params));

                RestClient.builder().url("content/tip")
                        .params(params)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                // The flag is reset before parsing, so even a response that makes
                                // parseObject throw leaves the button usable.
                                isNetSuccess = true;
                                JSONObject jsonObject = JSON.parseObject(response);
                                // The code is compared as the string "200". On success the screen
                                // closes; otherwise the server message, if any, is shown and the
                                // screen stays open.
                                if (jsonObject != null && "200".equals(jsonObject.getString("code"))) {
                                    Log.e("上传图片", response);
                                    toast(jsonObject.getString("msg"));
                                    pop();
                                } else {
                                    toast(jsonObject == null ? null : jsonObject.getString("msg"));
                                }

                            }
                        })
                        .error((code, msg) -> isNetSuccess = true)
                        .failure(() -> isNetSuccess = true)
                        .build().post();
            } else {
                isNetSuccess = true;
                toast(getResources().getString(R.string.shangchuanzhaopian));
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        if(ClickUtil.check())return;
        // Goes through the activity's back handling rather than closing the screen directly.
        getLifecycleActivity().onBackPressed();
    }

    //返回键监听
    @Override
    public boolean onBackPressedSupport() {
        // While the preview is visible, back hides it, calls disenable to undo the enable from
        // onShowPreviewDialog, and returns true to consume the event.
        if (mPhotoView.getVisibility() == View.VISIBLE) {
            mPhotoView.setVisibility(View.GONE);
            mPhotoView.disenable();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Left empty: pictures reach the grid only through onUploadResult.
     */
    @Override
    public void onTakePictureResult(String imagePath) {
        //拍照返回
    }

    @Override
    public void onTakePictureUriResult(Uri imageUri) {
        //选取图片返回
    }

    /**
     * The adapter and the progress dialog are touched inside runOnUiThread because this callback
     * may arrive off the main thread. An empty path still dismisses the dialog but adds nothing.
     */
    @Override
    public void onUploadResult(String imagePath) {
        //上传图片返回
        _mActivity.runOnUiThread(() -> {
            //取消弹出的对话框
            MProgressDialog.dismissProgress();
            //添加图片
            if (!TextUtils.isEmpty(imagePath)) {
                // The path is stored as the thumb, which is the value tijiao later joins into
                // photo.
                AlbumBean.DataBean.ListsBean listsBean = new AlbumBean.DataBean.ListsBean();
                listsBean.setStatus(1);
                listsBean.setThumb(imagePath);
                mPicChooseAdapter.addData(listsBean);
            }
        });
    }

    /**
     * Passing this delegate as the listener routes the dialog's picture and upload results back to
     * the callbacks in this class.
     */
    @Override
    public void onShowPicDialog() {
        //选择图片，显示对话框
        showPicDialog(false, this);
    }

    @Override
    public void onShowPreviewDialog(String previewUrl) {
        //点击查看大图
        if (!TextUtils.isEmpty(previewUrl)) {
            // Glide loads the image asynchronously, so the preview is shown and zoom is enabled
            // before the image has arrived.
            Glide.with(_mActivity).load(previewUrl).into(mPhotoView);
            mPhotoView.setVisibility(View.VISIBLE);
            mPhotoView.enable();
            mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mPhotoView.setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
}
