/*
 * Binds the views of ToEncounterDelegate's layout. The constructor looks up each required id in
 * source and writes it into the target's fields, and three of those views get debouncing click
 * listeners that call onViewClicked. The binder also keeps its own references to those three, so
 * unbind can detach their listeners after nulling the target's fields; a second unbind throws.
 */
package com.renrivik.rerurneeapp.delegates.Toencounter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.jo3.core.weigt.SwipeCardsView;
import com.renrivik.rerurneeapp.R;

public class ToEncounterDelegate_ViewBinding implements Unbinder {
  private ToEncounterDelegate target;

  private View ivRight;

  private View btnClose;

  private View btnHeart;

  public ToEncounterDelegate_ViewBinding(final ToEncounterDelegate target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another type, so a layout mismatch
    // shows up at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRight = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so fast repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipCardsView = Utils.findRequiredViewAsType(source, R.id.swipe_card_views, "field 'swipCardsView'", SwipeCardsView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_heart, "field 'btnHeart' and method 'onViewClicked'");
    target.btnHeart = Utils.castView(view, R.id.btn_heart, "field 'btnHeart'", ImageView.class);
    btnHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ToEncounterDelegate target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.swipCardsView = null;
    target.btnClose = null;
    target.btnHeart = null;

    // Listeners are removed so the views no longer hold a path back to the fragment.
    ivRight.setOnClickListener(null);
    ivRight = null;
    btnClose.setOnClickListener(null);
    btnClose = null;
    btnHeart.setOnClickListener(null);
    btnHeart = null;
  }
}
