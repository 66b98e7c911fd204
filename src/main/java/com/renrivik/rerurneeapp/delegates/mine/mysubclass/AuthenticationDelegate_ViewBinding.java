/*
 * Binds AuthenticationDelegate to its layout. The constructor fills tvName, tvNum and
 * shangchuanshenfen from source and routes clicks on the photo, the back icon and the submit
 * button to onViewClicked. unbind reverses this once, clearing the fields and detaching all three
 * listeners.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

public class AuthenticationDelegate_ViewBinding implements Unbinder {
  private AuthenticationDelegate target;

  private View view7f0a0384;

  private View view7f0a01e4;

  private View view7f0a009f;

  public AuthenticationDelegate_ViewBinding(final AuthenticationDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has the wrong type, so a
    // layout change shows up at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shangchuanshenfen, "field 'shangchuanshenfen' and method 'onViewClicked'");
    target.shangchuanshenfen = Utils.castView(view, R.id.shangchuanshenfen, "field 'shangchuanshenfen'", ImageView.class);
    view7f0a0384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept only so its listener can be removed; the target has no field for the back icon or the
    // submit button.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onViewClicked'");
    view7f0a009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationDelegate target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
    target.shangchuanshenfen = null;

    // Detaching the listeners stops the views from holding the target after unbind.
    view7f0a0384.setOnClickListener(null);
    view7f0a0384 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a009f.setOnClickListener(null);
    view7f0a009f = null;
  }
}
