/*
 * Binds a small grid of people to greet. Each cell shows an avatar, a gender icon that is male
 * only for sex 1 and the female icon for any other value, and an age·height line. The reported
 * count is capped so at most eight cells show.
 */
package com.renrivik.rerurneeapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.HeadListBean;

import java.util.List;

public class SayHiPersonAdapter extends BaseQuickAdapter<HeadListBean.DataBean.ListsBean, BaseViewHolder> {

    /**
     * Takes a raw List, so the element type is not checked when the list is passed in.
     */
    public SayHiPersonAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeadListBean.DataBean.ListsBean item) {
        // An empty face URL clears the view and any pending load into it.
        if (!TextUtils.isEmpty(item.getFace())) {
            Glide.with(mContext).load(item.getFace()).apply(new RequestOptions().placeholder(R.mipmap.xiaozhanwei)
                    .error(R.mipmap.xiaozhanwei))
                    .into((ImageView) helper.getView(R.id.iv_head));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_head));
        }

        ((ImageView) helper.getView(R.id.iv_gender)).setImageResource(item.getSex() == 1 ? R.mipmap.ic_male : R.mipmap.ic_famale);

        // For example, age 24 and height 165 give "24" + the year string + "·165cm".
        helper.setText(R.id.tv_info, item.getAge() + mContext.getString(R.string.year) + "·" + item.getHeight() + "cm");
    }

    /**
     * The cap wraps the base total, so any header, footer or empty views count toward the eight as
     * well.
     */
    @Override
    public int getItemCount() {
        // Reports at most eight rows, so items past the eighth never
        // show.
        return Math.min(8, super.getItemCount());
    }
}
