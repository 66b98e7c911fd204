/*
 * Wires a CertificationByOtherDelegate to its inflated layout. The constructor looks up six views
 * into the delegate's fields and attaches debounced click listeners that forward to the delegate,
 * keeping each clicked view in a field of its own. unbind reverses both steps and may run only
 * once per binding. After it, the delegate's view fields are null, so the delegate must not touch
 * them.
 */
package com.renrivik.rerurneeapp.delegates.mine.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class CertificationByOtherDelegate_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private CertificationByOtherDelegate target;

  private View ivBackView;

  private View layoutFrontView;

  private View layoutBackView;

  private View layoutHandView;

  private View btnCommitView;

  public CertificationByOtherDelegate_ViewBinding(final CertificationByOtherDelegate target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the layout lacks the id or the view is not of the given class,
    // the library throws and names the field from the quoted text, so a layout change surfaces
    // here at bind time.
    target.mIvFront = Utils.findRequiredViewAsType(source, R.id.iv_front_pic, "field 'mIvFront'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back_pic, "field 'mIvBack'", ImageView.class);
    target.mIvHand = Utils.findRequiredViewAsType(source, R.id.iv_hand_pic, "field 'mIvHand'", ImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEtName'", EditText.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEtNum'", EditText.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The front, back, hand and commit views all call the same onClick and pass the clicked view,
    // so the delegate must tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.layout_front, "method 'onClick'");
    layoutFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hand, "method 'onClick'");
    layoutHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationByOtherDelegate target = this.target;
    // Clearing target first makes a second call fail here rather than null out the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFront = null;
    target.mIvBack = null;
    target.mIvHand = null;
    target.mEtName = null;
    target.mEtNum = null;
    target.mTvWechat = null;

    // Removing the listeners drops the anonymous classes that hold the delegate, so the views no
    // longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutFrontView.setOnClickListener(null);
    layoutFrontView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    layoutHandView.setOnClickListener(null);
    layoutHandView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
