/*
 * Butter Knife binder: the constructor looks up the required recycler_view and stores it in the
 * delegate's mRecyclerView, and unbind clears that field.
 */
package com.renrivik.rerurneeapp.delegates.lanucher.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class ChildBirthdayDayDelegate_ViewBinding implements Unbinder {
  private ChildBirthdayDayDelegate target;

  public ChildBirthdayDayDelegate_ViewBinding(ChildBirthdayDayDelegate target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChildBirthdayDayDelegate target = this.target;
    // A second unbind throws, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
