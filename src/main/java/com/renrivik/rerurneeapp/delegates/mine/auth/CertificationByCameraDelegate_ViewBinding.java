/*
 * Wires the iv_back and btn_commit views of CertificationByCameraDelegate to its onBack and
 * onCommit methods through DebouncingOnClickListener. It keeps both views so their listeners can
 * be removed later. Both ids are required, so a layout missing either one fails when the binding
 * is built. unbind removes both listeners and drops the references, and calling it twice throws
 * IllegalStateException.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class CertificationByCameraDelegate_ViewBinding implements Unbinder {
  private CertificationByCameraDelegate target;

  private View ivBackView;

  private View btnCommitView;

  public CertificationByCameraDelegate_ViewBinding(CertificationByCameraDelegate target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onCommit'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
