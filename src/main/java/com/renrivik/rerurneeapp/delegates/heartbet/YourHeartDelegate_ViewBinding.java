/*
 * Binds YourHeartDelegate's recyclerView and refreshLayout to views of the given layout and clears
 * them again on unbind; no click handlers are attached.
 */
package com.renrivik.rerurneeapp.delegates.heartbet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YourHeartDelegate_ViewBinding implements Unbinder {
  private YourHeartDelegate target;

  public YourHeartDelegate_ViewBinding(YourHeartDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the layout lacks the id or the view
    // has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YourHeartDelegate target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
