/*
 * Connects DateEditionDelegate to its layout. The constructor looks up each view by id in source,
 * casts it to the field's type and stores it on the target. For tv_miaoshu, iv_back and iv_share
 * it also installs a debouncing click listener that forwards to target.onViewClicked. A missing or
 * wrongly typed view throws, and the message names the field from the description string. unbind
 * undoes all of this: it clears the target's view fields, detaches the three listeners, and may
 * run only once.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class DateEditionDelegate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private DateEditionDelegate target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View miaoshuClickView;
  private View backClickView;
  private View shareClickView;

  public DateEditionDelegate_ViewBinding(final DateEditionDelegate target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped first so that the same reference can
    // be cast for the field and also given a listener.
    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_miaoshu, "field 'tvMiaoshu' and method 'onViewClicked'");
    target.tvMiaoshu = Utils.castView(view, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
    miaoshuClickView = view;
    // DebouncingOnClickListener drops repeat taps that come before its reset, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iconShipin = Utils.findRequiredViewAsType(source, R.id.icon_shipin, "field 'iconShipin'", ImageView.class);
    target.iconShenfen = Utils.findRequiredViewAsType(source, R.id.icon_shenfen, "field 'iconShenfen'", ImageView.class);
    target.iconXueli = Utils.findRequiredViewAsType(source, R.id.icon_xueli, "field 'iconXueli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", TextView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvZiwojieshao = Utils.findRequiredViewAsType(source, R.id.tv_ziwojieshao, "field 'tvZiwojieshao'", TextView.class);
    target.tvguojia = Utils.findRequiredViewAsType(source, R.id.guojia, "field 'tvguojia'", ImageView.class);
    target.rlShipin = Utils.findRequiredViewAsType(source, R.id.rl_shipin, "field 'rlShipin'", RelativeLayout.class);
    target.rlShenfen = Utils.findRequiredViewAsType(source, R.id.rl_shenfen, "field 'rlShenfen'", RelativeLayout.class);
    target.rlXuli = Utils.findRequiredViewAsType(source, R.id.rl_xueli, "field 'rlXuli'", RelativeLayout.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.tvHight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
    target.lianaibiaozhun_age = Utils.findRequiredViewAsType(source, R.id.lianaibiaozhun_age, "field 'lianaibiaozhun_age'", TextView.class);
    target.setHghit = Utils.findRequiredViewAsType(source, R.id.set_hghit, "field 'setHghit'", TextView.class);
    target.setIncom = Utils.findRequiredViewAsType(source, R.id.set_incom, "field 'setIncom'", TextView.class);
    target.setAddress = Utils.findRequiredViewAsType(source, R.id.set_address, "field 'setAddress'", TextView.class);
    target.tvQiwangjiehunshijian = Utils.findRequiredViewAsType(source, R.id.tv_qiwangjiehunshijian, "field 'tvQiwangjiehunshijian'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvxueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvxueli'", TextView.class);
    target.tvshenfen = Utils.findRequiredViewAsType(source, R.id.tv_shenfen, "field 'tvshenfen'", TextView.class);
    target.tvshipin = Utils.findRequiredViewAsType(source, R.id.tv_shipin, "field 'tvshipin'", TextView.class);
    target.scoll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scoll'", NestedScrollView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", FrameLayout.class);
    target.renzhenglls = Utils.findRequiredViewAsType(source, R.id.ll_renzhengll, "field 'renzhenglls'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DateEditionDelegate target = this.target;
    // A second unbind call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later unbind call fails at the check above.
    this.target = null;

    target.ivPhoto = null;
    target.banner = null;
    target.tvName = null;
    target.tvMiaoshu = null;
    target.iconShipin = null;
    target.iconShenfen = null;
    target.iconXueli = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvZiwojieshao = null;
    target.tvguojia = null;
    target.rlShipin = null;
    target.rlShenfen = null;
    target.rlXuli = null;
    target.tvUserid = null;
    target.tvJob = null;
    target.tvBirthday = null;
    target.tvXingzuo = null;
    target.tvHight = null;
    target.lianaibiaozhun_age = null;
    target.setHghit = null;
    target.setIncom = null;
    target.setAddress = null;
    target.tvQiwangjiehunshijian = null;
    target.tvAddress = null;
    target.tvxueli = null;
    target.tvshenfen = null;
    target.tvshipin = null;
    target.scoll = null;
    target.tvVip = null;
    target.group = null;
    target.renzhenglls = null;

    // Each listener captures the target, so it is detached here to keep the views from holding on
    // to the fragment after unbinding.
    miaoshuClickView.setOnClickListener(null);
    miaoshuClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
