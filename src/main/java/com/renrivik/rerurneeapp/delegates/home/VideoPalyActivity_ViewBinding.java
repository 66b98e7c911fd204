/*
 * Binds VideoPalyActivity's four annotated view fields from a source view and routes taps on the
 * back image to setIvBack, and unbind undoes all of it. The one-argument constructor uses the
 * window's decor view as the source. Each lookup throws an error naming the field if the id is
 * missing or has the wrong type. unbind can run once: it clears the stored target first, then
 * nulls the fields and detaches the click listener.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.renrivik.rerurneeapp.R;

public class VideoPalyActivity_ViewBinding implements Unbinder {
  private VideoPalyActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public VideoPalyActivity_ViewBinding(VideoPalyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPalyActivity_ViewBinding(final VideoPalyActivity target, View source) {
    this.target = target;

    View view;
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls setIvBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvBack();
      }
    });
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPalyActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.ivBack = null;
    target.imageVideo = null;
    target.llVideo = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
