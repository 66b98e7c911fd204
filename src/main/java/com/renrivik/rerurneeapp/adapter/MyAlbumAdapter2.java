/*
 * Binds album photo cells with no status label. Only status 1 loads the item's thumbnail through
 * Glide. Status 0 and every other value show the bundled frame image.
 */
package com.renrivik.rerurneeapp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.AlbumBean;

import java.util.List;

public class MyAlbumAdapter2 extends BaseItemDraggableAdapter<AlbumBean.DataBean.ListsBean, BaseViewHolder> {
    public static final String mCallbackAddress = "https://media-bucket.example/";

    public MyAlbumAdapter2(Integer layoutResId, @Nullable List<AlbumBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBean.DataBean.ListsBean item) {
        // Status 0 gets the same frame image as the final else branch.
        if(item.getStatus()==0){
            ((ImageView) helper.getView(R.id.iv_photo)).setImageResource(R.mipmap.ic_kuang);
        }else if(item.getStatus()==1){
            Glide.with(mContext).load( item.getThumb()).into((ImageView) helper.getView(R.id.iv_photo));
        }else {
            ((ImageView) helper.getView(R.id.iv_photo)).setImageResource(R.mipmap.ic_kuang);
        }

    }
}
