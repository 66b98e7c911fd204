/*
 * Binds recommended-user cards, each with a name, an age/height/income line, three tag views
 * styled as active when their flag is 2, a like heart, a cover image and an avatar. Rows at every
 * fourth adapter position can also show an input card taken from mMeans, and tapping it reports
 * the card's InfoType and the row position to mListener. getItemViewType gives each data row its
 * own position as its view type, so a holder is never shared between data positions.
 */
package com.renrivik.rerurneeapp.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.InfoType;
import com.renrivik.rerurneeapp.bean.RecommendEntity;
import com.renrivik.rerurneeapp.util.VlueToPram;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendEntity.DataBean.ListsBean, BaseViewHolder> {


    /**
     * Stays null with the two-argument constructor, and it is checked before each use.
     */
    private IItemEditSelectListener mListener;
    /**
     * Set through setMeans. Entry k belongs to the row at adapter position 4k + 3.
     */
    private List<RecommendEntity.DataBean.Mean> mMeans;

    public RecommendAdapter(int layoutResId, @Nullable List<RecommendEntity.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    public RecommendAdapter(int layoutResId, @Nullable List<RecommendEntity.DataBean.ListsBean> data, IItemEditSelectListener mListener) {
        super(layoutResId, data);
        this.mListener = mListener;
    }

    public void setMeans(List<RecommendEntity.DataBean.Mean> means) {
        mMeans = means;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        int footerCount = getFooterLayoutCount();
        // With no header or no footer layout, a position that happens to equal the library's
        // special header or footer type constant still returns 0. This keeps such a row from being
        // treated as a header or footer.
        if (headerCount == 0 && position == HEADER_VIEW || footerCount == 0 && position == FOOTER_VIEW) {
            return 0;
        }
        // Header views keep the base class's type.
        if (headerCount > position) {
            return super.getItemViewType(position);
        }
        // Converts the adapter position to an index into mData by skipping the header views.
        int datasPosition = position - headerCount;
        // each data item gets its own view type
        if (mData.size() > datasPosition) {
            // Each data row's type is its own adapter position, except positions equal to a special
            // view type, which use type 0. Otherwise a holder only ever binds at one position.
            if (position == HEADER_VIEW || position == FOOTER_VIEW) {
                return 0;
            }
            return position;
        }
        // Positions past the data, such as footer, loading or empty views, keep the base class's
        // types.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position, so an id follows the slot and not the item.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendEntity.DataBean.ListsBean item) {

        helper.setText(R.id.tv_name, item.getUsername());//名字

        String income = item.getIncome();
        String year = mContext.getResources().getString(R.string.year);
        // For example, age 25, height 170 and an income code give "25" + the year string +
        // "/170cm/" + the income text that VlueToPram returns.
        helper.setText(R.id.tv_miaoshu, item.getAge() + year + "/" + item.getHeight() + "cm/" + VlueToPram.setIncome(mContext, income));

        TextView textView2 = (TextView) helper.getView(R.id.tv_vip);
        TextView textView3 = (TextView) helper.getView(R.id.tv_vidio);
        TextView textView4 = (TextView) helper.getView(R.id.tv_shenfen);

        ImageView imageView = (ImageView) helper.getView(R.id.iv_xindong);

        // A flag of 2 gets the dark text, the highlighted background and the small icon. Any other
        // value gets the gray style. The two tag views below follow the same rule.
        if (item.getIs_member() == 2) {
            textView2.setTextColor(mContext.getResources().getColor(R.color.main_black));
            textView2.setBackgroundResource(R.drawable.itm_tag_bg);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xiaovip);
            textView2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            textView2.setTextColor(mContext.getResources().getColor(R.color.main_goo));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_vip);
            textView2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView2.setBackgroundResource(R.drawable.itm_tag_bg_gray);
        }
        //是否热门
        helper.getView(R.id.iv_hot).setVisibility(item.getHot() == 1 ? View.VISIBLE : View.GONE);

        if (item.getIs_video() == 2) {
            textView3.setTextColor(mContext.getResources().getColor(R.color.main_black));
            textView3.setBackgroundResource(R.drawable.itm_tag_bg);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xiaoshipin);
            textView3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            textView3.setTextColor(mContext.getResources().getColor(R.color.main_goo));
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_shipin);
            textView3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView3.setBackgroundResource(R.drawable.itm_tag_bg_gray);
        }


        if (item.getIs_auth() == 2) {
            textView4.setTextColor(mContext.getResources().getColor(R.color.main_black));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xiaoshenfen);
            textView4.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView4.setBackgroundResource(R.drawable.itm_tag_bg);
        } else {
            textView4.setTextColor(mContext.getResources().getColor(R.color.main_goo));
            textView4.setBackgroundResource(R.drawable.itm_tag_bg_gray);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_shenfen);
            textView4.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }


        // Only like values 0 and 1 set the heart, so any other value keeps the recycled image.
        if (item.getLike() == 0) {
            imageView.setImageResource(R.drawable.heart_w);
        } else if (item.getLike() == 1) {
            imageView.setImageResource(R.drawable.heart);
        }

        // The cover image skips the disk cache entirely. The avatar caches only the decoded
        // resource and uses the small placeholder while loading and on error.
        Glide.with(mContext).load(item.getImageUrl()).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into((ImageView) helper.getView(R.id.iv_guoqi));
        Glide.with(mContext).load(item.getFace()).apply(new RequestOptions().placeholder(R.mipmap.xiaozhanwei).error(R.mipmap.xiaozhanwei)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) helper.getView(R.id.iv_avatar));
        // Taps on these two child views reach the adapter's item child click listener.
        helper.addOnClickListener(R.id.ll_xingdong);
        helper.addOnClickListener(R.id.ll_chat);


        CardView llInput = (CardView) helper.getView(R.id.layout_input);
        //设置输入框
        if (mMeans != null && mMeans.size() > 0) {
            // The position is counted from 1 and includes any header views. A card shows at
            // multiples of 4, reading entry pos / 4 - 1. For example, adapter position 3 gives pos
            // 4, which reads mMeans[0], and position 7 reads mMeans[1].
            int pos = helper.getAdapterPosition() + 1;
            if (pos % 4 == 0) {
                int adapterPos = pos / 4 - 1;
                // Past the end of mMeans the card is left as the layout or the last bind set it.
                if (mMeans.size() <= adapterPos) return;
                RecommendEntity.DataBean.Mean mean = mMeans.get(adapterPos);
                // The card shows only while the item is not finished and the entry's type is
                // known.
                boolean shouldShow = !item.isFinish() && mean.getType() != InfoType.UNKNOWN;
                if (shouldShow) {
                    llInput.setVisibility(View.VISIBLE);
                    TextView tvTitle = helper.getView(R.id.tv_title);
                    TextView tvContent = helper.getView(R.id.tv_content);
                    String title = mean.getTitle();
                    String desc = mean.getDesc();
                    // An empty title or description keeps the text already in the view.
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setText(title);
                    }
                    if (!TextUtils.isEmpty(desc)) {
                        tvContent.setText(desc);
                    }
                    llInput.setOnClickListener(v -> {
                        if (mListener != null) {
                            // Reports the layout position at the moment of the tap, not at bind
                            // time.
                            mListener.onSelected(mean.getType(), helper.getLayoutPosition());
                        }
                    });
                } else llInput.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Implemented by the host to handle a tap on an input card.
     */
    public interface IItemEditSelectListener {
        void onSelected(InfoType type, int position);
    }

}
