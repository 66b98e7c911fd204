/*
 * Shows the people who liked the current user, either as a paged two-column grid with
 * pull-to-refresh and load-more or, when the server's is_vip flag is not 2, as just a count with
 * an upgrade button. The first time the page becomes visible, initList installs the adapter and
 * listeners and starts a refresh. onRefresh and onLoadMore post signed requests to hi/love-me-list
 * with the page number in mPage. setData passes the results to the adapter and decides whether
 * more pages remain.
 */
package com.renrivik.rerurneeapp.delegates.heartbet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.YourHeartAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.HeartEntity;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeartbeatYourDelegate extends LeftDelegate implements OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.marqueeView)
  TextView mTvNumber;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.layout_content)
  LinearLayout mLayoutContent;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.ll_heart)
  LinearLayout mLayoutLikeNumber;
  @BindView(R.id.layout_title)
  RelativeLayout mLayoutTitle;
  /**
   * Page number of the last page requested. onRefresh resets it to 1, and onLoadMore increments it
   * before sending and steps it back on failure or error.
   */
  private int mPage = 1;
  private YourHeartAdapter mAdapter;
  //是否显示标题
  private boolean mShowTitle;
  /**
   * Last page of items received. Only a response with is_vip equal to 2 sets it, so it stays null
   * while the user sees only the count.
   */
  private List<HeartEntity.DataBean.ListsBean> mLists;
  //喜欢你的人
  private String mLikeYourPerson = "0";

  @Override
  public Object setLayout() {
    return R.layout.delegate_heartbeat_your;
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    try {
      // mLists is set only by a VIP response, so until one arrives, each time this page becomes
      // visible the adapter is rebuilt and a new refresh starts.
      if (mLists == null) {
        initList();
      }
    } catch (Exception e) {
      // Any exception while setting up the list falls back to showing the count layout.
      mLayoutLikeNumber.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onBindView(Bundle savedInstanceState, View rootView) {
    // When created without arguments, as by a plain constructor, the title bar stays hidden as the
    // layout has it and notifyMemberStatus is not called.
    if (getArguments() != null) {
      mShowTitle = getArguments().getBoolean("title");
      mLayoutTitle.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
      mTvTitle.setText(R.string.xindonnide);
      notifyMemberStatus();
    }
  }

  @OnClick(R.id.iv_back)
  void onBack() {
    _mActivity.onBackPressed();
  }

  private void initList() {
    initAdapter();
    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setOnLoadMoreListener(this);
    // autoRefresh makes the refresh layout call onRefresh, which loads page 1, so the listeners
    // above must already be set.
    mRefreshLayout.autoRefresh();
  }

  private void initAdapter() {
    // mLists may still be null on first setup; items arrive later through setNewData or addData in
    // setData.
    mAdapter = new YourHeartAdapter(R.layout.item_x_heart, mLists);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      HeartEntity.DataBean.ListsBean lists = ((HeartEntity.DataBean.ListsBean) adapter.getData().get(position));
      IntentUtils.gotoRecommendDetail(_mActivity, String.valueOf(lists.getUserid()), lists.getIm_name());
    });
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.iv_chat:
          HeartEntity.DataBean.ListsBean bean = ((HeartEntity.DataBean.ListsBean) adapter.getData().get(position));
          final Map<String, String> chatMap = new HashMap<>();
          // Same signed parameter set as the list requests, with im_name in place of page. __ts is
          // the current time in whole seconds, e.g. 12345678 ms becomes "12345".
          chatMap.put("token", TOKEN);
          chatMap.put("__lang", getLanguage());
          chatMap.put("__source", "android");
          chatMap.put("__version", AppUpdateUtils.getVersionName(_mActivity));
          chatMap.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
          // Appending "" turns a null im_name into the text "null" instead of putting a null value
          // in the map.
          chatMap.put("im_name", bean.getIm_name() + "");
          // getsignature runs before __sig is added, so the signature covers only the other
          // entries.
          final String signature1 = getsignature(chatMap);
          chatMap.put("__sig", signature1);
          RestClient.builder()
            .url("index/is-chat")
            .params(chatMap)
            .success(response1 -> {
              if (JSONObject.parseObject(response1).getString("code").equals("200")) {
                // The chat page opens only when the server answers code 200 and the card has a
                // non-empty im_name; any other code does nothing.
                if (bean != null && !TextUtils.isEmpty(bean.getIm_name())) {
                  IntentUtils.gotoEasyChatPage(_mActivity, bean.getIm_name());
                }
              }
            })
            .build()
            .post();
          break;

        default:
          break;
      }
    });
  }

  //显示升级对话框
  private void showVipDialog() {
    new BaseDialogUtils(_mActivity, R.layout.dialog_xindongnide) {
      @Override
      protected boolean convert(Holder holder) {
        Button btnCancel = holder.getView(R.id.btn_cancel);
        Button btnVip = holder.getView(R.id.btn_shenjivip);
        btnCancel.setOnClickListener(v -> dismiss())
        ;
        btnVip.setOnClickListener(v -> {
          // is_member is read from the saved profile as a number. A value of 1 opens the VIP price
          // page, and any other number opens certification with "1". Non-numeric text makes
          // parseInt throw.
          if (Integer.parseInt(LeftPreference.getCustomAppProfile("is_member")) == 1) {
            IntentUtils.gotoSelectVipPriceDelegate(_mActivity);
          } else {
            //认证
            IntentUtils.gotoCertificationDelegate(_mActivity, "1");
          }
          dismiss();
        });
        return false;
      }
    };
  }

  @OnClick(R.id.btn_look)
  public void onViewClicked() {
    // When ClickUtil.check() returns true the tap is ignored and no dialog appears.
    if (ClickUtil.check()){
      return;
    }
    showVipDialog();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // A refresh always restarts from page 1, and setData is told to replace the list rather than
    // append to it.
    mPage = 1;
    final Map<String, String> loginMap = new HashMap<>();
    loginMap.put("token", TOKEN);
    loginMap.put("__lang", getLanguage());
    loginMap.put("__source", "android");
    loginMap.put("__version", AppUpdateUtils.getVersionName(_mActivity));
    loginMap.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
    loginMap.put("page", "" + mPage);
    final String signature = getsignature(loginMap);
    loginMap.put("__sig", signature);
    RestClient.builder()
      .url("hi/love-me-list")
      .params(loginMap)
      .success((onSuccess) -> {
        if (JSONObject.parseObject(onSuccess).getString("code").equals("200")) {
          final HeartEntity baseEntity = new Gson().fromJson(onSuccess, HeartEntity.class);
          if (baseEntity != null && baseEntity.getData() != null) {
            // is_vip equal to 2 gets the full list. Any other value hides the list and shows only
            // the like count taken from nums.
            if (baseEntity.getData().getIs_vip() == 2) {
              showHeartNumberLayout(false);
              mLists = baseEntity.getData().getLists();
              int total = baseEntity.getData().getTotal();
              setData(true, mLists, total);
            } else {
              showHeartNumberLayout(true);
              String lovPerson = String.valueOf(baseEntity.getData().getNums());
              if (!TextUtils.isEmpty(lovPerson)) {
                mLikeYourPerson = lovPerson;
              }
              mTvNumber.setText(mLikeYourPerson);
            }
          }
        }
        // finishRefresh runs after every parsed reply, including non-200 codes, so the spinner
        // stops whatever the code; setData may already have finished it.
        mRefreshLayout.finishRefresh();
      })
      .failure(() -> {
        toast("网络错误");
        mRefreshLayout.finishRefresh();
      })
      .error((code, msg) -> mRefreshLayout.finishRefresh())
      .build()
      .post();
  }

  //显示你们喜欢的人数，显示喜欢你的人
  private void showHeartNumberLayout(boolean b) {
    //当有些会员，说明不是你们喜欢你，只能更新到人数
    mLayoutContent.setVisibility(b ? View.GONE : View.VISIBLE);
    // b true means count-only mode, where the list area and refresh layout are hidden and the
    // count layout is shown; false is the reverse.
    mRefreshLayout.setVisibility(b ? View.GONE : View.VISIBLE);
    mLayoutLikeNumber.setVisibility(b ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Incremented before the request so the next page is asked for. Failure and error step it back
    // so a retry asks for the same page again, but a non-200 or non-VIP reply leaves it advanced.
    mPage++;
    final Map<String, String> loginMap = new HashMap<>();
    loginMap.put("token", TOKEN);
    loginMap.put("__lang", getLanguage());
    loginMap.put("__source", "android");
    loginMap.put("__version", AppUpdateUtils.getVersionName(_mActivity));
    loginMap.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
    loginMap.put("page", "" + mPage);
    final String signature = getsignature(loginMap);
    loginMap.put("__sig", signature);
    RestClient.builder()
      .url("hi/love-me-list")
      .params(loginMap)
      .success((onSuccess) -> {
        if (JSONObject.parseObject(onSuccess).getString("code").equals("200")) {
          final HeartEntity baseEntity = new Gson().fromJson(onSuccess, HeartEntity.class);
          // Only VIP replies append items; otherwise load-more finishes without changing the list.
          if (baseEntity != null && baseEntity.getData() != null && baseEntity.getData().getIs_vip() == 2) {
            mLists = baseEntity.getData().getLists();
            int total = baseEntity.getData().getTotal();
            setData(false, mLists, total);
          }
        }
        mRefreshLayout.finishLoadMore();
      })
      .failure(() -> {
        toast("网络错误");
        mPage--;
        mRefreshLayout.finishLoadMore();
      })
      .error((code, msg) -> {
        mPage--;
        mRefreshLayout.finishLoadMore();
      })
      .build()
      .post();
  }

  /**
   * Pages are treated as 30 items each, and load-more is turned off once mPage * 30 exceeds total.
   * With total 45, page 1 gives 30 > 45, which is false, so loading stays on. Page 2 gives 60 >
   * 45, so there is no more data. With total 60, page 2 gives 60 > 60, which is false, so one more
   * page is requested.
   */
  private void setData(final boolean isRefresh, List data, int total) {
    if (isRefresh) {
      // A refresh replaces the adapter's data and a load-more appends to it.
      mAdapter.setNewData(data);
    } else {
      mAdapter.addData(data);
    }
    if (mPage * 30 > total) {
      //全部加载完毕
      mRefreshLayout.finishLoadMoreWithNoMoreData();
    } else {
      //本次加载完成
      if (isRefresh) {
        mRefreshLayout.finishRefresh();
      } else {
        mRefreshLayout.finishLoadMore();
      }
    }
  }

  /**
   * @param showTitle 是否显示标题
   */
  public static HeartbeatYourDelegate newInstance(boolean showTitle) {
    // onBindView reads the "title" flag to show or hide the title bar. Creating the delegate
    // through this method also means onBindView calls notifyMemberStatus.
    Bundle args = new Bundle();
    args.putBoolean("title", showTitle);
    HeartbeatYourDelegate fragment = new HeartbeatYourDelegate();
    fragment.setArguments(args);
    return fragment;
  }
}
