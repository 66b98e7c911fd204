/*
 * Connects SetAuthDelegate's annotated fields and its click method to the inflated layout, and
 * disconnects them again. The constructor looks up each view in source and stores it on the
 * target. For the five clickable views it also keeps its own reference and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind can run only once: it clears
 * the target's fields, then detaches those listeners through the kept references.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.youth.banner.Banner;

public class SetAuthDelegate_ViewBinding implements Unbinder {
  private SetAuthDelegate target;

  /**
   * The five View fields exist so unbind can still reach the clickable views after the target's
   * fields are nulled.
   */
  private View topbarBackView;

  private View videoLayoutView;

  private View idcardLayoutView;

  private View houseLayoutView;

  private View carLayoutView;

  public SetAuthDelegate_ViewBinding(SetAuthDelegate target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent from source; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.topbar_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.topbar_back, "field 'tvBack'", TextView.class);
    topbarBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled; all five listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'tvTitle'", TextView.class);
    target.vipBanner = Utils.findRequiredViewAsType(source, R.id.vip_banner, "field 'vipBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onViewClicked'");
    target.videoLayout = view;
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'tvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idcard_layout, "field 'idcardLayout' and method 'onViewClicked'");
    target.idcardLayout = view;
    idcardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard_status, "field 'tvIdcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_layout, "field 'houseLayout' and method 'onViewClicked'");
    target.houseLayout = view;
    houseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house_status, "field 'tvHouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_layout, "field 'carLayout' and method 'onViewClicked'");
    target.carLayout = view;
    carLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvmember = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tvmember'", TextView.class);
  }

  @Override
  public void unbind() {
    SetAuthDelegate target = this.target;
    // Clearing this.target right after the check makes a second unbind throw instead of running
    // the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.vipBanner = null;
    target.videoLayout = null;
    target.tvVideo = null;
    target.idcardLayout = null;
    target.tvIdcard = null;
    target.houseLayout = null;
    target.tvHouse = null;
    target.carLayout = null;
    target.tvmember = null;

    // Setting the listeners to null stops the views from holding the target through the anonymous
    // listeners.
    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    idcardLayoutView.setOnClickListener(null);
    idcardLayoutView = null;
    houseLayoutView.setOnClickListener(null);
    houseLayoutView = null;
    carLayoutView.setOnClickListener(null);
    carLayoutView = null;
  }
}
