/*
 * Attaches SetSexDelegate to its layout: topbarBack, tvMan and tvWoman are each stored in a
 * delegate field, kept here as well, and given a debounced listener that calls
 * onViewClicked(View). unbind nulls the delegate's fields and then removes the three listeners,
 * and it must run at most once.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SetSexDelegate_ViewBinding implements Unbinder {
  private SetSexDelegate target;

  private View topbarBackView;

  private View tvManView;

  private View tvWomanView;

  public SetSexDelegate_ViewBinding(final SetSexDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, and castView
    // throws it if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.topbar_back, "field 'topbarBack' and method 'onViewClicked'");
    target.topbarBack = Utils.castView(view, R.id.topbar_back, "field 'topbarBack'", TextView.class);
    topbarBackView = view;
    // The debounced listener ignores further clicks on such listeners until the main thread runs
    // again, so two clicks delivered in the same main-thread pass reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
    tvManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onViewClicked'");
    target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    tvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetSexDelegate target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarBack = null;
    target.tvMan = null;
    target.tvWoman = null;

    // Removing the listeners releases the anonymous classes that captured target.
    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomanView.setOnClickListener(null);
    tvWomanView = null;
  }
}
