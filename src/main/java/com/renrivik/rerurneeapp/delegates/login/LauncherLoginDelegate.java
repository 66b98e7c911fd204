/*
 * Shows the entry screen with login and sign-up buttons and a language picker. Each time the
 * screen becomes visible, initData ends any EMClient session, loads the area-code list and stores
 * a default area in LeftPreference if none is stored. A login or sign-up click hands that list to
 * the next screen. The language button opens a popup whose six items each save a language position
 * and restart LauncherActivity. mPopWindow is shared between showPopBottom, which creates it, and
 * the item listener, which dismisses it.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.AreaCodeBean;
import com.renrivik.rerurneeapp.util.AreaCodeUtils;
import com.renrivik.rerurneeapp.util.LocalManageUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

/**
 * 展示登录/注册
 */
public class LauncherLoginDelegate extends LeftDelegate {
    /**
     * Language button; onBindView sets its text, and a click on it opens the language popup.
     */
    @BindView(R.id.iv_right)
    TextView mTvRight;

    private static final String ARG_CLOSE = "hiclose";
    /**
     * Host activity kept from onAttach; it is the context for inflating and showing the popup and
     * for restarting after a language change.
     */
    private Activity mActivity;
    /**
     * Replaced on each showPopBottom call, so the item listener dismisses the window that was last
     * shown.
     */
    private CustomPopWindow mPopWindow;

    public static LauncherLoginDelegate newInstance(String close) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CLOSE, close);
        LauncherLoginDelegate fragment = new LauncherLoginDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_launcher;
    }

    /**
     * Filled by initData each time the screen becomes visible, and passed on when login or sign-up
     * is clicked.
     */
    private ArrayList<AreaCodeBean> mAreaCodes;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Labels the language button with the name of the language in use.
        if (selectLanguage.equals(en)) {
            mTvRight.setText(R.string.language_en);
        } else if (selectLanguage.equals(cn)) {
            mTvRight.setText(R.string.language_cn);
        } else if (selectLanguage.equals(ko)) {
            mTvRight.setText(R.string.language_ko);
        } else {
            // Any language other than the three inherited constants shows the raw selectLanguage
            // value.
            mTvRight.setText(selectLanguage);
        }
    }



    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility, not only on creation, so returning from another screen reloads
        // the area codes and checks the stored area again.
        initData();
    }

    private void initData() {
        // Ends any earlier chat session so that a fresh login starts signed out.
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }
        mAreaCodes = AreaCodeUtils.getInstance(_mActivity).getAreaCodes();

        String areaCode = LeftPreference.getCustomAppProfile("area_code");
        // Stores a default only when no area is stored, so a choice made on another screen
        // survives; the name follows the language, e.g. 'China' when selectLanguage equals en.
        if (TextUtils.isEmpty(areaCode)) {
            LeftPreference.addCustomAppProfile("area_name", selectLanguage.equals(en) ? "China" : "中国");
            LeftPreference.addCustomAppProfile("area_code", "86");
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_sign_up, R.id.iv_right})
    public void onViewClicked(View view) {
        // Returns without acting when ClickUtil.check reports true for this view id.
        if (ClickUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.btn_login:
                start(LoginByMobileDelegate.newInstance(mAreaCodes));
                break;
            case R.id.btn_sign_up:
                start(SetCityDelegate.newInstance(mAreaCodes));
                break;
            case R.id.iv_right:
                showPopBottom();
                break;
            default:
                break;
        }
    }

    private void showPopBottom() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_layout1, null);
        handleLogic(contentView);
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
        // Drops the popup below the language button, shifted 10 pixels down.
        mPopWindow.showAsDropDown(mTvRight, 0, 10);
    }

    private void handleLogic(View contentView) {
        // One listener serves all six items; it dismisses the popup first, then maps item_N to
        // language position N, e.g. item_3 gives selectLanguage(3).
        View.OnClickListener listener = view -> {
            if (mPopWindow != null) {
                mPopWindow.dissmiss();
            }
            switch (view.getId()) {
                case R.id.item_0:
                    selectLanguage(0);
                    break;
                case R.id.item_1:
                    selectLanguage(1);
                    break;
                case R.id.item_2:
                    selectLanguage(2);
                    break;
                case R.id.item_3:
                    selectLanguage(3);
                    break;
                case R.id.item_4:
                    selectLanguage(4);
                    break;
                case R.id.item_5:
                    selectLanguage(5);
                    break;
                default:
                    break;
            }
        };
        contentView.findViewById(R.id.item_0).setOnClickListener(listener);
        contentView.findViewById(R.id.item_1).setOnClickListener(listener);
        contentView.findViewById(R.id.item_2).setOnClickListener(listener);
        contentView.findViewById(R.id.item_3).setOnClickListener(listener);
        contentView.findViewById(R.id.item_4).setOnClickListener(listener);
        contentView.findViewById(R.id.item_5).setOnClickListener(listener);
    }

    @OnLongClick(R.id.ic_qiehuan)
    boolean onSwitchHost() {
        // Returning true consumes the long-click, so no other long-click handling runs.
        return true;
    }

    /**
     * 选择语言并重启
     */
    private void selectLanguage(int position) {
        // The choice is saved before the restart so that the restarted activity reads the new
        // language.
        LocalManageUtil.saveSelectLanguage(mActivity, position);
        LauncherActivity.reStart(mActivity);
    }


}
