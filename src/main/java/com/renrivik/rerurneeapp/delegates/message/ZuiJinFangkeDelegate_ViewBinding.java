/*
 * Wires the visitors screen's views into ZuiJinFangkeDelegate: the constructor finds the refresh
 * layout, the list and the empty-state layout by id and puts them in the delegate's fields, then
 * hooks the back icon to onBack. unbind undoes both, so the delegate holds no views once it is
 * released.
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

public class ZuiJinFangkeDelegate_ViewBinding implements Unbinder {
  private ZuiJinFangkeDelegate target;

  private View viewIvBack;

  @UiThread
  public ZuiJinFangkeDelegate_ViewBinding(final ZuiJinFangkeDelegate target, View source) {
    this.target = target;

    View view;
    target.mSrlFangke = Utils.findRequiredViewAsType(source, R.id.srl_fangke, "field 'mSrlFangke'", SmartRefreshLayout.class);
    target.mRvFangke = Utils.findRequiredViewAsType(source, R.id.rv_fangke, "field 'mRvFangke'", RecyclerView.class);
    target.mLayoutNone = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'mLayoutNone'", LinearLayout.class);
    // The back icon has no field in the delegate and is kept only here, so unbind can still take
    // its listener off.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewIvBack = view;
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
    ZuiJinFangkeDelegate target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlFangke = null;
    target.mRvFangke = null;
    target.mLayoutNone = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
