/*
 * Connects ResetPasswordByMobileStepOneDelegate to its layout. The constructor looks up each
 * required view in source, stores it in the delegate's field, and attaches a
 * DebouncingOnClickListener to the four clickable views; each listener forwards to onViewClicked.
 * The clickable views are also kept in this object so unbind can remove their listeners. unbind
 * clears the delegate's fields and those listeners, and works only once.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.rerurneeapp.R;

public class ResetPasswordByMobileStepOneDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private ResetPasswordByMobileStepOneDelegate target;

  /**
   * The view... fields each keep one clicked view so unbind can detach its listener.
   */
  private View view7f0800c2;

  private View view7f08046d;

  private View view7f080095;

  private View view7f08012e;

  @UiThread
  public ResetPasswordByMobileStepOneDelegate_ViewBinding(
      final ResetPasswordByMobileStepOneDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or of the wrong type; the quoted text
    // names the field in that error.
    target.mTvCounterName = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'mTvCounterName'", TextView.class);
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
    target.mTvCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_cou_title, "field 'mTvCountryTitle'", TextView.class);
    // tv_send_code is looked up once and used both as the mTvSendCode field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    view7f08046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEtCode'", EditText.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEtTel'", NumLimitEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_country, "method 'onViewClicked'");
    view7f08012e = view;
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
    ResetPasswordByMobileStepOneDelegate target = this.target;
    // A second unbind throws instead of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCounterName = null;
    target.mTvAreaCode = null;
    target.mTvCountryTitle = null;
    target.mTvSendCode = null;
    target.mEtCode = null;
    target.mEtTel = null;

    // Removing listeners drops their references to the delegate held through target.
    view7f08046d.setOnClickListener(null);
    view7f08046d = null;
    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f08012e.setOnClickListener(null);
    view7f08012e = null;
  }
}
