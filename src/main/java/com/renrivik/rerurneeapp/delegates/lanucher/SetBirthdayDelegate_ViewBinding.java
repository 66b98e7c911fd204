/*
 * Binds topbar_back, magic_indicator4 and view_pager from the layout into SetBirthdayDelegate's
 * fields, and sends clicks on the back view to onViewClicked. The back view is kept in
 * view7f0a03f8 so unbind can remove its listener afterwards. unbind nulls every bound field and
 * the target, so calling it twice throws IllegalStateException.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.common.widget.magicindicator.MagicIndicator;
import com.renrivik.rerurneeapp.R;

public class SetBirthdayDelegate_ViewBinding implements Unbinder {
  private SetBirthdayDelegate target;

  private View view7f0a03f8;

  public SetBirthdayDelegate_ViewBinding(final SetBirthdayDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topbar_back, "field 'topbarBack' and method 'onViewClicked'");
    target.topbarBack = Utils.castView(view, R.id.topbar_back, "field 'topbarBack'", TextView.class);
    view7f0a03f8 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, before passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SetBirthdayDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarBack = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // The listener is removed as well as the reference, so the retained view no longer calls back
    // into the released fragment.
    view7f0a03f8.setOnClickListener(null);
    view7f0a03f8 = null;
  }
}
