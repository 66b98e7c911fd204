/*
 * Shows a five-column grid of day numbers for a chosen year and month, highlights the selected day
 * and posts the tapped day on the EventBus. initDatas works out the day count from selectYear and
 * selectMonth, and falls back to 30 when either is empty. initAdapter then gives a copy of that
 * list to the inner adapter. selectDay lets the caller change year, month and day later: it
 * rebuilds mList and pushes a fresh copy plus the new day into the adapter, which redraws every
 * cell.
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
import com.renrivik.rerurneeapp.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 孩子出生的月三级联动日期
 */
public class ChildBirthdayDayDelegate extends LeftDelegate {
    /**
     * Column count of the grid; the border choice in onBindViewHolder also uses a literal 5, so
     * the cells only line up for five columns.
     */
    private static final int ColumNum = 5;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Day labels "1" up to the month length. Each initDatas call clears and refills this same
     * list, and the adapter copies it, so changes here reach the screen only through setSelectDay.
     */
    List<String> mList;
    ItemRecyclerViewAdapter myRecyclerViewAdapter;
    public String selectYear;
    public String selectMonth;
    public String selectDay;

    /**
     * Packs year, month and day as strings under the keys that onBindView reads back.
     */
    public static ChildBirthdayDayDelegate newInstance(String year, String month, String day) {
        Bundle args = new Bundle();
        args.putString("year", year);
        args.putString("month", month);
        args.putString("day", day);
        ChildBirthdayDayDelegate fragment = new ChildBirthdayDayDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_child_birthday_month;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Any exception while reading the arguments, such as a null bundle, is swallowed and the
        // fields keep their values; null fields give 30 days and no highlighted cell.
        try {
            selectYear = getArguments().getString("year");
            selectMonth = getArguments().getString("month");
            selectDay = getArguments().getString("day");
        } catch (Exception e) {
        }
        initDatas();
        initAdapter();
    }

    /**
     * If this runs before the adapter exists, only the fields and mList change, and initAdapter
     * later copies them.
     */
    public void selectDay(String year, String month, String day) {
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        initDatas();
        if (myRecyclerViewAdapter != null) {
            myRecyclerViewAdapter.setSelectDay(mList, day);
        }
    }

    private void initDatas() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        // Length used when year or month is missing.
        int monthDay = 30;
        if (!TextUtils.isEmpty(selectYear) && !TextUtils.isEmpty(selectMonth)) {
            // The month is parsed as an integer, so a non-numeric value throws
            // NumberFormatException here; values below 10 are zero-padded, so month "3" yields the
            // string year-03-01.
            int month = Integer.parseInt(selectMonth);
            String monthStr = selectMonth;
            if (month < 10) {
                monthStr = "0" + month;
            }
            monthDay = DateUtils.getDaysOfMonth(selectYear + "-" + monthStr + "-01");
        }
        // Labels are 1-based: a result of 28 gives "1" through "28".
        for (int i = 0; i < monthDay; i++) {
            mList.add(i + 1 + "");
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), ColumNum, GridLayoutManager.VERTICAL, false));
        // The adapter copies mList and keeps the selected day for highlighting.
        myRecyclerViewAdapter = new ItemRecyclerViewAdapter(mList, selectDay);
        mRecyclerView.setAdapter(myRecyclerViewAdapter);
    }

    /**
     * Draws each day cell from its own copy of the labels and serves as the click listener for
     * every cell, telling cells apart by the tag set in onBindViewHolder.
     */
    public class ItemRecyclerViewAdapter extends RecyclerView.Adapter<ItemRecyclerViewAdapter.MyViewHolder> implements View.OnClickListener {
        private List<String> itemList = new ArrayList<>();
        public String selectDay;

        public ItemRecyclerViewAdapter(List<String> list, String day) {
            selectDay = day;
            itemList.addAll(list);
        }

        /**
         * Returns "" when the list is empty; otherwise an index outside the list throws from
         * List.get.
         */
        public String getData(int position) {
            if (itemList.isEmpty()) {
                return "";
            }
            return itemList.get(position);
        }

        @Override
        public void onClick(View view) {
            // The tag is the day label; the first argument 3 marks a day choice, while the month
            // and year pickers post 2 and 1.
            String s = (String) view.getTag();
            EventBus.getDefault().post(new MessageEventSelectBirthday(3, s));
        }

        /**
         * Replaces the copied labels and the selected day, then redraws every cell, so a change of
         * month length also reworks the border layout.
         */
        public void setSelectDay(List<String> list, String day) {
            itemList.clear();
            itemList.addAll(list);
            selectDay = day;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.delegate_child_birthday_year_grid_item, null);
            // One listener object serves all cells.
            view.setOnClickListener(this);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
            String s = itemList.get(i);
            myViewHolder.mView.setText(s);
            // setActivated lets the selector drawables show the chosen state; with a null
            // selectDay no cell matches.
            myViewHolder.mView.setActivated(TextUtils.equals(s, selectDay));
            // Picks a border by grid position. With 31 days the last row starts at (31-1)/5*5 = 30, so
            // index 30 gets the left-bottom rounded corner. Index 4 is the top-right corner, and
            // index 29 takes a bottom border. With 30 days, index 29 is both right column and last
            // item, so it gets the bottom-right rounded corner.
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
                    // The last row starts at (count-1)/5*5; for 28 days that is 25, so index 25
                    // gets the left-bottom rounded corner and indices 26 and 27 the right border.
                    if (i >= (getItemCount() - 1) / ColumNum * ColumNum) {//后面一排的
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
            // Set again on every bind because holders are recycled; onClick reads this tag.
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
