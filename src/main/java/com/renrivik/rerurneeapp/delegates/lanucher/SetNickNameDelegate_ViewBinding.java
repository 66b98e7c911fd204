/*
 * Binds SetNickNameDelegate's back text, NumLimitEditText and continue button to the given layout
 * and sends clicks on the back text and the button to onViewClicked(View); unbind reverses every
 * step.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.rerurneeapp.R;

public class SetNickNameDelegate_ViewBinding implements Unbinder {
  private SetNickNameDelegate target;

  private View topbarBackView;

  private View btnContinueView;

  public SetNickNameDelegate_ViewBinding(final SetNickNameDelegate target, View source) {
    this.target = target;

    View view;
    // topbarBack is both a field and a click source, so the view is also kept in topbarBackView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.topbar_back, "field 'topbarBack' and method 'onViewClicked'");
    target.topbarBack = Utils.castView(view, R.id.topbar_back, "field 'topbarBack'", TextView.class);
    topbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // nicknameEt receives no listener, so unbind only nulls its field.
    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nicknameEt'", NumLimitEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // Uses the same debounced dispatch as the back text; onViewClicked tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetNickNameDelegate target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarBack = null;
    target.nicknameEt = null;
    target.btnContinue = null;

    // Clearing the listeners drops the anonymous classes that captured target.
    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
