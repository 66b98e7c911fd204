/*
 * Shows a paged list of users that match the search criteria passed in through the fragment's
 * arguments, and lets the user like, unlike or open a chat with each listed user. newInstance
 * stores the criteria in a Bundle, and onBindView copies them into fields, builds the adapter and
 * starts a refresh. onRefresh and onLoadMore send the criteria, along with signed common
 * parameters, to search/search and pass the parsed list to setData, which either replaces or
 * appends the adapter rows. Like changes made here are posted as a LikeEvent on the default
 * EventBus, and receiverLikeChanged applies every such event to the matching rows. For that reason
 * the fragment registers in onBindView and unregisters in onDestroyView.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrivik.jo3.core.net.RestClient;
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

/**
 * The refresh layout calls onRefresh for a pull-down and onLoadMore for a pull-up. Both loaders
 * share the page field and the criteria fields.
 */
public class FilterListDelegate extends LeftDelegate implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These views are filled in by the FilterListDelegate_ViewBinding constructor and set back to
     * null by its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder;
    private RecommendAdapter mAdapter;
    /**
     * Reset to 1 by onRefresh, incremented by onLoadMore and stepped back when a load-more request fails.
     */
    int page = 1;
    /**
     * These are search criteria read from the arguments in onBindView and sent unchanged to
     * search/search. If an argument is missing, getString returns null and overwrites the empty
     * default, so the request map then carries null for that key.
     */
    private String uid = "";
    private String country = "";
    private String address = "";
    private String age = "";
    private String vidio = "";
    private String xueli = "";
    private String shouru = "";
    private String hunying = "";
    private String hight = "";
    /**
     * Holds the list from the most recent successful response. Each refresh and each load-more
     * replaces it rather than adding to it.
     */
    private List<RecommendEntity.DataBean.ListsBean> lists;


    @Override
    public Object setLayout() {
        return R.layout.delegate_filter_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Needs the arguments Bundle that newInstance sets, because getArguments() is used here
        // without a null check.
        uid = getArguments().getString("uid");
        age = getArguments().getString("age");
        country = getArguments().getString("country");
        address = getArguments().getString("address");
        vidio = getArguments().getString("vidio");
        xueli = getArguments().getString("xueli");
        shouru = getArguments().getString("shouru");
        hunying = getArguments().getString("hunying");
        hight = getArguments().getString("hight");
        // The adapter has to exist before the refresh starts, because the refresh result reaches
        // the screen only through mAdapter in setData.
        initAdapter();

        // Starts the first load, which reads the criteria fields, so those fields must be filled
        // before this call.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Registration lets receiverLikeChanged receive LikeEvents. The matching unregister in
        // onDestroyView stops events from reaching this fragment once its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        // lists is still null when the adapter is created, so rows only appear after the first
        // refresh hands data to setData.
        mAdapter = new RecommendAdapter(R.layout.item_recommend, lists);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendEntity.DataBean.ListsBean listsBean =
                        (RecommendEntity.DataBean.ListsBean) adapter.getData().get(position);
                // The user id is turned into a String by concatenation before it is passed along
                // with the chat name to the detail page.
                IntentUtils.gotoRecommendDetail(getLifecycleActivity(), listsBean.getUserid() + "", listsBean.getIm_name(), 0);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The click is ignored whenever ClickUtil.check returns true for this view's id.
                if (ClickUtil.check(view.getId())) return;

                RecommendEntity.DataBean.ListsBean bean = (RecommendEntity.DataBean.ListsBean) quickAdapter.getData().get(position);

                // For a row whose like value is 1, the user must confirm before the like is
                // removed. Any other value sends user/love directly, with no dialog.
                if (view.getId() == R.id.ll_xingdong) {

                    if (bean.getLike() == 1) {
                        showUnLikeDialog(bean.getUserid());

                    } else {
                        // The signed parameter set: getsignature runs over the map as it stands,
                        // and __sig is put in afterwards. Any key added after that call is not
                        // part of what was signed. The timestamp is in whole seconds; for example,
                        // 1234567 ms becomes 1234.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", TOKEN);
                        map.put("__lang", getLanguage());
                        map.put("__source", "android");
                        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                        map.put("to_userid", bean.getUserid() + "");
                        String signature = getsignature(map);
                        map.put("__sig", signature);

                        // This request runs without a loader. Only a response whose code is "200"
                        // changes anything; other codes and failed calls leave the row unchanged.
                        RestClient.builder()
                                .url("user/love")
                                .params(map)
                                .success(data -> {
                                    JSONObject jsonObject = JSONObject.parseObject(data);
                                    String code = jsonObject.getString("code");
                                    if (code.equals("200")) {
                                        // Marks the clicked bean and its current row, if any. The
                                        // LikeEvent also reaches this fragment's own subscriber,
                                        // which sets the same value again.
                                        bean.setLike(1);
                                        int index = mAdapter.getData().indexOf(bean);
                                        if (index >= 0) mAdapter.notifyItemChanged(index);
                                        EventBus.getDefault().post(new LikeEvent(bean.getUserid(), 1));
                                    }
                                })
                                .build()
                                .post();

                    }

                }

                // Before opening a chat, the server is asked through index/is-chat. The chat page
                // opens only when the code is "200" and the row has a non-empty im_name; otherwise
                // nothing happens.
                if (view.getId() == R.id.ll_chat) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", TOKEN);
                        map.put("__lang", getLanguage());
                        map.put("__source", "android");
                        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                        // String concatenation sends the text "null" when im_name is null.
                        map.put("im_name", bean.getIm_name() + "");
                        String signature = getsignature(map);
                        map.put("__sig", signature);
                        RestClient.builder()
                                .url("index/is-chat")
                                .params(map)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        JSONObject jsonObject = JSONObject.parseObject(response);
                                        String code = jsonObject.getString("code");
                                        if (code.equals("200")) {
                                            if (bean != null && !TextUtils.isEmpty(bean.getIm_name())) {
                                                IntentUtils.gotoEasyChatPage(_mActivity, bean.getIm_name());
                                            }
                                        }
                                    }
                                })
                                .build()
                                .post();
                }


            }

            // Reuses the dialog_renzheng layout and replaces its title and confirm text. Cancel
            // only closes the dialog. Confirm closes it and then sends hi/love-del with a loader
            // shown.
            private void showUnLikeDialog(int userid) {

                new BaseDialogUtils(getLifecycleActivity(), R.layout.dialog_renzheng) {
                    @Override
                    protected boolean convert(Holder holder) {
                        TextView cancel = holder.getView(R.id.btn_cancel);
                        TextView yes = holder.getView(R.id.btn_shaohoushangchuan);
                        TextView title = holder.getView(R.id.title);
                        yes.setText(R.string.quding);
                        title.setText(R.string.quxiaoxindon);
                        cancel.setOnClickListener(v -> {
                            dismiss();
                        });
                        yes.setOnClickListener(v -> {
                            dismiss();

                            // to_userid is sent as an Integer, not a String
                            HashMap map = new HashMap<>();
                            map.put("token", TOKEN);
                            map.put("__lang", getLanguage());
                            map.put("__source", "android");
                            map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                            map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                            map.put("to_userid", userid);
                            String signature = getsignature(map);
                            map.put("__sig", signature);

                            RestClient.builder()
                                    .url("hi/love-del")
                                    .loader(getContext())
                                    .params(map)
                                    .success(data -> {
                                        JSONObject jsonObject = JSONObject.parseObject(data);
                                        String code = jsonObject.getString("code");
                                        String msg = jsonObject.getString("msg");
                                        if (code.equals("200")) {
                                            // The LikeEvent reaches this fragment's own subscriber,
                                            // which updates every row of this user.
                                            EventBus.getDefault().post(new LikeEvent(userid, 0));
                                        } else {
                                            // If the code is not "200", the server's msg is shown
                                            // and no LikeEvent is posted, so the row stays liked.
                                            toast(msg);
                                        }
                                    })
                                    .build()
                                    .post();
                        });
                        return false;
                    }
                };
            }

        });
    }


    /**
     * Uses the same dialog layout with its default texts. Confirm opens the certification page
     * with "1" and then closes the dialog; cancel only closes it.
     */
    private void showCertification() {
        new BaseDialogUtils(getLifecycleActivity(), R.layout.dialog_renzheng) {
            @Override
            protected boolean convert(Holder holder) {
                TextView cancel = holder.getView(R.id.btn_cancel);
                TextView yes = holder.getView(R.id.btn_shaohoushangchuan);


                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.gotoCertificationDelegate(getLifecycleActivity(), "1");
                        dismiss();
                    }
                });
                return false;
            }
        };
    }


    /**
     * hight is the second parameter, directly after uid, which is not the order the keys are
     * stored in. All parameters are Strings, so if a caller swaps two of them the compiler will
     * not catch it.
     */
    public static FilterListDelegate newInstance(String uid, String hight, String age, String country, String address,
                                                 String vidio, String xueli, String shouru, String hunying) {
        Bundle args = new Bundle();
        args.putString("uid", uid);

        args.putString("age", age);
        args.putString("country", country);
        args.putString("address", address);
        args.putString("vidio", vidio);
        args.putString("xueli", xueli);
        args.putString("shouru", shouru);
        args.putString("hight", hight);
        args.putString("hunying", hunying);
        FilterListDelegate fragment = new FilterListDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset before the map is built, so the request always asks for page 1, and
        // the next load-more asks for page 2.
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        // Local field names are mapped to the server's parameter names here, for example vidio
        // becomes is_video and hunying becomes marital.
        map.put("page", page + "");
        map.put("hight", hight);
        map.put("uid", uid);
        map.put("age", age);
        map.put("country", country);
        map.put("address", address);
        map.put("is_video", vidio);
        map.put("is_academic", xueli);
        map.put("income", shouru);
        map.put("marital", hunying);
        String signature = getsignature(map);
        map.put("__sig", signature);

        Log.e("Gc", "onRefresh: page " + page);

        RestClient.builder()
                .url("search/search")
                .params(map)
                .success(data -> {
                    // Any exception thrown while parsing or applying the response is caught,
                    // logged and treated the same as a finished refresh.
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        String code = jsonObject.getString("code");
                        // A code other than "200" shows the server's msg and pops this fragment,
                        // which closes the list. The refresh is still finished right after that.
                        if (code.equals("200")) {
                            // The body is parsed twice: fastjson reads the code first, and Gson
                            // maps the whole body into RecommendEntity only once the code is
                            // "200".
                            Gson gson = new Gson();
                            RecommendEntity recommendEntity = gson.fromJson(data, RecommendEntity.class);
                            if (recommendEntity != null) {
                                List<RecommendEntity.DataBean.ListsBean> list = recommendEntity.getData().getLists();
                                lists = list;
                                setData(true, list);
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            toast(msg);
                            pop();
                        }

                        // finishRefresh(true) is reached on every path shown here: success, a
                        // non-200 code, a caught exception, an error callback and a failure
                        // callback. So the refresh indicator stops in each case.
                        refreshLayout.finishRefresh(true);

                    } catch (Exception e) {
                        Log.e("json格式错误", e.toString());
                        refreshLayout.finishRefresh(true);
                    }

                })
                .error((code, msg) -> {
                    refreshLayout.finishRefresh(true);
                })
                .failure(() -> {
                    refreshLayout.finishRefresh(true);
                }).build().post();


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent. A non-200 code, an error and a failure
        // each step it back, so the next pull asks for the same page again. For example, if a
        // request for page 3 fails, page returns to 2 and the next load-more requests 3.
        page++;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("page", page + "");
        map.put("hight", hight);
        map.put("uid", uid);
        map.put("age", age);
        map.put("country", country);
        map.put("address", address);
        map.put("is_video", vidio);
        map.put("is_academic", xueli);
        map.put("income", shouru);
        map.put("marital", hunying);
        String signature = getsignature(map);
        map.put("__sig", signature);
        RestClient.builder()
                .url("search/search")
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The load-more indicator is finished before parsing. Unlike onRefresh, a
                        // non-200 code here shows no message and keeps the fragment open.
                        refreshLayout.finishLoadMore();
                        Gson gson = new Gson();
                        RecommendEntity recommendEntity = gson.fromJson(response, RecommendEntity.class);
                        // Here the code is read from the Gson entity itself, not through fastjson.
                        if (recommendEntity.getCode().equals("200")) {
                            Log.e("onSuccess: ", response);
                            lists = recommendEntity.getData().getLists();
                            // Load-more pages are at least 2 here, so the results are always
                            // appended.
                            setData(page == 1, lists);
                        } else {
                            page--;
                        }
                    }
                })
                .failure(() -> {
                    page--;
                    refreshLayout.finishLoadMore();
                })
                .error((code, msg) -> {
                    page--;
                    refreshLayout.finishLoadMore();
                })
                .build().post();

    }


    /**
     * On refresh, the adapter data is replaced even when the list is null or empty, which clears
     * the rows. On load-more, rows are added only when size is above 0, so an empty page leaves
     * the existing rows as they are.
     */
    private void setData(boolean isRefresh, List data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

    }


    /**
     * Bound to the back image by FilterListDelegate_ViewBinding. When ClickUtil.check() returns
     * true the click is dropped; otherwise it goes to the host activity's back handling.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        if (ClickUtil.check()) return;
        getLifecycleActivity().onBackPressed();
    }

    /**
     * With EventBus's default thread mode, this runs on the thread that posted the event. Every
     * row with the event's user id is updated, not just the first one. For example, if rows 0 and
     * 4 both hold user 7, an event of (7, 0) sets like to 0 on both rows and redraws each of them.
     */
    @Subscribe
    public void receiverLikeChanged(LikeEvent event) {
        int userid = event.getUserId();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getUserid() == userid) {
                mAdapter.getData().get(i).setLike(event.getLike());
                mAdapter.notifyItemChanged(i);
            }
        }
    }


}
