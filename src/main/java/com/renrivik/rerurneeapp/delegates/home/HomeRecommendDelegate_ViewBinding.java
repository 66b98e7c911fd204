/*
 * Binds a HomeRecommendDelegate to its layout. The list, the refresh layout and the network-error
 * layout are looked up by id and stored in the delegate, and the reload button gets a debounced
 * listener that calls onReload. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecommendDelegate_ViewBinding implements Unbinder {
  private HomeRecommendDelegate target;

  private View viewReload;

  public HomeRecommendDelegate_ViewBinding(final HomeRecommendDelegate target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutNetError = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'mLayoutNetError'", LinearLayout.class);
    // btn_reload has no field in the delegate; viewReload is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'onReload'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReload();
      }
    });
  }

  @Override
  public void unbind() {
    HomeRecommendDelegate target = this.target;
    // This throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLayoutNetError = null;

    viewReload.setOnClickListener(null);
    viewReload = null;
  }
}
