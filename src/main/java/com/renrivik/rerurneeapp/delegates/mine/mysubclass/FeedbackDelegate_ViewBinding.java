/*
 * Connects a FeedbackDelegate to its layout. The constructor looks up ten views in the source view
 * and stores eight of them in the delegate's fields. Four views get a click listener that forwards
 * to onViewClicked: edit_feedback_body, tv_sp_cover, iv_back and btn_submit. Those four are kept
 * in private fields so unbind can detach their listeners. unbind clears the delegate's fields and
 * drops the target, and a second call throws.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.renrivik.common.widget.materialspinner.MaterialSpinner;
import com.renrivik.rerurneeapp.R;

/**
 * 意见反馈
 */
public class FeedbackDelegate_ViewBinding implements Unbinder {
    /**
     * The delegate being bound; null after unbind, which uses that state to reject a repeat call.
     */
    private FeedbackDelegate target;

    /**
     * Each field holds one of the four clickable views, in binding order, so unbind can remove its
     * listener.
     */
    private View view2131362276;
    private View view2131362085;
    private View view2131361955;
    private View view2131362948;

    public FeedbackDelegate_ViewBinding(FeedbackDelegate target, View source) {
        this.target = target;

        View view;
        // The feedback body both fills a field and takes a click listener, so taps on the edit
        // text also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.edit_feedback_body, "field 'mEditFeedbackBody' and method 'onViewClicked'");
        target.mEditFeedbackBody = Utils.castView(view, R.id.edit_feedback_body, "field 'mEditFeedbackBody'", EditText.class);
        view2131362276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a listener are found and cast in one step; the call throws if the id is
        // missing or the view has another type.
        target.mEditFeedbackTel = Utils.findRequiredViewAsType(source, R.id.edit_feedback_tel, "field 'mEditFeedbackTel'", EditText.class);
        target.mTvInputNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTvInputNumber'", TextView.class);
        target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.zongnumber, "field 'mTvTotalNumber'", TextView.class);
        target.mSpType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'mSpType'", MaterialSpinner.class);
        // tv_sp_cover is the overlay hidden once a spinner item is picked; it is stored and also
        // clickable.
        view = Utils.findRequiredView(source, R.id.tv_sp_cover, "field 'mTvSpCover' and method 'onViewClicked'");
        target.mTvSpCover = Utils.castView(view, R.id.tv_sp_cover, "field 'mTvSpCover'", TextView.class);
        view2131362085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_upload_pic, "field 'mRvPic'", RecyclerView.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
        // iv_back and btn_submit are looked up only for their listeners; the delegate keeps no
        // field for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131361955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131362948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackDelegate target = this.target;
        // Throws on a second call, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditFeedbackBody = null;
        target.mEditFeedbackTel = null;
        target.mTvInputNumber = null;
        target.mTvTotalNumber = null;
        target.mSpType = null;
        target.mTvSpCover = null;
        target.mRvPic = null;
        target.mPhotoView = null;

        // Removing the four listeners stops clicks after unbind from reaching the delegate.
        view2131362276.setOnClickListener(null);
        view2131362276 = null;
        view2131362085.setOnClickListener(null);
        view2131362085 = null;
        view2131361955.setOnClickListener(null);
        view2131361955 = null;
        view2131362948.setOnClickListener(null);
        view2131362948 = null;
    }
}
