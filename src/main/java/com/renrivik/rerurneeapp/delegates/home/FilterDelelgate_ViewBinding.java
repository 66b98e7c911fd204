/*
 * Connects FilterDelelgate to its layout through ButterKnife. The constructor looks up each
 * required view in the root view, casts it to the field type and stores it in the fragment. For
 * twelve of them it also installs a debounced click listener that forwards to onViewClicked. It
 * keeps its own reference to each clicked view so unbind() can detach the listeners later.
 * unbind() may run only once; it clears the fragment's view fields, removes every listener and
 * drops the target.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class FilterDelelgate_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; unbind() sets it to null, which is how a second call is
   * detected.
   */
  private FilterDelelgate target;

  /**
   * Each of these fields keeps one clicked view so its listener can be removed in unbind();
   * edSearch has none because it gets no listener.
   */
  private View view7f0a01e4;

  private View view7f0a048d;

  private View view7f0a044e;

  private View view7f0a0053;

  private View view7f0a046b;

  private View view7f0a0497;

  private View view7f0a04a1;

  private View view7f0a0481;

  private View view7f0a0450;

  private View view7f0a0096;

  private View view7f0a0093;

  private View view7f0a0194;

  /**
   * Must run after the layout is inflated: findRequiredView fails if an id is absent, and castView
   * fails if the view has the wrong type. The quoted field name is used in that error message.
   */
  public FilterDelelgate_ViewBinding(final FilterDelelgate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0a01e4 = view;
    // Debounced listener that hands the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f0a048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box is bound as a field only and has no click handler; the fragment reads its
    // text in commit().
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hight, "field 'tvHight' and method 'onViewClicked'");
    target.tvHight = Utils.castView(view, R.id.tv_hight, "field 'tvHight'", TextView.class);
    view7f0a044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.age, "field 'age' and method 'onViewClicked'");
    target.age = Utils.castView(view, R.id.age, "field 'age'", TextView.class);
    view7f0a0053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    view7f0a046b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vidio, "field 'tvVidio' and method 'onViewClicked'");
    target.tvVidio = Utils.castView(view, R.id.tv_vidio, "field 'tvVidio'", TextView.class);
    view7f0a0497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xueli, "field 'tvXueli' and method 'onViewClicked'");
    target.tvXueli = Utils.castView(view, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    view7f0a04a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouru, "field 'tvShouru' and method 'onViewClicked'");
    target.tvShouru = Utils.castView(view, R.id.tv_shouru, "field 'tvShouru'", TextView.class);
    view7f0a0481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hunying_stutas, "field 'tvHunyingStutas' and method 'onViewClicked'");
    target.tvHunyingStutas = Utils.castView(view, R.id.tv_hunying_stutas, "field 'tvHunyingStutas'", TextView.class);
    view7f0a0450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    view7f0a0096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_queding, "field 'btnQueding' and method 'onViewClicked'");
    target.btnQueding = Utils.castView(view, R.id.btn_queding, "field 'btnQueding'", Button.class);
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding: the location field, whose clicks open the country and city picker or the
    // payment route in the fragment.
    view = Utils.findRequiredView(source, R.id.gongzuo_suozaidi, "field 'gongzuoSuozaidi' and method 'onViewClicked'");
    target.gongzuoSuozaidi = Utils.castView(view, R.id.gongzuo_suozaidi, "field 'gongzuoSuozaidi'", TextView.class);
    view7f0a0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if bindings were already cleared. Otherwise it nulls the fragment's thirteen view
   * fields, then detaches each listener before dropping the view reference, so a view that
   * outlives the fragment no longer calls back into it.
   */
  @Override
  public void unbind() {
    FilterDelelgate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.edSearch = null;
    target.tvHight = null;
    target.age = null;
    target.tvOpenVip = null;
    target.tvVidio = null;
    target.tvXueli = null;
    target.tvShouru = null;
    target.tvHunyingStutas = null;
    target.btnReset = null;
    target.btnQueding = null;
    target.gongzuoSuozaidi = null;

    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a048d.setOnClickListener(null);
    view7f0a048d = null;
    view7f0a044e.setOnClickListener(null);
    view7f0a044e = null;
    view7f0a0053.setOnClickListener(null);
    view7f0a0053 = null;
    view7f0a046b.setOnClickListener(null);
    view7f0a046b = null;
    view7f0a0497.setOnClickListener(null);
    view7f0a0497 = null;
    view7f0a04a1.setOnClickListener(null);
    view7f0a04a1 = null;
    view7f0a0481.setOnClickListener(null);
    view7f0a0481 = null;
    view7f0a0450.setOnClickListener(null);
    view7f0a0450 = null;
    view7f0a0096.setOnClickListener(null);
    view7f0a0096 = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
  }
}
