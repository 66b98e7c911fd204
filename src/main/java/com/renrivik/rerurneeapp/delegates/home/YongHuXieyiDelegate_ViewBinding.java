/*
 * Fills YongHuXieyiDelegate's tvXieyi field with the TextView found in the given root view, and
 * clears it on unbind. A second unbind throws because the target is already null.
 */
package com.renrivik.rerurneeapp.delegates.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class YongHuXieyiDelegate_ViewBinding implements Unbinder {
  private YongHuXieyiDelegate target;

  @UiThread
  public YongHuXieyiDelegate_ViewBinding(YongHuXieyiDelegate target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no tv_xieyi TextView.
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YongHuXieyiDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw "Bindings already cleared."
    this.target = null;

    target.tvXieyi = null;
  }
}
