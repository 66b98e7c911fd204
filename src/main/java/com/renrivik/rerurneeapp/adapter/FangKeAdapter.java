/*
 * Binds each FanKeBean entry to a row built from the caller's layout: the name, a photo, and one
 * details line of age, income and address.
 */
package com.renrivik.rerurneeapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.FanKeBean;
import com.renrivik.rerurneeapp.util.VlueToPram;

import java.util.List;

public class FangKeAdapter extends BaseQuickAdapter<FanKeBean.DataBean.ListsBean, BaseViewHolder> {


    public FangKeAdapter(int layoutResId, List<FanKeBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FanKeBean.DataBean.ListsBean item) {
        helper.setText(R.id.tv_name, item.getUsername());

        // Both caches are disabled, so each bind refetches the face. xiaozhanwei is shown on
        // failure or for a null URL, and no placeholder is set.
        Glide.with(mContext).load(item.getFace())
                .apply(new RequestOptions()
                        .error(R.mipmap.xiaozhanwei)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .into((ImageView) helper.getView(R.id.iv_photo));

        // Parts are joined by single spaces, with the year string directly after the age. For
        // example, "30<year> <income> <address>", where the income text comes from
        // VlueToPram.setIncome.
        helper.setText(R.id.tv_details,  item.getAge()+mContext.getString(R.string.year)+" "+ VlueToPram.setIncome(mContext, item.getIncome())+" "+item.getAddress());
    }
}
