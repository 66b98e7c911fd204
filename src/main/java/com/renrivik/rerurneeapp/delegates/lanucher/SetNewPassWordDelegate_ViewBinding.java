/*
 * Connects SetNewPassWordDelegate's annotated fields and click handlers to views found in a root
 * view, and undoes that on unbind. The constructor looks up each required view, stores it on the
 * target, and attaches debouncing listeners that call back() and onViewClicked(). The two
 * clickable views are kept here so unbind can remove their listeners. unbind may run once: it
 * nulls the target's view fields and listeners, and a second call throws.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SetNewPassWordDelegate_ViewBinding implements Unbinder {
  private SetNewPassWordDelegate target;

  private View backView;

  private View signUpView;

  @UiThread
  public SetNewPassWordDelegate_ViewBinding(final SetNewPassWordDelegate target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onViewClicked'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNewPassWordDelegate target = this.target;
    // Nulling target first marks the binding as cleared, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.editPhone = null;
    target.btnSignUp = null;

    backView.setOnClickListener(null);
    backView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
