/*
 * Binds album photo cells for a draggable quick adapter, where each item's status picks the status
 * label and the image. Status 0 shows the label "待审核" over the thumbnail, status 1 shows the
 * thumbnail with no label, and status 2 shows the label "待上传" over the thumbnail. Status 3 shows
 * the bundled frame image with no label.
 */
package com.renrivik.rerurneeapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.AlbumBean;

import java.util.List;

public class MyAlbumAdapter extends BaseItemDraggableAdapter<AlbumBean.DataBean.ListsBean, BaseViewHolder> {
    public MyAlbumAdapter(Integer layoutResId, @Nullable List<AlbumBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBean.DataBean.ListsBean item) {


        // Any status outside 0 to 3 changes neither view, so a recycled cell keeps whatever its
        // last bind set.
        if(item.getStatus()==0){
            helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_status)).setText("待审核");
            Glide.with(mContext).load(item.getThumb()).into((ImageView) helper.getView(R.id.iv_photo));
        }else if(item.getStatus()==1){
            helper.getView(R.id.tv_status).setVisibility(View.GONE);
            Glide.with(mContext).load(item.getThumb()).into((ImageView) helper.getView(R.id.iv_photo));
        }else if(item.getStatus()==3){
            // Status 3 never loads the thumbnail and shows the bundled frame image instead.
            helper.getView(R.id.tv_status).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.iv_photo)).setImageResource(R.mipmap.ic_kuang);
        }else if(item.getStatus()==2){
            helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_status)).setText("待上传");
            Glide.with(mContext).load(item.getThumb()).into((ImageView) helper.getView(R.id.iv_photo));
        }

    }
}
