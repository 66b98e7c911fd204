/*
 * Binds each blacklist entry to an item_blacklist row: an avatar loaded by Glide, then the name, a
 * bracketed ID, the content and a labelled processing time.
 */
package com.renrivik.rerurneeapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.BlacklistBean;

import java.util.List;

public class BlacklistAdapter extends BaseQuickAdapter<BlacklistBean.DataBean.ListsBean, BaseViewHolder> {


    public BlacklistAdapter(List<BlacklistBean.DataBean.ListsBean> data) {
        super(R.layout.item_blacklist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistBean.DataBean.ListsBean item) {
        // Placeholder and error both use the default head image, so it shows while loading and
        // when the face URL is null or fails. RESOURCE caches the decoded, transformed image on
        // disk rather than the source data.
        Glide.with(mContext)
                .load(item.getFace())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_default_head)
                        .error(R.mipmap.ic_default_head)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))

                .into((ImageView) helper.getView(R.id.iv_avatar));

        String username = item.getUsername();
        // Empty username, content and addtime clear those views for
        // that row.
        if (!TextUtils.isEmpty(username)) {
            helper.setText(R.id.tv_name, username);
        } else {
            // Writing an empty string instead of skipping matters because rows are recycled;
            // skipping would leave the previous item's text in place.
            helper.setText(R.id.tv_name, "");
        }

        // For example, userid 1024 is shown as "(ID: 1024)".
        helper.setText(R.id.tv_id, "(ID: " + item.getUserid() + ")");

        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            helper.setText(R.id.tv_info, content);
        } else {
            helper.setText(R.id.tv_info, "");
        }
        String addtime = item.getAddtime();
        if (!TextUtils.isEmpty(addtime)) {
            // Shown as the processing_time label, ": ", then the raw addtime text.
            helper.setText(R.id.tv_time, mContext.getResources().getString(R.string.processing_time) + ": " + addtime);
        } else {
            helper.setText(R.id.tv_time, "");
        }

    }
}
