/*
 * Connects a KefuDelegate to its inflated layout through ButterKnife. The constructor looks up the
 * message list and the title bar and stores them in the target's fields. It then sends taps on the
 * report row and the cheat-proof row to the target's OnClick, passing the tapped view. unbind
 * reverses all of this once and throws if it is called a second time.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class KefuDelegate_ViewBinding implements Unbinder {
  private KefuDelegate target;

  /**
   * Kept only so unbind can detach the listener from the report row; the next field does the same
   * for the cheat-proof row.
   */
  private View view7f0a0232;

  private View view7f0a0231;

  @UiThread
  public KefuDelegate_ViewBinding(final KefuDelegate target, View source) {
    this.target = target;

    View view;
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.layout_bottom_report, "method 'OnClick'");
    view7f0a0232 = view;
    // DebouncingOnClickListener filters out repeated taps that arrive together, so a quick double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottom_cheatproof, "method 'OnClick'");
    view7f0a0231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KefuDelegate target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageList = null;
    target.titleBar = null;

    view7f0a0232.setOnClickListener(null);
    view7f0a0232 = null;
    view7f0a0231.setOnClickListener(null);
    view7f0a0231 = null;
  }
}
