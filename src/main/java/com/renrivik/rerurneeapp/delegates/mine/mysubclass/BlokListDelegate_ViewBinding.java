/*
 * Connects BlokListDelegate's annotated fields and its iv_back click methods to views found in the
 * inflated layout, and clears them again in unbind. The constructor must run against the
 * delegate's root view before those fields are used, and unbind can succeed only once per binding.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlokListDelegate_ViewBinding implements Unbinder {
  private BlokListDelegate target;

  private View backView;

  public BlokListDelegate_ViewBinding(final BlokListDelegate target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup of iv_back serves both the ivBack field and the click listener; the description
    // string goes into the exception thrown if the view is missing.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'back', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // A single debounced click runs back() and then onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BlokListDelegate target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Detaching the listener drops the view's reference to the delegate.
    backView.setOnClickListener(null);
    backView = null;
  }
}
