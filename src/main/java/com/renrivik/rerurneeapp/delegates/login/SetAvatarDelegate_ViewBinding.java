/*
 * Connects SetAvatarDelegate to its layout: each of the three bound views fills a field and also
 * sends its clicks to onViewClicked, which switches on the view id. unbind undoes the constructor
 * exactly once, clearing the delegate's fields and the listeners so the views no longer reach the
 * delegate.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SetAvatarDelegate_ViewBinding implements Unbinder {
  private SetAvatarDelegate target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View topbarBackView;

  private View ivAvatarView;

  private View btnContinueView;

  public SetAvatarDelegate_ViewBinding(final SetAvatarDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // named class, so a layout mismatch fails at binding time.
    view = Utils.findRequiredView(source, R.id.topbar_back, "field 'topbarBack' and method 'onViewClicked'");
    target.topbarBack = Utils.castView(view, R.id.topbar_back, "field 'topbarBack'", TextView.class);
    topbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetAvatarDelegate target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarBack = null;
    target.ivAvatar = null;
    target.btnContinue = null;

    // Each listener holds target, so the listeners are removed as well; otherwise the views would
    // still reach the delegate.
    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
