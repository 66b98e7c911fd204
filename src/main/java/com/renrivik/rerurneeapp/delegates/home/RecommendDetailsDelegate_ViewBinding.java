/*
 * Connects a RecommendDetailsDelegate to the views of its inflated layout, and later disconnects
 * it. The constructor finds each view by resource id under the given root, casts it to the
 * declared type and stores it in a field of the delegate. Eighteen of those views also get a click
 * listener: seventeen forward to onViewClicked and the reload button forwards to onReload. The
 * views that have listeners are also kept in this object's own fields, so unbind can remove the
 * listeners after it has nulled the delegate's fields. The constructor must run before the
 * delegate reads any bound field, and unbind may run only once.
 */
package com.renrivik.rerurneeapp.delegates.home;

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

import net.cachapa.expandablelayout.ExpandableLayout;

public class RecommendDetailsDelegate_ViewBinding implements Unbinder {
  /**
   * The delegate whose fields are filled. It stays non-null until unbind, which uses the null
   * value to detect a second call.
   */
  private RecommendDetailsDelegate target;

  /**
   * This and the following *View fields hold only the views that received a click listener. The
   * delegate's own fields are cleared in unbind before these are, so these references are what let
   * the listeners be detached afterwards.
   */
  private View tvMiaoshuView;

  private View ivBackView;

  private View ivShareView;

  private View rlShipinView;

  private View rlShenfenView;

  private View rlXuliView;

  private View btnChatView;

  private View dataMoreView;

  private View tvBiaozhunMoreView;

  private View tvShenfennameView;

  private View tvCardNumberView;

  private View expandShenfenView;

  private View tvShoolNameView;

  private View tvEducationView;

  private View expandXuliView;

  private View imagexdView;

  private View fanyiView;

  private View btnReloadView;

  /**
   * There is no single-argument constructor here, so the caller must pass the root view that
   * contains every id below. If any id is absent, or resolves to a view of another class, the
   * ButterKnife lookup throws, and the delegate is left partly bound.
   */
  public RecommendDetailsDelegate_ViewBinding(final RecommendDetailsDelegate target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener. Each assignment
    // to it must be captured into its *View field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType combines the lookup and the cast in one call. The quoted text only
    // names the field in the exception message when the view is missing or has the wrong type.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Views that need a listener are fetched untyped first, because the listener is set on the raw
    // View. castView then checks the type separately for the field assignment.
    view = Utils.findRequiredView(source, R.id.tv_miaoshu, "field 'tvMiaoshu' and method 'onViewClicked'");
    target.tvMiaoshu = Utils.castView(view, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
    tvMiaoshuView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread. This is what guards against a double tap opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor, except the reload button's, calls the same
        // onViewClicked with the clicked view. The delegate must therefore tell them apart by the
        // view's id, and adding a clickable view here means adding a case there too.
        target.onViewClicked(p0);
      }
    });
    target.iconShipin = Utils.findRequiredViewAsType(source, R.id.icon_shipin, "field 'iconShipin'", ImageView.class);
    target.iconShenfen = Utils.findRequiredViewAsType(source, R.id.icon_shenfen, "field 'iconShenfen'", ImageView.class);
    target.iconXueli = Utils.findRequiredViewAsType(source, R.id.icon_xueli, "field 'iconXueli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZiwojieshao = Utils.findRequiredViewAsType(source, R.id.tv_ziwojieshao, "field 'tvZiwojieshao'", TextView.class);
    // The id guojia is cast to ImageView even though the field is named like a text view. The
    // layout element must really be an ImageView, or castView throws at bind time.
    target.tvguojia = Utils.findRequiredViewAsType(source, R.id.guojia, "field 'tvguojia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shipin, "field 'rlShipin' and method 'onViewClicked'");
    target.rlShipin = Utils.castView(view, R.id.rl_shipin, "field 'rlShipin'", RelativeLayout.class);
    rlShipinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shenfen, "field 'rlShenfen' and method 'onViewClicked'");
    target.rlShenfen = Utils.castView(view, R.id.rl_shenfen, "field 'rlShenfen'", RelativeLayout.class);
    rlShenfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xueli, "field 'rlXuli' and method 'onViewClicked'");
    target.rlXuli = Utils.castView(view, R.id.rl_xueli, "field 'rlXuli'", RelativeLayout.class);
    rlXuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.tvHight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
    target.lianaibiaozhun_age = Utils.findRequiredViewAsType(source, R.id.lianaibiaozhun_age, "field 'lianaibiaozhun_age'", TextView.class);
    target.setHghit = Utils.findRequiredViewAsType(source, R.id.set_hghit, "field 'setHghit'", TextView.class);
    target.setIncom = Utils.findRequiredViewAsType(source, R.id.set_incom, "field 'setIncom'", TextView.class);
    target.setAddress = Utils.findRequiredViewAsType(source, R.id.set_address, "field 'setAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", ImageView.class);
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQiwangjiehunshijian = Utils.findRequiredViewAsType(source, R.id.tv_qiwangjiehunshijian, "field 'tvQiwangjiehunshijian'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_more, "field 'dataMore' and method 'onViewClicked'");
    target.dataMore = Utils.castView(view, R.id.data_more, "field 'dataMore'", TextView.class);
    dataMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_biaozhun_more, "field 'tvBiaozhunMore' and method 'onViewClicked'");
    target.tvBiaozhunMore = Utils.castView(view, R.id.tv_biaozhun_more, "field 'tvBiaozhunMore'", TextView.class);
    tvBiaozhunMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three LinearLayouts are bound only as fields, with no listener. Clicks on them reach
    // nothing unless a child view listed here has a listener of its own.
    target.llrenzheng = Utils.findRequiredViewAsType(source, R.id.renzhengll, "field 'llrenzheng'", LinearLayout.class);
    target.xulishow = Utils.findRequiredViewAsType(source, R.id.xulirenzhengll, "field 'xulishow'", LinearLayout.class);
    target.shenfenshow = Utils.findRequiredViewAsType(source, R.id.shenfenRenzhenll, "field 'shenfenshow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shenfenname, "field 'tvShenfenname' and method 'onViewClicked'");
    target.tvShenfenname = Utils.castView(view, R.id.tv_shenfenname, "field 'tvShenfenname'", TextView.class);
    tvShenfennameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber' and method 'onViewClicked'");
    target.tvCardNumber = Utils.castView(view, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    tvCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvxueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvxueli'", TextView.class);
    target.tvshenfen = Utils.findRequiredViewAsType(source, R.id.tv_shenfen, "field 'tvshenfen'", TextView.class);
    target.tvshipin = Utils.findRequiredViewAsType(source, R.id.tv_shipin, "field 'tvshipin'", TextView.class);
    // The ExpandableLayout itself is clickable and routes to onViewClicked. A tap on the expanded
    // area is therefore delivered with expand_shenfen as the view id.
    view = Utils.findRequiredView(source, R.id.expand_shenfen, "field 'expandShenfen' and method 'onViewClicked'");
    target.expandShenfen = Utils.castView(view, R.id.expand_shenfen, "field 'expandShenfen'", ExpandableLayout.class);
    expandShenfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoolName, "field 'tvShoolName' and method 'onViewClicked'");
    target.tvShoolName = Utils.castView(view, R.id.tv_shoolName, "field 'tvShoolName'", TextView.class);
    tvShoolNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Education, "field 'tvEducation' and method 'onViewClicked'");
    target.tvEducation = Utils.castView(view, R.id.tv_Education, "field 'tvEducation'", TextView.class);
    tvEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expand_xuli, "field 'expandXuli' and method 'onViewClicked'");
    target.expandXuli = Utils.castView(view, R.id.expand_xuli, "field 'expandXuli'", ExpandableLayout.class);
    expandXuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_xd, "field 'imagexd' and method 'onViewClicked'");
    target.imagexd = Utils.castView(view, R.id.image_xd, "field 'imagexd'", ImageView.class);
    imagexdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is spelled scoll but is bound to R.id.scroll. Renaming either side means changing
    // this line as well.
    target.scoll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scoll'", NestedScrollView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanyi, "field 'fanyi' and method 'onViewClicked'");
    target.fanyi = Utils.castView(view, R.id.fanyi, "field 'fanyi'", TextView.class);
    fanyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", FrameLayout.class);
    target.mLayoutNetError = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'mLayoutNetError'", LinearLayout.class);
    target.mIvHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'mIvHot'", ImageView.class);
    target.mLayoutFaceMasking = Utils.findRequiredViewAsType(source, R.id.layout_face_masking, "field 'mLayoutFaceMasking'", RelativeLayout.class);
    target.mIvFaceMasking = Utils.findRequiredViewAsType(source, R.id.iv_face_masking, "field 'mIvFaceMasking'", ImageView.class);
    // The reload button has no field in the delegate; only the listener is set. Its description
    // mentions just the method, and the listener calls onReload with no argument, unlike the
    // others.
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'onReload'");
    btnReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReload();
      }
    });
  }

  /**
   * Reading target into a local and nulling the member first means a second call finds null and
   * throws. Any later call on this binder fails instead of touching views twice.
   */
  @Override
  public void unbind() {
    RecommendDetailsDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every delegate field set in the constructor is reset to null, so the delegate no longer
    // holds the view tree after unbind. Any code in the delegate that reads these fields
    // afterwards will get null.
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
    target.btnChat = null;
    target.tvQiwangjiehunshijian = null;
    target.tvAddress = null;
    target.dataMore = null;
    target.tvBiaozhunMore = null;
    target.llrenzheng = null;
    target.xulishow = null;
    target.shenfenshow = null;
    target.tvShenfenname = null;
    target.tvCardNumber = null;
    target.tvxueli = null;
    target.tvshenfen = null;
    target.tvshipin = null;
    target.expandShenfen = null;
    target.tvShoolName = null;
    target.tvEducation = null;
    target.expandXuli = null;
    target.imagexd = null;
    target.scoll = null;
    target.tvVip = null;
    target.fanyi = null;
    target.group = null;
    target.mLayoutNetError = null;
    target.mIvHot = null;
    target.mLayoutFaceMasking = null;
    target.mIvFaceMasking = null;

    // The listeners are anonymous classes that capture the delegate. Removing them from each view
    // breaks the view-to-delegate reference that nulling the fields alone would leave in place.
    tvMiaoshuView.setOnClickListener(null);
    tvMiaoshuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlShipinView.setOnClickListener(null);
    rlShipinView = null;
    rlShenfenView.setOnClickListener(null);
    rlShenfenView = null;
    rlXuliView.setOnClickListener(null);
    rlXuliView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    dataMoreView.setOnClickListener(null);
    dataMoreView = null;
    tvBiaozhunMoreView.setOnClickListener(null);
    tvBiaozhunMoreView = null;
    tvShenfennameView.setOnClickListener(null);
    tvShenfennameView = null;
    tvCardNumberView.setOnClickListener(null);
    tvCardNumberView = null;
    expandShenfenView.setOnClickListener(null);
    expandShenfenView = null;
    tvShoolNameView.setOnClickListener(null);
    tvShoolNameView = null;
    tvEducationView.setOnClickListener(null);
    tvEducationView = null;
    expandXuliView.setOnClickListener(null);
    expandXuliView = null;
    imagexdView.setOnClickListener(null);
    imagexdView = null;
    fanyiView.setOnClickListener(null);
    fanyiView = null;
    // The reload button is detached last. It mirrors its position in the constructor and follows
    // the same rule as the others.
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
