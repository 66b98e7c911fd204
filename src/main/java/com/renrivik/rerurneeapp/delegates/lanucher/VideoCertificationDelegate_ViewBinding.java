/*
 * Connects the views of the video verification layout to VideoCertificationDelegate. Three
 * TextView fields are filled, and four views send their clicks to the single onViewClicked, which
 * tells them apart by view id. The constructor needs the inflated layout. unbind reverses every
 * assignment once, dropping listeners and view references so the views no longer reach the
 * delegate.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class VideoCertificationDelegate_ViewBinding implements Unbinder {
  private VideoCertificationDelegate target;

  /**
   * Views that received a click listener are kept here so unbind can remove it; mTvWechat has no
   * listener and is not kept.
   */
  private View tvNextView;

  private View tvMyVideoView;

  private View ivBackView;

  private View btnCommitView;

  public VideoCertificationDelegate_ViewBinding(final VideoCertificationDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message. A layout change therefore fails here at once rather than later with a null.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_video, "field 'tvMyVideo' and method 'onViewClicked'");
    target.tvMyVideo = Utils.castView(view, R.id.tv_my_video, "field 'tvMyVideo'", TextView.class);
    tvMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCertificationDelegate target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.tvMyVideo = null;
    target.mTvWechat = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvMyVideoView.setOnClickListener(null);
    tvMyVideoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
