/*
 * Links LoginDelegate's seven annotated fields to views in its layout and routes clicks on back,
 * login and forgot-password to onViewClicked. setLayout chooses between two layouts, and the
 * constructor throws if the one in use lacks any of these ids, so both layouts must define all
 * seven. unbind clears the fields and detaches the listeners, and may run only once.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class LoginDelegate_ViewBinding implements Unbinder {
  private LoginDelegate target;

  private View view2131296362;

  private View view2131296599;

  private View view2131297066;

  @UiThread
  public LoginDelegate_ViewBinding(final LoginDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Each clicked view is kept in a field so unbind can remove its listener.
    view2131296599 = view;
    // A debouncing listener drops a tap that comes too soon after the last one, so a quick double
    // tap on login does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound without click listeners.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wangjimima, "field 'tvWangjimima' and method 'onViewClicked'");
    target.tvWangjimima = Utils.castView(view, R.id.tv_wangjimima, "field 'tvWangjimima'", TextView.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDelegate target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.editPhone = null;
    target.editPassword = null;
    target.btn_login = null;
    target.tvWangjimima = null;

    // Detaching the listeners stops the views from calling onViewClicked on a delegate whose
    // fields are now null.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
  }
}
