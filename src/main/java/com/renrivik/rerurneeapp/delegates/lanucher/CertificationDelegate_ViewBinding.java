/*
 * Binds a CertificationDelegate to a layout: the constructor looks up three labels and a skip
 * label and stores them in the delegate's fields. It also attaches click listeners to four views
 * and keeps each view so that unbind can detach it. unbind may run once, after the constructor; it
 * clears the delegate's fields and listeners, then refuses any further call.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class CertificationDelegate_ViewBinding implements Unbinder {
  /**
   * Holds the delegate until unbind runs; null afterwards marks the bindings as cleared.
   */
  private CertificationDelegate target;

  private View tvNextView;
  private View ivBackView;
  private View tvAnswerView;
  private View btnJoinNowView;

  public CertificationDelegate_ViewBinding(CertificationDelegate target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the source view or has another view
    // type, so a mismatched layout fails here, while binding.
    target.mMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'mMemberNum'", TextView.class);
    target.mMemberNumSuffix = Utils.findRequiredViewAsType(source, R.id.tv__member_num_suffix, "field 'mMemberNumSuffix'", TextView.class);
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.tv_next, "field 'mTvSkip'", TextView.class);
    tvNextView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "method 'onViewClicked'");
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_now, "method 'onViewClicked' and method 'onPay'");
    btnJoinNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Join-now clicks reach onViewClicked first and onPay second, so the shared click handler
        // runs before payment starts.
        target.onViewClicked(v);
        target.onPay();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationDelegate target = this.target;
    // A second unbind ends here with an exception, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberNum = null;
    target.mMemberNumSuffix = null;
    target.mTvOriginalPrice = null;
    target.mTvSkip = null;

    // The anonymous listeners hold the delegate, so removing them stops the views from keeping it
    // reachable after unbinding.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    btnJoinNowView.setOnClickListener(null);
    btnJoinNowView = null;
  }
}
