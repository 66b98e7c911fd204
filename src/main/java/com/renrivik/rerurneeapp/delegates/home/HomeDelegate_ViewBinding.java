/*
 * Wires a HomeDelegate to its inflated layout. The constructor looks up each required view by id,
 * stores it in the delegate's fields and attaches debounced click listeners that call the
 * delegate's handlers. It also keeps its own reference to every clickable view. unbind reverses
 * this exactly once: it nulls the delegate's view fields and detaches the listeners, and a second
 * call throws.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.common.widget.magicindicator.MagicIndicator;
import com.renrivik.rerurneeapp.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private HomeDelegate target;

  /**
   * Clickable views are kept only so unbind can remove their listeners later.
   */
  private View viewShaixuan;

  private View viewHi;

  private View viewAds;

  private View viewCloseAds;

  public HomeDelegate_ViewBinding(final HomeDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found under source or the view has another
    // type, and the quoted description goes into that error message.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Lookup and cast are done in two steps so the same view can be stored in a field and also get
    // a click listener.
    view = Utils.findRequiredView(source, R.id.iv_shaixuan, "field 'mIvShaixuan' and method 'onViewClicked'");
    target.mIvShaixuan = Utils.castView(view, R.id.iv_shaixuan, "field 'mIvShaixuan'", ImageView.class);
    viewShaixuan = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_hi, "field 'mLayoutHi' and method 'setFlHi'");
    target.mLayoutHi = Utils.castView(view, R.id.fl_hi, "field 'mLayoutHi'", FrameLayout.class);
    viewHi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFlHi();
      }
    });
    // Both layout_ads and layout_close_ads call openAds with the clicked view, so openAds can tell
    // the two apart by its argument.
    view = Utils.findRequiredView(source, R.id.layout_ads, "field 'layoutAds' and method 'openAds'");
    target.layoutAds = Utils.castView(view, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
    viewAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAds(p0);
      }
    });
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.ivAdsGif = Utils.findRequiredViewAsType(source, R.id.iv_ads_gif, "field 'ivAdsGif'", GifImageView.class);
    // Only a listener is bound here; the delegate has no field for this view.
    view = Utils.findRequiredView(source, R.id.layout_close_ads, "method 'openAds'");
    viewCloseAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAds(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeDelegate target = this.target;
    // Because target is nulled before anything else, a second unbind fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mIvShaixuan = null;
    target.mLayoutHi = null;
    target.layoutAds = null;
    target.ivAds = null;
    target.ivAdsGif = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // references the delegate.
    viewShaixuan.setOnClickListener(null);
    viewShaixuan = null;
    viewHi.setOnClickListener(null);
    viewHi = null;
    viewAds.setOnClickListener(null);
    viewAds = null;
    viewCloseAds.setOnClickListener(null);
    viewCloseAds = null;
  }
}
