/*
 * Connects EaseChatFragment's title bar, message list and input box to the inflated layout and
 * routes the send button to onSend. Each lookup uses findRequiredViewAsType or findRequiredView,
 * so a view that is missing or of the wrong type is reported with the field or method name given.
 * The click goes through DebouncingOnClickListener before it reaches onSend.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renrivik.rerurneeapp.R;

public class EaseChatFragment_ViewBinding implements Unbinder {
  private EaseChatFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewBtnSend;

  @UiThread
  public EaseChatFragment_ViewBinding(final EaseChatFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", RecyclerView.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onSend'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EaseChatFragment target = this.target;
    // unbind works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.messageList = null;
    target.editMessage = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
