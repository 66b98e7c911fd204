/*
 * Looks up the three views that BlacklistDelegate binds with @BindView, writes them into its
 * fields, and sends clicks on iv_back to onBack; unbind undoes both. findRequiredViewAsType throws
 * if the layout lacks a view or the view has another type, so the layout and the fields must
 * agree.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlacklistDelegate_ViewBinding implements Unbinder {
  private BlacklistDelegate target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View view7f0a01e4;

  @UiThread
  public BlacklistDelegate_ViewBinding(final BlacklistDelegate target, View source) {
    this.target = target;

    View view;
    target.mSrlBlackList = Utils.findRequiredViewAsType(source, R.id.srl_blacklist, "field 'mSrlBlackList'", SmartRefreshLayout.class);
    target.mRvBlackList = Utils.findRequiredViewAsType(source, R.id.rv_blacklist, "field 'mRvBlackList'", RecyclerView.class);
    target.mLayoutNone = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'mLayoutNone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlacklistDelegate target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlBlackList = null;
    target.mRvBlackList = null;
    target.mLayoutNone = null;

    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
  }
}
