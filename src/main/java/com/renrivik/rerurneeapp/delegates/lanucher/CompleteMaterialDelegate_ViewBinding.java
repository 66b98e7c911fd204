/*
 * Wires CompleteMaterialDelegate to its layout. The constructor looks up each required view and
 * stores the typed ones in the delegate's fields. Clicks on every view except tvNikename,
 * ivShangchuan and tvTitle go to the single onViewClicked(View), which tells them apart by id.
 * Each clickable view is also kept in a field here, because unbind needs it to remove the listener
 * after nulling the delegate's fields. The constructor runs against the inflated layout before any
 * field is used, and unbind may run only once.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompleteMaterialDelegate_ViewBinding implements Unbinder {
  private CompleteMaterialDelegate target;

  /**
   * Each of these fields holds a view whose click listener was set, so unbind can clear that
   * listener; they are not read otherwise.
   */
  private View ckManView;

  private View ckWomanView;

  private View tvBirthdayView;

  private View tvAddressView;

  private View ivTouxiangView;

  private View tvHightView;

  private View tvIncomeView;

  private View tvJiehunshijianView;

  private View ivBackView;

  private View view2131297030;

  private View view2131297032;

  public CompleteMaterialDelegate_ViewBinding(final CompleteMaterialDelegate target, View source) {
    this.target = target;

    // Reused for every clickable view: the view is found first, then cast into the delegate's
    // field, then remembered here and given a listener.
    View view;
    // tvNikename only gets its field and has no click handler; findRequiredViewAsType throws
    // IllegalStateException if the id is missing or the view is not an EditText.
    target.tvNikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'tvNikename'", EditText.class);
    // The description string appears only in the exception message when R.id.ck_man is not found
    // in source.
    view = Utils.findRequiredView(source, R.id.ck_man, "field 'ckMan' and method 'onViewClicked'");
    target.ckMan = Utils.castView(view, R.id.ck_man, "field 'ckMan'", RadioButton.class);
    ckManView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any such
    // listener until the main thread has run again, so two clicks delivered in the same pass reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the constructor's final parameter, captured by this anonymous class, so the
        // listener keeps the delegate reachable for as long as the view holds it.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_woman, "field 'ckWoman' and method 'onViewClicked'");
    target.ckWoman = Utils.castView(view, R.id.ck_woman, "field 'ckWoman'", RadioButton.class);
    ckWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang' and method 'onViewClicked'");
    target.ivTouxiang = Utils.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'", CircleImageView.class);
    ivTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivShangchuan and, further down, tvTitle are bound as fields only; clicks on them are not
    // routed to the delegate.
    target.ivShangchuan = Utils.findRequiredViewAsType(source, R.id.iv_shangchuan, "field 'ivShangchuan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hight, "field 'tvHight' and method 'onViewClicked'");
    target.tvHight = Utils.castView(view, R.id.tv_hight, "field 'tvHight'", TextView.class);
    tvHightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
    tvIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiehunshijian, "field 'tv_jiehunshijian' and method 'onViewClicked'");
    target.tv_jiehunshijian = Utils.castView(view, R.id.tv_jiehunshijian, "field 'tv_jiehunshijian'", TextView.class);
    tvJiehunshijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The annotation names these two by number; public.xml gives tv_next and tv_nikename these ids.
    view = Utils.findRequiredView(source, 2131297030, "method 'onViewClicked'");
    // No delegate field is set for this view or the next one; only the view is kept so that unbind
    // can remove its listener.
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297032, "method 'onViewClicked'");
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteMaterialDelegate target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the delegate's view fields first, so the delegate keeps no references into the bound
    // layout; any later use of them in the delegate would hit null.
    target.tvNikename = null;
    target.ckMan = null;
    target.ckWoman = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.ivTouxiang = null;
    target.ivShangchuan = null;
    target.tvHight = null;
    target.tvIncome = null;
    target.tvTitle = null;
    target.tv_jiehunshijian = null;
    target.ivBack = null;

    // Removing each listener drops the anonymous class that captured target, which breaks the link
    // from the views back to the delegate; the stored view is then released.
    ckManView.setOnClickListener(null);
    ckManView = null;
    ckWomanView.setOnClickListener(null);
    ckWomanView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivTouxiangView.setOnClickListener(null);
    ivTouxiangView = null;
    tvHightView.setOnClickListener(null);
    tvHightView = null;
    tvIncomeView.setOnClickListener(null);
    tvIncomeView = null;
    tvJiehunshijianView.setOnClickListener(null);
    tvJiehunshijianView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
  }
}
