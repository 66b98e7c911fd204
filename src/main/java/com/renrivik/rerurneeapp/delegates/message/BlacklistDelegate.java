/*
 * Shows a paged list fetched from the blocks/system-list endpoint, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. onBindView registers this class as both listeners and
 * starts an automatic refresh. onRefresh and onLoadMore both go through requestData, which moves
 * mPage, posts signed parameters through RestClient, and then replaces or appends rows in
 * BlacklistAdapter. mLists holds only the most recent page, and showNoneData reads it to decide
 * whether the empty layout may replace the list.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.BlacklistAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.BlacklistBean;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * 内容描述：黑名单界面
 */
public class BlacklistDelegate extends LeftDelegate implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_blacklist)
    SmartRefreshLayout mSrlBlackList;
    @BindView(R.id.rv_blacklist)
    RecyclerView mRvBlackList;
    @BindView(R.id.layout_none)
    LinearLayout mLayoutNone;
    private View mLayoutHead;

    private BlacklistAdapter mAdapter;
    /**
     * Set from each parsed reply, so it holds the last page received, possibly null; it stays null
     * until the first successful reply.
     */
    private List<BlacklistBean.DataBean.ListsBean> mLists;
    /**
     * Pages are 1-based. A refresh resets this to 1, and each load-more increments it before the
     * request is built and takes it back when the page does not come.
     */
    private int mPage = 1;

    public static BlacklistDelegate newInstance(){
        Bundle args = new Bundle();
        BlacklistDelegate fragment = new BlacklistDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_blacklist;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

        mSrlBlackList.setOnRefreshListener(this);
        mSrlBlackList.setOnLoadMoreListener(this);
        // The reply to this refresh touches mAdapter and mLayoutHead, so both have to be assigned
        // before any reply is handled.
        mSrlBlackList.autoRefresh();

        // mLists is still null here; rows arrive later through setNewData or addData.
        mAdapter = new BlacklistAdapter(mLists);
        mRvBlackList.setAdapter(mAdapter);

        // The header starts hidden and becomes visible only after a refresh brings at least one
        // row.
        mLayoutHead = getLayoutInflater().inflate(R.layout.item_blacklist_head, null);
        mLayoutHead.setVisibility(View.GONE);
        mAdapter.addHeaderView(mLayoutHead);
        mRvBlackList.setLayoutManager(new LinearLayoutManager(getContext()));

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
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Every parameter has to be put before __sig, because getsignature works over the map as
        // it stands; a key added after that line would not be covered by the signature.
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        // Seconds, not milliseconds: 12345 ms becomes "12" by integer division.
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        // Sent as an Integer, unlike __ts, which is sent as a String.
        params.put("page", mPage);
        params.put("__sig",getsignature(params));
        Log.e("Gc", "requestData: page=" + mPage);
        RestClient.builder()
                .url("blocks/system-list")
                .params(params)
                .loader(_mActivity)
                .success(response -> {
                    BlacklistBean bean = new Gson().fromJson(response, BlacklistBean.class);
                    // The code is compared as the string "200"; a null bean or a null code falls
                    // to the else branch.
                    if(bean != null && "200".equals(bean.getCode())){
                        if (bean != null && bean.getData() != null) {
                            mLists = bean.getData().getLists();
                            // A refresh replaces every row with this page; a load-more appends it.
                            if (isRefresh) {
                                mSrlBlackList.finishRefresh(true);
                                if (mLists!= null && mLists.size() > 0) {
                                    mLayoutHead.setVisibility(View.VISIBLE);
                                    mAdapter.setNewData(mLists);
                                } else {
                                    // The old rows go and the header is hidden. With false, this
                                    // hides layout_none and keeps the refresh layout visible.
                                    mLayoutHead.setVisibility(View.GONE);
                                    mAdapter.setNewData(mLists);
                                    showNoneData(false);
                                }

                            } else {
                                mSrlBlackList.finishLoadMore(true);
                                // An empty load-more page adds nothing and does not mark the end
                                // of the list, so mPage stays advanced: after an empty page 3, the
                                // next load-more asks for page 4.
                                if (mLists!= null && mLists.size() > 0) {
                                    mAdapter.addData(mLists);
                                }
                            }
                        }
                    }else{
                        // A non-200 code, or a reply without one, still ends a refresh as
                        // successful; a load-more ends as failed and its page is asked for again
                        // next time. Then the server's message, if any, is shown.
                        if (isRefresh) {
                            mSrlBlackList.finishRefresh(true);
                        } else {
                            mPage--;
                            mSrlBlackList.finishLoadMore(false);
                        }
                        toast(bean == null ? null : bean.getMsg());
                    }

                })
                .error((code, msg) -> {
                    // This path keeps the incremented mPage and closes load-more as having no more
                    // data, unlike the failure path below.
                    showNoneData(true);
                    if (isRefresh) {
                        mSrlBlackList.finishRefresh(false);
                    } else {
                        mSrlBlackList.finishLoadMoreWithNoMoreData();
                    }
                })
                .failure(() -> {
                    showNoneData(true);
                    if (isRefresh) {
                        mSrlBlackList.finishRefresh(false);
                    } else {
                        // The page failed, so the next load-more asks for it again.
                        mPage--;
                        mSrlBlackList.finishLoadMore(false);
                    }
                })
                .build()
                .post();
    }

    /**
     * With true, the empty layout replaces the list only while mLists is null, so rows already on
     * screen stay visible after a network failure; with false, the list is shown again.
     */
    private void showNoneData(boolean isNetWorkError) {
        if (isNetWorkError){
            if (mLists == null) {
                mLayoutNone.setVisibility(View.VISIBLE);
                mSrlBlackList.setVisibility(View.GONE);
            }
        }else {
            mLayoutNone.setVisibility(View.GONE);
            mSrlBlackList.setVisibility(View.VISIBLE);
        }
    }

}
