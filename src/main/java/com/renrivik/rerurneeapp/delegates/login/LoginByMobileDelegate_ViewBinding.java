/*
 * Looks up six views in a LoginByMobileDelegate's inflated layout and stores them in its fields,
 * and makes five other views call its onViewClicked when clicked. The constructor does all of this
 * wiring at once. It keeps each click view in a field so that unbind can later detach that view's
 * listener. unbind then clears the delegate's fields and every listener, and it may run only once
 * per binding.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.rerurneeapp.R;

public class LoginByMobileDelegate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks this binding as already
   * cleared.
   */
  private LoginByMobileDelegate target;

  /**
   * Each of these view fields holds one click target so that unbind can remove its listener; each
   * is assigned once, in the constructor.
   */
  private View view2131362924;

  private View view2131361940;

  private View view2131362963;

  private View view2131362937;

  private View view2131362872;

  public LoginByMobileDelegate_ViewBinding(LoginByMobileDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is of another type; the
    // quoted description names the member in that error.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", NumLimitEditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    target.mTvCounterName = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'mTvCounterName'", TextView.class);
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
    target.mTvCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_cou_title, "field 'mTvCountryTitle'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362924 = view;
    // All five click views share one handler, so target.onViewClicked has to tell them apart by
    // the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131361940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wangjimima, "method 'onViewClicked'");
    view2131362963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_country, "method 'onViewClicked'");
    view2131362937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_login, "method 'onViewClicked'");
    view2131362872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByMobileDelegate target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling this.target first makes any later unbind call hit the exception above, while the
    // local copy still reaches the delegate's fields.
    this.target = null;

    target.mEditPhone = null;
    target.mEditPassword = null;
    target.mTvCounterName = null;
    target.mTvAreaCode = null;
    target.mTvCountryTitle = null;
    target.mTvWechat = null;

    // Removing each listener drops that listener's reference to the delegate, so the views no
    // longer reach it after unbind.
    view2131362924.setOnClickListener(null);
    view2131362924 = null;
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
    view2131362963.setOnClickListener(null);
    view2131362963 = null;
    view2131362937.setOnClickListener(null);
    view2131362937 = null;
    view2131362872.setOnClickListener(null);
    view2131362872 = null;
  }
}
