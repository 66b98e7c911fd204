/*
 * Shows a paged list of visitors from user/visitor-list inside a SmartRefreshLayout. A pull to
 * refresh loads page 1 and replaces the list, and a load-more asks for mPage + 1 and appends. Each
 * reply's raw rows go into mRows for click lookups, and the same rows, converted by Gson, go to
 * the adapter, so both stay in the same order and length. mPage advances only on a reply with code
 * 200 and data. An empty view shows while no rows are held.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.FangKeAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.FanKeBean;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * 最近访客：看过我资料的会员，最新的在前
 */
public class ZuiJinFangkeDelegate extends LeftDelegate implements OnRefreshListener, OnLoadMoreListener {
    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.srl_fangke)
    SmartRefreshLayout mSrlFangke;
    @BindView(R.id.rv_fangke)
    RecyclerView mRvFangke;
    @BindView(R.id.layout_none)
    LinearLayout mLayoutNone;

    private FangKeAdapter mAdapter;
    /**
     * The rows as received, for the userid and im_name of a clicked visitor.
     */
    private final JSONArray mRows = new JSONArray();
    /**
     * The last page loaded successfully; it starts at 1 and is reset only by a successful refresh.
     */
    private int mPage = 1;

    public static ZuiJinFangkeDelegate newInstance() {
        Bundle args = new Bundle();
        ZuiJinFangkeDelegate fragment = new ZuiJinFangkeDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_zuijin_fangke;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mAdapter = new FangKeAdapter(R.layout.item_fangke, null);
        mRvFangke.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvFangke.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mRows, which matches the adapter because both are filled from the
            // same lists in the same order.
            JSONObject row = mRows.getJSONObject(position);
            IntentUtils.gotoRecommendDetail(_mActivity, row.getString("userid"), row.getString("im_name"));
        });
        mSrlFangke.setOnRefreshListener(this);
        mSrlFangke.setOnLoadMoreListener(this);
        // autoRefresh triggers onRefresh, which makes the first load.
        mSrlFangke.autoRefresh();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        _mActivity.onBackPressed();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestData(false);
    }

    private void requestData(boolean isRefresh) {
        // Refresh always asks for page 1; with mPage at 3, load-more asks for page 4.
        int page = isRefresh ? 1 : mPage + 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("page", page);
        // Signed after page is added, so the page number is covered by the signature.
        params.put("__sig", getsignature(params));
        RestClient.builder()
                .url("user/visitor-list")
                .params(params)
                .success(response -> {
                    JSONObject result = JSONObject.parseObject(response);
                    JSONObject data = result.getJSONObject("data");
                    // A refused reply closes the spinner as a success, without the failure state,
                    // and shows msg; mPage and the rows stay unchanged.
                    if (!"200".equals(result.getString("code")) || data == null) {
                        finish(isRefresh, true);
                        toast(result.getString("msg"));
                        return;
                    }
                    mPage = page;
                    JSONArray lists = data.getJSONArray("lists");
                    // A missing lists array counts as an empty page.
                    if (lists == null) {
                        lists = new JSONArray();
                    }
                    List<FanKeBean.DataBean.ListsBean> beans = new Gson().fromJson(lists.toJSONString(),
                            new TypeToken<List<FanKeBean.DataBean.ListsBean>>() {
                            }.getType());
                    if (isRefresh) {
                        // Clears the no-more-data state left by an earlier last page, so load-more
                        // works again after a refresh.
                        mSrlFangke.setNoMoreData(false);
                        mRows.clear();
                        mRows.addAll(lists);
                        mAdapter.setNewData(beans);
                    } else {
                        mRows.addAll(lists);
                        mAdapter.addData(beans);
                    }
                    mLayoutNone.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
                    finish(isRefresh, true);
                    // With total 45, the pages hold 20, 20 and 5, and the short third page stops
                    // load-more. A full page that brings mRows up to total also stops it.
                    // getIntValue reads a missing total as 0, which ends loading after any page.
                    if (lists.size() < PAGE_SIZE || mRows.size() >= data.getIntValue("total")) {
                        mSrlFangke.finishLoadMoreWithNoMoreData();
                    }
                })
                .error((code, msg) -> finish(isRefresh, false))
                .failure(() -> finish(isRefresh, false))
                .build()
                .post();
    }

    /**
     * Closes whichever indicator, refresh or load-more, started the request.
     */
    private void finish(boolean isRefresh, boolean success) {
        if (isRefresh) {
            mSrlFangke.finishRefresh(success);
        } else {
            mSrlFangke.finishLoadMore(success);
        }
    }
}
