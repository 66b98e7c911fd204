/*
 * Wires SelectVipPriceDelegate to its layout in one pass. Twenty-three views are assigned to
 * delegate fields, and seven other views (the three price cards, btn_next, iv_back, tv_yinsi and
 * tv_xieyi) send their clicks to the one onViewClicked, which must tell them apart by id. None of
 * the click views is stored on the delegate; they are held here only so unbind can detach them.
 * The constructor expects an inflated layout, and unbind works only once.
 */
package com.renrivik.rerurneeapp.delegates.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.youth.banner.Banner;

/**
 * Binds the VIP price page: banner, the three price cards with their covers and labels, and the
 * clicks of the cards, the pay button, back and the two agreement links.
 */
public class SelectVipPriceDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private SelectVipPriceDelegate target;
  /**
   * One field per click view, kept only so unbind can remove its listener.
   */
  private View layoutPrice1View;
  private View layoutPrice2View;
  private View layoutPrice3View;
  private View btnNextView;
  private View ivBackView;
  private View tvYinsiView;
  private View tvXieyiView;

  /**
   * Every lookup is required: a missing id, or a view of another class than the one named, throws
   * during binding, with the quoted field or method in the message.
   */
  public SelectVipPriceDelegate_ViewBinding(final SelectVipPriceDelegate target, View source) {
    this.target = target;

    View view;
    target.vipBanner = Utils.findRequiredViewAsType(source, R.id.vip_banner, "field 'vipBanner'", Banner.class);
    target.mLayoutCover = Utils.findRequiredViewAsType(source, R.id.layout_cover, "field 'mLayoutCover'", RelativeLayout.class);
    // view_cover1 is looked up with no type check, so a view of any class with that id is
    // accepted.
    target.mLayoutCover1 = Utils.findRequiredView(source, R.id.view_cover1, "field 'mLayoutCover1'");
    target.mLayoutCover2 = Utils.findRequiredViewAsType(source, R.id.layout_cover2, "field 'mLayoutCover2'", RelativeLayout.class);
    target.mLayoutCover3 = Utils.findRequiredViewAsType(source, R.id.layout_cover3, "field 'mLayoutCover3'", RelativeLayout.class);
    // Price contents come first, then the date, price and unit labels, each in card order 1 to 3;
    // the Month, HalfYear and Year field names go with ids ending in 1, 2 and 3.
    target.mLayoutPriceContent1 = Utils.findRequiredViewAsType(source, R.id.layout_price_content1, "field 'mLayoutPriceContent1'", RelativeLayout.class);
    target.mLayoutPriceContent2 = Utils.findRequiredViewAsType(source, R.id.layout_price_content2, "field 'mLayoutPriceContent2'", RelativeLayout.class);
    target.mLayoutPriceContent3 = Utils.findRequiredViewAsType(source, R.id.layout_price_content3, "field 'mLayoutPriceContent3'", RelativeLayout.class);
    target.mVipInfoMonth = Utils.findRequiredViewAsType(source, R.id.vip_date1, "field 'mVipInfoMonth'", TextView.class);
    target.mVipInfoHalfYear = Utils.findRequiredViewAsType(source, R.id.vip_date2, "field 'mVipInfoHalfYear'", TextView.class);
    target.mVipInfoYear = Utils.findRequiredViewAsType(source, R.id.vip_date3, "field 'mVipInfoYear'", TextView.class);
    target.mVipPriceMonth = Utils.findRequiredViewAsType(source, R.id.vip_price1, "field 'mVipPriceMonth'", TextView.class);
    target.mVipPriceHalfYear = Utils.findRequiredViewAsType(source, R.id.vip_price2, "field 'mVipPriceHalfYear'", TextView.class);
    target.mVipPriceYear = Utils.findRequiredViewAsType(source, R.id.vip_price3, "field 'mVipPriceYear'", TextView.class);
    target.mVipUnitMonth = Utils.findRequiredViewAsType(source, R.id.vip_unit_price1, "field 'mVipUnitMonth'", TextView.class);
    target.mVipUnitHalfYear = Utils.findRequiredViewAsType(source, R.id.vip_unit_price2, "field 'mVipUnitHalfYear'", TextView.class);
    target.mVipUnitYear = Utils.findRequiredViewAsType(source, R.id.vip_unit_price3, "field 'mVipUnitYear'", TextView.class);
    // Binds the description text and the discount badges and labels; only two discount image and
    // info pairs are bound, for ids ending in 1 and 2.
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_Description, "field 'mTvDescription'", TextView.class);
    target.mIvCoverDiscount = Utils.findRequiredViewAsType(source, R.id.iv_cover_discount, "field 'mIvCoverDiscount'", ImageView.class);
    target.mIvDiscount1 = Utils.findRequiredViewAsType(source, R.id.iv_discount1, "field 'mIvDiscount1'", ImageView.class);
    target.mIvDiscount2 = Utils.findRequiredViewAsType(source, R.id.iv_discount2, "field 'mIvDiscount2'", ImageView.class);
    target.mTvDiscountInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_discount_info1, "field 'mTvDiscountInfo1'", TextView.class);
    target.mTvDiscountInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_discount_info2, "field 'mTvDiscountInfo2'", TextView.class);
    // The card layouts themselves, not the content views above, take the clicks, so their ids are
    // the ones onViewClicked must handle.
    view = Utils.findRequiredView(source, R.id.layout_price1, "method 'onViewClicked'");
    layoutPrice1View = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that comes before the previous
    // one is handled, then forwards the clicked view so the delegate can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_price2, "method 'onViewClicked'");
    layoutPrice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_price3, "method 'onViewClicked'");
    layoutPrice3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btn_next, iv_back, tv_yinsi and tv_xieyi follow the same pattern and have no delegate field.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectVipPriceDelegate target = this.target;
    // Fails on a second call because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three view fields are reset to null, so the delegate holds no views once unbound.
    target.vipBanner = null;
    target.mLayoutCover = null;
    target.mLayoutCover1 = null;
    target.mLayoutCover2 = null;
    target.mLayoutCover3 = null;
    target.mLayoutPriceContent1 = null;
    target.mLayoutPriceContent2 = null;
    target.mLayoutPriceContent3 = null;
    target.mVipInfoMonth = null;
    target.mVipInfoHalfYear = null;
    target.mVipInfoYear = null;
    target.mVipPriceMonth = null;
    target.mVipPriceHalfYear = null;
    target.mVipPriceYear = null;
    target.mVipUnitMonth = null;
    target.mVipUnitHalfYear = null;
    target.mVipUnitYear = null;
    target.mTvDescription = null;
    target.mIvCoverDiscount = null;
    target.mIvDiscount1 = null;
    target.mIvDiscount2 = null;
    target.mTvDiscountInfo1 = null;
    target.mTvDiscountInfo2 = null;

    // Each listener holds target, so all seven listeners are removed before the view references
    // are dropped.
    layoutPrice1View.setOnClickListener(null);
    layoutPrice1View = null;
    layoutPrice2View.setOnClickListener(null);
    layoutPrice2View = null;
    layoutPrice3View.setOnClickListener(null);
    layoutPrice3View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
  }
}
