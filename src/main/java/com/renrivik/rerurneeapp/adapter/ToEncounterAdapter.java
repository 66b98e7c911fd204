/*
 * Feeds the card stack of the encounter screen: it reports the card count and card layout, and for
 * each position it fills the inflated card from one list item. The list is held by reference and
 * swapped whole by setDatas, and a null list counts as zero cards. Each bind builds the details
 * line from the non-empty fields only, so a separator never leads or doubles up.
 */
package com.renrivik.rerurneeapp.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrivik.jo3.core.weigt.BaseCardAdapter;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.ToEncounterBean;
import com.renrivik.rerurneeapp.util.VlueToPram;

import java.util.List;

/**
 * Cards of the encounter screen: one member per card, with photo, name and age/height/income.
 * The card layout also holds the like and nope marks that fade in while the card is dragged.
 */
public class ToEncounterAdapter extends BaseCardAdapter {

    /**
     * Not final, because setDatas replaces this reference; it copies nothing and notifies nothing.
     */
    private List<ToEncounterBean.DataBean.ListsBean> mDatas;
    private final Activity mActivity;

    public ToEncounterAdapter(List<ToEncounterBean.DataBean.ListsBean> datas, Activity activity) {
        mDatas = datas;
        mActivity = activity;
    }

    /**
     * Takes a new page; SwipeCardsView.notifyDatasetChanged shows it.
     */
    public void setDatas(List<ToEncounterBean.DataBean.ListsBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getCardLayoutId() {
        return R.layout.item_encounter_card;
    }

    @Override
    public void onBindData(int position, View cardview) {
        ToEncounterBean.DataBean.ListsBean item = mDatas.get(position);

        ((TextView) cardview.findViewById(R.id.tv_name)).setText(item.getUsername());

        // A "/" is added only after an earlier part, e.g. with an empty age, height "170" gives
        // "170cm" with no leading slash.
        StringBuilder details = new StringBuilder();
        if (!TextUtils.isEmpty(item.getAge())) {
            details.append(item.getAge()).append(mActivity.getString(R.string.year));
        }
        if (!TextUtils.isEmpty(item.getHeight())) {
            if (details.length() > 0) details.append("/");
            details.append(item.getHeight()).append("cm");
        }
        if (!TextUtils.isEmpty(item.getIncome())) {
            // When setIncome gives an empty label for the stored income, that part is dropped
            // together with its separator.
            String income = VlueToPram.setIncome(mActivity, item.getIncome());
            if (!income.isEmpty()) {
                if (details.length() > 0) details.append("/");
                details.append(income);
            }
        }
        ((TextView) cardview.findViewById(R.id.tv_details)).setText(details.toString());

        // The same placeholder image shows while the photo loads and stays when the load fails.
        Glide.with(mActivity).load(item.getFace())
                .apply(new RequestOptions().placeholder(R.mipmap.dazhanwei).error(R.mipmap.dazhanwei))
                .into((ImageView) cardview.findViewById(R.id.iv_photo));
    }
}
