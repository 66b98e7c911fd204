/*
 * Connects SelectAreaCodeDelegate to its layout. The constructor binds the list, the side letter
 * bar and the search box to the delegate's fields, and attaches a DebouncingOnClickListener to the
 * back view that calls onBack. unbind clears those three fields and the back listener, and throws
 * if the bindings were already cleared.
 */
package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.common.widget.sliderbar.SliderBar;
import com.renrivik.jo3.core.weigt.ClearEditText;
import com.renrivik.rerurneeapp.R;

public class SelectAreaCodeDelegate_ViewBinding implements Unbinder {
  private SelectAreaCodeDelegate target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view7f0800c2;

  @UiThread
  public SelectAreaCodeDelegate_ViewBinding(final SelectAreaCodeDelegate target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in the error.
    target.mRvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'mRvCountry'", RecyclerView.class);
    target.mSbCountry = Utils.findRequiredViewAsType(source, R.id.sb_country, "field 'mSbCountry'", SliderBar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view7f0800c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaCodeDelegate target = this.target;
    // A second call throws instead of acting on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCountry = null;
    target.mSbCountry = null;
    target.mEtSearch = null;

    view7f0800c2.setOnClickListener(null);
    view7f0800c2 = null;
  }
}
