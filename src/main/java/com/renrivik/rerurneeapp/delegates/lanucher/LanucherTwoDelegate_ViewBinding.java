/*
 * Links LanucherTwoDelegate's annotated fields to views in its layout and routes clicks on the
 * sign-up, login and custom Facebook buttons to onViewClicked. The constructor finds each view by
 * id in source; a required id that is missing makes it throw. unbind reverses the wiring and may
 * run only once.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.facebook.login.widget.LoginButton;

public class LanucherTwoDelegate_ViewBinding implements Unbinder {
  private LanucherTwoDelegate target;

  /**
   * Each clicked view is kept here so unbind can remove its listener.
   */
  private View view2131296381;

  private View view2131296362;

  private View view2131296358;

  @UiThread
  public LanucherTwoDelegate_ViewBinding(final LanucherTwoDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onViewClicked'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    view2131296381 = view;
    // A debouncing listener drops a tap that comes too soon after the last one, so quick double
    // taps don't call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; the SDK LoginButton below is also bound without one.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_facebook, "field 'btnFacebook' and method 'onViewClicked'");
    target.btnFacebook = Utils.castView(view, R.id.btn_facebook, "field 'btnFacebook'", Button.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanucherTwoDelegate target = this.target;
    // target is cleared first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSignUp = null;
    target.btnLogin = null;
    target.rl = null;
    target.btnFacebook = null;
    target.loginButton = null;

    // Removing the listeners stops the views from calling back into a delegate whose fields are
    // already null.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
