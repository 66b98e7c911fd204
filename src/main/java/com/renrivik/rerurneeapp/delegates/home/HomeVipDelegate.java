/*
 * Shows a paged list of member rows from indexv2/member, with pull-to-refresh, load-more, and
 * like, unlike and chat actions on each row. onLazyInitView builds the adapter, starts autoRefresh
 * and registers the fragment as the refresh and load-more listener. onRefresh and onLoadMore post
 * signed requests and pass the parsed page to setData, which replaces or appends rows and decides
 * whether more pages remain. The shortId cursor carries the last row's sortId into the next
 * load-more. Like and unlike results travel as LikeEvent on EventBus and are applied by
 * receiverLikeChanged.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IError;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.RecommendAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.LikeEvent;
import com.renrivik.rerurneeapp.bean.RecommendEntity;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeVipDelegate extends LeftDelegate implements OnRefreshListener, OnLoadMoreListener{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Empty-state view inflated by initRecyView.
     */
    private View notDataView;
    private RecommendAdapter mAdapter;
    /**
     * Holds only the rows of the most recent page; each refresh or load-more overwrites it, while
     * the adapter keeps the accumulated rows.
     */
    private List<RecommendEntity.DataBean.ListsBean> lists;
    //排序ID
    private int shortId = 0;

    @Override
    public Object setLayout() {
        return R.layout.delegate_vip;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Registering here and unregistering in onDestroyView keeps receiverLikeChanged active
        // only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // initAdapter must run before autoRefresh, because setData hands every page to mAdapter.
        initAdapter();
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRecyView() {
        // The RecyclerView's parent is passed only for layout parameters; attachToRoot false
        // leaves the view detached.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(),
                false);
        // The empty listener makes the view clickable, so taps on it stop there and do nothing.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    private void initAdapter() {
        // lists is still null on this first call, because no page has arrived yet.
        mAdapter = new RecommendAdapter(R.layout.item_recommend,lists);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看详情
                RecommendEntity.DataBean.ListsBean listsBean = (RecommendEntity.DataBean.ListsBean) adapter.getData().get(position);
                // Opens the detail page with the user id as a string, the row's getIm_name value
                // and 0.
                IntentUtils.gotoRecommendDetail(getLifecycleActivity(), listsBean.getUserid()+"",
                        listsBean.getIm_name(),0);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // When ClickUtil.check returns true for this view id, the tap is ignored.
                if (ClickUtil.check(view.getId())){
                    return;
                }
                final RecommendEntity.DataBean.ListsBean listsBean= (RecommendEntity.DataBean.ListsBean) adapter.getData().get(position);
                //点赞
                if (view.getId()==R.id.ll_xingdong){
                    // A row that is already liked (like == 1) opens the unlike confirmation
                    // instead of sending another like.
                    if (listsBean.getLike()==1){
                        showUnLikeDialog(listsBean.getUserid());
                        return;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", TOKEN);
                    map.put("__lang", getLanguage());
                    map.put("__source", "android");
                    map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                    // __ts is in whole seconds; for example, 12345678 ms becomes "12345".
                    map.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
                    map.put("to_userid", listsBean.getUserid()+"");
                    // __sig is computed over the map as filled so far, so it must be added last;
                    // anything put in afterwards is not covered by it.
                    map.put("__sig", LeftDelegate.getsignature(map));
                    RestClient.builder().url("user/love").loader(getContext()).params(map).success(s -> {
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        String code = jsonObject.getString("code");
                        // Any code other than "200" leaves the row unchanged, with no message
                        // shown.
                        if (code.equals("200")){
                            // The posted LikeEvent reaches receiverLikeChanged here, which sets
                            // the value on every row for that user.
                            EventBus.getDefault().post(new LikeEvent(listsBean.getUserid(), 1));
                        }
                    }).build().post();
                }

                //聊天
                if (view.getId()==R.id.ll_chat){
                    // This branch is checked on its own rather than as else-if. The chat page
                    // opens only when index/is-chat answers "200" and the row has a non-empty
                    // im_name.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("token", TOKEN);
                    map.put("__lang", getLanguage());
                    map.put("__source", "android");
                    map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                    map.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
                    map.put("im_name", listsBean.getIm_name()+"");
                    map.put("__sig", LeftDelegate.getsignature(map));
                    RestClient.builder().url("index/is-chat").params(map).success(s -> {
                        JSONObject object = JSONObject.parseObject(s);
                        String code = object.getString("code");
                        if (code.equals("200")){
                            if (listsBean!=null && !TextUtils.isEmpty(listsBean.getIm_name())){
                                IntentUtils.gotoEasyChatPage(_mActivity,listsBean.getIm_name());
                            }
                        }
                    }).build().post();
                }
            }

            /**
             * 取消喜欢
             * @param to_userid
             */
            private void showUnLikeDialog(int to_userid) {
                // Reuses the dialog_renzheng layout, changing its confirm button text and its
                // title for the unlike question.
                new BaseDialogUtils(getLifecycleActivity(),R.layout.dialog_renzheng) {
                    @Override
                    protected boolean convert(Holder holder) {
                        TextView btn_cancel = holder.getView(R.id.btn_cancel);
                        TextView btn_sortBy = holder.getView(R.id.btn_shaohoushangchuan);
                        TextView title = holder.getView(R.id.title);
                        btn_sortBy.setText(R.string.quding);
                        title.setText(R.string.quxiaoxindon);


                        //取消
                        btn_cancel.setOnClickListener(v -> dismiss());
                        //确认
                        btn_sortBy.setOnClickListener(view -> {
                            // The dialog closes before the request is sent, so the outcome shows
                            // only through LikeEvent or a toast.
                            dismiss();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("token", TOKEN);
                            map.put("__lang", getLanguage());
                            map.put("__source", "android");
                            map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                            map.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
                            map.put("to_userid", to_userid);
                            map.put("__sig", LeftDelegate.getsignature(map));
                            RestClient.builder().url("hi/love-del").params(map).loader(_mActivity).success(s -> {
                                JSONObject jsonObject = JSONObject.parseObject(s);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if (code.equals("200")){
                                    // On success LikeEvent sets the rows back to not liked, here
                                    // and in other lists.
                                    EventBus.getDefault().post(new LikeEvent(to_userid, 0));
                                }else{
                                    // On any code other than "200" the server's msg is toasted,
                                    // and the row keeps like = 1.
                                    toast(msg);
                                }
                            }).build().post();
                        });
                        return false;
                    }
                };
            }
        });
    }

    //认证
    private void showCertification() {
        // Confirm opens the certification page with "1" and then dismisses; cancel only dismisses.
        new BaseDialogUtils(getLifecycleActivity(),R.layout.dialog_renzheng){

            @Override
            protected boolean convert(Holder holder) {
                TextView btn_cancel = holder.getView(R.id.btn_cancel);
                TextView btn_sortBy = holder.getView(R.id.btn_shaohoushangchuan);
                //取消
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                //确认
                btn_sortBy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtils.gotoCertificationDelegate(getLifecycleActivity(),"1");
                        dismiss();
                    }
                });

                return false;
            }
        }.setCanceledOnTouchOutside(false);//设置空白点击是否关闭
    }


    @Override
    public void onRefresh(RefreshLayout layout) {
        // The cursor resets to 0, and this request sends an empty sortId, whereas onLoadMore sends
        // the cursor.
        shortId = 0;
        //下拉刷新

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
        map.put("sortId", "");
        map.put("__sig", LeftDelegate.getsignature(map));

        RestClient.builder()
                .url("indexv2/member")
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("会员数据",response);
                        // The refresh animation ends before parsing, so it stops even if the body
                        // then fails to parse.
                        refreshLayout.finishRefresh(true);
                        Gson gson = new Gson();
                        RecommendEntity entity = gson.fromJson(response, RecommendEntity.class);
                        // Rows are replaced only when data is present; a reply without data leaves
                        // the list as it was.
                        if (entity!=null  && entity.getData()!=null){
                            lists = entity.getData().getLists();
                            if (lists != null && !lists.isEmpty()) {
                                // For example, a page whose last row has sortId 120 sets shortId
                                // to 120, and the next onLoadMore sends sortId 120.
                                shortId = getLastElement(lists).getSortId();
                            }
                            setData(true,lists);
                        }
                        // A non-200 code toasts the server message, even if data was also applied
                        // above.
                        if (entity!=null && Integer.parseInt(entity.getCode())!=200){
                            toast(entity.getMsg());
                        }

                    }
                }).error((code, msg) -> {
                    // Error and failure only end the refresh animation and leave the list
                    // unchanged.
                    refreshLayout.finishRefresh(true);
                }).failure(() -> {
                    refreshLayout.finishRefresh(true);
                }).build()
                .post();

    }

    /**
     * The list must be non-empty, or get(-1) throws; both callers check this first.
     */
    public static <T> T getLastElement(final List<T> list) {
        return list.get(list.size() - 1);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        //上拉加载

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
        // Sends the cursor from the previous page, so each load-more continues after the last row
        // shown.
        map.put("sortId", shortId);
        map.put("__sig", LeftDelegate.getsignature(map));

        RestClient.builder().url("indexv2/member").params(map).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                refreshLayout.finishRefresh(true);
                Gson gson = new Gson();
                RecommendEntity entity = gson.fromJson(response, RecommendEntity.class);
                // A null parse result ends the load as failed without touching the list or the
                // cursor.
                if (entity == null) {
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                // Only code "200" appends rows and moves the cursor forward; any other code toasts
                // the message, fails the load and leaves shortId as it was.
                if (entity.getCode().equals("200")){
                    Log.e("会员上拉: ",response);
                    lists = entity.getData().getLists();
                    if (lists != null && !lists.isEmpty()) {
                        shortId = getLastElement(lists).getSortId();
                    }
                    setData(false,lists);
                }else{
                    toast(entity.getMsg());
                    refreshLayout.finishLoadMore(false);
                }

            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                // A network error toasts and marks the load as failed. The cursor is left
                // unchanged, so retrying requests the same page.
                Toast.makeText(getContext(), "网络错误", Toast.LENGTH_LONG).show();
                refreshLayout.finishLoadMore(false);//传入false表示刷新失败
            }
        }).failure(() -> {
            // A failure also ends the load as failed, but without a toast.
            refreshLayout.finishLoadMore(false);
        }).build().post();
    }


    /**
     * 根据上拉下拉获取数据
     */
    private void setData(boolean isRefresh, List data) {
        // A null page counts as size 0.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces all rows even when the page is empty, so a refresh that returns 0
            // rows clears the list.
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                // Load-more appends only pages that are not empty.
                mAdapter.addData(data);
            }
        }
        // A page of fewer than 5 items is treated as the last one. For a refresh returning 3
        // items, finishLoadMore(true) runs; for a load-more returning 0,
        // finishLoadMoreWithNoMoreData() runs. Both show the no-more-data toast.
        if (size < 5) {
            //第一页如果不够一页就不显示没有更多数据布局
            if (isRefresh) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            toast("没有更多数据");
        } else {
            // A page of five or more rows leaves load-more enabled for the next page.
            refreshLayout.finishLoadMore(true);
        }
    }

    //喜欢改变
    @Subscribe
    public void receiverLikeChanged(LikeEvent event){
        // Each matching row is rebound on its own through notifyItemChanged(i), so the rest of the
        // list is not redrawn.
        int userid = event.getUserId();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getUserid()==userid){
                mAdapter.getData().get(i).setLike(event.getLike());
                mAdapter.notifyItemChanged(i);
            }
        }


    }
}
