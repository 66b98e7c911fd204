/*
 * Binds SetWagesDelegate's back text, with a debounced click to onViewClicked(View), and its
 * RecyclerView, then clears both on unbind.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SetWagesDelegate_ViewBinding implements Unbinder {
  private SetWagesDelegate target;

  private View topbarBackView;

  public SetWagesDelegate_ViewBinding(final SetWagesDelegate target, View source) {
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
    // The RecyclerView gets no listener here; taps on its items reach the delegate through the
    // adapter's OnSelectListener instead.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetWagesDelegate target = this.target;
    // A second unbind throws, as target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarBack = null;
    target.mRecyclerView = null;

    // Only topbarBackView was given a listener, so it is the one view cleared here.
    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
  }
}
