/*
 * Butter Knife binding for SetMaritalTimeDelegate: fills topbarBack, contentTv and mRecyclerView
 * from the inflated view and sends debounced back-button clicks to onViewClicked. unbind nulls
 * those fields and removes the click listener.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SetMaritalTimeDelegate_ViewBinding implements Unbinder {
  private SetMaritalTimeDelegate target;

  private View topbarBackView;

  public SetMaritalTimeDelegate_ViewBinding(final SetMaritalTimeDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topbar_back, "field 'topbarBack' and method 'onViewClicked'");
    target.topbarBack = Utils.castView(view, R.id.topbar_back, "field 'topbarBack'", TextView.class);
    topbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType throws if the id is absent or if the view has a different type.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetMaritalTimeDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.topbarBack = null;
    target.contentTv = null;
    target.mRecyclerView = null;

    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
  }
}
