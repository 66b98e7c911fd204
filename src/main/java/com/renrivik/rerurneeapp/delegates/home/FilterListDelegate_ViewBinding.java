/*
 * Connects FilterListDelegate's view fields to views in a given layout and routes back-image
 * clicks to onViewClicked. The constructor sets the fields and the listener, and a single call to
 * unbind clears both again.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilterListDelegate_ViewBinding implements Unbinder {
  private FilterListDelegate target;

  private View view1050;

  public FilterListDelegate_ViewBinding(final FilterListDelegate target, View source) {
    this.target = target;

    View view;
    // Every lookup here is a required one, so a layout missing one of these ids fails inside the
    // constructor instead of leaving a field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The back view is kept here so that unbind can remove its click listener.
    view1050 = view;
    // DebouncingOnClickListener ignores further clicks until it has reset, so quick repeated taps
    // lead to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterListDelegate target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.tvTitle = null;

    view1050.setOnClickListener(null);
    view1050 = null;
  }
}
