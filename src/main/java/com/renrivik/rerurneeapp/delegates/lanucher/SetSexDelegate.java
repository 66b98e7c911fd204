/*
 * Runs the sex-choice step of the sign-up chain. It takes the partly filled RegUserProfileBean
 * from its arguments, and when a choice is tapped it stores "1" or "2" in the bean's sex field and
 * starts SetBirthdayDelegate with the same bean. The back text calls the activity's onBackPressed
 * instead.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RegUserProfileBean;

/**
 * 类描述：设置性别
 */
public class SetSexDelegate extends LeftDelegate {
    @BindView(R.id.topbar_back)
    TextView topbarBack;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    /**
     * Set in onBindView and written by next(); this is the object handed on to the following step.
     */
    RegUserProfileBean userProfileBean;

    @Override
    public Object setLayout() {
        return R.layout.delegate_set_sex;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        try {
            userProfileBean = getArguments().getParcelable("user");
        } catch (Exception e) {
        }
        topbarBack.setTextColor(Color.WHITE);
        topbarBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_bar_left_white_icon, 0, 0, 0);
    }

    /**
     * Stores the bean under "user", the key onBindView reads back.
     */
    public static SetSexDelegate newInstance(RegUserProfileBean userProfileBean) {
        Bundle args = new Bundle();
        args.putParcelable("user", userProfileBean);
        SetSexDelegate fragment = new SetSexDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.topbar_back, R.id.tv_man, R.id.tv_woman})
    public void onViewClicked(View view) {
        // When ClickUtil.check returns true for this id, the click is dropped without any effect.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.topbar_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.tv_man:
                // 1 男 2 女
                next("1");
                break;
            case R.id.tv_woman:
                next("2");
                break;
        }
    }

    private void next(String sex) {
        // Marks only the chosen option as activated before the bean is updated and the next step
        // starts; for example, next("2") leaves tvMan off and tvWoman on.
        tvMan.setActivated("1".equals(sex));
        tvWoman.setActivated("2".equals(sex));
        userProfileBean.sex = sex;
        start(SetBirthdayDelegate.newInstance(userProfileBean));
    }
}
