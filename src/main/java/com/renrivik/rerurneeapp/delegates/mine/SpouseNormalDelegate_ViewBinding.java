/*
 * Wires each annotated view of SpouseNormalDelegate to the inflated layout. The constructor looks
 * up thirteen views in source by id, casts each one into the delegate's field, and attaches a
 * DebouncingOnClickListener that forwards taps to target.onclick. It also keeps its own reference
 * to every view, so unbind can detach the listeners after the delegate's fields are cleared. The
 * expected order is one construction and then one unbind; a second unbind throws.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

/**
 * Implements Unbinder so the owner can release all thirteen bindings with a single unbind call.
 */
public class SpouseNormalDelegate_ViewBinding implements Unbinder {
  /**
   * The constructor sets this field and unbind clears it; a null value means the bindings were
   * already released.
   */
  private SpouseNormalDelegate target;

  /**
   * Each view field keeps the view that got a listener, so unbind can still reach it after the
   * matching delegate field is nulled.
   */
  private View view7f0a041f;

  private View view7f0a044e;

  private View view7f0a048e;

  private View view7f0a026c;

  private View view7f0a0468;

  private View view7f0a04a1;

  private View view7f0a0470;

  private View view7f0a0452;

  private View view7f0a049d;

  private View view7f0a04a4;

  private View view7f0a049f;

  private View view7f0a04a9;

  /**
   * This is the last of the thirteen view fields and holds the finish button.
   */
  private View view7f0a00a4;

  /**
   * Every id must be present in source: findRequiredView throws when a view is missing, and its
   * description string names the field and method involved.
   */
  public SpouseNormalDelegate_ViewBinding(final SpouseNormalDelegate target, View source) {
    this.target = target;

    View view;
    // Each block runs the same four steps: find the view, cast it to the field's declared type,
    // remember it here, and attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age' and method 'onclick'");
    target.tv_age = Utils.castView(view, R.id.tv_age, "field 'tv_age'", TextView.class);
    view7f0a041f = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs. The listener captures
    // the final target parameter, so it calls the delegate directly and does not go through
    // this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hight, "field 'tv_hight' and method 'onclick'");
    target.tv_hight = Utils.castView(view, R.id.tv_hight, "field 'tv_hight'", TextView.class);
    view7f0a044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tizhong, "field 'tv_tizhong' and method 'onclick'");
    target.tv_tizhong = Utils.castView(view, R.id.tv_tizhong, "field 'tv_tizhong'", TextView.class);
    view7f0a048e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The liuxueguojia id fills tv_huji, which matches the annotation on that field in the
    // delegate.
    view = Utils.findRequiredView(source, R.id.liuxueguojia, "field 'tv_huji' and method 'onclick'");
    target.tv_huji = Utils.castView(view, R.id.liuxueguojia, "field 'tv_huji'", TextView.class);
    view7f0a026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nianshouru, "field 'tv_nianshouru' and method 'onclick'");
    target.tv_nianshouru = Utils.castView(view, R.id.tv_nianshouru, "field 'tv_nianshouru'", TextView.class);
    view7f0a0468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xueli, "field 'tv_xueli' and method 'onclick'");
    target.tv_xueli = Utils.castView(view, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
    view7f0a04a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qiwangjiehunshijian, "field 'tv_qiwangjiehunshijian' and method 'onclick'");
    target.tv_qiwangjiehunshijian = Utils.castView(view, R.id.tv_qiwangjiehunshijian, "field 'tv_qiwangjiehunshijian'", TextView.class);
    view7f0a0470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hunyingzhuangkuang, "field 'tv_hunyingzhuangkuang' and method 'onclick'");
    target.tv_hunyingzhuangkuang = Utils.castView(view, R.id.tv_hunyingzhuangkuang, "field 'tv_hunyingzhuangkuang'", TextView.class);
    view7f0a0452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xingyang, "field 'tv_xingyang' and method 'onclick'");
    target.tv_xingyang = Utils.castView(view, R.id.tv_xingyang, "field 'tv_xingyang'", TextView.class);
    view7f0a049d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinjiu, "field 'tv_yinjiu' and method 'onclick'");
    target.tv_yinjiu = Utils.castView(view, R.id.tv_yinjiu, "field 'tv_yinjiu'", TextView.class);
    view7f0a04a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiyan, "field 'tv_xiyan' and method 'onclick'");
    target.tv_xiyan = Utils.castView(view, R.id.tv_xiyan, "field 'tv_xiyan'", TextView.class);
    view7f0a049f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zinv, "field 'tv_zinv' and method 'onclick'");
    target.tv_zinv = Utils.castView(view, R.id.tv_zinv, "field 'tv_zinv'", TextView.class);
    view7f0a04a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // This is the only cast to Button; a view with the btn_wancheng id of any other type would
    // fail inside castView.
    view = Utils.findRequiredView(source, R.id.btn_wancheng, "field 'btn_wancheng' and method 'onclick'");
    target.btn_wancheng = Utils.castView(view, R.id.btn_wancheng, "field 'btn_wancheng'", Button.class);
    view7f0a00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local first, so the delegate stays reachable for the rest of the
    // method after the field is cleared.
    SpouseNormalDelegate target = this.target;
    // The first call sets target to null, so any later call stops here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the delegate's view fields drops its references to the views, while the delegate
    // object itself can live on.
    target.tv_age = null;
    target.tv_hight = null;
    target.tv_tizhong = null;
    target.tv_huji = null;
    target.tv_nianshouru = null;
    target.tv_xueli = null;
    target.tv_qiwangjiehunshijian = null;
    target.tv_hunyingzhuangkuang = null;
    target.tv_xingyang = null;
    target.tv_yinjiu = null;
    target.tv_xiyan = null;
    target.tv_zinv = null;
    target.btn_wancheng = null;

    // Removing each listener drops the anonymous class that holds the delegate, so the views no
    // longer keep it reachable; each reference is then nulled as well.
    view7f0a041f.setOnClickListener(null);
    view7f0a041f = null;
    view7f0a044e.setOnClickListener(null);
    view7f0a044e = null;
    view7f0a048e.setOnClickListener(null);
    view7f0a048e = null;
    view7f0a026c.setOnClickListener(null);
    view7f0a026c = null;
    view7f0a0468.setOnClickListener(null);
    view7f0a0468 = null;
    view7f0a04a1.setOnClickListener(null);
    view7f0a04a1 = null;
    view7f0a0470.setOnClickListener(null);
    view7f0a0470 = null;
    view7f0a0452.setOnClickListener(null);
    view7f0a0452 = null;
    view7f0a049d.setOnClickListener(null);
    view7f0a049d = null;
    view7f0a04a4.setOnClickListener(null);
    view7f0a04a4 = null;
    view7f0a049f.setOnClickListener(null);
    view7f0a049f = null;
    view7f0a04a9.setOnClickListener(null);
    view7f0a04a9 = null;
    // This last pair releases the finish button, in the same order the constructor bound the
    // views.
    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
  }
}
