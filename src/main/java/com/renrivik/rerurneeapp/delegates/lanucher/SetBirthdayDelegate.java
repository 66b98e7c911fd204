/*
 * A three-step birthday picker: a ViewPager holds year, month and day child pages under a tab
 * strip whose titles show the values chosen so far. Child pages post MessageEventSelectBirthday
 * through EventBus. onMessageEvent stores the value for its step, clears the day when year or
 * month changes, updates the child page, moves the pager forward and refreshes the titles. After
 * the day step, switchNextItem writes a hyphen-joined birthday into the user profile and opens the
 * height step. Registration is tied to onCreate and onDestroy, and onBindView must run initDatas
 * before initMagicIndicator.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.common.widget.magicindicator.MagicIndicator;
import com.renrivik.common.widget.magicindicator.ViewPagerHelper;
import com.renrivik.common.widget.magicindicator.buildins.UIUtil;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.ExamplePagerAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RegUserProfileBean;
import com.renrivik.rerurneeapp.delegates.lanucher.views.ChildBirthdayDayDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.views.ChildBirthdayMonthDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.views.ChildBirthdayYearDelegate;
import com.renrivik.rerurneeapp.event.MessageEventSelectBirthday;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetBirthdayDelegate extends LeftDelegate {

    @BindView(R.id.magic_indicator4)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.topbar_back)
    TextView topbarBack;

    /**
     * Read from the "user" argument and handed on to SetHeightDelegate with its birthday field
     * filled.
     */
    RegUserProfileBean userProfileBean;

    ArrayList<String> titleDatas = null;
    /**
     * The number of pages decides when switchNextItem stops moving the pager and finishes instead;
     * here there are three.
     */
    ArrayList<LeftDelegate> delegates = null;
    ChildBirthdayYearDelegate yearDelegate;
    ChildBirthdayMonthDelegate monthDelegate;
    ChildBirthdayDayDelegate dayDelegate;
    CommonNavigatorAdapter mNavigatorAdapter;

    /**
     * An empty string means no choice yet, and getSelectedText then shows the placeholder label
     * for that step.
     */
    String year = "";
    String month = "";
    String day = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the handler can move the pager and refresh views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventSelectBirthday message) {
        String name = message.value;
        int type = message.type;
        // Type 1 is year, 2 is month and 3 is day; any other type only refreshes the titles.
        switch (type) {
            case 1:
                year = name;
                // A new year or month empties the day, because the day page is given year and
                // month and a day chosen earlier may no longer fit.
                updateDay();
                if (yearDelegate != null) {
                    yearDelegate.selectYear(year);
                }
                // The argument is the index of the next page: year goes to 1 (month), month to 2
                // (day), and day passes 3, which ends the flow.
                switchNextItem(1);
                break;
            case 2:
                month = name;
                updateDay();
                if (monthDelegate != null) {
                    monthDelegate.selectMonth(month);
                }
                switchNextItem(2);
                break;
            case 3:
                day = name;
                if (dayDelegate != null) {
                    dayDelegate.selectDay(year, month, day);
                }
                switchNextItem(3);
                break;
        }
        updateIndicator();
    }
    private void next() {
    }

    private void updateDay() {
        day = "";
        if (dayDelegate != null) {
            dayDelegate.selectDay(year, month, day);
        }
    }

    // 从前往后操作
    private void switchNextItem(int currentIndex) {
        // Indexes below the page count just move the pager; the last step instead builds the
        // birthday string.
        if (currentIndex < delegates.size()) {
            if (viewPager != null) {
                viewPager.setCurrentItem(currentIndex);
            }
        } else {
            String birthMonth = month;
            // Single-digit values get a leading zero: month "3" becomes "03", while day "12" is
            // left as is.
            if (birthMonth != null && birthMonth.length() < 2) {
                birthMonth = "0" + month;
            }
            String birthDay = day;
            if (birthDay != null && birthDay.length() < 2) {
                birthDay = "0" + day;
            }
            userProfileBean.birthday = year + "-" + birthMonth + "-" + birthDay;
            Log.e("zzq","birthday:"+userProfileBean.birthday);
            // An empty year leaves split[0] empty, since a leading "-" still yields an empty first
            // element. An empty month becomes "0" after padding, so split[1] equals "0". Either
            // case shows a "choose" toast and stays on this screen.
            String[] split=userProfileBean.birthday.split("-");
            Log.e("ZZQ",split+"");
            if(TextUtils.isEmpty(split[0])){
                toast(getResources().getString(R.string.xuanze)+getResources().getString(R.string.nian));
                return;
            }else if(TextUtils.equals(split[1],"0")){
                toast(getResources().getString(R.string.xuanze)+getResources().getString(R.string.yue));
                return;
            }
            // Pushes the height step with the same bean, which now carries the birthday.
            start(SetHeightDelegate.newInstance(userProfileBean));
        }
    }

    private void updateIndicator() {
        if (mNavigatorAdapter != null) {
            mNavigatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_set_birthday;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        try {
            userProfileBean = getArguments().getParcelable("user");
        } catch (Exception ignored) {
        }

        // initDatas must run first: the indicator reads titleDatas for its count and binds to the
        // pager's adapter.
        initDatas();
        initTopBar();
        initMagicIndicator();
    }

    private void initDatas() {
        titleDatas = new ArrayList<>();
        // These start as empty strings and are not updated; the visible titles come from
        // getSelectedText, so this list mainly fixes the count.
        titleDatas.add(year);
        titleDatas.add(month);
        titleDatas.add(day);
        delegates = new ArrayList<>();
        yearDelegate = ChildBirthdayYearDelegate.newInstance(year);
        delegates.add(yearDelegate);
        monthDelegate = ChildBirthdayMonthDelegate.newInstance(month);
        delegates.add(monthDelegate);
        dayDelegate = ChildBirthdayDayDelegate.newInstance(year, month, day);
        delegates.add(dayDelegate);
        ExamplePagerAdapter mAdapter = new ExamplePagerAdapter(getChildFragmentManager(), titleDatas, delegates);
        viewPager.setAdapter(mAdapter);
        // A limit of 3 keeps all three child pages alive, so selectYear, selectMonth and selectDay
        // reach existing pages.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initTopBar() {
        topbarBack.setTextColor(Color.WHITE);
        topbarBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_bar_left_white_icon, 0, 0, 0);
    }

    private void initMagicIndicator() {
        mNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleDatas == null ? 0 : titleDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // The text is read again from the current selection each time notifyDataSetChanged
                // rebuilds the titles.
                scaleTransitionPagerTitleView.setText(getSelectedText(index));
                scaleTransitionPagerTitleView.setTextSize(18);
                // A minimum scale of 1.0 keeps unselected titles at full size, so only their
                // colour changes.
                scaleTransitionPagerTitleView.setMinScale(1.0f);
                scaleTransitionPagerTitleView.setTextColor(getResources().getColor(R.color.white));
                scaleTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.common_orang_color));
                // Tapping a title jumps straight to that page, which is how the user goes back to
                // an earlier step.
                scaleTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.common_orang_color));
                return indicator;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip's selection and indicator in step with pager scrolling.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Index 0, 1 and 2 return the chosen year, month or day, or the matching label while empty;
     * any other index returns an empty string.
     */
    private String getSelectedText(int index) {
        if (index == 0) {
            if (year.isEmpty()) {
                return getString(R.string.nian);
            } else {
                return "" + year;
            }
        } else if (index == 1) {
            if (month.isEmpty()) {
                return getString(R.string.yue);
            } else {
                return "" + month;
            }
        } else if (index == 2) {
            if (day.isEmpty()) {
                return getString(R.string.ri);
            } else {
                return "" + day;
            }
        }
        return "";
    }

    /**
     * Stores the profile under "user", the key onBindView reads.
     */
    public static SetBirthdayDelegate newInstance(RegUserProfileBean userProfileBean) {
        Bundle args = new Bundle();
        args.putParcelable("user", userProfileBean);
        SetBirthdayDelegate fragment = new SetBirthdayDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.topbar_back})
    public void onViewClicked(View view) {
        // The click is dropped whenever ClickUtil.check returns true for this view id.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.topbar_back) {
            // The back arrow uses the host activity's normal back handling.
            getLifecycleActivity().onBackPressed();
        }
    }

}
