/*
 * Binds a CertificationByVideoDelegate to its layout: one text field, plus debounced clicks from
 * the back and commit views forwarded to onBack and onVideo. unbind clears them and can run only
 * once.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class CertificationByVideoDelegate_ViewBinding implements Unbinder {
  private CertificationByVideoDelegate target;

  private View ivBackView;

  private View btnCommitView;

  public CertificationByVideoDelegate_ViewBinding(final CertificationByVideoDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The view with id btn_commit triggers onVideo rather than a commit, so the permission request
    // starts from this button.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onVideo'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideo();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationByVideoDelegate target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWechat = null;

    // Each listener is removed before its reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
