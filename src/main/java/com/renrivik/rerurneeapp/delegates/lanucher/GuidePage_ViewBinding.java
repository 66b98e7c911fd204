/*
 * Binds GuidePage's top-bar labels, button and pager from a layout, and routes clicks on the back
 * label to onViewClicked through a debouncing listener. The back view is also kept here so that
 * unbind, which may run only once, can remove its listener after clearing the page's fields.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class GuidePage_ViewBinding implements Unbinder {
  private GuidePage target;

  private View topbarBackView;

  public GuidePage_ViewBinding(GuidePage target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.topbar_back, "field 'topbarBack' and method 'onViewClicked'");
    target.topbarBack = Utils.castView(view, R.id.topbar_back, "field 'topbarBack'", TextView.class);
    topbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.topbarBtn = Utils.findRequiredViewAsType(source, R.id.topbar_btn, "field 'topbarBtn'", Button.class);
    target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuidePage target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarBack = null;
    target.topbarTitle = null;
    target.topbarBtn = null;
    target.bannerViewpager = null;

    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
  }
}
