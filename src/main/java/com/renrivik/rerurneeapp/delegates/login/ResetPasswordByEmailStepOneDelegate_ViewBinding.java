/*
 * Connects a ResetPasswordByEmailStepOneDelegate to its layout. The constructor fills mTvSendCode,
 * mEtCode and mEtEmail from the source view and routes taps on the send-code, back and next views
 * to onViewClicked. unbind, allowed once, clears those fields and the three listeners.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class ResetPasswordByEmailStepOneDelegate_ViewBinding implements Unbinder {
  private ResetPasswordByEmailStepOneDelegate target;

  private View view2131362938;

  private View view2131362276;

  private View view2131361934;

  public ResetPasswordByEmailStepOneDelegate_ViewBinding(final ResetPasswordByEmailStepOneDelegate target,
      View source) {
    this.target = target;

    View view;
    // The send-code view is both a field and a click target, so it is found once and reused for
    // both roles.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    view2131362938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEtCode'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131361934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordByEmailStepOneDelegate target = this.target;
    // A second unbind throws. Clearing mEtCode and mTvSendCode below is what the delegate's
    // countdown checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSendCode = null;
    target.mEtCode = null;
    target.mEtEmail = null;

    view2131362938.setOnClickListener(null);
    view2131362938 = null;
    view2131362276.setOnClickListener(null);
    view2131362276 = null;
    view2131361934.setOnClickListener(null);
    view2131361934 = null;
  }
}
