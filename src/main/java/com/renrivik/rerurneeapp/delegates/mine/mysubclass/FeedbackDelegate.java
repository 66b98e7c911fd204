/*
 * Shows a feedback form and posts it to the contentv2/report endpoint. The form has a text body
 * with a live character count, a contact field, a spinner of feedback types read from a string
 * array, and a four-column grid of chosen pictures. onBindView sets up those parts; picture
 * choosing goes through the base class's showPicDialog, and each uploaded path comes back through
 * onUploadResult into the grid adapter on the UI thread. commit reads the body, the selected type
 * index and the adapter's image paths, builds a signed parameter map and sends it, while
 * mIsCommiting blocks a second submit until the request ends. A PhotoView overlay previews a
 * picture and is closed by the back key.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.renrivik.common.widget.materialspinner.MaterialSpinner;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.ImageChooseAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.AlbumBean;
import com.maning.mndialoglibrary.MProgressDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackDelegate extends LeftDelegate implements LeftDelegate.IImageUploadListener, ImageChooseAdapter.OnPictureChooseListener {
    @BindView(R.id.edit_feedback_body)
    EditText mEditFeedbackBody;
    @BindView(R.id.edit_feedback_tel)
    EditText mEditFeedbackTel;
    @BindView(R.id.number)
    TextView mTvInputNumber;
    @BindView(R.id.zongnumber)
    TextView mTvTotalNumber;
    @BindView(R.id.sp_type)
    MaterialSpinner mSpType;
    @BindView(R.id.tv_sp_cover)
    TextView mTvSpCover;
    @BindView(R.id.rv_upload_pic)
    RecyclerView mRvPic;
    @BindView(R.id.photoView)
    PhotoView mPhotoView;
    /**
     * Spinner position of the chosen feedback type, sent as the type parameter; -1 means nothing
     * is chosen yet, which commit rejects.
     */
    private int mSelectedType = -1;
    /**
     * True from the start of commit until the request ends in success, failure or error, or a
     * validation check fails; while it is true, commit returns at once.
     */
    private boolean mIsCommiting;
    private ImageChooseAdapter mPicChooseAdapter;

    /**
     * Creates the delegate with an empty argument Bundle; it takes no parameters.
     */
    public static FeedbackDelegate newInstance() {
        Bundle args = new Bundle();
        FeedbackDelegate fragment = new FeedbackDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_feedback;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Runs after binding because each setup step uses bound views.
        initTypeSpinner();
        initInputEditText();
        initImageChoose();

    }


    /**
     * 初始化图片选择
     */
    private void initImageChoose() {
        //noinspection ConstantConditions
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        // The adapter gets this delegate as its OnPictureChooseListener, so picture-choice
        // callbacks come back here.
        mPicChooseAdapter = new ImageChooseAdapter(_mActivity, this);
        mRvPic.setLayoutManager(manager);
        mRvPic.setAdapter(mPicChooseAdapter);
    }

    /**
     * 处理textview编辑与数字提示
     */
    private void initInputEditText() {
        mEditFeedbackBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvInputNumber.setText(String.valueOf(s.length()));
                mTvInputNumber.setTextColor(getContext().getResources().getColor(R.color.main_gold));
                // Remaining count is 300 minus the current length: at 120 characters the labels
                // read "120" and "/180". Both labels are recoloured on every change.
                int total = 300 - s.length();
                mTvTotalNumber.setText("/" + total);
                mTvTotalNumber.setTextColor(getContext().getResources().getColor(R.color.main_gold));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化问题反馈类型spinner
     */
    private void initTypeSpinner() {
        List<String> typeList = Arrays.asList(getResources().getStringArray(R.array.feedback_type));
        mSpType.setItems(typeList);
        // Picking an item hides the tv_sp_cover overlay and stores the position; nothing here
        // shows the cover again.
        mSpType.setOnItemSelectedListener((view, position, id, item) -> {
            mTvSpCover.setVisibility(View.GONE);
            mSelectedType = position;
        });
    }


    /**
     * edit_feedback_body and tv_sp_cover are bound here but have no case in the switch, so they
     * only pass through the ClickUtil check. A click is ignored when ClickUtil.check returns true
     * for its id.
     */
    @OnClick({R.id.iv_back, R.id.edit_feedback_body, R.id.btn_submit, R.id.tv_sp_cover})
    public void onViewClicked(View view) {
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                commit();
                break;
            case R.id.iv_back:
                _mActivity.onBackPressed();
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open preview, calls disenable on it and consumes the event; only
        // without a visible preview does it fall through to the base handling.
        if (mPhotoView.getVisibility() == View.VISIBLE) {
            mPhotoView.setVisibility(View.GONE);
            mPhotoView.disenable();
            return true;
        } else {
            return super.onBackPressedSupport();
        }

    }

    /**
     * @param path 上传成功的图片地址
     */
    @Override
    public void onUploadResult(String path) {
        handlerUploadSuccess(path);

    }

    /**
     * Both photo-result callbacks are empty; in this class, new grid entries arrive only through
     * onUploadResult.
     */
    @Override
    public void onTakePictureResult(String path) {

    }

    @Override
    public void onTakePictureUriResult(Uri path) {

    }

    @Override
    public void onShowPicDialog() {
        // Passes this delegate as the listener, so the upload result lands in onUploadResult.
        showPicDialog(false, this);
    }

    @Override
    public void onShowPreviewDialog(String path) {
        // A null or empty path is ignored; otherwise Glide loads it into the overlay, which is
        // shown, enabled and fit-centred.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(_mActivity).load(path).into(mPhotoView);
            mPhotoView.setVisibility(View.VISIBLE);
            mPhotoView.enable();
            mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mPhotoView.setInterpolator(new AccelerateDecelerateInterpolator());
        }

    }

    private void handlerUploadSuccess(final String path) {
        // Moves the work to the UI thread, since the progress dialog and the adapter are views
        // that Android requires to be touched there.
        _mActivity.runOnUiThread(() -> {
            // The progress dialog closes even when path is empty, so an empty result adds nothing
            // but still ends the wait.
            MProgressDialog.dismissProgress();
            if (!TextUtils.isEmpty(path)) {
                AlbumBean.DataBean.ListsBean listsBean = new AlbumBean.DataBean.ListsBean();
                // commit later reads only thumb from each entry to build the img parameter.
                listsBean.setStatus(1);
                listsBean.setThumb(path);
                mPicChooseAdapter.addData(listsBean);
            }
        });

    }


    /**
     * 提交内容
     */
    private void commit() {
        // The flag is checked and set before any validation, so a repeated tap while a request is
        // running does nothing.
        if (mIsCommiting) {
            return;
        }
        mIsCommiting = true;
        String body = mEditFeedbackBody.getText().toString().trim();
        if (body.isEmpty()) {
            // Each early return clears the flag; otherwise every later submit would return at
            // once.
            mIsCommiting = false;
            toast(R.string.qintianxie);
            return;
        }

        if (mSelectedType == -1) {
            mIsCommiting = false;
            toast(R.string.xuanze);
            return;
        }
        String tel = mEditFeedbackTel.getText().toString();
        StringBuilder thumb = new StringBuilder();
        // Joins non-empty thumbs, each followed by a comma: paths a and b give "a,b,".
        for (int i = 0; i < mPicChooseAdapter.getDatas().size(); i++) {
            String realPath = mPicChooseAdapter.getDatas().get(i).getThumb();
            if (!TextUtils.isEmpty(realPath)) {
                thumb.append(realPath).append(",");
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        params.put("__ts", System.currentTimeMillis() / 1000 + "");
        params.put("content", body.trim());
        // The signature is computed over the map as it stands: token, __lang, __source, __version,
        // __ts in seconds and content. type, contact and img are put afterwards and are not in the
        // map at that moment, so moving a put across this line changes what is signed.
        params.put("__sig", getsignature(params));
        params.put("type", mSelectedType);
        params.put("contact", tel);
        // Strips the trailing comma, turning "a,b," into "a,b"; with no pictures img is sent as an
        // empty string.
        String p = "";
        String s = thumb.toString();
        if (s.length() > 0) {
            p = s.substring(0, s.length() - 1);
        }
        params.put("img", p);
        RestClient.builder()
                .url("contentv2/report")
                .params(params)
                .loader(_mActivity)
                .success(response -> {
                    // The flag is cleared before parsing, so the form can be submitted again
                    // whatever the response holds.
                    mIsCommiting = false;
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // Only a code field equal to the string "200" counts as success; any other
                    // code shows the failure toast and keeps the form open.
                    if (jsonObject.getString("code").equals("200")) {
                        toast(R.string.feedback_success);
                        hideSoftInput();
                        // Hides the keyboard, then leaves the page through the back handling.
                        _mActivity.onBackPressed();
                    } else {
                        toast(R.string.feedback_failure);

                    }
                })
                .failure(() -> {
                    // Both failure and error show the same toast and clear the flag so the user
                    // can retry.
                    toast(R.string.feedback_failure);
                    mIsCommiting = false;
                })
                .error((code, msg) -> {
                    toast(R.string.feedback_failure);
                    mIsCommiting = false;
                })
                .build().post();
    }
}
