/*
 * Connects a CertificationByPhoneDelegate to its layout. It fills the delegate's four view fields,
 * routes three clicks through debounced listeners to OnSendCode, onBack and onCommit, and on
 * unbind nulls the fields and removes those listeners. unbind may run only once.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class CertificationByPhoneDelegate_ViewBinding implements Unbinder {
  private CertificationByPhoneDelegate target;

  private View tvSendCodeView;

  private View ivBackView;

  private View btnCommitView;

  public CertificationByPhoneDelegate_ViewBinding(final CertificationByPhoneDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEtCode'", EditText.class);
    // The send-code view is looked up once and used twice: it is cast into mTvSendCode and also
    // given the OnSendCode listener. Because the field and the click target are the same view, the
    // delegate's countdown blocks further sends by toggling that field's clickability.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'OnSendCode'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSendCode();
      }
    });
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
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
    CertificationByPhoneDelegate target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mTvWechat = null;

    // Listeners are detached before the view references are dropped, so the views stop holding the
    // delegate.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
