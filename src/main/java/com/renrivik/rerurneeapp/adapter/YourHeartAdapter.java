/*
 * Binds one member of a like list into a grid cell: the name, a details line joined from the
 * non-empty age, height and income parts, the photo, and the chat button's click registration.
 * Holders are reused, so each bind sets every view again and no recycled cell keeps an old
 * member's text.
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
import com.renrivik.rerurneeapp.bean.HeartEntity;
import com.renrivik.rerurneeapp.util.VlueToPram;

import java.util.List;

/**
 * Grid cell of the like lists (who liked me, whom I liked): photo, name, age/height/income and a
 * chat button, whose taps go to the item child click listener.
 */
public class YourHeartAdapter extends BaseQuickAdapter<HeartEntity.DataBean.ListsBean, BaseViewHolder> {

    public YourHeartAdapter(int layoutResId, @Nullable List<HeartEntity.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartEntity.DataBean.ListsBean item) {
        helper.setText(R.id.tv_name, item.getUsername());

        // e.g. "28 yrs/170cm/¥100k-200k"; parts the member left empty are skipped.
        StringBuilder details = new StringBuilder();
        if (!TextUtils.isEmpty(item.getAge())) {
            details.append(item.getAge()).append(mContext.getString(R.string.year));
        }
        if (!TextUtils.isEmpty(item.getHeight())) {
            // The separator goes in only when an earlier part exists, so an empty age leaves no
            // leading slash.
            if (details.length() > 0) details.append("/");
            details.append(item.getHeight()).append("cm");
        }
        if (!TextUtils.isEmpty(item.getIncome())) {
            // setIncome turns the stored income into a label; an empty label is skipped along with
            // its slash.
            String income = VlueToPram.setIncome(mContext, item.getIncome());
            if (!income.isEmpty()) {
                if (details.length() > 0) details.append("/");
                details.append(income);
            }
        }
        helper.setText(R.id.tv_details, details.toString());

        Glide.with(mContext).load(item.getFace())
                .apply(new RequestOptions().placeholder(R.mipmap.xiaozhanwei).error(R.mipmap.xiaozhanwei))
                .into((ImageView) helper.getView(R.id.iv_photo));

        // Registering the chat id on every bind lets the list's child click listener receive taps
        // on it, with this cell's position.
        helper.addOnClickListener(R.id.iv_chat);
    }
}
