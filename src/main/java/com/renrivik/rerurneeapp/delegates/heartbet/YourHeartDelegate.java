/*
 * Shows a two-column grid of people from the hi/my-love-list endpoint, paged through a
 * SmartRefreshLayout: pull-to-refresh reloads page 1 and replaces the grid, and scrolling to the
 * end asks for the next page and appends it. Both list requests and the chat check build the same
 * signed parameter map and post it through RestClient, and on success the response is parsed with
 * Gson or fastjson. The page field is shared state: onRefresh resets it to 1 and each accepted
 * response increments it, so the next load-more asks for the page after the last one received.
 * setData decides, from how many rows came back, whether more pages may exist. Tapping a card
 * opens the person's detail page, and tapping its chat icon first asks the server whether chatting
 * is allowed.
 */
package com.renrivik.rerurneeapp.delegates.heartbet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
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

public class YourHeartDelegate extends LeftDelegate implements OnRefreshListener , OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    YourHeartAdapter adapter;
    /**
     * Rows of the most recent response only; it starts null, is handed to the adapter as its first
     * data, and is replaced on each successful load.
     */
    private List<HeartEntity.DataBean.ListsBean> lists;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page number to request; starts at 1 and goes up by one after every accepted response,
     * e.g. 2 after a refresh and 3 after one load-more.
     */
    int page=1;


    @Override
    public Object setLayout() {
        return R.layout.delegate_your_heart;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initAdapter();
        // Asks for the first load of page 1; the two listeners set next route refresh and
        // load-more gestures into onRefresh and onLoadMore.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }


    private void initAdapter() {

        adapter=new YourHeartAdapter(R.layout.item_x_heart, lists);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Reads the row from the adapter's current data rather than from lists, because lists
            // holds only the last page while the adapter holds every appended page.
            HeartEntity.DataBean.ListsBean bean = (HeartEntity.DataBean.ListsBean) adapter1.getData().get(position);
            IntentUtils. gotoRecommendDetail(getLifecycleActivity(),String.valueOf(bean.getUserid()),bean.getIm_name());
        });


        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()){
                case R.id.iv_chat:
                        //易聊
                    HeartEntity.DataBean.ListsBean   bean = (HeartEntity.DataBean.ListsBean) adapter1.getData().get(position);
                    HashMap params = new HashMap<>();
                    params.put("token",TOKEN);
                    params.put("__lang",getLanguage());
                    params.put("__source","android");
                    params.put("__version",  AppUpdateUtils.getVersionName(getLifecycleActivity()));
                    params.put("__ts",     String.valueOf(System.currentTimeMillis()/1000));
                    // Appending "" makes a null im_name go out as the text "null" instead of a
                    // missing value.
                    params.put("im_name",  bean.getIm_name()+"");
                    // The signature is added last so that getsignature receives the map with every
                    // other parameter already in it.
                    params.put("__sig",getsignature(params));
                    RestClient.builder()
                            .url("index/is-chat")
                            .params(params)
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    String code = JSONObject.parseObject(response).getString("code");
                                    // Chat opens only when the server answers code 200 and the row
                                    // has an IM name; any other code does nothing visible.
                                    if(code.equals("200")){
                                        if(!TextUtils.isEmpty(bean.getIm_name())){
                                            IntentUtils.gotoEasyChatPage(getLifecycleActivity(),bean.getIm_name());
                                        }
                                    }
                                }
                            }).build().post();
                    break;

            }


        });




    }

    /**
     * 显示认证的dialog
     */

    private void showCertification() {
        // Builds a dialog from dialog_renzheng whose cancel button just closes it and whose other
        // button opens the certification page with "1" and then closes it.
        BaseDialogUtils baseDialogUtils=new BaseDialogUtils(getLifecycleActivity(),R.layout.dialog_renzheng) {
            @Override
            protected boolean convert(Holder holder) {
                TextView btn_cancel = (TextView) holder.getView(R.id.btn_cancel);
                TextView btn_shaohoushangchuan = (TextView) holder.getView(R.id.btn_shaohoushangchuan);

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                btn_shaohoushangchuan.setOnClickListener(view -> {
                    IntentUtils. gotoCertificationDelegate(YourHeartDelegate.this.getLifecycleActivity(),"1");
                    dismiss();
                });
                return false;
            }
        };
        // Taps outside the dialog do not close it, so one of its two buttons must be used.
        baseDialogUtils. setCanceledOnTouchOutside(false);

    }



    @Override
    public void onRefresh(RefreshLayout layout) {
        // Resets paging so this request asks for page 1 whatever was loaded before.
        page=1;
        HashMap params = new HashMap<>();
        params.put("token",TOKEN);
        params.put("__lang",getLanguage());
        params.put("__source","android");
        params.put("__version",  AppUpdateUtils.getVersionName(getLifecycleActivity()));
        // Timestamp in whole seconds, e.g. 12345678 ms gives "12345".
        params.put("__ts",     String.valueOf(System.currentTimeMillis()/1000));
        params.put("page",     page+"");
        params.put("__sig",getsignature(params));
        RestClient.builder()
                .url("hi/my-love-list")
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("谁对我心动", response);
                        Gson gson = new Gson();

                        HeartEntity entity = gson.fromJson(response, HeartEntity.class);
                        // A response with no data object leaves the grid and page unchanged, but
                        // the refresh is still ended below.
                        if (entity != null&&entity.getData()!=null) {
                            page++;

                          lists = entity.getData().getLists();
                          // true makes setData replace the adapter's rows instead of appending to
                          // them.
                          setData(true,lists);

                        }
                        YourHeartDelegate.this.refreshLayout.finishRefresh(true);


                    }
                })
                .failure(() -> {
                    toast("网络错误");
                    Log.e("心动列表失败","失败");
                   // On failure or error load-more is switched back on, so a failed refresh does
                   // not leave the list in a no-more-data state.
                   refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh(false);
                }).error((code, msg) -> {
                    refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh(false);

        }).build().post();
    }


    @Override
    public void onLoadMore(RefreshLayout layout) {
        HashMap params = new HashMap<>();
        params.put("token",TOKEN);
        params.put("__lang",getLanguage());
        params.put("__source","android");
        params.put("__version",  AppUpdateUtils.getVersionName(getLifecycleActivity()));
        params.put("__ts",     String.valueOf(System.currentTimeMillis()/1000));
        // Uses the page left by the last accepted response, e.g. 2 after a first refresh.
        params.put("page",     page+"");
        params.put("__sig",getsignature(params));
        RestClient.builder()
                .url("hi/my-love-list")
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The load-more animation is ended first, before the body is parsed.
                        YourHeartDelegate.this.refreshLayout.finishLoadMore(true);
                        Gson gson=new Gson();
                        HeartEntity  entity=gson.fromJson(response,HeartEntity.class);
                        if(entity.getCode().equals("200")){
                            page++;
                            Log.e("onSuccess: ",response );
                            lists = entity.getData() == null ? null : entity.getData().getLists();
                            // After the increment above page is at least 2, so reset is false here
                            // and the new rows are appended.
                            boolean reset= page==1; // 是否重新加载
                            setData(reset,lists);
                        }else{
                            // Non-200 codes show the server's message and leave page as it was, so
                            // the next attempt asks for the same page.
                            toast(entity.getMsg());
                        }

                    }
                }).failure(() -> {
                    YourHeartDelegate.this.refreshLayout.finishLoadMore(false);
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(getContext(), "网络错误", Toast.LENGTH_LONG).show();
                YourHeartDelegate.this.refreshLayout.finishLoadMore(false);
            }
        }).build().post();
    }

    /**
     * Puts one page into the adapter and sets the no-more-data flag: on refresh the data replaces
     * everything, even when null, otherwise only a non-empty page is appended. A page of fewer
     * than 5 rows is taken as the last one; e.g. 3 rows turns further load-more off, while 5 rows
     * keeps it on and ends the load-more animation.
     */
    private void setData(boolean isRefresh, List data) {
        // null counts as an empty page, so size is 0 and load-more is turned off below.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
//        如果加载数据小于每页请求的数，认为没有更多数据了，否则加载更多
        if (size < 5) {
            refreshLayout.setNoMoreData(true); // 设置true 关闭加载更多，为false开启加载更多
        } else {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore(true);
        }
    }
}
