/*
 * Shows a paged feed of recommended users and lets the viewer like, unlike or chat with them, or
 * fill in their own profile from prompts inside the list. Pull-to-refresh calls "indexv2/index"
 * with an empty sortId and replaces the rows. Load-more sends the sortId of the last row received,
 * kept in mShortId, and appends the rows it gets back. Like and unlike requests do not touch rows
 * directly: on code "200" they post a LikeEvent, and receiverLikeChanged applies it. A profile
 * prompt records the row position, opens a picker, stores the choice in a field and posts every
 * field to "user/add-mate"; on success the recorded row is marked finished.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.IFailure;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.ui.utils.mypicker.MyOptonsPickerView;
import com.renrivik.jo3.core.ui.utils.mypicker.MyPickerBuilder;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.RecommendAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.InfoType;
import com.renrivik.rerurneeapp.bean.LikeEvent;
import com.renrivik.rerurneeapp.bean.RecommendEntity;
import com.renrivik.rerurneeapp.bean.RefreshHomeInfoEvent;
import com.renrivik.rerurneeapp.bean.area.City;
import com.renrivik.rerurneeapp.bean.area.CityStateOnly;
import com.renrivik.rerurneeapp.bean.area.CountryRegion;
import com.renrivik.rerurneeapp.util.AreaCodeUtils;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.renrivik.rerurneeapp.util.ParseHelper;
import com.renrivik.rerurneeapp.util.VlueToPram;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers with EventBus in onBindView and unregisters in onDestroyView, so both subscriber
 * methods only receive events while the view exists.
 */
public class HomeRecommendDelegate extends LeftDelegate implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.layout_net_error)
    LinearLayout mLayoutNetError;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Header data from the last successful refresh, passed to the adapter through setMeans.
     */
    private List<RecommendEntity.DataBean.Mean> mMeans;
    /**
     * Holds only the last page received, because onRefresh and onLoadMore both overwrite it. The
     * adapter's own data list is the full feed.
     */
    private List<RecommendEntity.DataBean.ListsBean> mLists;
    private RecommendAdapter mAdapter;
    /**
     * Paging cursor. It is reset to 0 on refresh and set to the last row's sortId after each
     * non-empty page, and onLoadMore sends it as "sortId".
     */
    private int mShortId = 0;
    /**
     * Adapter position of the row whose profile prompt was tapped. The value 0 means no row is
     * waiting to be marked finished.
     */
    private int mLayoutPosition;

    /**
     * Picker results sent by updateData. Each starts empty, so fields the user never picked are
     * posted as empty strings.
     */
    private String mBasicMaritalStatus = "";
    private String mSelectionMaritalStatus = "";
    private String mSelectCountry = "";
    private String mSelectCity = "";
    private String mSelectJob = "";
    private String mSelectEducation = "";
    private String mSelectWeight = "";
    private String mSelectHeight = "";
    private String mSelectAge = "";
    private String mDescription = "";


    /**
     * Parallel picker data filled once by initLocaltionJsonData: entry i of the city list holds
     * the second-level choices for country i.
     */
    private List<String> mCountryOptionsItems = new ArrayList<>();
    private List<List<String>> mCityOptionsItems = new ArrayList<>();

    /**
     * Two-level range data that ParseHelper fills each time the age, height or weight picker
     * opens. The inner list at index i holds the maximum values offered for minimum i.
     */
    private List<String> minAgeList = new ArrayList<>(1);
    private List<List<String>> maxAgeList = new ArrayList<>(1);
    private List<String> minHeightList = new ArrayList<>(1);
    private List<List<String>> maxHeightList = new ArrayList<>(1);
    private List<String> minWeightList = new ArrayList<>(1);
    private List<List<String>> maxWeightList = new ArrayList<>(1);


    @Override
    public Object setLayout() {
        return R.layout.delegate_recommend;
    }

    /**
     * Re-attaches the refresh and load-more listeners each time the page becomes visible again.
     * Setting a listener replaces the previous one, so repeats do not stack.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

    }

    /**
     * Order matters: the adapter must exist before autoRefresh leads to onRefresh, which calls
     * mAdapter.setMeans and setData. The location lists must be built before the country picker
     * can be opened.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        EventBus.getDefault().register(this);

        initAdapter();

        initLocaltionJsonData();

        mRefreshLayout.autoRefresh();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {


        // mLists is still null here because no response has arrived yet. Rows arrive later through
        // setNewData. The callback remembers which row raised the prompt so the row can be marked
        // finished after the edit.
        mAdapter = new RecommendAdapter(R.layout.item_recommend, mLists, (type, layoutPosition) -> {
            mLayoutPosition = layoutPosition;
            showInfoEditDialog(type);
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Rows with userid 0 do not open a detail page. Other rows pass the id as a string, the IM
        // name and the fixed value 0.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            RecommendEntity.DataBean.ListsBean listsBean = (RecommendEntity.DataBean.ListsBean) adapter.getData().get(position);

            if (listsBean.getUserid() != 0) {
                IntentUtils.gotoRecommendDetail(_mActivity, listsBean.getUserid() + "", listsBean.getIm_name(), 0);
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The "like" and "chat" children each send their own signed request. When ClickUtil.check
        // returns true for the clicked view id, the click is ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (ClickUtil.check(view.getId()))
                    return;
                final RecommendEntity.DataBean.ListsBean listsBean = (RecommendEntity.DataBean.ListsBean) adapter.getData().get(i);
                // A row whose like flag is 1 opens the unlike confirmation instead of sending a
                // request. Otherwise "user/love" is posted with the target id as a string.
                if (view.getId() == R.id.ll_xingdong) { //点击按钮执行请求的点赞接口

                    if (listsBean.getLike() == 1) {//已点赞，弹出取消点赞对话框
                        showUnLikeDialog(listsBean.getUserid());
                        return;
                    }

                    /**点赞*/

                    HashMap<String, Object> params = new HashMap<>();
                    // Every request in this class builds its map the same way: token, language,
                    // source, app version, timestamp in whole seconds, then the request-specific
                    // keys. getsignature runs on the map as it stands, so "__sig" is added last
                    // and is not part of its own input.
                    params.put("token", TOKEN);
                    params.put("__lang", getLanguage());
                    params.put("__source", "android");
                    params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
                    params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                    params.put("to_userid", "" + listsBean.getUserid());
                    params.put("__sig", getsignature(params));
                    RestClient.builder()
                            .url("user/love")
                            .loader(getContext())
                            .params(params)
                            .success(response -> {
                                JSONObject object = JSONObject.parseObject(response);
                                String code = object.getString("code");
                                if (code.equals("200")) {
                                    // The local rows are updated only on code "200", through
                                    // the LikeEvent, which receiverLikeChanged in this class and
                                    // other subscribers receive.
                                    EventBus.getDefault().post(new LikeEvent(listsBean.getUserid(), 1));
                                }
                            })
                            .build()
                            .post();

                }


                // Chat opens only after "index/is-chat" answers with code "200" and the row has a
                // non-empty IM name. A failed request is only logged, and the user sees nothing.
                if (view.getId() == R.id.ll_chat) { //点击聊天按钮执行的操作
                    //先向服务器确认能否聊天
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("token", TOKEN);
                    params.put("__lang", getLanguage());
                    params.put("__source", "android");
                    params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
                    params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                    params.put("im_name", "" + listsBean.getIm_name());
                    params.put("__sig", getsignature(params));
                    Log.e("Gc", "onItemChildClick: " + listsBean.getIm_name());
                    RestClient.builder()
                            .url("index/is-chat")
                            .params(params)
                            .success(response -> {
                                if (JSONObject.parseObject(response).getString("code").equals("200")) {

                                    if (listsBean != null && !TextUtils.isEmpty(listsBean.getIm_name())) {
                                        IntentUtils.gotoEasyChatPage(_mActivity, listsBean.getIm_name());
                                    }


                                }
                            })
                            .failure(new IFailure() {
                                @Override
                                public void onFailure() {
                                    Log.e("Gc", "onFailure: ");
                                }
                            })
                            .build()
                            .post();
                }
            }

            // Reuses the R.layout.dialog_renzheng layout with its texts replaced. The confirm
            // button closes the dialog before sending "hi/love-del". On code "200" it posts
            // LikeEvent(userid, 0), which clears the row's like flag through receiverLikeChanged.
            private void showUnLikeDialog(int userid) {
                new BaseDialogUtils(_mActivity, R.layout.dialog_renzheng) {
                    @Override
                    protected boolean convert(Holder holder) {
                        TextView cancle = holder.getView(R.id.btn_cancel);
                        TextView quding = holder.getView(R.id.btn_shaohoushangchuan);

                        TextView title = holder.getView(R.id.title);
                        quding.setText(R.string.quding);
                        title.setText(R.string.quxiaoxindon);

                        cancle.setOnClickListener(v -> dismiss());

                        quding.setOnClickListener(v -> {
                            dismiss();
                            //取消该用户点赞
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("token", TOKEN);
                            params.put("__lang", getLanguage());
                            params.put("__source", "android");
                            params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
                            params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                            // Unlike "user/love", the target id is put into the map as an int
                            // rather than a string.
                            params.put("to_userid", userid);
                            params.put("__sig", getsignature(params));

                            RestClient.builder()
                                    .url("hi/love-del")
                                    .params(params)
                                    .loader(_mActivity)
                                    .success(response -> {
                                        JSONObject jsonObject = JSONObject.parseObject(response);
                                        final String code = jsonObject.getString("code");
                                        jsonObject.getString("msg");
                                        if (code.equals("200")) {
                                            EventBus.getDefault().post(new LikeEvent(userid, 0));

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
     * The error layout is shown only by onRefresh's failure path. Hiding it and calling
     * autoRefresh runs onRefresh again.
     */
    @OnClick(R.id.btn_reload)
    void onReload() {

        mLayoutNetError.setVisibility(View.GONE);
        mRefreshLayout.autoRefresh();
    }


    /**
     * Starts the feed from the top: the cursor goes back to 0 and "sortId" is sent as an empty
     * string. Only this request also carries "channel".
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        mShortId = 0;


        HashMap<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("channel", "google");
        params.put("sortId", "");
        params.put("__sig", getsignature(params));

        RestClient.builder()
                .url("indexv2/index")
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The spinner is stopped before parsing, so a response with no data still
                        // ends the refresh. The rows already on screen stay as they were.
                        mRefreshLayout.finishRefresh(true);
                        Gson gson = new Gson();
                        RecommendEntity recommendEntity = gson.fromJson(response, RecommendEntity.class);

                        if (recommendEntity == null || recommendEntity.getData() == null) {
                            return;
                        }

                        // Positions from the old list would point at different rows once the list
                        // is replaced, so any pending profile prompt is dropped.
                        mLayoutPosition = 0;

                        mMeans = recommendEntity.getData().getMeans();
                        if (mMeans != null) {
                            mAdapter.setMeans(mMeans);
                        }
                        mLists = recommendEntity.getData().getLists();
                        // setData(true, ...) replaces every row. An empty or null page also
                        // switches off load-more.
                        setData(true, mLists);

                        // getLastElement fails on an empty list, so the cursor is taken only when
                        // rows came back. Example: rows with sortId 57, 52 and 48 leave mShortId
                        // at 48 for the next onLoadMore.
                        if (mLists != null && !mLists.isEmpty()) {
                            mShortId = getLastElement(mLists).getSortId();
                        }
                    }
                })
                .error((code, msg) -> mRefreshLayout.finishRefresh(true))
                .failure(() -> {
                    mRefreshLayout.finishRefresh(true);
                    mLayoutNetError.setVisibility(View.VISIBLE);
                })
                .build()
                .post();
    }


    /**
     * Asks for the page that follows mShortId. The response's code must equal "200" before any
     * rows are used.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("sortId", mShortId);
        params.put("__sig", getsignature(params));

        RestClient.builder()
                .url("indexv2/index")
                .params(params)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The load-more spinner is stopped as successful before parsing. A
                        // malformed response therefore ends in the catch block with the spinner
                        // already finished and the rows unchanged.
                        mRefreshLayout.finishLoadMore(true);

                        try {
                            Gson gson = new Gson();
                            RecommendEntity recommendEntity = gson.fromJson(response, RecommendEntity.class);

                            if (recommendEntity.getCode().equals("200")) {

                                mLists = recommendEntity.getData().getLists();
                                // An empty or null lists array means the end of the data, so
                                // further paging is switched off and the cursor keeps its value.
                                if (mLists == null || mLists.isEmpty()) {
                                    mRefreshLayout.setNoMoreData(true);
                                    return;
                                }
                                // Moves the cursor to the end of the new page before the rows are
                                // appended, so the next load-more continues from there.
                                mShortId = getLastElement(mLists).getSortId();
                                if (mLists.size() > 0) {
                                    mAdapter.addData(mLists);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("首页详情", e.toString());
                        }

                    }
                })
                .error((code, msg) -> mRefreshLayout.finishLoadMore(false))
                .failure(() -> mRefreshLayout.finishLoadMore(false))
                .build()
                .post();

    }


    /**
     * Throws IndexOutOfBoundsException on an empty list. Both callers check for emptiness first.
     */
    public static <T> T getLastElement(final List<T> list) {
        return list.get(list.size() - 1);
    }

    /**
     * On refresh the adapter's list is replaced even when data is null or empty. When appending,
     * an empty page adds nothing. Any page of size 0 also marks the list as having no more data.
     * Example: a refresh returning 0 rows gives finishLoadMore(true) and setNoMoreData(true).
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
        if (size < 1) {
            mRefreshLayout.finishLoadMore(isRefresh);
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
    }


    /**
     * Receives like changes posted by this class or by other subscribers' pages. Every row with a
     * matching userid is updated and redrawn, so a user shown twice changes in both places. Change
     * animations are off, so the redraw does not cross-fade the row.
     */
    @Subscribe
    public void receiverLikeChanged(LikeEvent event) {
        int userId = event.getUserId();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getUserid() == userId) {
                    mAdapter.getData().get(i).setLike(event.getLike());
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }


    /**
     * Profile-field prompts open a picker whose result goes through updateData. DESCRIPTION, PHOTO
     * and VIDEO_AUTH open other pages tagged "home" instead. For those three, the row is marked
     * finished only if a RefreshHomeInfoEvent reaches handlerRefreshInfoEditResult.
     */
    private void showInfoEditDialog(InfoType type) {
        switch (type) {
            case MARITAL_BASIC:
                handlerMaritalStatus(InfoType.MARITAL_BASIC);
                break;
            case MARITAL_SELECTION:
                handlerMaritalStatus(InfoType.MARITAL_SELECTION);
                break;

            case COUNTRY:
                handlerCountryDialog();
                break;

            case JOB:
                handlerJobDialog();
                break;
            case EDUCATION:
                handlerEducationDialog();
                break;
            case WEIGHT:
                handlerWeightDialog();
                break;

            case AGE:
                handlerAgeDialog();
                break;

            case HEIGHT:
                handlerHeightDialog();
                break;

            case DESCRIPTION:
                IntentUtils.gotoSelfIntroduction(_mActivity, "home");
                break;
            case PHOTO:
                IntentUtils.gotoMyXiangCe(_mActivity, "home");
                break;
            case VIDEO_AUTH:
                IntentUtils.gotoVideoCertification(_mActivity, "", "", "home");
                break;
        }
    }

    /**
     * Both marital prompts share one picker of R.array.marital_status. The type captured by the
     * lambda decides which field receives the value that VlueToPram.setParmHunyins returns for the
     * chosen label.
     */
    private void handlerMaritalStatus(InfoType type) {
        List<String> maritalStautsList = Arrays.asList(getResources().getStringArray(R.array.marital_status));
        MyOptonsPickerView pv = new MyPickerBuilder(getContext(), (options1, options2, options3, v) -> {

            switch (type) {
                case MARITAL_BASIC:
                    mBasicMaritalStatus = VlueToPram.setParmHunyins(_mActivity, maritalStautsList.get(options1));
                    break;
                case MARITAL_SELECTION:
                    mSelectionMaritalStatus = VlueToPram.setParmHunyins(_mActivity, maritalStautsList.get(options1));
                    break;
            }
            updateData();
        })
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTopIcon(R.mipmap.ic_marital_status)
                .setTitleText(getString(R.string.hunyingzhuangkuang))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.ok))
                .build();
        pv.setPicker(maritalStautsList);
        pv.show();
    }

    /**
     * options1 picks the country and options2 the entry at that index in the same country's city
     * list. This works only because initLocaltionJsonData builds the two lists in step.
     */
    private void handlerCountryDialog() {
        MyOptonsPickerView pv = new MyPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            mSelectCountry = mCountryOptionsItems.get(options1);
            mSelectCity = mCityOptionsItems.get(options1).get(options2);
            updateData();
        })
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTopIcon(R.mipmap.ic_loction)
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.ok))
                .setTitleText(getString(R.string.suozaidi))
                .build();
        pv.setPicker(mCountryOptionsItems, mCityOptionsItems);
        pv.show();
    }

    /**
     * The picker pairs industry entry i with jobList entry i. The add order below must therefore
     * follow the order of R.array.industry, or a category would show another category's jobs.
     */
    private void handlerJobDialog() {
        List<List<String>> jobList = new ArrayList<>();
        List<String> industry = Arrays.asList(getResources().getStringArray(R.array.industry));
        List<String> internetList = Arrays.asList(getResources().getStringArray(R.array.internet));
        List<String> mediaIndustryList = Arrays.asList(getResources().getStringArray(R.array.media_industry));
        List<String> advertisingList = Arrays.asList(getResources().getStringArray(R.array.advertising));
        List<String> carryingTradeList = Arrays.asList(getResources().getStringArray(R.array.carrying_trade));
        List<String> educationIndustryList = Arrays.asList(getResources().getStringArray(R.array.education_industry));
        List<String> financialIndustryList = Arrays.asList(getResources().getStringArray(R.array.financial_industry));
        List<String> legalList = Arrays.asList(getResources().getStringArray(R.array.legal));
        List<String> medicalIndustryList = Arrays.asList(getResources().getStringArray(R.array.medical_industry));
        List<String> managementList = Arrays.asList(getResources().getStringArray(R.array.management));
        List<String> serviceList = Arrays.asList(getResources().getStringArray(R.array.service));
        List<String> governmentList = Arrays.asList(getResources().getStringArray(R.array.government));
        List<String> propertiesConstructionList = Arrays.asList(getResources().getStringArray(R.array.properties_construction));
        jobList.add(internetList);
        jobList.add(mediaIndustryList);
        jobList.add(advertisingList);
        jobList.add(carryingTradeList);
        jobList.add(educationIndustryList);
        jobList.add(financialIndustryList);
        jobList.add(legalList);
        jobList.add(medicalIndustryList);
        jobList.add(managementList);
        jobList.add(serviceList);
        jobList.add(governmentList);
        jobList.add(propertiesConstructionList);

        MyOptonsPickerView pv = new MyPickerBuilder(getContext(), (options1, options2, options3, v) -> {

            // Stored as the industry label, a space, then the job label. Example: options1 0 and
            // options2 2 give the first industry name followed by the third entry of the internet
            // list.
            mSelectJob = industry.get(options1) + " " + jobList.get(options1).get(options2);

            updateData();
        })
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTitleText(getString(R.string.zhiye))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.ok))
                .setTopIcon(R.mipmap.ic_job)
                .build();
        pv.setPicker(industry, jobList);
        pv.show();
    }

    private void handlerEducationDialog() {
        List<String> educationList = Arrays.asList(getResources().getStringArray(R.array.education));
        MyOptonsPickerView pv = new MyPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            mSelectEducation = VlueToPram.setParmXueli(getContext(), educationList.get(options1));
            updateData();
        })
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTopIcon(R.mipmap.ic_education)
                .setTitleText(getString(R.string.xueli))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.ok))
                .build();
        pv.setPicker(educationList);
        pv.show();
    }

    private void handlerWeightDialog() {

        // Offers 120 entries, from "30kg" to "149kg". Index n maps to (30 + n) kg, so options1 20
        // stores "50kg".
        List<String> weightList = new ArrayList<>();
        for (int i = 30; i < 150; i++) {
            weightList.add(i + "kg");
        }
        MyOptonsPickerView pv = new MyPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            mSelectWeight = weightList.get(options1);
            updateData();
        })
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTopIcon(R.mipmap.ic_weight)
                .setTitleText(getString(R.string.tizhong))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.ok))
                .build();
        pv.setPicker(weightList);
        pv.show();
    }

    /**
     * The two range lists are fields passed to ParseHelper each time the dialog opens. The chosen
     * value is stored as the minimum, a hyphen and the chosen maximum from that minimum's inner
     * list.
     */
    private void handlerHeightDialog() {

        ParseHelper.initTwoLevelHeightRangList(minHeightList, maxHeightList);

        MyOptonsPickerView pv = new MyPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            mSelectHeight = minHeightList.get(options1) + "-" + maxHeightList.get(options1).get(options2);
            updateData();
        })
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTopIcon(R.mipmap.ic_height)
                .setTitleText(getString(R.string.height))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.ok))
                .build();
        pv.setPicker(minHeightList, maxHeightList);
        pv.show();
    }


    /**
     * Same scheme as height. Example: if the minimum picked is "25" and its maximum "30",
     * mSelectAge becomes "25-30".
     */
    private void handlerAgeDialog() {

        ParseHelper.initTwoLevelAgeRangList(minAgeList, maxAgeList);

        MyOptonsPickerView pv = new MyPickerBuilder(getContext(), (options1, options2, options3, v) -> {
            mSelectAge = minAgeList.get(options1) + "-" + maxAgeList.get(options1).get(options2);
            updateData();
        })
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTopIcon(R.mipmap.ic_age)
                .setTitleText(getString(R.string.age))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.ok))
                .build();
        pv.setPicker(minAgeList, maxAgeList);
        pv.show();
    }


    /**
     * For each country from AreaCodeUtils, adds its name and then a list of its city names. A
     * country with no state data, or a null city list, gets its own name as the only second-level
     * entry, so the picker still has something to show under it.
     */
    private void initLocaltionJsonData() {
        List<CountryRegion> countryRegions = AreaCodeUtils.getInstance(_mActivity).getCountryRegionExcept();


        for (int i = 0; i < countryRegions.size(); i++) {
            String countryRegionName = countryRegions.get(i).getName();
            mCountryOptionsItems.add(countryRegionName);

            CityStateOnly cityStateOnly = countryRegions.get(i).getStateOnly();

            List<String> stringList = new ArrayList<>();
            if (cityStateOnly != null) {
                List<City> cities = cityStateOnly.getCity();
                if (cities != null) {
                    for (int i1 = 0; i1 < cities.size(); i1++) {
                        String cityName = cities.get(i1).getName();
                        stringList.add(cityName);
                    }
                } else {
                    stringList.add(countryRegionName);
                }
            } else {
                stringList.add(countryRegionName);
            }
            mCityOptionsItems.add(stringList);
        }
    }


    /**
     * Sends the whole profile in one request each time any picker is confirmed, so earlier choices
     * made in this session are sent again with the new one. On code "200" the pending row is
     * marked finished on the UI thread and the server's message is shown.
     */
    private void updateData() {


        HashMap<String, Object> sigParams = new HashMap<>(20);
        sigParams.put("token", TOKEN);
        sigParams.put("__lang", getLanguage());
        sigParams.put("__source", "android");
        sigParams.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        sigParams.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        sigParams.put("age", mSelectAge);
        sigParams.put("marital_basic", mBasicMaritalStatus);
        sigParams.put("job", mSelectJob);
        sigParams.put("weight", mSelectWeight);
        sigParams.put("education", mSelectEducation);
        sigParams.put("marital_selection", mSelectionMaritalStatus);
        // The key is spelled "hight", and the selected height range is sent under it as it stands.
        sigParams.put("hight", mSelectHeight);
        sigParams.put("country", mSelectCountry);
        sigParams.put("address", mSelectCity);
        sigParams.put("description", mDescription);
        sigParams.put("__sig", getsignature(sigParams));

        RestClient.builder()
                .url("user/add-mate")
                .loader(getContext())
                .params(sigParams)
                .success(response -> {
                    final JSONObject object = JSONObject.parseObject(response);
                    if (object.getString("code").equals("200")) {
                        _mActivity.runOnUiThread(() -> {
                            handlerRefreshInfoEditResult(null);
                            toast(object.getString("msg"));
                        });
                    }
                })
                .failure(() -> toast("网络错误"))
                .build()
                .post();
    }


    /**
     * Called directly with null from updateData and also through EventBus when a
     * RefreshHomeInfoEvent arrives. The event itself is not read. After marking the row, the
     * position is reset to 0 so a later call does not mark it again.
     */
    @Subscribe
    public void handlerRefreshInfoEditResult(RefreshHomeInfoEvent event) {

        if (mLayoutPosition != 0) {
            mAdapter.getItem(mLayoutPosition).setFinish(true);
            mAdapter.notifyItemChanged(mLayoutPosition);
            mLayoutPosition = 0;
        }
    }

}
