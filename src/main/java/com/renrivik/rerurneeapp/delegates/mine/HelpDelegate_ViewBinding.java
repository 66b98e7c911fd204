/*
 * Connects HelpDelegate to its inflated layout: the constructor looks up fourteen views by id,
 * stores each in the delegate's matching field, and gives each a click listener that forwards to
 * onViewClicked. It also keeps its own reference to every view so that unbind can later detach
 * those listeners. The expected order is to construct it once after the layout exists, then call
 * unbind once when the views are discarded; after that the object cannot be used again.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class HelpDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HelpDelegate target;

  /**
   * Kept apart from the target's fields so unbind can still reach each view to remove its listener
   * after those fields are nulled.
   */
  private View ivBackView;
  private View llMoenyView;
  private View llGongnengView;
  private View llGanView;
  private View llJianyiView;
  private View llZhinanView;
  private View llAboutView;
  private View ivPayView;
  private View ivPainziView;
  private View ivSousuoView;
  private View ivLiaotianView;
  private View ivSexView;
  private View ivBanView;
  private View ivFankuiView;

  /**
   * source must be the root holding every listed id. A missing id or a view of the wrong class
   * throws, naming the field, and any fields bound before the failing view stay assigned.
   */
  public HelpDelegate_ViewBinding(final HelpDelegate target, View source) {
    this.target = target;

    // Reused for every lookup; each block copies it into its own view field before the next lookup
    // overwrites it.
    View view;
    // The description string only feeds the error message raised when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the declared class, so iv_back must be an ImageView
    // in the layout.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a further click that arrives before the pending one has been
    // handled, then passes the clicked view on; onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moeny, "field 'llMoeny' and method 'onViewClicked'");
    target.llMoeny = Utils.castView(view, R.id.ll_moeny, "field 'llMoeny'", LinearLayout.class);
    llMoenyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gongneng, "field 'llGongneng' and method 'onViewClicked'");
    target.llGongneng = Utils.castView(view, R.id.ll_gongneng, "field 'llGongneng'", LinearLayout.class);
    llGongnengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gan, "field 'llGan' and method 'onViewClicked'");
    target.llGan = Utils.castView(view, R.id.ll_gan, "field 'llGan'", LinearLayout.class);
    llGanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jianyi, "field 'llJianyi' and method 'onViewClicked'");
    target.llJianyi = Utils.castView(view, R.id.ll_jianyi, "field 'llJianyi'", LinearLayout.class);
    llJianyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhinan, "field 'llZhinan' and method 'onViewClicked'");
    target.llZhinan = Utils.castView(view, R.id.ll_zhinan, "field 'llZhinan'", LinearLayout.class);
    llZhinanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The iv_ ids from here on are cast to TextView, so a layout that declared any of them as an
    // image view would fail this cast despite the prefix.
    view = Utils.findRequiredView(source, R.id.iv_pay, "field 'ivPay' and method 'onViewClicked'");
    target.ivPay = Utils.castView(view, R.id.iv_pay, "field 'ivPay'", TextView.class);
    ivPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_painzi, "field 'ivPainzi' and method 'onViewClicked'");
    target.ivPainzi = Utils.castView(view, R.id.iv_painzi, "field 'ivPainzi'", TextView.class);
    ivPainziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sousuo, "field 'ivSousuo' and method 'onViewClicked'");
    target.ivSousuo = Utils.castView(view, R.id.iv_sousuo, "field 'ivSousuo'", TextView.class);
    ivSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liaotian, "field 'ivLiaotian' and method 'onViewClicked'");
    target.ivLiaotian = Utils.castView(view, R.id.iv_liaotian, "field 'ivLiaotian'", TextView.class);
    ivLiaotianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sex, "field 'ivSex' and method 'onViewClicked'");
    target.ivSex = Utils.castView(view, R.id.iv_sex, "field 'ivSex'", TextView.class);
    ivSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ban, "field 'ivBan' and method 'onViewClicked'");
    target.ivBan = Utils.castView(view, R.id.iv_ban, "field 'ivBan'", TextView.class);
    ivBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; its click still reaches onViewClicked, which sends this id to IntentUtils
    // rather than to a web page.
    view = Utils.findRequiredView(source, R.id.iv_fankui, "field 'ivFankui' and method 'onViewClicked'");
    target.ivFankui = Utils.castView(view, R.id.iv_fankui, "field 'ivFankui'", TextView.class);
    ivFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call at most once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    HelpDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that any later call is rejected by the check above.
    this.target = null;

    // Nulls the delegate's view fields so it no longer refers to discarded views; code in
    // HelpDelegate that reads them afterwards sees null.
    target.ivBack = null;
    target.llMoeny = null;
    target.llGongneng = null;
    target.llGan = null;
    target.llJianyi = null;
    target.llZhinan = null;
    target.llAbout = null;
    target.ivPay = null;
    target.ivPainzi = null;
    target.ivSousuo = null;
    target.ivLiaotian = null;
    target.ivSex = null;
    target.ivBan = null;
    target.ivFankui = null;

    // Each listener is an anonymous class capturing target, so removing it stops the views from
    // keeping the delegate reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llMoenyView.setOnClickListener(null);
    llMoenyView = null;
    llGongnengView.setOnClickListener(null);
    llGongnengView = null;
    llGanView.setOnClickListener(null);
    llGanView = null;
    llJianyiView.setOnClickListener(null);
    llJianyiView = null;
    llZhinanView.setOnClickListener(null);
    llZhinanView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    ivPayView.setOnClickListener(null);
    ivPayView = null;
    ivPainziView.setOnClickListener(null);
    ivPainziView = null;
    ivSousuoView.setOnClickListener(null);
    ivSousuoView = null;
    ivLiaotianView.setOnClickListener(null);
    ivLiaotianView = null;
    ivSexView.setOnClickListener(null);
    ivSexView = null;
    ivBanView.setOnClickListener(null);
    ivBanView = null;
    ivFankuiView.setOnClickListener(null);
    ivFankuiView = null;
  }
}
