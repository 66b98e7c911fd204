/*
 * Connects a SayHiDelegate to its inflated dialog layout. The constructor stores the person list
 * and the two page dots in the delegate's fields. It then routes debounced taps on iv_close,
 * btn_say_hi and tv_setting to onDismiss, onSayHi and onSettingHi. unbind undoes all of this once
 * and throws if it is called again.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SayHiDelegate_ViewBinding implements Unbinder {
  private SayHiDelegate target;

  /**
   * These three View fields hold the tappable views only so unbind can remove their listeners.
   */
  private View view7f0a01ec;

  private View view7f0a0098;

  private View view7f0a047b;

  @UiThread
  public SayHiDelegate_ViewBinding(final SayHiDelegate target, View source) {
    this.target = target;

    View view;
    target.mRvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'mRvPerson'", RecyclerView.class);
    // The dots are bound as plain Views with no cast, since the delegate only sets their
    // backgrounds.
    target.mDot1 = Utils.findRequiredView(source, R.id.dot1, "field 'mDot1'");
    target.mDot2 = Utils.findRequiredView(source, R.id.dot2, "field 'mDot2'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onDismiss'");
    view7f0a01ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_say_hi, "method 'onSayHi'");
    view7f0a0098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSayHi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onSettingHi'");
    view7f0a047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingHi();
      }
    });
  }

  @Override
  public void unbind() {
    SayHiDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPerson = null;
    target.mDot1 = null;
    target.mDot2 = null;

    // Each listener captured the delegate directly rather than through this.target, so removing it
    // is what stops taps from reaching the delegate after unbind.
    view7f0a01ec.setOnClickListener(null);
    view7f0a01ec = null;
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
    view7f0a047b.setOnClickListener(null);
    view7f0a047b = null;
  }
}
