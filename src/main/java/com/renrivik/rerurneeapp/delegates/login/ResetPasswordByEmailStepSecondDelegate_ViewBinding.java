/*
 * Connects a ResetPasswordByEmailStepSecondDelegate to its layout. The constructor fills
 * mEditPassword and routes taps on the back and sign-up views to onViewClicked, keeping those two
 * views so that unbind, allowed once, can remove their listeners and clear the field.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class ResetPasswordByEmailStepSecondDelegate_ViewBinding implements Unbinder {
  private ResetPasswordByEmailStepSecondDelegate target;

  private View view2131362276;

  private View view2131361951;

  public ResetPasswordByEmailStepSecondDelegate_ViewBinding(final ResetPasswordByEmailStepSecondDelegate target,
      View source) {
    this.target = target;

    View view;
    // Throws if edit_password is absent or is not an EditText.
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onViewClicked'");
    view2131361951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordByEmailStepSecondDelegate target = this.target;
    // target is cleared first, so a repeat call fails here instead of reaching the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPassword = null;

    view2131362276.setOnClickListener(null);
    view2131362276 = null;
    view2131361951.setOnClickListener(null);
    view2131361951 = null;
  }
}
