/*
 * Binds SettingDelegate's back icon and title into its fields and routes taps on the back icon and
 * the three rows to onViewClicked. Only the back icon and the title are stored in the delegate.
 * The three rows are kept only in this class, which needs them to remove their listeners. unbind
 * nulls the fields and the listeners and throws if it is called a second time.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SettingDelegate_ViewBinding implements Unbinder {
  private SettingDelegate target;

  private View ivBackView;

  private View layoutMessageView;

  private View layoutBlacklistView;

  private View layoutCloseAccountView;

  public SettingDelegate_ViewBinding(final SettingDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's DebouncingOnClickListener ignores further taps until the main thread has run
    // its posted reset, so a quick double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title is only looked up here; SettingDelegate sets its text in onBindView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Rows with no field in the delegate use findRequiredView alone, without a cast.
    view = Utils.findRequiredView(source, R.id.layout_message, "method 'onViewClicked'");
    layoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_blacklist, "method 'onViewClicked'");
    layoutBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close_account, "method 'onViewClicked'");
    layoutCloseAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    // The listeners come off before the references are dropped, so no row view keeps a path back
    // to the delegate.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutMessageView.setOnClickListener(null);
    layoutMessageView = null;
    layoutBlacklistView.setOnClickListener(null);
    layoutBlacklistView = null;
    layoutCloseAccountView.setOnClickListener(null);
    layoutCloseAccountView = null;
  }
}
