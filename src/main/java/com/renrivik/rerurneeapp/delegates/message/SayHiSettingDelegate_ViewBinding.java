/*
 * Connects SayHiSettingDelegate's title, input box and counter fields to the inflated layout. It
 * routes three click targets through DebouncingOnClickListener to onBack, onChange and onSave.
 * Each lookup uses findRequiredViewAsType or findRequiredView, so a missing or mistyped view is
 * reported with the field or method name given. unbind clears the fields and detaches each
 * listener, and throws if it is called a second time.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SayHiSettingDelegate_ViewBinding implements Unbinder {
  private SayHiSettingDelegate target;

  /**
   * The clicked views are kept in fields so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewTvChange;

  private View viewBtnSave;

  @UiThread
  public SayHiSettingDelegate_ViewBinding(final SayHiSettingDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onChange'");
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SayHiSettingDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail at the check above rather than null the
    // fields twice.
    this.target = null;

    target.mTvTitle = null;
    target.mEditContent = null;
    target.mTvCount = null;

    // Detaching each listener drops the anonymous listeners' references to the delegate.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
