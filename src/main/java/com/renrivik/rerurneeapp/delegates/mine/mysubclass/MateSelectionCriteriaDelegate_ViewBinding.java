/*
 * Connects MateSelectionCriteriaDelegate to its layout: the constructor finds each view by id in
 * the source view, stores it in the matching field and, for all of them except the title, sets a
 * click listener that passes the clicked view to onViewClicked. The commit button gets a listener
 * but no field. unbind runs once: it clears every field, then removes and drops every listener,
 * and throws IllegalStateException if called again.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class MateSelectionCriteriaDelegate_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, which is how a second unbind call is detected.
   */
  private MateSelectionCriteriaDelegate target;

  /**
   * Each of the fourteen View fields below holds one clickable view, the back icon, twelve
   * TextViews and the commit button, so that unbind can remove its listener.
   */
  private View view7f0a01e4;

  private View view7f0a0431;

  private View view7f0a044b;

  private View view7f0a048e;

  private View view7f0a0487;

  private View view7f0a0468;

  private View view7f0a04a1;

  private View view7f0a0458;

  private View view7f0a0450;

  private View view7f0a04ec;

  private View view7f0a04f2;

  private View view7f0a049f;

  private View view7f0a04a9;

  private View view7f0a0082;

  public MateSelectionCriteriaDelegate_ViewBinding(final MateSelectionCriteriaDelegate target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent from the layout; the text names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01e4 = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so each tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is only stored in its field and gets no listener, so it has no entry among the
    // kept views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same sequence repeats for each clickable TextView: find the view, cast it into the
    // field, keep it, then send its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_chusheng_riqi, "field 'tvChushengRiqi' and method 'onViewClicked'");
    target.tvChushengRiqi = Utils.castView(view, R.id.tv_chusheng_riqi, "field 'tvChushengRiqi'", TextView.class);
    view7f0a0431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hgiht, "field 'tvHgiht' and method 'onViewClicked'");
    target.tvHgiht = Utils.castView(view, R.id.tv_hgiht, "field 'tvHgiht'", TextView.class);
    view7f0a044b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tizhong, "field 'tvTizhong' and method 'onViewClicked'");
    target.tvTizhong = Utils.castView(view, R.id.tv_tizhong, "field 'tvTizhong'", TextView.class);
    view7f0a048e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suozaidi, "field 'tvSuozaidi' and method 'onViewClicked'");
    target.tvSuozaidi = Utils.castView(view, R.id.tv_suozaidi, "field 'tvSuozaidi'", TextView.class);
    view7f0a0487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nianshouru, "field 'tvNianshouru' and method 'onViewClicked'");
    target.tvNianshouru = Utils.castView(view, R.id.tv_nianshouru, "field 'tvNianshouru'", TextView.class);
    view7f0a0468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xueli, "field 'tvXueli' and method 'onViewClicked'");
    target.tvXueli = Utils.castView(view, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    view7f0a04a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiehunshijian, "field 'tvJiehunshijian' and method 'onViewClicked'");
    target.tvJiehunshijian = Utils.castView(view, R.id.tv_jiehunshijian, "field 'tvJiehunshijian'", TextView.class);
    view7f0a0458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hunying_stutas, "field 'tvHunyingStutas' and method 'onViewClicked'");
    target.tvHunyingStutas = Utils.castView(view, R.id.tv_hunying_stutas, "field 'tvHunyingStutas'", TextView.class);
    view7f0a0450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // xinyang and yingjiu are ids with no tv_ prefix, but they are bound to TextView fields in the
    // same way as the other fields.
    view = Utils.findRequiredView(source, R.id.xinyang, "field 'xinyang' and method 'onViewClicked'");
    target.xinyang = Utils.castView(view, R.id.xinyang, "field 'xinyang'", TextView.class);
    view7f0a04ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yingjiu, "field 'yingjiu' and method 'onViewClicked'");
    target.yingjiu = Utils.castView(view, R.id.yingjiu, "field 'yingjiu'", TextView.class);
    view7f0a04f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiyan, "field 'tvXiyan' and method 'onViewClicked'");
    target.tvXiyan = Utils.castView(view, R.id.tv_xiyan, "field 'tvXiyan'", TextView.class);
    view7f0a049f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zinv, "field 'tvZinv' and method 'onViewClicked'");
    target.tvZinv = Utils.castView(view, R.id.tv_zinv, "field 'tvZinv'", TextView.class);
    view7f0a04a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The commit button has no field in the delegate; only its click is bound, so it appears here
    // and in the listener clean-up, but not among the fields unbind nulls.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view7f0a0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MateSelectionCriteriaDelegate target = this.target;
    // Calling unbind twice throws instead of failing later on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the thirteen view fields are cleared here; the commit button has no field to clear.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvChushengRiqi = null;
    target.tvHgiht = null;
    target.tvTizhong = null;
    target.tvSuozaidi = null;
    target.tvNianshouru = null;
    target.tvXueli = null;
    target.tvJiehunshijian = null;
    target.tvHunyingStutas = null;
    target.xinyang = null;
    target.yingjiu = null;
    target.tvXiyan = null;
    target.tvZinv = null;

    // Each kept view loses its listener and is dropped, so the views no longer hold a reference to
    // the delegate.
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a0431.setOnClickListener(null);
    view7f0a0431 = null;
    view7f0a044b.setOnClickListener(null);
    view7f0a044b = null;
    view7f0a048e.setOnClickListener(null);
    view7f0a048e = null;
    view7f0a0487.setOnClickListener(null);
    view7f0a0487 = null;
    view7f0a0468.setOnClickListener(null);
    view7f0a0468 = null;
    view7f0a04a1.setOnClickListener(null);
    view7f0a04a1 = null;
    view7f0a0458.setOnClickListener(null);
    view7f0a0458 = null;
    view7f0a0450.setOnClickListener(null);
    view7f0a0450 = null;
    view7f0a04ec.setOnClickListener(null);
    view7f0a04ec = null;
    view7f0a04f2.setOnClickListener(null);
    view7f0a04f2 = null;
    view7f0a049f.setOnClickListener(null);
    view7f0a049f = null;
    view7f0a04a9.setOnClickListener(null);
    view7f0a04a9 = null;
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
  }
}
