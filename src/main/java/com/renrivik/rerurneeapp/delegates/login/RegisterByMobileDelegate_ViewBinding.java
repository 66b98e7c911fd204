/*
 * Connects a RegisterByMobileDelegate to its inflated layout. The constructor looks up each view
 * by id under the source view, stores eight of them in the target's fields, and wires seven
 * clickable views to the target's single onClick method. Those seven click views are also kept in
 * this object's own fields so that unbind can detach their listeners later. unbind must follow the
 * constructor and may run only once; it nulls the target's view fields and every stored click
 * view.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.rerurneeapp.R;

public class RegisterByMobileDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private RegisterByMobileDelegate target;

  private View view2131362276;

  private View view2131362938;

  private View view2131362963;

  private View view2131361934;

  private View view2131362361;

  private View view2131362925;

  private View view2131362935;

  public RegisterByMobileDelegate_ViewBinding(final RegisterByMobileDelegate target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mTvCounterName = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'mTvCounterName'", TextView.class);
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
    target.mTvCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_cou_title, "field 'mTvCountryTitle'", TextView.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEtTel'", NumLimitEditText.class);
    // tv_send_code is both a field and a click target. It is found once as a plain View, then cast
    // to TextView for the field and kept in view2131362938 for the listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    view2131362938 = view;
    // Every DebouncingOnClickListener here forwards to the same target.onClick, which has to tell
    // the views apart by their id; the debouncing drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEtCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEtPassword'", EditText.class);
    // mTvWechat is bound as a field only; no listener is attached to it here.
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131362276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131361934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
    view2131362963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
    view2131362925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_country, "method 'onClick'");
    view2131362361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_email, "method 'onClick'");
    view2131362935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterByMobileDelegate target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the check holds on
    // the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCounterName = null;
    target.mTvAreaCode = null;
    target.mTvCountryTitle = null;
    target.mEtTel = null;
    target.mTvSendCode = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mTvWechat = null;

    // Each stored click view loses its listener, so the anonymous listener no longer keeps a
    // reference to the target.
    view2131362938.setOnClickListener(null);
    view2131362938 = null;
    view2131362276.setOnClickListener(null);
    view2131362276 = null;
    view2131361934.setOnClickListener(null);
    view2131361934 = null;
    view2131362963.setOnClickListener(null);
    view2131362963 = null;
    view2131362925.setOnClickListener(null);
    view2131362925 = null;
    view2131362361.setOnClickListener(null);
    view2131362361 = null;
    view2131362935.setOnClickListener(null);
    view2131362935 = null;
  }
}
