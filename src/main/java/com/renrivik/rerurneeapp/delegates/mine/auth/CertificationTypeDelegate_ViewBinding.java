/*
 * Connects a CertificationTypeDelegate to its layout. It sets mTvWechat, sends clicks on the
 * phone, card and video layouts to onClick with the clicked view, and sends clicks on the back
 * icon to onBack. Each click goes through a debounced listener kept in its own field, and unbind
 * undoes all of it once.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class CertificationTypeDelegate_ViewBinding implements Unbinder {
  private CertificationTypeDelegate target;

  private View layoutPhoneView;

  private View layoutCardView;

  private View layoutVideoView;

  private View ivBackView;

  public CertificationTypeDelegate_ViewBinding(final CertificationTypeDelegate target,
      View source) {
    this.target = target;

    View view;
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    // All three layouts pass p0, the clicked view, so onClick can dispatch on its id; the order of
    // these lookups does not affect routing.
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClick'");
    layoutPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card, "method 'onClick'");
    layoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video, "method 'onClick'");
    layoutVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id in the layout makes this lookup throw at bind time, naming onBack in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationTypeDelegate target = this.target;
    // target is nulled first, so calling unbind again throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWechat = null;

    layoutPhoneView.setOnClickListener(null);
    layoutPhoneView = null;
    layoutCardView.setOnClickListener(null);
    layoutCardView = null;
    layoutVideoView.setOnClickListener(null);
    layoutVideoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
