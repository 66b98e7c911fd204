/*
 * Applies the same binding pattern to WebDelegate. The back icon and the title are looked up as
 * required views, stored in the target, and given debouncing click listeners that forward to
 * onViewClicked, so one handler receives both. unbind nulls the fields and listeners and throws if
 * it is called twice.
 */
package com.renrivik.rerurneeapp.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class WebDelegate_ViewBinding implements Unbinder {
  private WebDelegate target;

  private View ivBack;

  private View tvTitle;

  public WebDelegate_ViewBinding(final WebDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is clickable too, with the same handler as the back icon.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebDelegate target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping target first makes a repeated unbind throw above instead of touching released
    // views.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    tvTitle.setOnClickListener(null);
    tvTitle = null;
  }
}
