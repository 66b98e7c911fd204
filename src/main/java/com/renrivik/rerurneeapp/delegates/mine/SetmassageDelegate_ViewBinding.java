/*
 * Binds the message-settings screen's views into SetmassageDelegate and sends all four clickable
 * views (the back icon, the right icon and the two switches) to the one onViewClicked, which tells
 * them apart only by the view passed in. The constructor needs the inflated layout: a required
 * lookup throws when its id is missing, and castView throws when the view is not of the expected
 * class. unbind clears the delegate's fields and the listeners, and may run only once.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class SetmassageDelegate_ViewBinding implements Unbinder {
  private SetmassageDelegate target;

  /**
   * Each clickable view is also kept here so that unbind can remove its listener after the
   * delegate's own field is nulled.
   */
  private View ivBackView;

  private View ivRightView;

  private View swIsView;

  private View closeMassageView;

  public SetmassageDelegate_ViewBinding(final SetmassageDelegate target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error thrown when R.id.iv_back is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A Switch toggles itself before the click arrives, so onViewClicked reads the new state.
    view = Utils.findRequiredView(source, R.id.sw_is, "field 'swIs' and method 'onViewClicked'");
    target.swIs = Utils.castView(view, R.id.sw_is, "field 'swIs'", Switch.class);
    swIsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_massage, "field 'closeMassage' and method 'onViewClicked'");
    // closeMassage shares the click route of swIs, so only the view passed to onViewClicked tells
    // which of the two settings changed.
    target.closeMassage = Utils.castView(view, R.id.close_massage, "field 'closeMassage'", Switch.class);
    closeMassageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetmassageDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.tvName = null;
    target.swIs = null;
    target.closeMassage = null;

    // Removing the listeners drops the anonymous classes, which still reference the delegate.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    swIsView.setOnClickListener(null);
    swIsView = null;
    closeMassageView.setOnClickListener(null);
    closeMassageView = null;
  }
}
