/*
 * Drives a chat-style help screen in a RecyclerView. Adapter position 0 is always a fixed header
 * holding a welcome text with a red, clickable feedback link and four canned-question buttons.
 * Every later position p shows mDatas.get(p - 1), and that bean's type picks the row layout: 2 is
 * received text, 3 is a received picture, and any other value is a sent message. Tapping a
 * question appends a question row and an answer row, scrolls to them, and then postAnswer rebinds
 * and scrolls to the newest row 500 ms later. addImageData appends a received text row in the same
 * way.
 */
package com.renrivik.rerurneeapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renrivik.jo3.core.app.Left;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.KefuBean;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.renrivik.rerurneeapp.util.WechatUtils;
import com.hyphenate.util.DateUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter is raw, with no holder generic, so onCreateViewHolder can return four holder
 * classes. onBindViewHolder tells them apart with instanceof.
 */
public class KefuAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Holds the message rows below the header, so list index i sits at adapter position i + 1. It
     * grows only through the question buttons and addImageData.
     */
    private List<KefuBean> mDatas = new ArrayList<>();
    /**
     * Kept only to scroll to the newest row after rows are added.
     */
    private RecyclerView mView;
    private LayoutInflater mInflater;
    /**
     * Called when the picture in a type 3 row is tapped. It is not null-checked at that point.
     */
    private IKefuClickListener listener;

    public KefuAdapter(Context context, RecyclerView view, IKefuClickListener listener) {
        mContext = context;
        mView = view;
        this.listener = listener;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 for the header, otherwise the bean's type. Type 1
        // and every unlisted value fall through to the sent layout.
        if (viewType == 0) {
            return new HeadViewHolder(mInflater.inflate(R.layout.layout_kefu_list_head, parent, false));
        }
        if (viewType == 2) {
            return new ItemReceiveTextViewHolder(mInflater.inflate(R.layout.ease_row_received_message, parent, false));
        }
        if (viewType == 3) {
            return new ItemReceiveImageViewHolder(mInflater.inflate(R.layout.ease_row_received_picture, parent, false));
        }
        return new ItemSendViewHolder(mInflater.inflate(R.layout.ease_row_sent_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            initListHead(holder);
        } else {
            // Shifts by one because the header takes position 0. For example, position 3 reads
            // mDatas.get(2).
            int pos = position - 1;
            if (holder instanceof ItemSendViewHolder) {
                handlerSendItem(holder, pos);
            } else if (holder instanceof ItemReceiveTextViewHolder) {
                handlerReceiveTextItem(holder, pos);
            } else if (holder instanceof ItemReceiveImageViewHolder) {
                // Picture rows ignore their bean and always show the same bundled image, so no
                // index is passed.
                handlerReceiveImageItem(holder);
            }
        }
    }

    private void handlerReceiveImageItem(@NonNull RecyclerView.ViewHolder holder) {
        ImageView ivHead = holder.itemView.findViewById(R.id.iv_userhead);
        ivHead.setImageResource(R.mipmap.ic_kefu);
        holder.itemView.findViewById(R.id.ll_loading).setVisibility(View.GONE);
        ImageView ivImage = holder.itemView.findViewById(R.id.image);
        // Glide scales the bundled drawable to 160 dp on each side before it goes into the view.
        Glide.with(mContext).load(R.mipmap.ic_kefu_wechat).apply(new RequestOptions().override(DensityUtil.dp2px(160),
                DensityUtil.dp2px(160))).into(ivImage);
        ivImage.setOnClickListener(v -> {
            listener.onClickImage();
        });
    }

    private void handlerSendItem(@NonNull RecyclerView.ViewHolder holder, int pos) {
        holder.itemView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.timestamp).setVisibility(View.GONE);
        TextView textView = holder.itemView.findViewById(R.id.tv_chatcontent);
        // A sent row shows the bean's question text. Its avatar is the stored "face" profile
        // value, with the default avatar as placeholder and every disk cache level enabled.
        textView.setText(mDatas.get(pos).question);
        ImageView ivHead = holder.itemView.findViewById(R.id.iv_userhead);
        Glide.with(mContext).load(LeftPreference.getCustomAppProfile("face")).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ease_default_avatar)).into(ivHead);
    }

    private void handlerReceiveTextItem(@NonNull RecyclerView.ViewHolder holder, int pos) {
        holder.itemView.findViewById(R.id.timestamp).setVisibility(View.GONE);
        TextView textView = holder.itemView.findViewById(R.id.tv_chatcontent);
        // A received row shows the bean's answer text next to the fixed help avatar.
        textView.setText(mDatas.get(pos).answer);
        ImageView ivHead = holder.itemView.findViewById(R.id.iv_userhead);
        ivHead.setImageResource(R.mipmap.ic_kefu);
    }

    /**
     * Runs on every header bind, so the span, the timestamp and all four click listeners are
     * rebuilt each time.
     */
    private void initListHead(@NonNull RecyclerView.ViewHolder holder) {
        try {
            TextView textView = holder.itemView.findViewById(R.id.tv_chatcontent);
            String tip = mContext.getString(R.string.kefu_welcome);
            String feedBack = mContext.getString(R.string.help_feedback) + ">>";
            SpannableStringBuilder ssb = new SpannableStringBuilder(tip);
            // Finds the link text, which is the feedback label plus ">>", inside the welcome text.
            // If the label is absent, start is -1 and setSpan throws. The catch then lets binding
            // carry on, so the timestamp and the question buttons are still set up.
            int start = tip.indexOf(feedBack);
            int end = start + feedBack.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF0000"));
                }

                @Override
                public void onClick(@NonNull View widget) {
                    IntentUtils.gotoFeedBack(mContext);
                }
            };
            ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ssb);
            // Without LinkMovementMethod the ClickableSpan would never receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent)); // 设置点击后的颜色为透明
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tvTime = holder.itemView.findViewById(R.id.timestamp);
        // Shows the time of the bind, not a stored time, so the value changes whenever the header
        // rebinds.
        tvTime.setText(DateUtils.getTimestampString(new Date(System.currentTimeMillis())));
        // After adding two rows, the size is n and the new beans sit at indexes n-2 and n-1, which
        // are adapter positions n-1 and n. notifyItemRangeInserted(n - 1, 2) therefore matches
        // them exactly. For example, the first tap gives n = 2 and positions 1 and 2. The scroll
        // targets the question row, and postAnswer then reaches the answer row.
        holder.itemView.findViewById(R.id.tv_question1).setOnClickListener(v -> {
            mDatas.add(new KefuBean(1, mContext.getString(R.string.question1), ""));
            mDatas.add(new KefuBean(2, "", mContext.getString(R.string.answer1)));
            notifyItemRangeInserted(mDatas.size() - 1, 2);
            mView.scrollToPosition(mDatas.size() - 1);
            postAnswer();
        });
        // Same steps as above, using the second question and answer strings.
        holder.itemView.findViewById(R.id.tv_question3).setOnClickListener(v -> {
            mDatas.add(new KefuBean(1, mContext.getString(R.string.question2), ""));
            mDatas.add(new KefuBean(2, "", mContext.getString(R.string.answer2)));
            notifyItemRangeInserted(mDatas.size() - 1, 2);
            mView.scrollToPosition(mDatas.size() - 1);
            postAnswer();
        });
        holder.itemView.findViewById(R.id.tv_question7).setOnClickListener(v -> {
            mDatas.add(new KefuBean(1, mContext.getString(R.string.question3), ""));
            mDatas.add(new KefuBean(2, "", mContext.getString(R.string.answer3)));
            notifyItemRangeInserted(mDatas.size() - 1, 2);
            mView.scrollToPosition(mDatas.size() - 1);
            postAnswer();
        });
        holder.itemView.findViewById(R.id.tv_question8).setOnClickListener(v -> {
            mDatas.add(new KefuBean(1, mContext.getString(R.string.question4), ""));
            mDatas.add(new KefuBean(2, "", mContext.getString(R.string.answer4)));
            notifyItemRangeInserted(mDatas.size() - 1, 2);
            mView.scrollToPosition(mDatas.size() - 1);
            postAnswer();
        });
    }

    /**
     * mDatas.size() is the adapter position of the last row, because the header shifts everything
     * by one. After 500 ms this rebinds that row and scrolls to it.
     */
    private void postAnswer() {
        Left.getHandler().postDelayed(() -> {
            notifyItemChanged(mDatas.size());
            mView.scrollToPosition(mDatas.size());
        }, 500);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. A bean whose type is 0 would also be built and bound as
        // a header.
        if (position == 0) {
            return 0;
        }
        return mDatas.get(position - 1).type;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header, so an empty list still shows the header.
        return 1 + mDatas.size();
    }

    /**
     * Appends a type 2 row, which is received text, whose answer is the text from WechatUtils.
     * mDatas.size() is that row's adapter position.
     */
    public void addImageData() {
        mDatas.add(new KefuBean(2, "", WechatUtils.getDescriptionWechat(mContext)));
        notifyItemInserted(mDatas.size());
        postAnswer();
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class ItemSendViewHolder extends RecyclerView.ViewHolder {
        public ItemSendViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class ItemReceiveTextViewHolder extends RecyclerView.ViewHolder {
        public ItemReceiveTextViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class ItemReceiveImageViewHolder extends RecyclerView.ViewHolder {
        public ItemReceiveImageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the host to react to taps on the picture in type 3 rows.
     */
    public interface IKefuClickListener {
        void onClickImage();
    }

}
