/*
 * Connects HeartbeatDelegate to its inflated layout. The constructor finds each required view by
 * id, stores it in the delegate's fields and makes a tap on the filter icon call setIvShaixuan.
 * unbind reverses all of this and may run only once per binding.
 */
package com.renrivik.rerurneeapp.delegates.heartbet;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.common.widget.magicindicator.MagicIndicator;
import com.renrivik.rerurneeapp.R;

public class HeartbeatDelegate_ViewBinding implements Unbinder {
  private HeartbeatDelegate target;

  /**
   * Kept so unbind can still remove the filter icon's click listener after the delegate's own
   * field is cleared.
   */
  private View view2131362323;

  public HeartbeatDelegate_ViewBinding(final HeartbeatDelegate target, View source) {
    this.target = target;

    View view;
    target.magicIndicator4 = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magicIndicator4'", MagicIndicator.class);
    // findRequiredView fails at bind time if the layout lacks iv_shaixuan. The description names
    // both the field and the method that need this view.
    view = Utils.findRequiredView(source, R.id.iv_shaixuan, "field 'ivShaixuan' and method 'setIvShaixuan'");
    target.ivShaixuan = Utils.castView(view, R.id.iv_shaixuan, "field 'ivShaixuan'", ImageView.class);
    view2131362323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvShaixuan();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HeartbeatDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.magicIndicator4 = null;
    target.ivShaixuan = null;
    target.viewPager = null;

    view2131362323.setOnClickListener(null);
    view2131362323 = null;
  }
}
