/*
 * Shows a paged, pull-to-refresh list of recommended users loaded from index/index, and lets the
 * user open a profile, follow a user or start a chat. onBindView builds the adapter and then calls
 * autoRefresh. onRefresh reloads page 1 and onLoadMore asks for the next page; both hand the
 * parsed items to setData, which replaces or appends adapter data and decides whether more pages
 * remain. Every request carries the token, source, app version and a seconds timestamp, plus a
 * signature computed over those. The isClick flag is shared by the chat path, the certification
 * dialog and onSupportVisible, and blocks repeat chat taps while a request or dialog is open.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class RecommendDelegate extends LeftDelegate implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View notDataView;

    /**
     * The latest page of items parsed from a response. It is still null when initAdapter passes it
     * to the adapter, and it only ever holds one page.
     */
    private List<RecommendEntity.DataBean.ListsBean> lists;
    private RecommeAdapter adapter;
    /**
     * Page number sent to index/index. Only onLoadMore increments it; onRefresh resets it to 1
     * before sending it.
     */
    int page = 1;
    /**
     * Gate for the chat button: cleared when a chat request starts, set again on a network error,
     * a non-200 code, a bad IM name, the closing of the certification dialog, or when the screen
     * becomes visible.
     */
    private boolean isClick = true;

    @Override
    public Object setLayout() {
        return R.layout.delegate_recommend;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isClick = true;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        initAdapter();
        // The adapter must exist before autoRefresh, because the refresh ends in setData, which
        // writes to adapter.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initAdapter() {

        adapter = new RecommeAdapter(R.layout.item_recommend, lists);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data rather than lists, because the adapter holds every
                // loaded page while lists holds only the newest one.
                List<RecommendEntity.DataBean.ListsBean> data = adapter.getData();
                final RecommendEntity.DataBean.ListsBean bean = data.get(position);
                // Opens the details screen on the grandparent delegate's stack, passing the user
                // id as a string, the IM name and 0.
                getParentDelegate().getParentDelegate().start(RecommendDetailsDelegate.newInstance(bean.getUserid() + "",bean.getIm_name(),0));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecommendEntity.DataBean.ListsBean> data = adapter.getData();
                final RecommendEntity.DataBean.ListsBean bean = data.get(position);
                switch (view.getId()) {
                    // The follow branch does not check isClick, so each tap sends its own request.
                    case R.id.ll_xingdong://关注用户
                        // Builds the signed follow request. __sig is computed over every entry
                        // added before it, so it has to be added last, after to_userid.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("token", TOKEN);
                        params.put("__source", "android");
                        params.put("__version", AppUpdateUtils.getVersionName(getActivity()));
                        // __ts is whole seconds: a clock of 12345678 ms gives "12345".
                        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                        params.put("to_userid", bean.getUserid() + "");
                        params.put("__sig", getsignature(params));
                        // Posts to user/love with getsignature()'s result appended to the path and
                        // a loader tied to this context.
                        RestClient.builder()
                                .url("user/love" + getsignature())
                                .loader(getContext())
                                .params(params)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        final JSONObject object = JSONObject.parseObject(response);
                                        // Code 200 fills the star on the tapped button, code
                                        // 100111 opens a dialog that offers video certification,
                                        // and any other code shows the server's msg as a toast.
                                        if (object.getString("code").equals("200")) {
                                            // view is the tapped ll_xingdong child, so the star
                                            // image is looked up inside it.
                                            ImageView imageView = view.findViewById(R.id.iv_xindong);
                                            imageView.setImageResource(R.mipmap.ic_hongxing);
                                        } else if (object.getString("code").equals("100111")){
                                            // Creating the dialog shows it. convert sets a "later"
                                            // cancel button and a "go certify" button, and uses
                                            // the server's msg as the body text.
                                            new BaseDialogUtils(getProxyActivity(), R.layout.dialog_message) {
                                                @Override
                                                protected boolean convert(Holder holder) {
                                                    TextView btn_cancel = (TextView) holder.getView(R.id.btn_cancel);
                                                    btn_cancel.setText("稍后再说");

                                                    TextView btn_shaohoushangchuan = (TextView) holder.getView(R.id.btn_shaohoushangchuan);
                                                    btn_shaohoushangchuan.setText("前往认证");

                                                    TextView tv_conter = (TextView) holder.getView(R.id.tv_conter);
                                                    tv_conter.setText(object.getString("msg"));

                                                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dismiss();
                                                        }
                                                    });
                                                    btn_shaohoushangchuan.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dismiss();
                                                            // Starts VideoCertificationDelegate on this
                                                            // delegate's own stack, whereas the chat and detail
                                                            // screens start on the grandparent.
                                                            start(VideoCertificationDelegate.newInstance("隐藏"));
                                                        }
                                                    });
                                                    return false;
                                                }
                                            };
                                        } else {
                                            toast(object.get("msg"));
                                        }
                                    }
                                })
                                .buid()
                                .post();
                        break;
                }
                // The chat branch runs only while isClick is true, so taps during the status
                // request, or while its dialog is open, are ignored.
                if (isClick) {
                    switch (view.getId()) {
                        case R.id.ll_chat://聊天

                            // Cleared before the request is sent, so a quick second tap cannot
                            // send another notify call.
                            isClick = false;
                            HashMap<String, String> params1 = new HashMap<>();
                            params1.put("token", TOKEN);
                            params1.put("__source", "android");
                            params1.put("__version", AppUpdateUtils.getVersionName(getActivity()));
                            params1.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                            // Signed the same way as the follow request. There is no to_userid
                            // here, since index/notify reports the current user's own status.
                            params1.put("__sig", getsignature(params1));
                            RestClient.builder()
                                    .url("index/notify" + getsignature())
                                    .params(params1)
                                    .success(new ISuccess() {
                                        @Override
                                        public void onSuccess(String response) {
                                            final JSONObject object = JSONObject.parseObject(response);
                                            Log.e("获取用户所有状态", response);
                                            if (object.getString("code").equals("200")) {
                                                // An is_member value of "0" shows the certification
                                                // dialog and leaves isClick false until one of its
                                                // buttons resets it. Any other value shows msg and
                                                // opens the chat.
                                                if (object.getJSONObject("data").getString("is_member").equals("0")) {
                                                    showCertification();
                                                } else {
                                                    toast(object.getString("msg"));
                                                    try {
                                                        // A null or empty IM name, or any exception while
                                                        // starting the chat, shows an account-error toast
                                                        // and re-arms the gate.
                                                        if (bean.getIm_name() != null && !bean.getIm_name().isEmpty()) {
                                                            // After a chat opens, isClick stays false;
                                                            // onSupportVisible resets it when this screen is
                                                            // shown again.
                                                            getParentDelegate().getParentDelegate().start(EaseChatFragment.newInstance(bean.getIm_name()));
                                                        } else {
                                                            toast("账号异常");
                                                            isClick = true;
                                                        }
                                                    }catch (Exception e){
                                                        toast("账号异常");
                                                        isClick =true;
                                                    }

                                                }
                                            } else {
                                                // Any non-200 code re-arms the gate without a
                                                // message.
                                                isClick = true;
                                            }
                                        }
                                    })
                                    .error(new IError() {
                                        @Override
                                        public void onError(int code, String msg) {
                                            toast("网络错误");
                                            isClick = true;
                                        }
                                    })
                                    .buid()
                                    .post();
                            break;
                    }
                }
                return false;
            }
        });
    }

    private void showCertification() {
        // Shows the membership certification prompt. Both buttons dismiss it and set isClick
        // again; the confirm button first starts CertificationDelegate with "1" on the
        // grandparent's stack.
        new BaseDialogUtils(getActivity(), R.layout.dialog_renzheng) {
            @Override
            protected boolean convert(Holder holder) {
                TextView btn_cancel = (TextView) holder.getView(R.id.btn_cancel);
                TextView btn_shaohoushangchuan = (TextView) holder.getView(R.id.btn_shaohoushangchuan);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClick = true;
                        dismiss();
                    }
                });
                btn_shaohoushangchuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getParentDelegate().getParentDelegate().start(CertificationDelegate.newInstance("1"));
                        dismiss();
                        isClick = true;
                    }
                });
                return false;
            }
        }.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(getActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("page", page + "");
        params.put("__sig", getsignature(params));
        RestClient.builder()
                .url("index/index")
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("首页数据", response);
                        RecommendEntity recommendEntity = null;
                        try {
                            recommendEntity = new Gson().fromJson(response, RecommendEntity.class);
                            lists = recommendEntity.getData().getLists();
                            // true makes setData replace the adapter's data with this page instead
                            // of appending.
                            setData(true, lists);
                            refreshLayout.finishRefresh(true);
                        } catch (Exception e) {
                            Log.e("json格式错误", e.toString());
                            refreshLayout.finishRefresh(false);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        toast("网络错误");
                        refreshLayout.finishRefresh(false);
                    }
                })
                .buid()
                .get();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        HashMap<String, String> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(getActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("page", page + "");
        params.put("__sig", getsignature(params));

        RestClient.builder()
                .url("index/index")
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The load is marked finished before parsing, so the footer stops even if
                        // the body cannot be parsed. setData may call finishLoadMore again
                        // afterwards.
                        refreshLayout.finishLoadMore(true);
                        try {
                            RecommendEntity recommendEntity = new Gson().fromJson(response, RecommendEntity.class);
                            if (recommendEntity.getCode().equals("200")) {
                                Log.e("onSuccess: ", response);
                                lists = recommendEntity.getData().getLists();
                                // page is at least 2 here, because refresh sets it to 1 and this
                                // method increments it first, so setData appends.
                                setData(page == 1, lists);
                            } else {
                                toast(recommendEntity.getMsg());
                            }
                        } catch (Exception e) {
                            Log.e("首页详情", e.toString());
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        toast("网络错误");
                        // Rolls back the increment so the next load-more asks for the same page
                        // again. For example, a failed page 3 leaves page at 2.
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                })
                .buid()
                .post();
    }

    /**
     * Replaces the data when isRefresh is true; otherwise it appends only a non-empty list. A list
     * shorter than 5 marks that there is no more data. Examples: a refresh returning 3 items sets
     * them and calls finishLoadMore(true) and setNoMoreData(true); a load-more returning 0 adds
     * nothing and calls finishLoadMore(false) and setNoMoreData(true); 10 items only finish the
     * load as successful.
     */
    private void setData(final boolean isRefresh, final List list) {
        // A null list counts as zero items, so it takes the no-more-data path.
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        if (size < 5) {
            refreshLayout.finishLoadMore(isRefresh);
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.finishLoadMore(true);

        }
    }
}
