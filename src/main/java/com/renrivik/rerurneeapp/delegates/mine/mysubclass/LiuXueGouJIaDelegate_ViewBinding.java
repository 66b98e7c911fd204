/*
 * Connects LiuXueGouJIaDelegate to its layout: the constructor finds each view by id in the source
 * view, stores it in the delegate's field and sends clicks on the back icon and the title to
 * onViewClicked. unbind clears those fields and removes both listeners, and it may run only once
 * per binding.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.util.SideBar;

public class LiuXueGouJIaDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call is detected and rejected.
   */
  private LiuXueGouJIaDelegate target;

  /**
   * Holds the iv_back view so that unbind can remove its click listener.
   */
  private View view7f0a01e4;

  /**
   * Holds the tv_title view for the same reason.
   */
  private View view7f0a048d;

  public LiuXueGouJIaDelegate_ViewBinding(final LiuXueGouJIaDelegate target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type; the text names the field in that error.
    target.countryLvcountry = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'countryLvcountry'", ListView.class);
    target.topChar = Utils.findRequiredViewAsType(source, R.id.top_char, "field 'topChar'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    // Fetched as a plain View first because the same view is then cast into the field, kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01e4 = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so onViewClicked runs once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f0a048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiuXueGouJIaDelegate target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryLvcountry = null;
    target.topChar = null;
    target.topLayout = null;
    target.dialog = null;
    target.sidrbar = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Listeners are removed so the views no longer hold a reference to the delegate.
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a048d.setOnClickListener(null);
    view7f0a048d = null;
  }
}
