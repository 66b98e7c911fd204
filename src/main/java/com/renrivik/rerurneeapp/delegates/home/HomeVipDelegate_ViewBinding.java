/*
 * Binds HomeVipDelegate's two @BindView fields, recyclerView and refreshLayout, by id from the
 * inflated layout. It throws if either view is missing or has another type. unbind nulls both
 * fields and throws if it is called again. No click listeners are set.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeVipDelegate_ViewBinding implements Unbinder {
  private HomeVipDelegate target;

  public HomeVipDelegate_ViewBinding(HomeVipDelegate target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeVipDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
