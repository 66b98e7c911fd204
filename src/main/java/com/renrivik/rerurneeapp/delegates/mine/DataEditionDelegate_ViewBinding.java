/*
 * Binds the views of a profile-editing layout into a DataEditionDelegate, routes their clicks to
 * it, and later drops those links. The constructor finds each view by id in source, casts it, and
 * stores it in the matching field of target. Views that take clicks get a
 * DebouncingOnClickListener that forwards to target.onViewClicked, and the view is also kept in a
 * private field here. unbind reverses both steps once, and a second call throws. Every click goes
 * to the same method, so the delegate has to tell views apart by the id of the view it receives.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.rerurneeapp.R;

/**
 * Between the constructor and unbind, this object holds the delegate and every view that has a
 * listener. A null target marks that unbinding has already happened.
 */
public class DataEditionDelegate_ViewBinding implements Unbinder {
  private DataEditionDelegate target;

  /**
   * These fields exist only so unbind can clear the listeners. Their names follow the layout ids
   * rather than the target fields; for example, liuxueguojiaView belongs to target.tvLiuxueguojia.
   */
  private View ivWanshanduView;
  private View topbarTitleView;
  private View topbarBtnView;
  private View tvChushengRiqiView;
  private View tvHgihtView;
  private View tvTizhongView;
  private View tvXingzuoView;
  private View tvNianshouruView;
  private View tvSuozaidiView;
  private View liuxueguojiaView;
  private View tvHunyingStutasView;
  private View tvZhiyeView;
  private View xinyangView;
  private View tvYinjiuView;
  private View tvXiyanView;
  private View tvZinvView;
  private View tvChushengRiqiZView;
  private View tvHgihtZView;
  private View tvTizhongZView;
  private View tvSuozaidiZView;
  private View tvNianshouruZView;
  private View tvXueliView;
  private View tvJiehunshijianView;
  private View tvHunyingStutasZView;
  private View xinyangZView;
  private View yingjiuView;
  private View tvXiyanZView;
  private View ivMeView;
  private View ivZeouView;
  private View tvZinvZView;
  private View ivXiangceView;
  private View ivHeadView;
  private View ivJieshaoView;
  private View topbarBackView;

  /**
   * source must be the inflated layout that contains every id looked up below. A missing id or a
   * view of the wrong class throws IllegalStateException partway through, which leaves the target
   * fields set before that point already filled.
   */
  public DataEditionDelegate_ViewBinding(DataEditionDelegate target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, so the same view
    // object is both cast into target and stored here.
    View view;
    // The description string names both the field and the method, so an error for a missing view
    // says which binding it broke.
    view = Utils.findRequiredView(source, R.id.iv_wanshandu, "field 'ivWanshandu' and method 'onViewClicked'");
    // castView checks that the view is a TextView. The id and description are passed only to build
    // the error message if that check fails.
    target.ivWanshandu = Utils.castView(view, R.id.iv_wanshandu, "field 'ivWanshandu'", TextView.class);
    ivWanshanduView = view;
    // DebouncingOnClickListener lets a click through and ignores further clicks until its reset
    // runs on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the constructor's target parameter, so the view keeps
        // the delegate reachable until unbind clears this listener.
        target.onViewClicked(v);
      }
    });
    // ivPhoto gets no listener, so findRequiredViewAsType does the lookup and the class check in
    // one call and nothing is stored here.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", YLCircleImageView.class);
    view = Utils.findRequiredView(source, R.id.topbar_title, "field 'topbarTitle' and method 'onViewClicked'");
    target.topbarTitle = Utils.castView(view, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    topbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_btn, "field 'topbarBtn' and method 'onViewClicked'");
    target.topbarBtn = Utils.castView(view, R.id.topbar_btn, "field 'topbarBtn'", TextView.class);
    topbarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // edNikeName must be a NumLimitEditText at this id; a plain EditText there would fail the
    // class check, and it gets no listener.
    target.edNikeName = Utils.findRequiredViewAsType(source, R.id.ed_nike_name, "field 'edNikeName'", NumLimitEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_chusheng_riqi, "field 'tvChushengRiqi' and method 'onViewClicked'");
    target.tvChushengRiqi = Utils.castView(view, R.id.tv_chusheng_riqi, "field 'tvChushengRiqi'", TextView.class);
    tvChushengRiqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ids here must match the layout exactly as spelled, because findRequiredView looks them
    // up by the generated R.id constant.
    view = Utils.findRequiredView(source, R.id.tv_hgiht, "field 'tvHgiht' and method 'onViewClicked'");
    target.tvHgiht = Utils.castView(view, R.id.tv_hgiht, "field 'tvHgiht'", TextView.class);
    tvHgihtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tizhong, "field 'tvTizhong' and method 'onViewClicked'");
    target.tvTizhong = Utils.castView(view, R.id.tv_tizhong, "field 'tvTizhong'", TextView.class);
    tvTizhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xingzuo, "field 'tvXingzuo' and method 'onViewClicked'");
    target.tvXingzuo = Utils.castView(view, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    tvXingzuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nianshouru, "field 'tvNianshouru' and method 'onViewClicked'");
    target.tvNianshouru = Utils.castView(view, R.id.tv_nianshouru, "field 'tvNianshouru'", TextView.class);
    tvNianshouruView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suozaidi, "field 'tvSuozaidi' and method 'onViewClicked'");
    target.tvSuozaidi = Utils.castView(view, R.id.tv_suozaidi, "field 'tvSuozaidi'", TextView.class);
    tvSuozaidiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id has no tv_ prefix while the target field does, so the field, the id and the holder
    // field carry three different names for one view.
    view = Utils.findRequiredView(source, R.id.liuxueguojia, "field 'tvLiuxueguojia' and method 'onViewClicked'");
    target.tvLiuxueguojia = Utils.castView(view, R.id.liuxueguojia, "field 'tvLiuxueguojia'", TextView.class);
    liuxueguojiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hunying_stutas, "field 'tvHunyingStutas' and method 'onViewClicked'");
    target.tvHunyingStutas = Utils.castView(view, R.id.tv_hunying_stutas, "field 'tvHunyingStutas'", TextView.class);
    tvHunyingStutasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhiye, "field 'tvZhiye' and method 'onViewClicked'");
    target.tvZhiye = Utils.castView(view, R.id.tv_zhiye, "field 'tvZhiye'", TextView.class);
    tvZhiyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinyang, "field 'xinyang' and method 'onViewClicked'");
    target.xinyang = Utils.castView(view, R.id.xinyang, "field 'xinyang'", TextView.class);
    xinyangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinjiu, "field 'tvYinjiu' and method 'onViewClicked'");
    target.tvYinjiu = Utils.castView(view, R.id.tv_yinjiu, "field 'tvYinjiu'", TextView.class);
    tvYinjiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiyan, "field 'tvXiyan' and method 'onViewClicked'");
    target.tvXiyan = Utils.castView(view, R.id.tv_xiyan, "field 'tvXiyan'", TextView.class);
    tvXiyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zinv, "field 'tvZinv' and method 'onViewClicked'");
    target.tvZinv = Utils.castView(view, R.id.tv_zinv, "field 'tvZinv'", TextView.class);
    tvZinvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The _z views are bound in the same way and report to the same onViewClicked, so the delegate
    // must separate them from their unsuffixed counterparts by id.
    view = Utils.findRequiredView(source, R.id.tv_chusheng_riqi_z, "field 'tvChushengRiqi_z' and method 'onViewClicked'");
    target.tvChushengRiqi_z = Utils.castView(view, R.id.tv_chusheng_riqi_z, "field 'tvChushengRiqi_z'", TextView.class);
    tvChushengRiqiZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hgiht_z, "field 'tvHgiht_z' and method 'onViewClicked'");
    target.tvHgiht_z = Utils.castView(view, R.id.tv_hgiht_z, "field 'tvHgiht_z'", TextView.class);
    tvHgihtZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tizhong_z, "field 'tvTizhong_z' and method 'onViewClicked'");
    target.tvTizhong_z = Utils.castView(view, R.id.tv_tizhong_z, "field 'tvTizhong_z'", TextView.class);
    tvTizhongZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suozaidi_z, "field 'tvSuozaidi_z' and method 'onViewClicked'");
    target.tvSuozaidi_z = Utils.castView(view, R.id.tv_suozaidi_z, "field 'tvSuozaidi_z'", TextView.class);
    tvSuozaidiZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nianshouru_z, "field 'tvNianshouru_z' and method 'onViewClicked'");
    target.tvNianshouru_z = Utils.castView(view, R.id.tv_nianshouru_z, "field 'tvNianshouru_z'", TextView.class);
    tvNianshouruZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xueli, "field 'tvXueli' and method 'onViewClicked'");
    target.tvXueli = Utils.castView(view, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    tvXueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiehunshijian, "field 'tvJiehunshijian' and method 'onViewClicked'");
    target.tvJiehunshijian = Utils.castView(view, R.id.tv_jiehunshijian, "field 'tvJiehunshijian'", TextView.class);
    tvJiehunshijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hunying_stutas_z, "field 'tvHunyingStutas_z' and method 'onViewClicked'");
    target.tvHunyingStutas_z = Utils.castView(view, R.id.tv_hunying_stutas_z, "field 'tvHunyingStutas_z'", TextView.class);
    tvHunyingStutasZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinyang_z, "field 'xinyang_z' and method 'onViewClicked'");
    target.xinyang_z = Utils.castView(view, R.id.xinyang_z, "field 'xinyang_z'", TextView.class);
    xinyangZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yingjiu, "field 'yingjiu' and method 'onViewClicked'");
    target.yingjiu = Utils.castView(view, R.id.yingjiu, "field 'yingjiu'", TextView.class);
    yingjiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiyan_z, "field 'tvXiyan_z' and method 'onViewClicked'");
    target.tvXiyan_z = Utils.castView(view, R.id.tv_xiyan_z, "field 'tvXiyan_z'", TextView.class);
    tvXiyanZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivme and ivzeou are cast to TextView like the other clickable fields, so the layout must use
    // a TextView subclass at these ids.
    view = Utils.findRequiredView(source, R.id.iv_me, "field 'ivme' and method 'onViewClicked'");
    target.ivme = Utils.castView(view, R.id.iv_me, "field 'ivme'", TextView.class);
    ivMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zeou, "field 'ivzeou' and method 'onViewClicked'");
    target.ivzeou = Utils.castView(view, R.id.iv_zeou, "field 'ivzeou'", TextView.class);
    ivZeouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are bound without listeners. llme and llzeou are the only LinearLayout fields,
    // and none of the three is stored here or cleared of a listener in unbind.
    target.iv_ziwo = Utils.findRequiredViewAsType(source, R.id.iv_ziwo, "field 'iv_ziwo'", TextView.class);
    target.llme = Utils.findRequiredViewAsType(source, R.id.ll_me, "field 'llme'", LinearLayout.class);
    target.llzeou = Utils.findRequiredViewAsType(source, R.id.ll_zeou, "field 'llzeou'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zinv_z, "field 'tvZinv_z' and method 'onViewClicked'");
    target.tvZinv_z = Utils.castView(view, R.id.tv_zinv_z, "field 'tvZinv_z'", TextView.class);
    tvZinvZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, each view gets only a listener and no target field, so the description
    // mentions only the method. The view is still kept here so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_xiangce, "method 'onViewClicked'");
    ivXiangceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "method 'onViewClicked'");
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jieshao, "method 'onViewClicked'");
    ivJieshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button also reports to onViewClicked, so this binder does no navigation of its own
    // and leaves that to the delegate.
    view = Utils.findRequiredView(source, R.id.topbar_back, "method 'onViewClicked'");
    topbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run only after a successful constructor. Every holder field is dereferenced without a
   * null check, so the views are expected to have been bound.
   */
  @Override
  public void unbind() {
    // target is copied into a local before this.target is cleared, so the lines below can still
    // reach the delegate's fields.
    DataEditionDelegate target = this.target;
    // After the first call this.target is null, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the delegate's fields means it no longer holds views after its layout is gone. Any
    // later use of these fields in the delegate will see null.
    target.ivWanshandu = null;
    target.ivPhoto = null;
    target.topbarTitle = null;
    target.topbarBtn = null;
    target.edNikeName = null;
    target.tvChushengRiqi = null;
    target.tvHgiht = null;
    target.tvTizhong = null;
    target.tvXingzuo = null;
    target.tvNianshouru = null;
    target.tvSuozaidi = null;
    target.tvLiuxueguojia = null;
    target.tvHunyingStutas = null;
    target.tvZhiye = null;
    target.xinyang = null;
    target.tvYinjiu = null;
    target.tvXiyan = null;
    target.tvZinv = null;
    target.tvChushengRiqi_z = null;
    target.tvHgiht_z = null;
    target.tvTizhong_z = null;
    target.tvSuozaidi_z = null;
    target.tvNianshouru_z = null;
    target.tvXueli = null;
    target.tvJiehunshijian = null;
    target.tvHunyingStutas_z = null;
    target.xinyang_z = null;
    target.yingjiu = null;
    target.tvXiyan_z = null;
    target.ivme = null;
    target.ivzeou = null;
    target.iv_ziwo = null;
    target.llme = null;
    target.llzeou = null;
    target.tvZinv_z = null;

    // Each listener is cleared first, which removes the view's reference to the delegate held by
    // the anonymous listener, and then the holder is nulled, which drops this binder's own
    // reference.
    ivWanshanduView.setOnClickListener(null);
    ivWanshanduView = null;
    topbarTitleView.setOnClickListener(null);
    topbarTitleView = null;
    topbarBtnView.setOnClickListener(null);
    topbarBtnView = null;
    tvChushengRiqiView.setOnClickListener(null);
    tvChushengRiqiView = null;
    tvHgihtView.setOnClickListener(null);
    tvHgihtView = null;
    tvTizhongView.setOnClickListener(null);
    tvTizhongView = null;
    tvXingzuoView.setOnClickListener(null);
    tvXingzuoView = null;
    tvNianshouruView.setOnClickListener(null);
    tvNianshouruView = null;
    tvSuozaidiView.setOnClickListener(null);
    tvSuozaidiView = null;
    liuxueguojiaView.setOnClickListener(null);
    liuxueguojiaView = null;
    tvHunyingStutasView.setOnClickListener(null);
    tvHunyingStutasView = null;
    tvZhiyeView.setOnClickListener(null);
    tvZhiyeView = null;
    xinyangView.setOnClickListener(null);
    xinyangView = null;
    tvYinjiuView.setOnClickListener(null);
    tvYinjiuView = null;
    tvXiyanView.setOnClickListener(null);
    tvXiyanView = null;
    tvZinvView.setOnClickListener(null);
    tvZinvView = null;
    tvChushengRiqiZView.setOnClickListener(null);
    tvChushengRiqiZView = null;
    tvHgihtZView.setOnClickListener(null);
    tvHgihtZView = null;
    tvTizhongZView.setOnClickListener(null);
    tvTizhongZView = null;
    tvSuozaidiZView.setOnClickListener(null);
    tvSuozaidiZView = null;
    tvNianshouruZView.setOnClickListener(null);
    tvNianshouruZView = null;
    tvXueliView.setOnClickListener(null);
    tvXueliView = null;
    tvJiehunshijianView.setOnClickListener(null);
    tvJiehunshijianView = null;
    tvHunyingStutasZView.setOnClickListener(null);
    tvHunyingStutasZView = null;
    xinyangZView.setOnClickListener(null);
    xinyangZView = null;
    yingjiuView.setOnClickListener(null);
    yingjiuView = null;
    tvXiyanZView.setOnClickListener(null);
    tvXiyanZView = null;
    ivMeView.setOnClickListener(null);
    ivMeView = null;
    ivZeouView.setOnClickListener(null);
    ivZeouView = null;
    tvZinvZView.setOnClickListener(null);
    tvZinvZView = null;
    // The four listener-only views are cleared the same way, even though the delegate never had
    // fields for them.
    ivXiangceView.setOnClickListener(null);
    ivXiangceView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivJieshaoView.setOnClickListener(null);
    ivJieshaoView = null;
    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
  }
}
