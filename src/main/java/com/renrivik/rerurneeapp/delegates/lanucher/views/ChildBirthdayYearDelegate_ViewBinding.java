/*
 * Butter Knife binder: the constructor looks up the required outer_recycler for the year picker's
 * outRecyclerView, and unbind clears that field.
 */
package com.renrivik.rerurneeapp.delegates.lanucher.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class ChildBirthdayYearDelegate_ViewBinding implements Unbinder {
  private ChildBirthdayYearDelegate target;

  public ChildBirthdayYearDelegate_ViewBinding(ChildBirthdayYearDelegate target, View source) {
    this.target = target;

    target.outRecyclerView = Utils.findRequiredViewAsType(source, R.id.outer_recycler, "field 'outRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChildBirthdayYearDelegate target = this.target;
    // A second unbind throws, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outRecyclerView = null;
  }
}
