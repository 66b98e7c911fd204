/*
 * Shows the twelve months as a five-column grid, highlights the selected month and posts the
 * tapped month on the EventBus with code 2. initDatas builds the labels "1" to "12" and
 * initAdapter gives a copy to the inner adapter. selectMonth later changes only the highlighted
 * month, never the list. Argument reading, click handling and border drawing follow the same
 * pattern as the day picker in this package.
 */
package com.renrivik.rerurneeapp.delegates.lanucher.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.event.MessageEventSelectBirthday;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 孩子出生的月三级联动月
 */
public class ChildBirthdayMonthDelegate extends LeftDelegate {
    private static final int ColumNum = 5;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    List<String> mList;
    ItemRecyclerViewAdapter myRecyclerViewAdapter;
    /**
     * Selected month as its label string; matching is by exact text, so "03" would highlight
     * nothing.
     */
    public String selectMonth;

    /**
     * Stores the month under the key onBindView reads.
     */
    public static ChildBirthdayMonthDelegate newInstance(String month) {
        Bundle args = new Bundle();
        args.putString("month", month);
        ChildBirthdayMonthDelegate fragment = new ChildBirthdayMonthDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        // Uses the same layout id as the day picker; only recycler_view is bound from it.
        return R.layout.delegate_child_birthday_month;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // A missing argument bundle is swallowed, leaving selectMonth null so no cell is
        // highlighted.
        try {
            selectMonth = getArguments().getString("month");
        } catch (Exception e) {
        }
        initDatas();
        initAdapter();
    }

    /**
     * Before the adapter exists only the field changes; initAdapter later passes it on.
     */
    public void selectMonth(String month) {
        selectMonth = month;
        if (myRecyclerViewAdapter != null) {
            myRecyclerViewAdapter.setSelectMonth(month);
        }
    }

    private void initDatas() {
        mList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            mList.add(i + 1 + "");
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), ColumNum, GridLayoutManager.VERTICAL, false));
        myRecyclerViewAdapter = new ItemRecyclerViewAdapter(mList, selectMonth);
        mRecyclerView.setAdapter(myRecyclerViewAdapter);
    }

    public class ItemRecyclerViewAdapter extends RecyclerView.Adapter<ItemRecyclerViewAdapter.MyViewHolder> implements View.OnClickListener {
        /**
         * Copy of the month labels, made once in the constructor; no method here replaces it
         * later.
         */
        private List<String> itemList;
        public String selectMonth;

        public String getData(int position) {
            if (itemList == null || itemList.isEmpty()) {
                return "";
            }
            return itemList.get(position);
        }

        @Override
        public void onClick(View view) {
            // The tag holds the month label set in onBindViewHolder; code 2 marks a month choice.
            String s = (String) view.getTag();
            EventBus.getDefault().post(new MessageEventSelectBirthday(2, s));
        }

        /**
         * Redraws every cell so the old highlight clears and the new one shows.
         */
        public void setSelectMonth(String month) {
            selectMonth = month;
            notifyDataSetChanged();
        }

        public ItemRecyclerViewAdapter(List<String> list, String month) {
            selectMonth = month;
            itemList = new ArrayList<>();
            itemList.addAll(list);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.delegate_child_birthday_year_grid_item, null);
            // The adapter itself listens to every cell.
            view.setOnClickListener(this);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
            String s = itemList.get(i);
            myViewHolder.mView.setText(s);
            myViewHolder.mView.setActivated(TextUtils.equals(s, selectMonth));
            // With twelve items, index 0 is the top-left corner, index 4 the top-right, index 9 a
            // right-column cell with a bottom border, and index 11 is not in the right column
            // because 12 is not a multiple of 5.
            if (i == 0) {
                myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_lt_round_rb_border_selector);
            } else {
                if ((i + 1) % 5 == 0) {//最右侧的
                    if ((i + 1) == getItemCount()) {
                        myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_rb_round_no_border_selector);
                    } else {
                        if ((i + 1) == 5) {
                            myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_rt_round_b_border_selector);
                        } else {
                            myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_b_border_selector);
                        }
                    }
                } else {
                    // The last row starts at 12/5*5 = 10, so index 10 takes the left-bottom
                    // rounded corner and index 11 the right border.
                    if (i >= getItemCount() / ColumNum * ColumNum) {//后面一排的
                        if (i % 5 == 0) {
                            myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_lb_round_r_border_selector);
                        } else {
                            myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_r_border_selector);
                        }
                    } else {//上方的
                        myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_br_border_selector);
                    }
                }
            }

            // Set on every bind because holders are recycled; onClick reads it back.
            myViewHolder.itemView.setTag(s);
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView mView;

            public MyViewHolder(View itemView) {
                super(itemView);
                mView = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
