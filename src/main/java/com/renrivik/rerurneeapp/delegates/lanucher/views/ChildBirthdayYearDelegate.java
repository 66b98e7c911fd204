/*
 * Lets the user pick a birth year from decade sections in a vertical list, each with a header and
 * a five-column grid of ten years. initDatas builds five BirthdayYearBean sections covering 1950
 * to 1999. initAdapter shows them and scrolls to the last one, and a tap on a year posts it on the
 * EventBus with code 1. selectYear later updates the highlighted year: the outer adapter redraws
 * every section, and each rebind builds a fresh inner adapter that carries the new year.
 */
package com.renrivik.rerurneeapp.delegates.lanucher.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.event.MessageEventSelectBirthday;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 孩子出生的月三级联动年
 */
public class ChildBirthdayYearDelegate extends LeftDelegate {
    @BindView(R.id.outer_recycler)
    RecyclerView outRecyclerView;
    /**
     * One bean per decade, in ascending order.
     */
    List<BirthdayYearBean> mList;
    MyRecyclerViewAdapter myRecyclerViewAdapter;
    /**
     * Selected year as its four-digit label; cells match it by exact text.
     */
    public String selectYear;
    /**
     * "1" for English and "" otherwise; set in setLayout and passed to the outer adapter.
     */
    private String type;

    public static ChildBirthdayYearDelegate newInstance(String year) {
        Bundle args = new Bundle();
        args.putString("year", year);
        ChildBirthdayYearDelegate fragment = new ChildBirthdayYearDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        // Besides returning the layout id, this records type from the system or chosen language.
        if (currentSystemLanguage.equals("en") || selectLanguage.equals(en)) {
            type = "1";
        } else {
            type = "";
        }
        return R.layout.delegate_child_birthday_year;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Missing arguments are swallowed, leaving selectYear null so no year is highlighted.
        try {
            selectYear = getArguments().getString("year");
        } catch (Exception e) {
        }
        initDatas();
        initAdapter();
    }

    public void selectYear(String year) {
        selectYear = year;
        if (myRecyclerViewAdapter != null) {
            myRecyclerViewAdapter.setSelectYear(year);
        }
    }

    private void initDatas() {
        mList = new ArrayList<>();

        // Runs for 1950, 1960, 1970 and 1980; the header is the year modulo 1900, so 1950 gives
        // "50".
        for (int i = 1950; i < 1990; i += 10) {
            String one = "";
            if (i < 2000) {
                one = i % 1900 + "";
            } else {
                one = "00";
            }
            BirthdayYearBean bean = new BirthdayYearBean(one, i, i + 10);//1950-1959
            mList.add(bean);
        }
        // The last decade is added on its own with header "90" and years 1990 to 1999, giving five
        // sections.
        BirthdayYearBean bean1990 = new BirthdayYearBean("90", 1990, 2000);
        mList.add(bean1990);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getLifecycleActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        outRecyclerView.setLayoutManager(layoutManager);
        myRecyclerViewAdapter = new MyRecyclerViewAdapter(getLifecycleActivity(), mList, selectYear, type);
        outRecyclerView.setAdapter(myRecyclerViewAdapter);
        // Scrolls to index 4, the 1990s section.
        outRecyclerView.scrollToPosition(mList.size() - 1);
    }

    /**
     * Outer adapter with one row per decade; each bind wires a header and a fresh inner grid.
     */
    public static class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ItemViewHolder> {
        /**
         * Holds only the inner adapter created by the latest onBindViewHolder call, not one per
         * section.
         */
        private ItemRecyclerViewAdapter mItemRecyclerViewAdapter;
        private List<BirthdayYearBean> mDatas;
        private Context mContext;
        private ItemViewHolder holder;
        private View v;
        private String selectYear;
        private String type;

        public MyRecyclerViewAdapter(Context context, List<BirthdayYearBean> list, String year, String type) {
            mContext = context;
            mDatas = list;
            selectYear = year;
            this.type = type;
        }

        /**
         * notifyDataSetChanged rebinds the sections, and each rebind creates a new inner adapter
         * with the new year; the held inner adapter is also updated directly.
         */
        public void setSelectYear(String year) {
            selectYear = year;
            notifyDataSetChanged();
            if (mItemRecyclerViewAdapter != null) {
                mItemRecyclerViewAdapter.setSelectYear(year);
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.delegate_child_birthday_year_grid, parent, false);
            ItemViewHolder holder = new ItemViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.mTextView.setText(mDatas.get(position).year);
            // A new grid manager and a new inner adapter are made on each bind, so a recycled row
            // never keeps the previous decade's years.
            holder.mRecyclerView.setHasFixedSize(true);
            holder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false));
            // The inner adapter copies this section's years and takes the current selectYear.
            mItemRecyclerViewAdapter = new ItemRecyclerViewAdapter(mDatas.get(position).years, selectYear);
            holder.mRecyclerView.setAdapter(mItemRecyclerViewAdapter);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        //-----------内部holder跟adapter------------
        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView mTextView;
            RecyclerView mRecyclerView;

            ItemViewHolder(View view) {
                super(view);
                // Looks up the section's header text and the inner grid in the inflated row.
                mTextView = (TextView) view.findViewById(R.id.tv_recycler_name);
                mRecyclerView = (RecyclerView) view.findViewById(R.id.tv_recycler_view);
            }
        }

        /**
         * Inner adapter with one cell per year of a decade; it is the click listener for every
         * cell.
         */
        public static class ItemRecyclerViewAdapter extends RecyclerView.Adapter<ItemRecyclerViewAdapter.MyViewHolder> implements View.OnClickListener {
            private List<String> itemList;
            private OnItemClickListener mOnItemClickListener = null;
            public String selectYear;

            public ItemRecyclerViewAdapter(List<String> list, String year) {
                selectYear = year;
                itemList = new ArrayList<>();
                itemList.addAll(list);
            }

            public interface OnItemClickListener {
                void onItemClick(View view, int position);
            }

            public void setOnItemClickListener(OnItemClickListener listener) {
                this.mOnItemClickListener = listener;
            }

            public String getData(int position) {
                if (itemList == null || itemList.isEmpty()) {
                    return "";
                }
                return itemList.get(position);
            }

            @Override
            public void onClick(View view) {
                String s = (String) view.getTag();
                // Code 1 marks a year choice; the tag holds the four-digit year label.
                EventBus.getDefault().post(new MessageEventSelectBirthday(1, s));
            }

            /**
             * Redraws every cell of this one section only.
             */
            public void setSelectYear(String year) {
                selectYear = year;
                notifyDataSetChanged();
            }

            @Override
            public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.delegate_child_birthday_year_grid_item, null);
                view.setOnClickListener(this);
                MyViewHolder viewHolder = new MyViewHolder(view);
                return viewHolder;
            }

            @Override
            public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
                String s = itemList.get(i);
                myViewHolder.mView.setText(s);
                // setActivated drives the selector drawables; a null selectYear highlights
                // nothing.
                myViewHolder.mView.setActivated(TextUtils.equals(s, selectYear));

                // Every branch picks one of two drawables. Right-column cells, indices 4 and 9 of
                // a ten-year section, get the right-top rounded one, and all other cells get the
                // left-bottom rounded one.
                if ((i + 1) % 5 == 0) {//最右侧的
                    if ((i + 1) == getItemCount()) {
                        myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_rt_round_b_border_selector);
                    } else {
                        myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_rt_round_b_border_selector);
                    }
                } else {
                    if (i % 5 == 0) {//最左侧的
                        if (getItemCount() - i > 5) {
                            myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_lb_round_tr_border_selector);
                        } else {
                            myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_lb_round_tr_border_selector);
                        }
                    } else {
                        myViewHolder.mView.setBackgroundResource(R.drawable.grid_item_bg_with_lb_round_tr_border_selector);
                    }
                }

                // Set again on each bind since holders are recycled; onClick reads it.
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

    /**
     * 重组数据，GridLayoutManager分好几块。列表正序添加。
     */
    public static class BirthdayYearBean {
        /**
         * Section header text, such as "50".
         */
        public String year;
        /**
         * Years as strings in ascending order.
         */
        public List<String> years;

        /**
         * length is the exclusive end year, not a count: arguments 1950 and 1960 fill "1950" to
         * "1959".
         */
        public BirthdayYearBean(String one, int i, int length) {
            year = one;
            if (years == null) {
                years = new ArrayList<>();
            }
            for (int j = i; j < length; j++) {
                years.add(j + "");
            }
        }
    }
}
