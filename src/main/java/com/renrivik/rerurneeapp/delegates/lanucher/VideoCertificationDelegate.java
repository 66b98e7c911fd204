/*
 * Shows the video verification intro page and routes from it: recording a new video after a
 * runtime permission request, watching the existing video, skipping on to the certification page,
 * or going back. newInstance packs three strings into the arguments. onBindView reads them once
 * into fields and decides which optional buttons show, and onViewClicked then acts on those
 * fields. mFromPage is turned into an empty string before any click can pass it on to the next
 * screen.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.home.VideoPlayActivity;
import com.renrivik.rerurneeapp.util.WechatUtils;
import com.yanzhenjie.permission.AndPermission;

/**
 * 类描述：视频认证说明页
 * isShowNext "显示" shows the skip button (after sign-up), anything else hides it. url is the
 * user's current verification video, which can be watched when present. formPage is handed on
 * to the recording screen.
 */
public class VideoCertificationDelegate extends LeftDelegate {
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_my_video)
    TextView tvMyVideo;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    private String mIsShowNext;
    private String mVideoUrl;
    private String mFromPage;

    /**
     * The argument keys written here must match the ones read in onBindView. A null for any value
     * is stored as it is and handled there.
     */
    public static VideoCertificationDelegate newInstance(String isShowNext, String url, String formPage) {
        Bundle args = new Bundle();
        args.putString("isShowNext", isShowNext);
        args.putString("url", url);
        args.putString("formPage", formPage);
        VideoCertificationDelegate fragment = new VideoCertificationDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_video_certification;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        Bundle args = getArguments();
        // Without arguments all three fields stay null, so both the skip button and the my-video
        // button hide and mFromPage becomes empty below.
        if (args != null) {
            mIsShowNext = args.getString("isShowNext");
            mVideoUrl = args.getString("url");
            mFromPage = args.getString("formPage");
        }
        // RecordingVideoDelegate compares formPage with equals(), so it must not be null.
        if (mFromPage == null) {
            mFromPage = "";
        }
        // Only an exact match shows the skip button; null or any other text, such as "", hides it.
        tvNext.setVisibility("显示".equals(mIsShowNext) ? View.VISIBLE : View.GONE);
        // TextUtils.isEmpty treats null and "" alike, so the play button appears only for a
        // non-empty address.
        tvMyVideo.setVisibility(TextUtils.isEmpty(mVideoUrl) ? View.GONE : View.VISIBLE);
        mTvWechat.setText(WechatUtils.getCerWechat(getContext()));
    }

    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.tv_next, R.id.tv_my_video})
    public void onViewClicked(View view) {
        // A click is dropped whenever ClickUtil.check returns true for the view id.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                _mActivity.onBackPressed();
                break;
            case R.id.btn_commit:
                startRecording();
                break;
            case R.id.tv_next:
                // Skipping the video leads on to the certification fee page.
                startWithPop(CertificationDelegate.newInstance(mFromPage));
                break;
            case R.id.tv_my_video:
                // This case is reached only while tvMyVideo is visible, that is while mVideoUrl is
                // non-empty. The player reads the address from the "url" extra.
                Intent intent = new Intent(_mActivity, VideoPlayActivity.class);
                intent.putExtra("url", mVideoUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * The request is asynchronous: nothing happens until start() runs and the user answers. The
     * grant callback then pushes RecordingVideoDelegate with mFromPage, which is already non-null.
     */
    private void startRecording() {
        // The recording screen opens only when all permissions are granted.
        AndPermission.with(_mActivity)
                .runtime()
                .permission(
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(data -> start(RecordingVideoDelegate.newInstance(mFromPage)))
                .onDenied(data -> Toast.makeText(_mActivity, R.string.tip_video_certification, Toast.LENGTH_LONG).show())
                .start();
    }
}
