/*
 * Shows a swipeable stack of user cards, loaded page by page from "indexv2/xiehou". getData posts
 * signed parameters with a sortId cursor, parses the reply with Gson, replaces lists, moves the
 * cursor to the last item's sortId, and hands the page to show, which creates or refreshes the
 * adapter. The listener from initCardViews fades the like and nope overlays while a card is
 * dragged. It posts "user/love" for a card that leaves to the right and fetches the next page when
 * the page's last card vanishes.
 */
package com.renrivik.rerurneeapp.delegates.Toencounter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.weigt.SwipeCardsView;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.ToEncounterAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.ToEncounterBean;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.google.gson.Gson;
import com.maning.mndialoglibrary.MProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToEncounterDelegate extends LeftDelegate {
   @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.swipe_card_views)
    SwipeCardsView swipCardsView;

    @BindView(R.id.btn_close)
    ImageView btnClose;

    @BindView(R.id.btn_heart)
    ImageView btnHeart;
    @BindView(R.id.iv_back)
    ImageView ivBack;



    private ToEncounterAdapter adapter;


    private List<ToEncounterBean.DataBean.ListsBean> lists = new ArrayList<>();
    private int curIndex;



    /**
     * Paging cursor sent as "sortId". A value of 0 asks for the first page, and each successful
     * non-empty page sets it to the sortId of its last item.
     */
    private int shortId = 0;
    private int listsSize = 0;



    public static ToEncounterDelegate newInstance() {

        Bundle args = new Bundle();

        ToEncounterDelegate fragment = new ToEncounterDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_nearby;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        getData();
     initCardViews();



    }




    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    private void initCardViews() {
        swipCardsView.enableSwipe(true);
        swipCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
            @Override
            public void onShow(int index) {
                // 显示第index位
                curIndex = index;

                // Every child card's like and nope overlays go back to fully transparent, so the
                // tint left by dragging an earlier card does not carry over to the card now shown.
                int childCount = swipCardsView.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    View view = swipCardsView.getChildAt(i);
                    View ivLike = view.findViewById(R.id.iv_like);
                    View ivNope = view.findViewById(R.id.iv_nope);
                    ivLike.setAlpha(0.0f);
                    ivNope.setAlpha(0.0f);
                }
            }

            @Override
            public void onCardVanish(int index, SwipeCardsView.SlideType type) {

                // 卡片消失，index-下标。SlideType - LEFT，向左消失，RIGHT，向右消失。

                // 滑到最后一个时，加载更多
                // The card's like goes out first; the next page replaces the list.
                boolean lastCard = index == lists.size() - 1;


                // lastCard was fixed before this switch. Only a RIGHT vanish sends a request; a
                // LEFT vanish only counts toward reaching the last card.
                switch (type) {
                    case RIGHT:
                        try {

                            // An index outside lists throws here. The catch below turns that, or
                            // any failure while building the request, into a toast.
                            ToEncounterBean.DataBean.ListsBean datasBeen = lists.get(index);

                            if (index == lists.size()) {
                                if (index > lists.size() ){
                                    break;
                                }
                            }


                            int  id =datasBeen.getUserid();

                            String str = String.valueOf(id);
                            if (!str.isEmpty()) {

                                HashMap<String, Object> params = new HashMap<>();
                                // The like request carries the same common fields as getData plus
                                // to_userid, the card's user id as a decimal string (1042 becomes
                                // "1042"). No success handler is set, so the reply is not read.
                                params.put("token", TOKEN);
                                params.put("__lang", getLanguage());
                                params.put("__source", "android");
                                params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                                params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                                params.put("to_userid", str);
                                // Signed last so the map passed to getsignature already holds
                                // every other field. A field put after this line would not be in
                                // the signature input.
                                params.put("__sig", getsignature(params));
                                RestClient.builder()
                                        .url("user/love")
                                        .params(params)
                                        .build()
                                        .post();

                            }
                        }catch (Exception e){
                            toast("没有更多数据");
                        }

                        break;
                }



                // The next page is requested when the current page's last card vanishes. If that
                // reply has items, getData replaces the list and the stack restarts at position 0.
                if (lastCard) {
                    getData();
                }
            }

            @Override
            public void onItemClick(View cardImageView, int index) {
                    IntentUtils.gotoRecommendDetail(getLifecycleActivity(), "" + lists.get(index).getUserid(), lists.get(index).getIm_name(), 0);

            }

            @Override
            public void onCardMove(View cardImageView, int xOffset, int yOffset) {

                View ivLike = cardImageView.findViewById(R.id.iv_like);
                View ivNope = cardImageView.findViewById(R.id.iv_nope);
                // Alpha grows with horizontal drag: an offset under 30 counts as 0, and from 200
                // on it is capped at 1. For example, xOffset -120 gives 120/200 = 0.6 on the nope
                // overlay, and xOffset 20 gives 0 on the like overlay.
                int moveOffset = Math.abs(xOffset);
                if (moveOffset < 30) {
                    moveOffset = 0;
                }
                int min = Math.min(moveOffset, 200);
                float alphaF = min * 1.0f / 200;

                if (xOffset < 0) {
                    ivNope.setAlpha(alphaF);
                } else {
                    ivLike.setAlpha(alphaF);
                }

            }


        });
    }

    public void doRetry() {

        // Expects show to have created the adapter already. It pushes the current list back into
        // the adapter and redraws from the first card.
        if (lists != null) {
            adapter.setDatas(lists);
            swipCardsView.notifyDatasetChanged(0);
            listsSize = lists.size();
        }
    }


    public static <T> T getLastElement(final List<T> list) {
        // On an empty list lastIndex is -1, and list.get throws IndexOutOfBoundsException.
        final int lastIndex = list.size() - 1;
        return list.get(lastIndex);
    }



    private void getData() {


        HashMap<String, Object> params = new HashMap<>();

        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));


        params.put("sortId", shortId);


        // Signed last for the same reason as the like request: the signature is computed over the
        // map as filled at this point.
        params.put("__sig", LeftDelegate.getsignature(params));
        RestClient.builder()
                .url("indexv2/xiehou")
                .params(params)
                .success(response -> {
                        MProgressDialog.dismissProgress();
                        ToEncounterBean bean = new Gson().fromJson(response, ToEncounterBean.class);
                        if (bean != null) {
                            // A non-200 code or an empty page leaves lists, shortId and the shown
                            // cards unchanged, so the old page stays on screen.
                            if (bean.getCode().equals("200") && !bean.getData().getLists().isEmpty()) {
                                lists.clear();

                                lists =bean.getData().getLists();
                                // An empty page is skipped above, so the list has a last item here.
                                ToEncounterBean.DataBean.ListsBean listsBean = getLastElement(lists);
                                shortId = listsBean.getSortId();

                                swipCardsView.enableSwipe(true);
                                listsSize = lists.size();
                                show(lists);
                            }
                        }

                })
                .build()
                .post();

    }

    private void show(List<ToEncounterBean.DataBean.ListsBean> list) {
        // The first page creates the adapter and attaches it. Later pages reuse it and restart the
        // stack at position 0.
        if (adapter == null) {
            adapter = new ToEncounterAdapter(list, getLifecycleActivity());
            swipCardsView.setAdapter(adapter);
        } else {
            adapter.setDatas(list);
            swipCardsView.notifyDatasetChanged(0);

        }

    }
    @OnClick({R.id.iv_right, R.id.btn_heart, R.id.btn_close})
    public void onViewClicked(View view) {

        //过滤连续点击
        if (ClickUtil.check(view.getId())) {
            return;
        }
        // The filter icon opens the filter page. Heart and close slide the top card out to the
        // right or left, the same directions onCardVanish tells apart.
        switch (view.getId()) {

            case R.id.iv_right:
                IntentUtils.gotoFilterPage(getLifecycleActivity());
                break;
            case R.id.btn_heart:
                swipCardsView.slideCardOut(SwipeCardsView.SlideType.RIGHT);
                break;
            case R.id.btn_close:
                swipCardsView.slideCardOut(SwipeCardsView.SlideType.LEFT);
                break;

        }

    }


}
