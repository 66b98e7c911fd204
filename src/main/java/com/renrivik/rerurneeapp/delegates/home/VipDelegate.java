/*
 * Shows a paged member list in a pull-to-refresh RecyclerView and handles the like and chat
 * buttons on each row. Pull-down calls onRefresh, which fetches page 1 and replaces the list;
 * pull-up calls onLoadMore, which asks for page+1 and appends it. Both pass the response to
 * setData, which decides whether more pages may follow. Every request builds the same signed
 * parameter map, with __sig added last. The isClick flag, shared by the chat handler, its
 * certification dialog and onSupportVisible, stops a second chat tap while one is pending.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.RecommeAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RecommendEntity;
import com.renrivik.rerurneeapp.delegates.lanucher.CertificationDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.VideoCertificationDelegate;
import com.renrivik.rerurneeapp.delegates.message.EaseChatFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.List;

public class VipDelegate extends LeftDelegate implements OnRefreshListener,OnLoadMoreListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last page loaded. onRefresh resets it to 1 and onLoadMore raises it only after a 200 reply,
     * so a failed load-more asks for the same page again.
     */
    int page = 1;
    private RecommeAdapter adapter;
    private List<RecommendEntity.DataBean.ListsBean> lists;
    private View notDataView;
    /**
     * Chat-tap gate. It is set false when a chat request starts and set true again on a non-200
     * reply, a network error, an exception while opening the chat, either certification dialog
     * button, or when the page becomes visible again.
     */
    private boolean isClick = true;
    @Override
    public Object setLayout() {
        return R.layout.delegate_vip;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {

        // The adapter must exist before autoRefresh, because the refresh result goes straight into
        // adapter.setNewData.
        initAdapter();
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-arms the chat button after returning to this page, since a chat that opened
        // successfully never resets the flag itself.
        isClick = true;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    private void initRecyView() {
        // Inflated with the list's parent only for layout params and not attached, so the view can
        // be handed to the adapter later.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);


        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initAdapter() {

        adapter = new RecommeAdapter(R.layout.item_recommend, lists);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row bean is read from the adapter's current data, so positions stay correct
                // after load-more appends rows.
                RecommendEntity.DataBean.ListsBean bean = (RecommendEntity.DataBean.ListsBean) adapter.getData().get(position);

                // Navigation goes through the grandparent delegate, so the detail screen is pushed
                // above the container holding this tab. The user id is passed as a string.
                getParentDelegate().getParentDelegate().start(RecommendDetailsDelegate.newInstance(bean.getUserid()+"",bean.getIm_name(),0));

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendEntity.DataBean.ListsBean bean = (RecommendEntity.DataBean.ListsBean) adapter.getData().get(position);

                // Like button: a 200 reply turns the row's heart icon red, code 100111 opens a
                // dialog with the server message that leads to video certification, and any other
                // code shows the server message as a toast.
                if (view.getId()==R.id.ll_xingdong){  // 喜欢的按钮

                    HashMap params = new HashMap<>();

                    params.put("token",TOKEN);
                    params.put("__source", "android");
                    params.put("__version", AppUpdateUtils.getVersionName(getActivity()));
                    params.put("__ts", String.valueOf((System.currentTimeMillis() / 1000)));
                    params.put("to_userid", bean.getUserid()+"");
                    // The signature is put last so it is computed from a map that already holds
                    // every other entry.
                    params.put("__sig",getsignature(params));

                    RestClient.builder().url("user/love"+getsignature())
                            .loader(getContext()).params(params).success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {


                            JSONObject object = JSONObject.parseObject(response);

                            if (object.getString("code").equals("200")){
                                // The icon is looked up inside the clicked child view, so only
                                // this row changes and nothing is rebound.
                                ImageView imageView = view.findViewById(R.id.iv_xindong);
                                imageView.setImageResource(R.mipmap.ic_hongxing);

                            }else if(object.getString("code").equals("100111")){//没认证
                                new BaseDialogUtils(getProxyActivity(),R.layout.dialog_message) {
                                    @Override
                                    protected boolean convert(Holder holder) {

                                        TextView tv_cancel = (TextView) holder.getView(R.id.btn_cancel);
                                        tv_cancel.setText("稍后再说");
                                        TextView tv_queding = (TextView) holder.getView(R.id.btn_shaohoushangchuan);
                                        tv_queding.setText("前往认证");
                                        TextView tv_neirong = (TextView) holder.getView(R.id.tv_conter);
                                        tv_neirong.setText(object.getString("msg"));

                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                dismiss();
                                            }
                                        });
                                        tv_queding.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismiss();
                                                VipDelegate.this.start(VideoCertificationDelegate.newInstance("隐藏"));

                                            }
                                        });

                                        return false;
                                    }
                                };
                            }else{

                                toast(object.get("msg"));
                            }



                        }
                    }).buid().post();

                }

                // Chat button: the flag is cleared at once so repeated taps send no further
                // requests while the status check is in flight.
                if (isClick&&view.getId()==R.id.ll_chat){
                    isClick = false;

                    HashMap params = new HashMap<>();

                    params.put("token",TOKEN);
                    params.put("__source", "android");
                    params.put("__version", AppUpdateUtils.getVersionName(getActivity()));
                    params.put("__ts", String.valueOf((System.currentTimeMillis() / 1000)));
                    params.put("__sig",getsignature(params));

                    RestClient.builder().url("index/notify"+getsignature())
                            .params(params).success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {

                            JSONObject object1 = JSONObject.parseObject(response);
                            Log.e("获取用户所有状态",response);
                            if (object1.getString("code").equals("200")){

                                // is_member equal to "0" shows the certification dialog instead of
                                // opening the chat, and the dialog's buttons restore isClick.
                                if (object1.getJSONObject("data").getString("is_member").equals("0")) {
                                    //未认证
                                    showCertification();

                                } else {
                                    toast(object1.getString("msg"));

                                    try {
                                        // Any exception thrown while reading the IM name or
                                        // starting the chat shows a toast and re-arms the button.
                                        if (!bean.getIm_name().isEmpty() || bean.getIm_name() == null) {
                                            getParentDelegate().getParentDelegate().start(EaseChatFragment.newInstance(bean.getIm_name()));

                                        }
                                    } catch (Exception e) {
                                        toast("账号异常");
                                        isClick = true;
                                    }

                                }
                            }else{
                                isClick = true;
                            }

                        }
                    }).error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            isClick = true;
                        }
                    }).buid().post();

                }

                return false;
            }
        });
    }

    /**
     * Builds the certification prompt. Both buttons close it and set isClick back to true; confirm
     * also pushes CertificationDelegate through the grandparent delegate.
     */
    private void showCertification(){//用户未认证的时候

        BaseDialogUtils dialog = new BaseDialogUtils(getActivity(),R.layout.dialog_renzheng) {
            @Override
            protected boolean convert(Holder holder) {
                TextView quxiao = (TextView) holder.getView(R.id.btn_cancel);
                TextView queding = (TextView) holder.getView(R.id.btn_shaohoushangchuan);
                //取消
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClick =true;
                        dismiss();
                    }
                });
                //确定
                queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getParentDelegate().getParentDelegate().start(CertificationDelegate.newInstance("1"));
                        dismiss();
                        isClick =true;

                    }
                });

                return false;
            }
        };
        // Outside taps cannot close it, so the user must press a button, and the buttons are what
        // restore isClick.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always asks for page 1. The page field is reset only after a 200 reply, so a failed
        // refresh leaves the paging state unchanged.
        HashMap params = new HashMap<>();
        params.put("token",TOKEN);
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(getActivity()));
        params.put("__ts", String.valueOf((System.currentTimeMillis() / 1000)));
        params.put("page", 1 + "");
        params.put("__sig",getsignature(params));

        RestClient.builder().url("index/member")
                .params(params).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                Log.e("会员数据",response);
                RecommendEntity mentity = new Gson().fromJson(response, RecommendEntity.class);
                if (!mentity.getCode().equals("200")){
                    toast(mentity.getMsg());
                    // The refresh spinner is stopped as failed even when the server answered, so
                    // the indicator never stays stuck.
                    VipDelegate.this.refreshLayout.finishRefresh(false);
                    return;
                }
                page = 1;
                lists = mentity.getData().getLists();
                setData(true,lists);
                VipDelegate.this.refreshLayout.finishRefresh(true);
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                toast("网络错误");
                // Load-more is enabled again after a network error so the user can still pull up.
                VipDelegate.this.refreshLayout.setEnableLoadMore(true);
                VipDelegate.this.refreshLayout.finishRefresh(false);
            }
        }).buid().get();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        HashMap params = new HashMap<>();
        params.put("token",TOKEN);
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(getActivity()));
        params.put("__ts", String.valueOf((System.currentTimeMillis() / 1000)));
        // Requests the page after the last one loaded: with page at 3 it sends "4", and page
        // becomes 4 only if the reply is 200.
        params.put("page", (page + 1) + "");
        params.put("__sig",getsignature(params));

        RestClient.builder().url("index/member")
                .params(params).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {

            VipDelegate.this.refreshLayout.finishRefresh(true);
            RecommendEntity mentity = new Gson().fromJson(response, RecommendEntity.class);
            if (mentity.getCode().equals("200")){
                page++;
                Log.e("会员上拉: ",response);
                lists = mentity.getData().getLists();
                // page starts at 1 and only resets to 1, so after the increment it is at least 2
                // and this is false; the rows are appended.
                boolean isRefresh = (page == 1);
                setData(isRefresh,lists);
            }else{
                toast(mentity.getMsg());
                // Marks the load as failed without setting no-more-data, so another pull-up
                // retries the same page.
                VipDelegate.this.refreshLayout.finishLoadMore(false);
            }

            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(getContext(), "网络错误", Toast.LENGTH_LONG).show();
                VipDelegate.this.refreshLayout.finishLoadMore(false);
            }
        }).buid().post();
    }

    /**
     * A reply with fewer than 5 rows counts as the end of the data. With 3 rows on refresh, the
     * list is replaced and load-more stays allowed. With 3 rows on load-more, they are appended
     * and the footer switches to no-more-data. An empty or null list appends nothing and also ends
     * paging.
     */
    private void setData(boolean isRefresh,List data) {

        final int size = data == null ? 0 : data.size();
        if(isRefresh) {
            // Clears any earlier no-more-data state, so a refresh after the end was reached lets
            // load-more work again.
            refreshLayout.setNoMoreData(false);
            adapter.setNewData(data);
        }else{
            if(size > 0){
                adapter.addData(data);
            }
        }
        if(size < 5){

            if(isRefresh){
                refreshLayout.finishLoadMore(true);
            }else{
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // The toast also appears on a refresh that returned fewer than 5 rows.
            toast("没有更多数据");
        }else{
            refreshLayout.finishLoadMore(true);
        }
    }
}
