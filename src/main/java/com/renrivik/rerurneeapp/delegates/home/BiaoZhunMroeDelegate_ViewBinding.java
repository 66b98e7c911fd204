/*
 * Connects BiaoZhunMroeDelegate's view fields to a layout. The constructor looks up each required
 * view in source by id, casts it to the field's type and stores it on the target, and unbind later
 * sets those fields back to null. The back icon also gets a debouncing click listener that
 * forwards to setIvBack, and that view is kept so unbind can remove the listener. unbind may be
 * called only once per binding, after the constructor.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class BiaoZhunMroeDelegate_ViewBinding implements Unbinder {
  private BiaoZhunMroeDelegate target;

  private View ivBackView;

  public BiaoZhunMroeDelegate_ViewBinding(final BiaoZhunMroeDelegate target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup of a missing
    // id can say which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setIvBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling setIvBack on the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChushengRiqi = Utils.findRequiredViewAsType(source, R.id.tv_chusheng_riqi, "field 'tvChushengRiqi'", TextView.class);
    target.tvHgiht = Utils.findRequiredViewAsType(source, R.id.tv_hgiht, "field 'tvHgiht'", TextView.class);
    target.tvTizhong = Utils.findRequiredViewAsType(source, R.id.tv_tizhong, "field 'tvTizhong'", TextView.class);
    target.tvSuozaidi = Utils.findRequiredViewAsType(source, R.id.tv_suozaidi, "field 'tvSuozaidi'", TextView.class);
    target.tvNianshouru = Utils.findRequiredViewAsType(source, R.id.tv_nianshouru, "field 'tvNianshouru'", TextView.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    target.tvJiehunshijian = Utils.findRequiredViewAsType(source, R.id.tv_jiehunshijian, "field 'tvJiehunshijian'", TextView.class);
    target.tvHunyingStutas = Utils.findRequiredViewAsType(source, R.id.tv_hunying_stutas, "field 'tvHunyingStutas'", TextView.class);
    target.xinyang = Utils.findRequiredViewAsType(source, R.id.xinyang, "field 'xinyang'", TextView.class);
    target.yingjiu = Utils.findRequiredViewAsType(source, R.id.yingjiu, "field 'yingjiu'", TextView.class);
    target.tvXiyan = Utils.findRequiredViewAsType(source, R.id.tv_xiyan, "field 'tvXiyan'", TextView.class);
    target.tvZinv = Utils.findRequiredViewAsType(source, R.id.tv_zinv, "field 'tvZinv'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    BiaoZhunMroeDelegate target = this.target;
    // Clearing target first means a second unbind finds null and throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.btnCommit = null;

    // Removes the listener so the view no longer holds a reference back to the fragment through
    // it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
