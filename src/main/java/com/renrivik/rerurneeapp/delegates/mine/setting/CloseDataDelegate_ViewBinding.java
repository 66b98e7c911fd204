/*
 * Binds the delegate's views by id and sends their clicks to onViewClicked, then undoes this in
 * unbind. For each id the constructor finds the view, casts it to the field's type and stores it
 * on the target. Clickable views are also kept in private fields and get a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind nulls the target's fields and
 * removes every listener; it may run only once, since a second call finds target null and throws.
 */
package com.renrivik.rerurneeapp.delegates.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class CloseDataDelegate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  private CloseDataDelegate target;

  /**
   * These views are kept here so unbind can remove their listeners after the target's own fields
   * have been nulled.
   */
  private View ivBackView;
  private View tvTitleView;
  private View chke1View;
  private View chke2View;
  private View chke3View;
  private View chke4View;
  private View chke5View;
  private View radioGroupView;
  private View btnQuedingView;

  public CloseDataDelegate_ViewBinding(CloseDataDelegate target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat click until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chke_1, "field 'chke1' and method 'onViewClicked'");
    target.chke1 = Utils.castView(view, R.id.chke_1, "field 'chke1'", RadioButton.class);
    chke1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chke_2, "field 'chke2' and method 'onViewClicked'");
    target.chke2 = Utils.castView(view, R.id.chke_2, "field 'chke2'", RadioButton.class);
    chke2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chke_3, "field 'chke3' and method 'onViewClicked'");
    target.chke3 = Utils.castView(view, R.id.chke_3, "field 'chke3'", RadioButton.class);
    chke3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chke_4, "field 'chke4' and method 'onViewClicked'");
    target.chke4 = Utils.castView(view, R.id.chke_4, "field 'chke4'", RadioButton.class);
    chke4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chke_5, "field 'chke5' and method 'onViewClicked'");
    target.chke5 = Utils.castView(view, R.id.chke_5, "field 'chke5'", RadioButton.class);
    chke5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chke6 is bound as a field only and has no click listener, so no view is saved for it and
    // unbind only nulls its field.
    target.chke6 = Utils.findRequiredViewAsType(source, R.id.chke_6, "field 'chke6'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.radioGroup, "field 'radioGroup' and method 'onViewClicked'");
    target.radioGroup = Utils.castView(view, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    radioGroupView = view;
    // The group itself also forwards clicks, though onViewClicked has no case for its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_queding, "field 'btnQueding' and method 'onViewClicked'");
    target.btnQueding = Utils.castView(view, R.id.btn_queding, "field 'btnQueding'", Button.class);
    btnQuedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloseDataDelegate target = this.target;
    // This guard makes a second unbind fail instead of calling methods on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the bound views be collected even while the delegate object is
    // still alive.
    target.ivBack = null;
    target.tvTitle = null;
    target.chke1 = null;
    target.chke2 = null;
    target.chke3 = null;
    target.chke4 = null;
    target.chke5 = null;
    target.chke6 = null;
    target.radioGroup = null;
    target.btnQueding = null;

    // Each anonymous listener captures the delegate, so removing the listeners stops the views
    // from keeping it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    chke1View.setOnClickListener(null);
    chke1View = null;
    chke2View.setOnClickListener(null);
    chke2View = null;
    chke3View.setOnClickListener(null);
    chke3View = null;
    chke4View.setOnClickListener(null);
    chke4View = null;
    chke5View.setOnClickListener(null);
    chke5View = null;
    radioGroupView.setOnClickListener(null);
    radioGroupView = null;
    btnQuedingView.setOnClickListener(null);
    btnQuedingView = null;
  }
}
