/*
 * Backs a picked-photo grid: the chosen album entries come first, followed by one trailing add
 * cell. Tapping the add cell asks the listener to show a picker. Tapping a photo opens a dialog
 * that previews it through the listener, removes it from the list, or cancels. New picks arrive
 * through addData. getDatas hands back the list field itself, so the caller sees inserts and
 * removals.
 */
package com.renrivik.rerurneeapp.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.AlbumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择的适配器
 */
public class ImageChooseAdapter extends RecyclerView.Adapter {

    /**
     * TYPE_ADD marks only the position just past the last photo; every other position is
     * TYPE_ITEM.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Photos in display order; index 0 holds the most recent addData.
     */
    List<AlbumBean.DataBean.ListsBean> mChoosePics;
    private LayoutInflater mInflater;
    private Activity mActivity;
    OnPictureChooseListener mListener;
    /**
     * Index of the photo whose dialog was last opened. It is -1 at first and after the add cell is
     * tapped. The delete action removes at this index.
     */
    int mSelectorPosition = -1;

    public ImageChooseAdapter(Activity activity, OnPictureChooseListener listener) {
        mInflater = LayoutInflater.from(activity);
        this.mListener = listener;
        this.mActivity = activity;
        this.mChoosePics = new ArrayList<>();
    }

    /** 添加图片 */
    public void addData(AlbumBean.DataBean.ListsBean path) {
        // Inserting at the front shifts every existing photo by one, hence the full rebind. For
        // example, [a, b] plus c becomes [c, a, b].
        mChoosePics.add(0, path);
        notifyDataSetChanged();
    }

    /** 获取已选图片 */
    public List<AlbumBean.DataBean.ListsBean> getDatas() {
        return mChoosePics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Both view types inflate item_my_album3. Only the holder class differs, and
        // onBindViewHolder tells the two apart by that class.
        if (type == TYPE_ADD) {
            View view = mInflater.inflate(R.layout.item_my_album3, viewGroup, false);
            return new ChooseImageViewHolder(view);
        }
        View view = mInflater.inflate(R.layout.item_my_album3, viewGroup, false);
        return new ContentImageViewHolder(view);
    }

    class ContentImageViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvPic;

        public ContentImageViewHolder(View itemView) {
            super(itemView);

            mIvPic = itemView.findViewById(R.id.iv_photo);
        }
    }

    class ChooseImageViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvPic;

        public ChooseImageViewHolder(View itemView) {
            super(itemView);

            mIvPic = itemView.findViewById(R.id.iv_photo);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ChooseImageViewHolder) {
            // The add cell is hidden once nine photos are held, but it keeps its position. For
            // example, 9 photos give 10 positions, the last one GONE.
            holder.itemView.setVisibility(mChoosePics.size() == 9 ? View.GONE : View.VISIBLE);

            holder.itemView.setOnClickListener(v -> {
                // Clears the selection before asking the listener for a picker.
                mSelectorPosition = -1;

                if (mListener != null) {
                    mListener.onShowPicDialog();
                }
            });
        } else {
            // With no photos the only position is the add cell, so a content holder is bound only
            // when the list is non-empty.
            if (mChoosePics == null || mChoosePics.size() <= 0) {
                return;
            }
            ContentImageViewHolder viewHolder = (ContentImageViewHolder) holder;
            // The look action below captures this thumb, so the preview gets the value read at
            // bind time.
            String thumb = mChoosePics.get(position).getThumb();
            // An empty thumb clears the ImageView and any pending load into it.
            if (!TextUtils.isEmpty(thumb)) {
                Glide.with(mActivity).
                        load(thumb)
                .apply(new RequestOptions().error(R.mipmap.ic_logo))
                .into(viewHolder.mIvPic);
            } else {
                Glide.with(mActivity).clear(viewHolder.mIvPic);
            }

            holder.itemView.setOnClickListener(v -> {

                // position is the value from this holder's last bind, and full rebinds after
                // addData or delete refresh it.
                mSelectorPosition = position;
                // A new dialog_look dialog is built on each tap. Each of its three buttons
                // dismisses the dialog before doing anything else.
                new BaseDialogUtils(mActivity, R.layout.dialog_look) {

                    @Override
                    protected boolean convert(Holder holder1) {
                        TextView mLook = (TextView) holder1.getView(R.id.m_look);
                        TextView mDelete = (TextView) holder1.getView(R.id.m_delete);
                        TextView mCancle = (TextView) holder1.getView(R.id.m_cancle);

                        mLook.setOnClickListener(v1 -> {
                            dismiss();
                            if (mListener != null) {
                                mListener.onShowPreviewDialog(thumb);
                            }
                        });

                        mDelete.setOnClickListener(v12 -> {
                            dismiss();

                            // Removes the entry at mSelectorPosition and rebinds everything, which
                            // shows the add cell again once the count drops below nine. For
                            // example, deleting index 1 of [c, a, b] leaves [c, b].
                            mChoosePics.remove(mSelectorPosition);
                            notifyDataSetChanged();
                        });

                        mCancle.setOnClickListener(v13 -> {
                            dismiss();
                        });
                        return false;
                    }
                };

            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 photos, positions 0 to 2 are TYPE_ITEM and position 3 is TYPE_ADD.
        if (position == mChoosePics.size()) {
            return TYPE_ADD;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add cell, counted even when nine photos hide it.
        return mChoosePics.size() + 1;
    }

    /**
     * Host callbacks: onShowPicDialog comes from the add cell, and onShowPreviewDialog comes from
     * the dialog's look action with the tapped photo's thumb.
     */
    public interface OnPictureChooseListener {
        //点击要选择图片时调用的监听事件
        public void onShowPicDialog();

        public void onShowPreviewDialog(String thumb);

    }
}
