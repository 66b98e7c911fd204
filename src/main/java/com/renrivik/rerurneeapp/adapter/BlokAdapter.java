/*
 * Binds each BlokBean entry to a row whose layout the caller passes in: name, photo, one details
 * line and the add time. Clicks on ll_right and rl_content are registered as child clicks, so the
 * owner handles them through BaseQuickAdapter's child-click listener.
 */
package com.renrivik.rerurneeapp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.BlokBean;
import com.renrivik.rerurneeapp.util.VlueToPram;

import java.util.List;

public class BlokAdapter extends BaseQuickAdapter<BlokBean.DataBean.ListsBean, BaseViewHolder> {


    public BlokAdapter(int layoutResId, List<BlokBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlokBean.DataBean.ListsBean item) {
        helper.setText(R.id.tv_name, item.getUsername());
        String face = item.getFace();
        // Memory and disk caching are both off, so the face is fetched again on every bind. With
        // no placeholder, the view stays blank until the load finishes; if it fails, xiaozhanwei
        // is shown.
        Glide.with(mContext).load(face)
                .apply(new RequestOptions()
                .error(R.mipmap.xiaozhanwei)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into((ImageView)helper.getView(R.id.iv_photo));

        String str = mContext.getResources().getString(R.string.year);
        // Joined with slashes, with the year string directly after the age. For example, age 25
        // gives "25<year>/<constell>/<income>", where the income text comes from
        // VlueToPram.setIncome.
        helper.setText(R.id.tv_details,  item.getAge()+str+"/"+item.getConstell()+"/"+VlueToPram.setIncome(mContext,item.getIncome()));

        helper.setText(R.id.tv_date,  item.getAddtime());
        mContext.getResources().getString(R.string.you);
        helper.addOnClickListener(R.id.ll_right);
        helper.addOnClickListener(R.id.rl_content);

    }
}
