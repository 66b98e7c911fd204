/*
 * Binds CertificationByCardDelegate to its layout. The constructor assigns the two EditText fields
 * and the TextView from required ids, then attaches DebouncingOnClickListener handlers that call
 * onBack and onCommit. It keeps the two clickable views so unbind can remove their listeners.
 * unbind nulls the delegate's three view fields and its own references, and a second call throws
 * IllegalStateException. A required id that is missing or of the wrong type fails when the binding
 * is built.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class CertificationByCardDelegate_ViewBinding implements Unbinder {
  private CertificationByCardDelegate target;

  private View ivBackView;

  private View btnCommitView;

  public CertificationByCardDelegate_ViewBinding(CertificationByCardDelegate target,
      View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEtName'", EditText.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEtNum'", EditText.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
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
    // The delegate is copied to a local before the field is cleared, so its view fields can still
    // be nulled afterwards.
    CertificationByCardDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtNum = null;
    target.mTvWechat = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
