/*
 * Runs the income step of sign-up. It lists the R.array.incomes labels in a RecyclerView, and
 * VlueToPram.setParmIncome turns a tapped label into the value stored in the bean's income field.
 * SetMaritalTimeDelegate then starts with the same bean. The back text calls the activity's
 * onBackPressed.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import java.util.Arrays;
import java.util.List;

/**
 * 类描述：设置年收入
 */
public class SetWagesDelegate extends LeftDelegate {
    @BindView(R.id.topbar_back)
    TextView topbarBack;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    RegUserProfileBean userProfileBean;
    /**
     * Holds the labels in the order they are shown; the adapter receives this list.
     */
    List<String> mList;

    @Override
    public Object setLayout() {
        return R.layout.delegate_set_wages;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        try {
            userProfileBean = getArguments().getParcelable("user");
        } catch (Exception e) {
        }
        // The labels of R.array.incomes are the ones VlueToPram.setParmIncome understands.
        mList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.incomes)));
        topbarBack.setTextColor(Color.WHITE);
        topbarBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_bar_left_white_icon, 0, 0, 0);
        // Reuses SetMaritalTimeDelegate's adapter; its OnSelectListener hands the tapped label to
        // next(), so each tap writes income and moves on.
        mRecyclerView.setAdapter(new SetMaritalTimeDelegate.RecyclerViewAdapter(getContext(), mList, new OnSelectListener() {
            @Override
            public void select(String value) {
                next(value);
            }
        }));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Puts the bean under "user", the key onBindView reads.
     */
    public static SetWagesDelegate newInstance(RegUserProfileBean userProfileBean) {
        Bundle args = new Bundle();
        args.putParcelable("user", userProfileBean);
        SetWagesDelegate fragment = new SetWagesDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.topbar_back})
    public void onViewClicked(View view) {
        // A click is dropped when ClickUtil.check returns true for the id.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.topbar_back:
                getLifecycleActivity().onBackPressed();
                break;
        }
    }

    private void next(String label) {
        // The server takes the lower bound of the range, e.g. "¥50k-100k" is stored as "50000".
        userProfileBean.income = VlueToPram.setParmIncome(label);
        // The same bean is passed on with income now set, so the values from earlier steps travel
        // with it.
        start(SetMaritalTimeDelegate.newInstance(userProfileBean));
    }
}
