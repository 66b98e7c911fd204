/*
 * Shows the user's block list in a RecyclerView inside a SmartRefreshLayout, paging through the
 * blocks/blocks-lists endpoint and letting each row be unblocked or opened. onBindView builds the
 * adapter and then requests an automatic refresh, which resets page to 1; each successful fetch
 * advances page, so later load-more requests ask for the following page. Refresh and load-more
 * both pass their rows to setData, which replaces or appends the adapter's data and sets the
 * load-more footer's state. Row clicks either post blocks/blocks-del and remove that row, or open
 * the other user's detail screen.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.BlokAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.BlokBean;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class BlokListDelegate extends LeftDelegate implements OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created once in initAdapter while lists is still null, so rows appear only after the first
     * setData call.
     */
    BlokAdapter adapter;
    /**
     * Captured in onAttach; the click handlers and network callbacks use it for back navigation,
     * the version lookup, finishing the screen and opening the detail screen.
     */
    private Activity mActivity;
    /**
     * Holds only the page most recently returned by the server; the accumulated rows live in the
     * adapter.
     */
    List<BlokBean.DataBean.ListsBean> lists;
    /**
     * Next page number to request: reset to 1 on refresh and incremented after each successful
     * response, so a refresh followed by two load-mores sends 1, 2, 3.
     */
    int page = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_blok;
    }

    @OnClick(R.id.iv_back)
    void back(){
        // When ClickUtil.check() returns true the click is dropped and no back navigation happens.
        if (ClickUtil.check()){
            return;
        }
        mActivity.onBackPressed();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // initAdapter runs first because the refresh path ends in setData, which writes to
        // adapter.
        initAdapter();
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Binds item_heart rows to a vertical list and routes child clicks: ll_right unblocks that
     * user, rl_content opens their detail screen.
     */
    private void initAdapter() {
        adapter = new BlokAdapter(R.layout.item_heart,lists);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_right){///blocks/blocks-del
                    // The clicked row's blackid is read from the adapter's current data at the
                    // clicked position.
                    int blackid = ((BlokBean.DataBean.ListsBean)adapter.getData().get(position)).getBlackid();
                    String blokid = String.valueOf(blackid);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token",TOKEN);
                    map.put("__lang", getLanguage());
                    map.put("__source","android");
                    map.put("__version",AppUpdateUtils.getVersionName(mActivity));
                    // __ts is Unix time in seconds, e.g. 1234567 ms becomes 1234.
                    map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
                    map.put("blackid",blokid);
                    // __sig is computed over the map as filled so far, so any parameter added
                    // after this line would not be covered by the signature.
                    map.put("__sig",getsignature(map));
                    RestClient.builder()
                            .url("blocks/blocks-del")
                            .loader(getContext())
                            .params(map)
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    JSONObject jsonObject = JSONObject.parseObject(response);
                                    String code = jsonObject.getString("code");
                                    // On code 200 only the clicked row is removed locally, using
                                    // the position captured at click time, instead of reloading
                                    // the list.
                                    if (code.equals("200")){
                                        toast(jsonObject.getString("msg"));
                                        adapter.remove(position);
                                    }else {
                                        // Any other code shows the server message and closes the
                                        // screen, unless the activity is already finishing.
                                        if (mActivity.isFinishing()){
                                        }else {
                                            toast(jsonObject.getString("msg"));
                                            mActivity.finish();
                                        }
                                    }
                                }
                            })
                            .build()
                            .post();
                }
                if (view.getId() == R.id.rl_content){
                    BlokBean.DataBean.ListsBean listsBean = (BlokBean.DataBean.ListsBean) adapter.getData().get(position);
                    IntentUtils.gotoRecommendDetail(mActivity, String.valueOf(listsBean.getUserid()),listsBean.getIm_name(),0);
                }
            }
        });
    }

    /**
     * Restarts paging at page 1 and, on a 200 response, replaces the adapter data with the first
     * page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("token",TOKEN);
        map.put("__source","android");
        map.put("__lang",getLanguage());
        map.put("__version",AppUpdateUtils.getVersionName(mActivity));
        map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
        map.put("page", ""+page);
        map.put("__sig",getsignature(map));
        //加载网络数据
        RestClient.builder()
                .url("blocks/blocks-lists")
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (response==null){
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            // fastjson reads only the code field; Gson then maps the whole body
                            // into BlokBean.
                            BlokBean meBean = new Gson().fromJson(response, BlokBean.class);
                            if (meBean != null) {
                                // Incremented only on success, so after page 1 loads the next
                                // load-more asks for page 2.
                                page++;
                                lists = meBean.getData().getLists();
                                // true makes setData replace the adapter data instead of
                                // appending.
                                setData(true, lists);
                                refreshLayout.finishRefresh(true);
                            }
                        }else {
                            toast(jsonObject.getString("msg"));
                            refreshLayout.finishRefresh(false);
                        }
                    }
                })
                .error((code, msg) -> {
                        toast(R.string.wanluocuowu);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishRefresh(false);
                })
                .build()
                .post();
    }

    /**
     * Requests the current page value and hands the rows to setData; page advances only when the
     * parsed BlokBean reports code 200.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token",TOKEN);
        map.put("__source","android");
        map.put("__lang",getLanguage());
        map.put("__version",AppUpdateUtils.getVersionName(mActivity));
        map.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
        map.put("page", ""+page);
        map.put("__sig",getsignature(map));
        RestClient.builder()
                .url("blocks/blocks-lists")
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String code = jsonObject.getString("code");
                        if (code.equals("200"))
                            refreshLayout.finishRefresh(true);
                        BlokBean meBean = new Gson().fromJson(response, BlokBean.class);
                        if (meBean.getCode().equals("200")){
                            page++;
                            Log.e("onSuccess: ",response);
                            lists = meBean.getData().getLists();
                            // page was incremented just above, so it is at least 2 here and
                            // setData appends the rows.
                            setData(page==1,lists);
                        }else {
                            toast(meBean.getMsg());
                           refreshLayout.finishLoadMore(true);
                        }
                    }
                })
                .error((code, msg) -> {
                        Toast.makeText(getContext(), "网络错误", Toast.LENGTH_LONG).show();
                        refreshLayout.finishLoadMore(false);
                })
                .failure(() -> refreshLayout.finishLoadMore(false))
                .build()
                .post();
    }

    /**
     * Replaces the adapter data when isRefresh is true, otherwise appends only non-empty pages; a
     * null list counts as size 0.
     */
    private void setData(boolean isRefresh, List data){
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Fewer than 5 rows is treated as the last page: a 3-row page finishes load-more and shows
        // the toast, while a 5-row page just finishes load-more successfully.
        if (size < 5) {
            refreshLayout.finishLoadMore(isRefresh);
            toast("没有更多数据");
        }else {
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Bound to the same iv_back view as back(); the binding class calls both from one click
     * listener.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        if (ClickUtil.check()){
            return;
        }
        mActivity.onBackPressed();
    }
}
