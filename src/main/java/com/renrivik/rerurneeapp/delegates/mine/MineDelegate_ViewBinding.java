/*
 * Connects MineDelegate to its layout. The constructor looks up fifteen views by id in source and
 * stores them in the delegate's fields. Ten of those ids get a DebouncingOnClickListener that
 * forwards to onViewClicked. It keeps its own references to those ten clickable views so that
 * unbind can detach their listeners. unbind clears the delegate's view fields and the listeners,
 * and a second call throws.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.renrivik.rerurneeapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MineDelegate_ViewBinding implements Unbinder {
  /**
   * Null means the bindings were already cleared. unbind relies on this to refuse a second call.
   */
  private MineDelegate target;

  /**
   * Held only so unbind can remove the click listeners. iv_xiangce has no field in the delegate,
   * so xiangceView is its only reference.
   */
  private View photoView;
  private View nameView;
  private View vipView;
  private View idView;
  private View setView;
  private View writeView;
  private View renzhengView;
  private View ideaView;
  private View btnNextView;
  private View xiangceView;

  /**
   * findRequiredView throws if an id is missing from source, and the message names the field or
   * method that needed it. castView and findRequiredViewAsType also check the view's type.
   */
  public MineDelegate_ViewBinding(final MineDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", YLCircleImageView.class);
    photoView = view;
    // The debouncing listener filters rapid repeat clicks shared across all its users, before
    // onViewClicked applies its own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click handler.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_name, "field 'ivName' and method 'onViewClicked'");
    target.ivName = Utils.castView(view, R.id.iv_name, "field 'ivName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The online dot and the name row are fields without click handlers.
    target.iv_online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'iv_online'", ImageView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_id, "field 'ivId' and method 'onViewClicked'");
    target.ivId = Utils.castView(view, R.id.iv_id, "field 'ivId'", TextView.class);
    idView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_write, "field 'ivWrite' and method 'onViewClicked'");
    target.ivWrite = Utils.castView(view, R.id.iv_write, "field 'ivWrite'", ImageView.class);
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_renzheng, "field 'ivRenzheng' and method 'onViewClicked'");
    target.ivRenzheng = Utils.castView(view, R.id.iv_renzheng, "field 'ivRenzheng'", ImageView.class);
    renzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idea, "field 'ivIdea' and method 'onViewClicked'");
    target.ivIdea = Utils.castView(view, R.id.iv_idea, "field 'ivIdea'", ImageView.class);
    ideaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner gets no click handler here. Its adapter and looping are set up in initBanner.
    target.vipBanner = Utils.findRequiredViewAsType(source, R.id.vip_banner, "field 'vipBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.btn_next_x, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next_x, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photo_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'photo_status'", TextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    // Bound for clicks only. onViewClicked handles it, but the delegate keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_xiangce, "method 'onViewClicked'");
    xiangceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field first, so a repeated unbind hits the
    // exception instead of clearing twice.
    MineDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the delegate's view fields are null, so they may only be used while the binding
    // is live.
    target.ivPhoto = null;
    target.refreshLayout = null;
    target.ivName = null;
    target.ivVip = null;
    target.iv_online = null;
    target.llName = null;
    target.ivId = null;
    target.ivSet = null;
    target.ivWrite = null;
    target.ivRenzheng = null;
    target.ivIdea = null;
    target.vipBanner = null;
    target.btnNext = null;
    target.photo_status = null;
    target.mLayoutInfo = null;

    // Removing each listener drops the anonymous class that holds the delegate, so the views no
    // longer keep it reachable.
    photoView.setOnClickListener(null);
    photoView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    idView.setOnClickListener(null);
    idView = null;
    setView.setOnClickListener(null);
    setView = null;
    writeView.setOnClickListener(null);
    writeView = null;
    renzhengView.setOnClickListener(null);
    renzhengView = null;
    ideaView.setOnClickListener(null);
    ideaView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    xiangceView.setOnClickListener(null);
    xiangceView = null;
  }
}
