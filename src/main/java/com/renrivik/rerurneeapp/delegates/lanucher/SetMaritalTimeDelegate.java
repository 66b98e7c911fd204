/*
 * Offers three marital-time choices as a tappable list and moves to the nickname step once one is
 * picked. The labels come from string resources. A tap records the label in the adapter, refreshes
 * the list and calls next. next converts the label through VlueToPram.setParmjihunshijian into the
 * bean's marry_time and starts SetNickNameDelegate with the same bean. The bean arrives through
 * newInstance under the key "user".
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RegUserProfileBean;
import com.renrivik.rerurneeapp.util.VlueToPram;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：设置婚姻时间
 */

public class SetMaritalTimeDelegate extends LeftDelegate {
    @BindView(R.id.topbar_back)
    TextView topbarBack;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    RegUserProfileBean userProfileBean;
    RecyclerViewAdapter myRecyclerViewAdapter;
    List<String> mList;

    @Override
    public Object setLayout() {
        return R.layout.delegate_set_maritaltime;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        try {
            userProfileBean = getArguments().getParcelable("user");
        } catch (Exception e) {
        }
        initData();
        initTopBar();
        initRecyclerView();
    }

    public static SetMaritalTimeDelegate newInstance(RegUserProfileBean userProfileBean) {
        Bundle args = new Bundle();
        args.putParcelable("user", userProfileBean);
        SetMaritalTimeDelegate fragment = new SetMaritalTimeDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        // The order here is the display order; next receives the label text, not the index.
        mList = new ArrayList<>();
        mList.add(getString(R.string.bannian_));
        mList.add(getString(R.string.yiniannei));
        mList.add(getString(R.string.liangniannei));
    }

    private void initTopBar() {
        topbarBack.setTextColor(Color.WHITE);
        topbarBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_bar_left_white_icon, 0, 0, 0);
    }

    private void initRecyclerView() {
        myRecyclerViewAdapter = new RecyclerViewAdapter(getContext(), mList, new OnSelectListener() {
            @Override
            public void select(String success) {
                next(success);
            }
        });
        mRecyclerView.setAdapter(myRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @OnClick({R.id.topbar_back})
    public void onViewClicked(View view) {
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.topbar_back:
                getLifecycleActivity().onBackPressed();
                break;
        }
    }

    private void next(String s) {
        // The stored value is whatever VlueToPram returns for the label, so the label strings and
        // that mapping must stay in step.
        userProfileBean.marry_time = VlueToPram.setParmjihunshijian(getLifecycleActivity(), s);
        start(SetNickNameDelegate.newInstance(userProfileBean));
    }

    public static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder> {
        private Context mContext;
        private List<String> mDatas;
        /**
         * Null until the first tap, so TextUtils.equals matches no row at first.
         */
        private String selectValue;
        OnSelectListener selectListener;

        public RecyclerViewAdapter(Context mContext, List<String> datas, OnSelectListener selectListener) {
            this.mContext = mContext;
            this.mDatas = datas;
            this.selectListener = selectListener;
        }

        @Override
        public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the wages item layout; each row's text view is found by wages_tv.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delegate_set_wages_item_view, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewAdapter.ItemViewHolder holder, final int position) {
            holder.wagesTv.setText(mDatas.get(position));
            holder.wagesTv.setActivated((TextUtils.equals(selectValue, mDatas.get(position))));
            // The tag holds the label, so the shared click listener can read it without knowing
            // the position.
            holder.wagesTv.setTag(mDatas.get(position));
            holder.wagesTv.setOnClickListener(onItemClickListener);
        }

        private View.OnClickListener onItemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectValue = (String) v.getTag();
                // The rebind clears the old activated row before the callback starts the next
                // screen.
                RecyclerViewAdapter.this.notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.select(selectValue);
                }
            }
        };

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView wagesTv;

            ItemViewHolder(View itemView) {
                super(itemView);
                wagesTv = itemView.findViewById(R.id.wages_tv);
            }
        }
    }


}
