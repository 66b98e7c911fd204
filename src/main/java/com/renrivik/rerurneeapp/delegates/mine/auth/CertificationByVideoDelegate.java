/*
 * Shows the video certification entry screen. It fills the contact text from WechatUtils and, when
 * the commit button is pressed, requests camera, audio and storage permissions at runtime before
 * opening the recording screen.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.RecordingVideoDelegate;
import com.renrivik.rerurneeapp.util.WechatUtils;
import com.yanzhenjie.permission.AndPermission;

public class CertificationByVideoDelegate extends LeftDelegate {

    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    @Override
    public Object setLayout() {
        return R.layout.delegate_certification_by_video;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mTvWechat.setText(WechatUtils.getCerWechat(getContext()));
    }

    /**
     * Arguments are an empty Bundle, so the screen needs no input.
     */
    public static CertificationByVideoDelegate newInstance() {
        Bundle args = new Bundle();
        CertificationByVideoDelegate fragment = new CertificationByVideoDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    @OnClick(R.id.iv_back)
    void onBack(){
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.btn_commit)
    void onVideo(){
        // Recording starts only when all four permissions are granted. On denial, a long toast
        // shows tip_video_certification and the user stays on this screen. The recording screen is
        // created with the argument "cer".
        AndPermission.with(_mActivity)
                .runtime()
                .permission(
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(data -> start(RecordingVideoDelegate.newInstance("cer")))
                .onDenied(data -> Toast.makeText(_mActivity, R.string.tip_video_certification, Toast.LENGTH_LONG).show())
                .start();
    }
}
