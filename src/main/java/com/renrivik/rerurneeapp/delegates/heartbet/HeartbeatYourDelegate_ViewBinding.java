/*
 * Connects HeartbeatYourDelegate to its inflated layout. The constructor finds the seven required
 * views by id and stores them in the delegate's fields. It then attaches click listeners so the
 * back icon calls onBack and btn_look calls onViewClicked, keeping both clicked views in fields
 * here. unbind clears the fields and detaches both listeners. It may run only once, since it
 * clears the target reference first and a second call throws.
 */
package com.renrivik.rerurneeapp.delegates.heartbet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeartbeatYourDelegate_ViewBinding implements Unbinder {
  private HeartbeatYourDelegate target;

  /**
   * Back icon view. The delegate has no field for it, so it is held here for unbind to remove its
   * listener.
   */
  private View view2131362276;

  /**
   * Same for btn_look, which is also bound only as a click target.
   */
  private View view2131361932;

  public HeartbeatYourDelegate_ViewBinding(final HeartbeatYourDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mTvNumber'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutLikeNumber = Utils.findRequiredViewAsType(source, R.id.ll_heart, "field 'mLayoutLikeNumber'", LinearLayout.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    // findRequiredView fails at bind time if the layout lacks iv_back. The description names the
    // method that needs the view so the failure points at it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131362276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look, "method 'onViewClicked'");
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HeartbeatYourDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    target.mTvNumber = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLayoutContent = null;
    target.mRefreshLayout = null;
    target.mLayoutLikeNumber = null;
    target.mLayoutTitle = null;

    // Removing the listeners from the kept views stops them from calling into the delegate after
    // unbinding.
    view2131362276.setOnClickListener(null);
    view2131362276 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
  }
}
