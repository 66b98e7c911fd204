/*
 * Wires a RegisterByEmailDelegate's layout to it: five views go into its fields, and clicks on
 * three views call its onViewClicked. The send-code view is both a field and a click target, so it
 * is looked up once and then cast. unbind clears the fields and the three listeners, and a second
 * call throws.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class RegisterByEmailDelegate_ViewBinding implements Unbinder {
  private RegisterByEmailDelegate target;

  /**
   * Holds a click target so that unbind can remove its listener; the other two view fields do the
   * same.
   */
  private View view2131362929;

  private View view2131362408;

  private View view2131361942;

  public RegisterByEmailDelegate_ViewBinding(RegisterByEmailDelegate target, View source) {
    this.target = target;

    View view;
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEtEmail'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEtCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEtPassword'", EditText.class);
    // One lookup serves both uses; castView then checks that this same view is a TextView before
    // it is stored.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    view2131362929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view2131361942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterByEmailDelegate target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.mEtEmail = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    // From here on, the delegate's countdown callbacks see null mEtCode and mTvSendCode and stop
    // touching the views.
    target.mTvSendCode = null;
    target.mTvWechat = null;

    // Removing the listeners drops their hold on the delegate through target.
    view2131362929.setOnClickListener(null);
    view2131362929 = null;
    view2131362408.setOnClickListener(null);
    view2131362408 = null;
    view2131361942.setOnClickListener(null);
    view2131361942 = null;
  }
}
