/*
 * Connects SetCityDelegate to its layout: topbar_back fills a field and sends its clicks to
 * onViewClicked, while the title view and the list view are only assigned. unbind clears those
 * three fields and the one listener, and fails if it is called a second time.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SetCityDelegate_ViewBinding implements Unbinder {
  private SetCityDelegate target;

  /**
   * Only the back view has a listener, so it is the only view kept for unbind.
   */
  private View topbarBackView;

  public SetCityDelegate_ViewBinding(final SetCityDelegate target, View source) {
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
    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetCityDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarBack = null;
    target.contentTv = null;
    target.mRecyclerView = null;

    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
  }
}
