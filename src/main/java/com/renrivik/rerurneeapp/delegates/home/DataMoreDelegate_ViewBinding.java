/*
 * Wires DataMoreDelegate's annotated fields to views in an inflated layout. The constructor looks
 * up each id in source, checks its type and assigns it to the matching field on target. It
 * attaches a debouncing click listener on the back arrow that calls target.setIvBack(). unbind
 * reverses this by nulling every field and removing the listener, and it can run only once per
 * instance.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DataMoreDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what marks the bindings as cleared.
   */
  private DataMoreDelegate target;

  /**
   * Keeps the back view so unbind can detach its listener after target.ivBack has already been
   * nulled.
   */
  private View ivBackView;

  public DataMoreDelegate_ViewBinding(final DataMoreDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description names both the field
    // and the click method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs, and setIvBack then
    // applies its own ClickUtil check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setIvBack();
      }
    });
    // Each remaining lookup combines finding and type-checking, so a view of the wrong class fails
    // here instead of at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.edNikeName = Utils.findRequiredViewAsType(source, R.id.ed_nike_name, "field 'edNikeName'", TextView.class);
    target.tvChushengRiqi = Utils.findRequiredViewAsType(source, R.id.tv_chusheng_riqi, "field 'tvChushengRiqi'", TextView.class);
    target.tvHgiht = Utils.findRequiredViewAsType(source, R.id.tv_hgiht, "field 'tvHgiht'", TextView.class);
    target.tvTizhong = Utils.findRequiredViewAsType(source, R.id.tv_tizhong, "field 'tvTizhong'", TextView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.tvNianshouru = Utils.findRequiredViewAsType(source, R.id.tv_nianshouru, "field 'tvNianshouru'", TextView.class);
    target.tvSuozaidi = Utils.findRequiredViewAsType(source, R.id.tv_suozaidi, "field 'tvSuozaidi'", TextView.class);
    target.liuxueguojia = Utils.findRequiredViewAsType(source, R.id.liuxueguojia, "field 'liuxueguojia'", TextView.class);
    target.tvHunyingStutas = Utils.findRequiredViewAsType(source, R.id.tv_hunying_stutas, "field 'tvHunyingStutas'", TextView.class);
    target.tvZhiye = Utils.findRequiredViewAsType(source, R.id.tv_zhiye, "field 'tvZhiye'", TextView.class);
    target.xinyang = Utils.findRequiredViewAsType(source, R.id.xinyang, "field 'xinyang'", TextView.class);
    target.tvYinjiu = Utils.findRequiredViewAsType(source, R.id.tv_yinjiu, "field 'tvYinjiu'", TextView.class);
    target.tvXiyan = Utils.findRequiredViewAsType(source, R.id.tv_xiyan, "field 'tvXiyan'", TextView.class);
    target.tvZinv = Utils.findRequiredViewAsType(source, R.id.tv_zinv, "field 'tvZinv'", TextView.class);
  }

  @Override
  public void unbind() {
    DataMoreDelegate target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivPhoto = null;
    target.edNikeName = null;
    target.tvChushengRiqi = null;
    target.tvHgiht = null;
    target.tvTizhong = null;
    target.tvXingzuo = null;
    target.tvNianshouru = null;
    target.tvSuozaidi = null;
    target.liuxueguojia = null;
    target.tvHunyingStutas = null;
    target.tvZhiye = null;
    target.xinyang = null;
    target.tvYinjiu = null;
    target.tvXiyan = null;
    target.tvZinv = null;

    // Removing the listener stops the view from keeping target reachable through the anonymous
    // class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
