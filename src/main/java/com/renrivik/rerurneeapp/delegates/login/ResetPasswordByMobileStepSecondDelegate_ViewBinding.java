/*
 * Connects ResetPasswordByMobileStepSecondDelegate to its layout. The constructor binds the
 * password field and attaches DebouncingOnClickListener to the back and submit views, both
 * forwarding to onViewClicked. unbind clears the field and both listeners, and throws if it is
 * called a second time.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class ResetPasswordByMobileStepSecondDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private ResetPasswordByMobileStepSecondDelegate target;

  /**
   * Keeps the back view and the submit view so unbind can remove their listeners.
   */
  private View view7f0800c2;

  private View view7f080074;

  @UiThread
  public ResetPasswordByMobileStepSecondDelegate_ViewBinding(
      final ResetPasswordByMobileStepSecondDelegate target, View source) {
    this.target = target;

    View view;
    // Throws when edit_password is missing or is not an EditText; the quoted text names the field.
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onViewClicked'");
    view7f080074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordByMobileStepSecondDelegate target = this.target;
    // A second call throws instead of acting on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPassword = null;

    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f080074.setOnClickListener(null);
    view7f080074 = null;
  }
}
