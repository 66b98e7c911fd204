/*
 * Settings page that opens the message settings, the block list or account closing, and passes on
 * the hiclose value given when the page was made. newInstance stores that value in the arguments
 * and onBindView reads it back. A page built with the bare constructor therefore passes null to
 * the message settings.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.BlokListDelegate;
import com.renrivik.rerurneeapp.delegates.mine.setting.CloseDataDelegate;
import com.renrivik.rerurneeapp.util.IntentUtils;

/**
 * 设置：消息设置、黑名单、注销账号
 */
public class SettingDelegate extends LeftDelegate {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String hi_close;

    public static SettingDelegate newInstance(String hiClose) {
        Bundle args = new Bundle();
        // The key must match the one read back in onBindView, or hi_close stays null.
        args.putString("hiclose", hiClose);
        SettingDelegate fragment = new SettingDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_setting;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        if (getArguments() != null) {
            hi_close = getArguments().getString("hiclose");
        }
        tvTitle.setText(R.string.setup_setting);
    }

    @OnClick({R.id.iv_back, R.id.layout_message, R.id.layout_blacklist, R.id.layout_close_account})
    public void onViewClicked(View view) {
        // When ClickUtil.check returns true for this id, the tap is dropped and the switch below
        // never runs.
        if (ClickUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.layout_message:
                // The message settings open through IntentUtils with hi_close. The two pages below
                // take no value and are started as delegates on top of this one.
                IntentUtils.gotosetmessagedelegate(getLifecycleActivity(), hi_close);
                break;
            case R.id.layout_blacklist:
                start(new BlokListDelegate());
                break;
            case R.id.layout_close_account:
                start(new CloseDataDelegate());
                break;
        }
    }
}
