/*
 * Connects VideoPlayActivity's four view fields to its layout and wires the back button to
 * setIvBack. The back button is also kept here so unbind can remove its listener after nulling the
 * activity's fields.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View ivBackView;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // This constructor uses the window's decor view as the root, so the lookups search the whole
    // activity window. It must run after setContentView, or the ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'mImageView'", ImageView.class);
    target.mExoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mExoPlayer'", PlayerView.class);
    // The back button is fetched untyped so its listener can be set on it. It is then cast for the
    // mIvBack field, and a click calls setIvBack through a debouncing listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'setIvBack'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvBack();
      }
    });
    target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLayoutVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // The target is nulled first, so a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mExoPlayer = null;
    target.mIvBack = null;
    target.mLayoutVideo = null;

    // The listener captures the activity, so it is removed to drop the view's reference to it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
