/*
 * Binds MessageDelegate's hxContent field to the hx_content FrameLayout found in the given view
 * and clears it again on unbind, which throws if the bindings were already cleared.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class MessageDelegate_ViewBinding implements Unbinder {
  private MessageDelegate target;

  @UiThread
  public MessageDelegate_ViewBinding(MessageDelegate target, View source) {
    this.target = target;

    target.hxContent = Utils.findRequiredViewAsType(source, R.id.hx_content, "field 'hxContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hxContent = null;
  }
}
