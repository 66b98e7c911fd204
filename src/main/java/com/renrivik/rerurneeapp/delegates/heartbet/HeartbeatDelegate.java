/*
 * Builds a two-tab screen: a ViewPager holding HeartbeatYourDelegate and YourHeartDelegate, topped
 * by a MagicIndicator tab strip. The tab titles come from string resources, and tapping a title
 * switches the pager. All setup waits for onLazyInitView. There initDatas fills the title and page
 * lists and installs the pager adapter, and then initMagicIndicator builds the strip and binds it
 * to the same ViewPager. The filter icon in the header opens the filter page.
 */
package com.renrivik.rerurneeapp.delegates.heartbet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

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
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.ExamplePagerAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.util.IntentUtils;

import java.util.ArrayList;

public class HeartbeatDelegate extends LeftDelegate {
  @BindView(R.id.magic_indicator4)
  MagicIndicator magicIndicator4;
  @BindView(R.id.iv_shaixuan)
  ImageView ivShaixuan;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  //标题及内容数据
  ArrayList<String> titleDatas = null;
  /**
   * Filled in initDatas. Each title's index matches the index of its page here, and both lists
   * stay null until lazy init runs.
   */
  ArrayList<LeftDelegate> delegates = null;

  /**
   * Creates the delegate with an empty argument Bundle; nothing in this class reads those
   * arguments.
   */
  public static HeartbeatDelegate newInstance() {
    Bundle args = new Bundle();
    HeartbeatDelegate fragment = new HeartbeatDelegate();
    fragment.setArguments(args);
    return fragment;
  }

  @OnClick(R.id.iv_shaixuan)
  void setIvShaixuan() {
    // When ClickUtil.check() returns true the tap is dropped and the filter page is not opened.
    if (ClickUtil.check()){
      return;
    }
    IntentUtils.gotoFilterPage(getLifecycleActivity());
  }

  /**
   * Left empty because the views are first used in onLazyInitView, so nothing needs setting up at
   * bind time.
   */
  @Override
  public void onBindView(Bundle savedInstanceState, View rootView) {

  }

  @Override
  public Object setLayout() {
    return R.layout.delegate_heart_bead;
  }

  @Override
  public void onLazyInitView(Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // initDatas must run first. The navigator adapter reads titleDatas, and ViewPagerHelper.bind
    // ties the strip to a pager that should already have its adapter and pages.
    initDatas();
    initMagicIndicator();
  }

  private void initDatas() {
    //初始化数据
    titleDatas = new ArrayList<>();
    delegates = new ArrayList<>();
    titleDatas.add(getContext().getResources().getString(R.string.xindonnide));
    titleDatas.add(getContext().getResources().getString(R.string.nixindongde));
    // Both pages are created with plain constructors, so neither gets an argument Bundle.
    delegates.add(new HeartbeatYourDelegate());
    delegates.add(new YourHeartDelegate());
    viewPager.setAdapter(
      new ExamplePagerAdapter(getChildFragmentManager(),titleDatas,delegates));
  }

  private void initMagicIndicator() {
    magicIndicator4.setBackgroundColor(Color.parseColor("#1a191f"));
    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    commonNavigator.setScrollPivotX(0.65f);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // The null check lets the navigator report zero tabs if it asks before initDatas has
        // filled the list.
        return titleDatas == null ? 0 : titleDatas.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        // index is the tab position. The click listener below captures it, so tapping a title
        // moves the pager to the page at that same position.
        simplePagerTitleView.setText(titleDatas.get(index));
        simplePagerTitleView.setTextSize(19);
        simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFFFF"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#FFE3B985"));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            viewPager.setCurrentItem(index);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Line height, width and corner radius are given in dp and turned into pixels for the
        // current screen through UIUtil.dip2px.
        indicator.setLineHeight(UIUtil.dip2px(context, 6));
        indicator.setLineWidth(UIUtil.dip2px(context, 10));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The line uses the same color as a selected title, so the indicator and the active tab
        // match.
        indicator.setColors(Color.parseColor("#FFE3B985"));
        return indicator;
      }
    });
    magicIndicator4.setNavigator(commonNavigator);
    // The binding feeds the pager's scroll and page-change events to the strip, so the indicator
    // and the highlighted title follow swipes as well as taps.
    ViewPagerHelper.bind(magicIndicator4, viewPager);
  }


}
