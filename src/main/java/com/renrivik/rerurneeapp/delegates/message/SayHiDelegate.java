/*
 * Shows a non-cancelable dialog that pages through suggested people and lets the user greet them,
 * close the dialog or open greeting settings. The caller passes the people list as a JSON string
 * through newInstance. onCreateView styles the window, parses that string once into mDatas and
 * fills the pager; if the arguments were already consumed, it restores mDatas from saved state.
 * The close and greet actions only post EventBus events, SayHiCloseEvent and a SayHiEvent carrying
 * at most eight user ids, and this class does nothing else with them.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrivik.common.widget.pageview.PagerConfig;
import com.renrivik.common.widget.pageview.PagerGridLayoutManager;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.SayHiPersonAdapter;
import com.renrivik.rerurneeapp.bean.HeadListBean;
import com.renrivik.rerurneeapp.bean.SayHiCloseEvent;
import com.renrivik.rerurneeapp.bean.SayHiEvent;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SayHiDelegate extends DialogFragment {
    private static final String DIALOG_TAG = "SayHiDelegate";
    /**
     * Kept from onAttach because the settings navigation needs an Activity.
     */
    private Activity mActivity;
    /**
     * The parsed people data; while it is null, the list, the dots and the greeting button do
     * nothing.
     */
    private HeadListBean.DataBean mDatas;

    @BindView(R.id.rv_person)
    RecyclerView mRvPerson;
    @BindView(R.id.dot1)
    View mDot1;
    @BindView(R.id.dot2)
    View mDot2;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public static SayHiDelegate newInstance(String datas) {
        SayHiDelegate delegate = new SayHiDelegate();
        Bundle bundle = new Bundle();
        bundle.putString("datas", datas);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉Dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //用户不能取消显示(点击屏幕、点击返回键)
        getDialog().setCanceledOnTouchOutside(false);
        // Consumes back-key events that are not repeats, so pressing back does not dismiss the
        // dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        });
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Clearing the decor view's padding lets the MATCH_PARENT width below reach the screen
            // edges.
            decorView.setPadding(0, 0, 0, 0);
        }
        //获取Dialog布局参数，并设置布局参数属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.anim_panel_up_from_bottom;
        window.setAttributes(lp);
        //设置Dialog背景色为透明
        window.setBackgroundDrawableResource(android.R.color.transparent);

        View view = inflater.inflate(R.layout.delegate_say_hi, container);
        ButterKnife.bind(this, view);
        // getDatas clears the arguments after reading them, so a re-created dialog finds no string
        // there and falls back to the saved "datas" entry.
        getDatas();
        if (mDatas == null && savedInstanceState != null) {
            String saved = savedInstanceState.getString("datas");
            if (!TextUtils.isEmpty(saved)) {
                mDatas = new Gson().fromJson(saved, HeadListBean.DataBean.class);
            }
        }
        refreshHeadList();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the DataBean rather than the whole HeadListBean held in the arguments, which is
        // why the restore path parses DataBean directly.
        if (mDatas != null) {
            outState.putString("datas", new Gson().toJson(mDatas));
        }
    }

    private void getDatas() {
        // Does nothing unless the fragment is added.
        if (isAdded()) {
            String datas = getArguments().getString("datas");
            if (!TextUtils.isEmpty(datas)) {
                HeadListBean headListBean = new Gson().fromJson(datas, HeadListBean.class);
                mDatas = headListBean.getData();
            }
            // Clearing the arguments makes the parse happen only once; a later call finds no
            // string and leaves mDatas as it is.
            getArguments().clear();
        }
    }

    private void refreshHeadList() {
        if (mDatas != null) {
            List<HeadListBean.DataBean.ListsBean> lists = mDatas.getLists();
            PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                    2, 2, 1);
            mRvPerson.setLayoutManager(layoutManager);
            // The threshold is set through a static call on PagerConfig, so it applies to that
            // class as a whole and not only to this list.
            PagerConfig.setFlingThreshold(1500);
            SayHiPersonAdapter sayHiPersonAdapter = new SayHiPersonAdapter(
                    R.layout.layout_person_item, lists);
            mRvPerson.setAdapter(sayHiPersonAdapter);
            layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                @Override
                public void onPageSizeChanged(int pageSize) {

                }

                @Override
                public void onPageSelect(int pageIndex) {
                    // There are only two dots: page 0 lights the first, and any other page index
                    // lights the second.
                    mDot1.setBackgroundResource(pageIndex == 0 ? R.drawable.bg_dot_selected : R.drawable.bg_dot_unselected);
                    mDot2.setBackgroundResource(pageIndex == 0 ? R.drawable.bg_dot_unselected : R.drawable.bg_dot_selected);
                }
            });
        }
    }

    public void show(FragmentManager manager) {
        // Removing a dialog already registered under DIALOG_TAG means a repeated call replaces it
        // instead of adding a second dialog with the same tag.
        Fragment dialogFragment = manager.findFragmentByTag(DIALOG_TAG);
        if (dialogFragment != null) {
            manager.beginTransaction().remove(dialogFragment).commit();
        }
        manager.beginTransaction().addToBackStack(null);
        this.show(manager, DIALOG_TAG);
    }

    @OnClick(R.id.iv_close)
    void onDismiss() {
        // The event is posted before dismiss so that subscribers hear of the close.
        EventBus.getDefault().post(new SayHiCloseEvent());
        dismiss();
    }

    @OnClick(R.id.btn_say_hi)
    void onSayHi() {
        if (mDatas != null) {
            List<Long> userids = mDatas.getUserids();
            // Caps the ids at eight, so twelve ids send the first eight and five ids send all
            // five; subList is a view backed by the original list.
            if (userids != null && userids.size() >= 8) {
                EventBus.getDefault().post(new SayHiEvent(userids.subList(0, 8)));
            } else {
                EventBus.getDefault().post(new SayHiEvent(userids));
            }
        }
    }

    @OnClick(R.id.tv_setting)
    void onSettingHi() {
        // Uses the Activity saved in onAttach.
        IntentUtils.gotoSayHiSettingDelegate(mActivity);
    }
}
