/*
 * Wires AcademicCertificateDelegate to its inflated layout. The constructor looks up each required
 * view in source, assigns the four view fields, and routes clicks on five views to onViewClicked.
 * Clickable views are also kept in private fields so unbind can detach their listeners. unbind
 * then clears the target's view fields and may be called only once.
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

public class AcademicCertificateDelegate_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that the bindings are gone.
   */
  private AcademicCertificateDelegate target;

  private View view7f0a044d;

  private View view7f0a026b;

  private View view7f0a04ee;

  private View view7f0a01e4;

  private View view7f0a009f;

  public AcademicCertificateDelegate_ViewBinding(final AcademicCertificateDelegate target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout or
    // the view has the wrong type, naming the field in the message.
    target.edidSchool = Utils.findRequiredViewAsType(source, R.id.edid_school, "field 'edidSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_hi_chool, "field 'zuigaoxueli' and method 'onViewClicked'");
    target.zuigaoxueli = Utils.castView(view, R.id.tv_hi_chool, "field 'zuigaoxueli'", TextView.class);
    view7f0a044d = view;
    // DebouncingOnClickListener discards repeat clicks that arrive before the previous one has
    // been handled; the ClickUtil check inside onViewClicked is applied on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuxueguijia, "field 'liuxueguojia' and method 'onViewClicked'");
    target.liuxueguojia = Utils.castView(view, R.id.liuxueguijia, "field 'liuxueguojia'", TextView.class);
    view7f0a026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuelishangchuan, "field 'xuelishangchuan' and method 'onViewClicked'");
    target.xuelishangchuan = Utils.castView(view, R.id.xuelishangchuan, "field 'xuelishangchuan'", ImageView.class);
    view7f0a04ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and the submit button have no field on the target; they are held here only so
    // their listeners can be removed.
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
    AcademicCertificateDelegate target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edidSchool = null;
    target.zuigaoxueli = null;
    target.liuxueguojia = null;
    target.xuelishangchuan = null;

    // Removing the listeners drops their references to the target, so detached views no longer
    // keep the fragment reachable.
    view7f0a044d.setOnClickListener(null);
    view7f0a044d = null;
    view7f0a026b.setOnClickListener(null);
    view7f0a026b = null;
    view7f0a04ee.setOnClickListener(null);
    view7f0a04ee = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a009f.setOnClickListener(null);
    view7f0a009f = null;
  }
}
