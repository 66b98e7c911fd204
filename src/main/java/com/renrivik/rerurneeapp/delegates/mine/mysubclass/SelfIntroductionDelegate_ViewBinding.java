/*
 * Looks up the six views of SelfIntroductionDelegate, assigns them to its fields, and wires taps
 * on the back view and the submit button to onViewClicked through debouncing listeners. unbind
 * nulls every field, detaches both listeners and throws if called a second time.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SelfIntroductionDelegate_ViewBinding implements Unbinder {
  private SelfIntroductionDelegate target;

  /**
   * Back view kept so unbind can remove its click listener.
   */
  private View view7f0a01e4;

  /**
   * Submit button, kept for the same reason.
   */
  private View view7f0a008b;

  @UiThread
  public SelfIntroductionDelegate_ViewBinding(final SelfIntroductionDelegate target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws when the id is absent or of another type, so the layout must
    // contain all six views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editFeedbackBody = Utils.findRequiredViewAsType(source, R.id.edit_feedback_body, "field 'editFeedbackBody'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.zongnumber = Utils.findRequiredViewAsType(source, R.id.zongnumber, "field 'zongnumber'", TextView.class);
    // Same pattern for the submit button, cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view7f0a008b = view;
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
    SelfIntroductionDelegate target = this.target;
    // target is nulled on the first call, so a repeat call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.editFeedbackBody = null;
    target.number = null;
    target.zongnumber = null;
    target.btnLogin = null;

    // Removing the listeners drops the references they hold to the fragment.
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
  }
}
