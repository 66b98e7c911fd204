/*
 * Offers three ways to certify and opens the chosen one: the card, phone or video screen. Each is
 * created fresh through its newInstance and started with startWithPop.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.util.WechatUtils;

public class CertificationTypeDelegate extends LeftDelegate {

    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    @Override
    public Object setLayout() {
        return R.layout.delegate_certification;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mTvWechat.setText(WechatUtils.getCerWechat(getContext()));
    }

    /**
     * One handler serves all three layouts. It switches on the clicked view's id, and an id
     * outside these three does nothing.
     */
    @OnClick({R.id.layout_phone, R.id.layout_card, R.id.layout_video})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_card:
                CertificationByCardDelegate cardDelegate = CertificationByCardDelegate.newInstance();
                startWithPop(cardDelegate);
                break;
            case R.id.layout_phone:
                CertificationByPhoneDelegate phoneDelegate = CertificationByPhoneDelegate.newInstance();
                startWithPop(phoneDelegate);
                break;
            case R.id.layout_video:
                CertificationByVideoDelegate videoDelegate = CertificationByVideoDelegate.newInstance();
                startWithPop(videoDelegate);
                break;
        }
    }

    /**
     * An empty Bundle is attached, so the screen takes no arguments yet still has a non-null
     * argument set.
     */
    public static CertificationTypeDelegate newInstance() {
        Bundle args = new Bundle();
        CertificationTypeDelegate fragment = new CertificationTypeDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Back goes through the activity, so the activity's back handling decides what closes.
     */
    @OnClick(R.id.iv_back)
    void onBack(){
        _mActivity.onBackPressed();
    }
}
