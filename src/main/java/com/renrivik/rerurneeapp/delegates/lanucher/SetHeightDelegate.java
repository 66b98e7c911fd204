/*
 * Lets the user pick a height from a grid of whole numbers 150 to 199, then moves on to the wages
 * step. onBindView reads the profile bean from the "user" argument, builds five row starts, styles
 * the back button and hands the rows to RecyclerViewAdapter. Tapping a number cell marks it
 * selected in the adapter and then calls next. next writes the tapped text into the bean's height
 * and starts SetWagesDelegate with the same bean. newInstance puts the bean into the arguments, so
 * the lookup in onBindView finds it only for fragments created that way.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RegUserProfileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：设置身高
 */

public class SetHeightDelegate extends LeftDelegate {
    @BindView(R.id.topbar_back)
    TextView topbarBack;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Profile carried between the registration steps; it is read from the arguments and forwarded
     * with height filled in.
     */
    RegUserProfileBean userProfileBean;
    /**
     * Row start values; each is the first of ten consecutive heights shown in one row.
     */
    List<Integer> mList;
    RecyclerViewAdapter myRecyclerViewAdapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_set_height;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        try {
            // newInstance stores the bundle under the key "user"; any exception here is swallowed
            // and the bean keeps its previous value.
            userProfileBean = getArguments().getParcelable("user");
        } catch (Exception e) {
        }
        // initData must run before initRecyclerView because the adapter receives mList when it is
        // constructed.
        initData();
        initTopBar();
        initRecyclerView();
    }

    private void initData() {
        mList = new ArrayList<>();
        // Stepping by 10 from 150 while below 200 gives 150, 160, 170, 180 and 190, so there are
        // five rows covering 150 to 199.
        for (int i = 150; i < 200; i = i + 10) {
            mList.add(i);
        }
    }

    private void initTopBar() {
        topbarBack.setTextColor(Color.WHITE);
        topbarBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_bar_left_white_icon, 0, 0, 0);
    }

    private void initRecyclerView() {
        // height is still 0 here, so no cell matches the initial selection and none starts
        // activated.
        myRecyclerViewAdapter = new RecyclerViewAdapter(getContext(), mList, height, new OnSelectListener() {
            @Override
            public void select(String height) {
                next(height);
            }
        });
        mRecyclerView.setAdapter(myRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Scrolls to row 0 with the start snap preference from TopSmoothScroller, so the first
        // row's top lines up with the list's top; the layout manager must already be set for the
        // next line.
        TopSmoothScroller smoothScroller = new TopSmoothScroller(getContext());
        smoothScroller.setTargetPosition(0);
        mRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    public static SetHeightDelegate newInstance(RegUserProfileBean userProfileBean) {
        Bundle args = new Bundle();
        args.putParcelable("user", userProfileBean);
        SetHeightDelegate fragment = new SetHeightDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.topbar_back})
    public void onViewClicked(View view) {
        // When ClickUtil.check returns true for the id, the click is dropped before any action.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.topbar_back:
                getLifecycleActivity().onBackPressed();
                break;
        }
    }

    /**
     * Initial selection passed to the adapter; it is read only once, in initRecyclerView, and
     * later taps update the adapter's own copy instead.
     */
    int height = 0;

    private void next(String lastHeight) {
        // lastHeight is the tapped cell's text, for example "172", stored as a string.
        userProfileBean.height = lastHeight;
        start(SetWagesDelegate.newInstance(userProfileBean));
    }

    /**
     * Overrides both snap preferences so the target item aligns with the start edge rather than
     * scrolling only until it becomes visible.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }


    /**
     * Each item is one row of ten height cells plus a label; the selection is held as an int in
     * selectHeight and compared against every cell on each bind.
     */
    public static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder> {
        private Context mContext;
        private List<Integer> mDatas;
        private OnSelectListener onSelectListener;
        private int selectHeight;

        public RecyclerViewAdapter(Context mContext, List<Integer> mDatas, int selectHeight, OnSelectListener onSelectListener) {
            this.mContext = mContext;
            this.mDatas = mDatas;
            this.selectHeight = selectHeight;
            this.onSelectListener = onSelectListener;
        }

        @Override
        public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delegate_set_height_item_view, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.ItemViewHolder holder, final int position) {
            // temp is the row start and cell k shows temp + k; position 2, for example, gives 170
            // in the first cell and 179 in the last.
            final int temp = mDatas.get(position);
            // Only the row label carries the "CM" suffix; the number cells hold bare digits, which
            // the click listener relies on when parsing.
            holder.mHeightStartTv.setText(temp + "CM");
            holder.mHeightTv150.setText(String.valueOf(temp));
            holder.mHeightTv151.setText(String.valueOf(temp + 1));
            holder.mHeightTv152.setText(String.valueOf(temp + 2));
            holder.mHeightTv153.setText(String.valueOf(temp + 3));
            holder.mHeightTv154.setText(String.valueOf(temp + 4));
            holder.mHeightTv155.setText(String.valueOf(temp + 5));
            holder.mHeightTv156.setText(String.valueOf(temp + 6));
            holder.mHeightTv157.setText(String.valueOf(temp + 7));
            holder.mHeightTv158.setText(String.valueOf(temp + 8));
            holder.mHeightTv159.setText(String.valueOf(temp + 9));

            holder.mHeightTv157.setBackgroundResource(R.drawable.grid_item_bg_with_b_border_selector);

            // Every branch sets the same views because holders are recycled, and leaving one out
            // would let a row keep the first or last row's backgrounds. The first row differs from
            // middle rows only in tv153; the last row differs in tv158, tv159 and both blank
            // cells.
            if (position == 0) {
                holder.mHeightStartBottomDivider.setVisibility(View.VISIBLE);
                holder.mHeightTv153.setBackgroundResource(R.drawable.grid_item_bg_with_rt_round_b_border_selector);
                holder.mHeightTv158.setBackgroundResource(R.drawable.grid_item_bg_with_br_border_selector);
                holder.mHeightTv159.setBackgroundResource(R.drawable.grid_item_bg_with_br_border_selector);
                holder.mHeightTvBlank1.setBackgroundResource(R.drawable.grid_item_bg_with_br_border_selector);
                holder.mHeightTvBlank2.setBackgroundResource(R.drawable.grid_item_bg_with_b_border_selector);
            } else if (position == getItemCount() - 1) {
                holder.mHeightStartBottomDivider.setVisibility(View.VISIBLE);
                holder.mHeightTv153.setBackgroundResource(R.drawable.grid_item_bg_with_b_border_selector);
                holder.mHeightTv158.setBackgroundResource(R.drawable.grid_item_bg_with_r_border_selector);
                holder.mHeightTv159.setBackgroundResource(R.drawable.grid_item_bg_with_r_border_selector);
                holder.mHeightTvBlank1.setBackgroundResource(R.drawable.grid_item_bg_with_r_border_selector);
                holder.mHeightTvBlank2.setBackgroundResource(R.drawable.grid_item_bg_with_rb_round_no_border_selector);
            } else {
                holder.mHeightStartBottomDivider.setVisibility(View.VISIBLE);
                holder.mHeightTv153.setBackgroundResource(R.drawable.grid_item_bg_with_b_border_selector);
                holder.mHeightTv158.setBackgroundResource(R.drawable.grid_item_bg_with_br_border_selector);
                holder.mHeightTv159.setBackgroundResource(R.drawable.grid_item_bg_with_br_border_selector);
                holder.mHeightTvBlank1.setBackgroundResource(R.drawable.grid_item_bg_with_br_border_selector);
                holder.mHeightTvBlank2.setBackgroundResource(R.drawable.grid_item_bg_with_b_border_selector);
            }



            // 控制 tv 选中状态
            holder.mHeightTv150.setActivated((temp) == selectHeight);
            // Row values are distinct across the whole list, so after a tap exactly one cell in
            // all rows matches selectHeight.
            holder.mHeightTv151.setActivated((temp + 1) == selectHeight);
            holder.mHeightTv152.setActivated((temp + 2) == selectHeight);
            holder.mHeightTv153.setActivated((temp + 3) == selectHeight);
            holder.mHeightTv154.setActivated((temp + 4) == selectHeight);
            holder.mHeightTv155.setActivated((temp + 5) == selectHeight);
            holder.mHeightTv156.setActivated((temp + 6) == selectHeight);
            holder.mHeightTv157.setActivated((temp + 7) == selectHeight);
            holder.mHeightTv158.setActivated((temp + 8) == selectHeight);
            holder.mHeightTv159.setActivated((temp + 9) == selectHeight);



            // One shared listener serves all ten number cells; the label and the blank cells get
            // none, so only numeric text reaches Integer.parseInt.
            holder.mHeightTv150.setOnClickListener(onItemClickLisenter);
            holder.mHeightTv151.setOnClickListener(onItemClickLisenter);
            holder.mHeightTv152.setOnClickListener(onItemClickLisenter);
            holder.mHeightTv153.setOnClickListener(onItemClickLisenter);
            holder.mHeightTv154.setOnClickListener(onItemClickLisenter);
            holder.mHeightTv155.setOnClickListener(onItemClickLisenter);
            holder.mHeightTv156.setOnClickListener(onItemClickLisenter);
            holder.mHeightTv157.setOnClickListener(onItemClickLisenter);
            holder.mHeightTv158.setOnClickListener(onItemClickLisenter);
            holder.mHeightTv159.setOnClickListener(onItemClickLisenter);
        }

        private View.OnClickListener onItemClickLisenter = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    String height = ((TextView) v).getText().toString();
                    // parseInt succeeds because each number cell's text comes from String.valueOf
                    // on an int.
                    selectHeight = Integer.parseInt(height);
                    // A full rebind clears the previously activated cell, possibly in another row,
                    // and sets the new one before the callback navigates away.
                    RecyclerViewAdapter.this.notifyDataSetChanged();
                    if (onSelectListener != null) {
                        onSelectListener.select(height);
                    }
                }
            }
        };

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        /**
         * Looks up the label, the divider, the ten number cells and the two blank cells once per
         * holder, so binding only has to set text, backgrounds and state.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView mHeightStartTv, mHeightTv150, mHeightTv151, mHeightTv152, mHeightTv153, mHeightTv154, mHeightTv155, mHeightTv156, mHeightTv157, mHeightTv158, mHeightTv159, mHeightTvBlank1, mHeightTvBlank2;
            View mHeightStartBottomDivider;

            ItemViewHolder(View itemView) {
                super(itemView);
                mHeightStartTv = itemView.findViewById(R.id.height_start_tv);
                mHeightStartBottomDivider = itemView.findViewById(R.id.height_start_bottom_divider);
                mHeightTv150 = itemView.findViewById(R.id.tv_150);
                mHeightTv151 = itemView.findViewById(R.id.tv_151);
                mHeightTv152 = itemView.findViewById(R.id.tv_152);
                mHeightTv153 = itemView.findViewById(R.id.tv_153);
                mHeightTv154 = itemView.findViewById(R.id.tv_154);
                mHeightTv155 = itemView.findViewById(R.id.tv_155);
                mHeightTv156 = itemView.findViewById(R.id.tv_156);
                mHeightTv157 = itemView.findViewById(R.id.tv_157);
                mHeightTv158 = itemView.findViewById(R.id.tv_158);
                mHeightTv159 = itemView.findViewById(R.id.tv_159);
                mHeightTvBlank1 = itemView.findViewById(R.id.tv_blank1);
                mHeightTvBlank2 = itemView.findViewById(R.id.tv_blank2);
            }
        }
    }
}
