/*
 * Binds ContactDelegate's views: a conversation list, a content container, the right_img image and
 * four unread-count text views. It also routes clicks from six views to the delegate. right_img is
 * both stored in rghImag and wired to showMessageOptionsDialog. The other five clickable views all
 * call onTopClick with the clicked view. unbind nulls the seven fields, detaches the six listeners
 * and refuses to run twice.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;
import com.hyphenate.easeui.widget.EaseConversationList;

public class ContactDelegate_ViewBinding implements Unbinder {
  private ContactDelegate target;

  /**
   * Each of these six fields holds one clickable view only so unbind can take its listener off
   * again.
   */
  private View view7f0a0349;

  private View view7f0a0245;

  private View view7f0a0255;

  private View view7f0a025a;

  private View view7f0a0246;

  private View view7f0a01f6;

  @UiThread
  public ContactDelegate_ViewBinding(final ContactDelegate target, View source) {
    this.target = target;

    View view;
    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    // One lookup serves both the field and the click handler, so the cast to ImageView is done on
    // the view already found.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rghImag' and method 'showMessageOptionsDialog'");
    target.rghImag = Utils.castView(view, R.id.right_img, "field 'rghImag'", ImageView.class);
    view7f0a0349 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMessageOptionsDialog();
      }
    });
    target.mTvKefuUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_kefu_num, "field 'mTvKefuUnreadNum'", TextView.class);
    target.mTvSystemUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_system_num, "field 'mTvSystemUnreadNum'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    target.mTvVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_visit_num, "field 'mTvVisitNum'", TextView.class);
    // The same onTopClick receives clicks from layout_kefu, layout_system, layout_visit,
    // layout_like and iv_fangpian, with p0 being the view that was clicked.
    view = Utils.findRequiredView(source, R.id.layout_kefu, "method 'onTopClick'");
    view7f0a0245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_system, "method 'onTopClick'");
    view7f0a0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_visit, "method 'onTopClick'");
    view7f0a025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_like, "method 'onTopClick'");
    view7f0a0246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fangpian, "method 'onTopClick'");
    view7f0a01f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching released views.
    this.target = null;

    target.conversationListView = null;
    target.contentContainer = null;
    target.rghImag = null;
    target.mTvKefuUnreadNum = null;
    target.mTvSystemUnreadNum = null;
    target.mTvLikeNum = null;
    target.mTvVisitNum = null;

    // Removing the listeners drops the references they hold to target, so the views no longer keep
    // the delegate reachable.
    view7f0a0349.setOnClickListener(null);
    view7f0a0349 = null;
    view7f0a0245.setOnClickListener(null);
    view7f0a0245 = null;
    view7f0a0255.setOnClickListener(null);
    view7f0a0255 = null;
    view7f0a025a.setOnClickListener(null);
    view7f0a025a = null;
    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
    view7f0a01f6.setOnClickListener(null);
    view7f0a01f6 = null;
  }
}
