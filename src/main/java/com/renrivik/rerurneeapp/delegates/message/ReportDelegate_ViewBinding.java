/*
 * Attaches a ReportDelegate to its layout. The constructor finds each required view by id, casts
 * it to its field's type and stores it in the delegate. It then sends debounced taps on btn_login
 * to tijiao and taps on iv_back to onViewClicked. If a view is missing, its lookup throws, so the
 * layout must contain every one of them. unbind clears every field and both click listeners, and
 * it may be called only once.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.renrivik.rerurneeapp.R;

public class ReportDelegate_ViewBinding implements Unbinder {
  private ReportDelegate target;

  /**
   * Kept only so unbind can remove the submit button's listener; the next field does the same for
   * the back button.
   */
  private View view7f0a008b;

  private View view7f0a01e4;

  @UiThread
  public ReportDelegate_ViewBinding(final ReportDelegate target, View source) {
    this.target = target;

    View view;
    // The text passed with each lookup names the field or the method, for the exception thrown
    // when the view is absent or has the wrong type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.chke_1 = Utils.findRequiredViewAsType(source, R.id.chke_1, "field 'chke_1'", RadioButton.class);
    target.chke_2 = Utils.findRequiredViewAsType(source, R.id.chke_2, "field 'chke_2'", RadioButton.class);
    target.chke_3 = Utils.findRequiredViewAsType(source, R.id.chke_3, "field 'chke_3'", RadioButton.class);
    target.chke_4 = Utils.findRequiredViewAsType(source, R.id.chke_4, "field 'chke_4'", RadioButton.class);
    target.chke_5 = Utils.findRequiredViewAsType(source, R.id.chke_5, "field 'chke_5'", RadioButton.class);
    target.chke_6 = Utils.findRequiredViewAsType(source, R.id.chke_6, "field 'chke_6'", RadioButton.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.recyc_jubao, "field 'mRvPic'", RecyclerView.class);
    target.edit_feedback_body = Utils.findRequiredViewAsType(source, R.id.edit_feedback_body, "field 'edit_feedback_body'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'tijiao'");
    view7f0a008b = view;
    // The listener captures the final target parameter rather than this.target, so it keeps
    // calling the delegate after unbind nulls the field; only removing the listener in unbind
    // stops it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tijiao();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled the views can be released, and any later use of them in the
    // delegate throws NullPointerException.
    target.radioGroup = null;
    target.chke_1 = null;
    target.chke_2 = null;
    target.chke_3 = null;
    target.chke_4 = null;
    target.chke_5 = null;
    target.chke_6 = null;
    target.mRvPic = null;
    target.edit_feedback_body = null;
    target.number = null;
    target.mPhotoView = null;

    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
  }
}
