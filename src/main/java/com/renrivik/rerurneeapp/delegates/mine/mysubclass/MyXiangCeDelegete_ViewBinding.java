/*
 * Looks up the grid and the full-screen photo view for MyXiangCeDelegete and routes taps on the
 * back and save views to its onViewClicked through debouncing listeners. unbind undoes this once:
 * it nulls the fields, detaches the listeners, and throws if called again.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.renrivik.rerurneeapp.R;

public class MyXiangCeDelegete_ViewBinding implements Unbinder {
  private MyXiangCeDelegete target;

  /**
   * Back view kept so unbind can detach its click listener.
   */
  private View view7f0a01e4;

  /**
   * Save view, kept for the same reason.
   */
  private View view7f0a0479;

  @UiThread
  public MyXiangCeDelegete_ViewBinding(final MyXiangCeDelegete target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or of another type, so the layout must
    // contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view7f0a0479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyXiangCeDelegete target = this.target;
    // target is nulled on the first call, which is how a second unbind is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mPhotoView = null;

    // Detaching the listeners drops the references they hold to the fragment.
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a0479.setOnClickListener(null);
    view7f0a0479 = null;
  }
}
