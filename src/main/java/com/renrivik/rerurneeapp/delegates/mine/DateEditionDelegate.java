/*
 * Shows one user's profile. On bind, and again each time the fragment becomes visible, it posts a
 * signed request to user/information for the "userid" argument and parses the JSON reply into
 * RecommendDetailsBean with Gson. Only a reply whose code is "200" fills the banner, texts and
 * badge icons; that same reply sets isdataStatus, which the back and share clicks require. The
 * arguments must carry "userid", as newInstance sets it. The views are ButterKnife-bound fields,
 * so the response callback checks isAdded before it touches them.
 */
package com.renrivik.rerurneeapp.delegates.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RecommendDetailsBean;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.renrivik.rerurneeapp.util.VlueToPram;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DateEditionDelegate extends LeftDelegate {
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;
    /**
     * Banner image URLs rebuilt on each successful load: the face image first, then each photo
     * thumb that is not empty.
     */
    private List<String> imags;
    @BindView(R.id.icon_shipin)
    ImageView iconShipin;
    @BindView(R.id.icon_shenfen)
    ImageView iconShenfen;
    @BindView(R.id.icon_xueli)
    ImageView iconXueli;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    TextView ivShare;
    @BindView(R.id.tv_ziwojieshao)
    TextView tvZiwojieshao;
    @BindView(R.id.guojia)
    ImageView tvguojia;
    @BindView(R.id.rl_shipin)
    RelativeLayout rlShipin;
    @BindView(R.id.rl_shenfen)
    RelativeLayout rlShenfen;
    @BindView(R.id.rl_xueli)
    RelativeLayout rlXuli;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.lianaibiaozhun_age)
    TextView lianaibiaozhun_age;
    @BindView(R.id.set_hghit)
    TextView setHghit;
    @BindView(R.id.set_incom)
    TextView setIncom;
    @BindView(R.id.set_address)
    TextView setAddress;
    @BindView(R.id.tv_qiwangjiehunshijian)
    TextView tvQiwangjiehunshijian;
    @BindView(R.id.tv_address)
    TextView tvAddress;


    @BindView(R.id.tv_xueli)
    TextView tvxueli;
    @BindView(R.id.tv_shenfen)
    TextView tvshenfen;
    @BindView(R.id.tv_shipin)
    TextView tvshipin;
    @BindView(R.id.scroll)
    NestedScrollView scoll;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.group)
    FrameLayout group;
    @BindView(R.id.ll_renzhengll)
    LinearLayout renzhenglls;

    /**
     * Read from the arguments at the start of every initdata call and sent as the "userid" request
     * parameter.
     */
    private String userid;


    /**
     * Display string of the form "username,age", e.g. username "abc" and age "25" give "abc,25".
     */
    private String userNeme;
    /**
     * Last parsed response, replaced on every successful request, including replies whose code is
     * not "200".
     */
    private RecommendDetailsBean bean;
    /**
     * Stays false until a reply with code "200" arrives; nothing in this class sets it back to
     * false. onViewClicked ignores back and share while it is false and shows a toast instead.
     */
    private boolean isdataStatus;
    private boolean isClick = true;

    @Override
    public Object setLayout() {
        return R.layout.delegate_date_edition;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initdata();
    }

    /**
     * Reloads the profile whenever the fragment becomes visible again, so data shown after
     * returning to this screen comes from a fresh request.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isClick = true;
        initdata();
    }

    /**
     * Builds the request parameters, signs them and posts the request; the success callback below
     * then fills every field of the screen.
     */
    private void initdata() {
        userid = getArguments().getString("userid");
        HashMap params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__source", "android");
        params.put("__lang", getLanguage());
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        // Timestamp in whole seconds: integer division drops the milliseconds, e.g. 12345678 ms
        // becomes "12345".
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("userid", userid);
        // The signature entry goes in last, so getsignature receives the map with every other
        // parameter already in it.
        params.put("__sig", getsignature(params));
        // Only a success handler is set; if the request fails, views and isdataStatus keep
        // whatever an earlier load left.
        RestClient.builder()
                .url("user/information")
                .params(params)
                .success(response -> {
                    // A profile that arrives after the screen has gone is dropped: its views are
                    // unbound and it has no context.
                    if (!isAdded()) {
                        return;
                    }
                    Gson gson = new Gson();
                    bean = gson.fromJson(response, RecommendDetailsBean.class);
                    // Any code other than "200" leaves every view as it was, including a scroll
                    // view that has not yet been shown.
                    if (bean.getCode().equals("200")) {
                        scoll.setVisibility(View.VISIBLE);
                        isdataStatus = true;
                        Glide.with(getLifecycleActivity()).load(bean.getData().getBasic().getFace()).into(ivPhoto);
                        RecommendDetailsBean.DataBean data = bean.getData();
                        List<RecommendDetailsBean.DataBean.PhotoBean> photo = data.getPhoto();
                        // A new list each time, e.g. a face plus three photos, one with an empty
                        // thumb, gives three banner entries.
                        imags = new ArrayList<>();
                        imags.add(data.getBasic().getFace());
                        for (int i = 0; i < photo.size(); i++) {
                            if (!photo.get(i).getThumb().isEmpty()) {
                                imags.add(photo.get(i).getThumb());
                            }
                        }
                        initbanner(imags);
                        initbanner(imags);
                        RecommendDetailsBean.DataBean.BasicBean basic = data.getBasic();
                        userNeme = basic.getUsername() + "," + basic.getAge();
                        tvName.setText(userNeme);
                        // Membership flag "2" picks the p_vip_l drawable; any other value, empty
                        // included, picks p_vip.
                        if (basic.getIs_member().equals("2")) {
                            tvguojia.setImageResource(R.drawable.p_vip_l);
                        } else {
                            tvguojia.setImageResource(R.drawable.p_vip);
                        }
                        // Builds "height cm/income/constellation", e.g. height "170" gives
                        // "170cm/…/…". Income is mapped through VlueToPram either way; the
                        // constellation is mapped through setENconstellation only for English and
                        // is shown raw otherwise.
                        if (currentSystemLanguage.equals("en") || selectLanguage.equals(en)) {
                            tvMiaoshu.setText(basic.getHeight() + "cm" + "/" + VlueToPram.setIncome(getLifecycleActivity(), basic.getIncome()) + "/" + VlueToPram.setENconstellation(basic.getConstell()));
                        } else {
                            tvMiaoshu.setText(basic.getHeight() + "cm" + "/" + VlueToPram.setIncome(getLifecycleActivity(), basic.getIncome()) + "/" + basic.getConstell());
                        }
                        // An empty description falls back to a placeholder string resource instead
                        // of leaving the field blank.
                        if (!basic.getDescription().isEmpty()) {
                            tvZiwojieshao.setText("" + basic.getDescription());

                        } else {
                            tvZiwojieshao.setText(R.string.ziwojieshaopulas);
                        }
                        // The pattern used for most fields below: an empty value shows
                        // R.string.weitianxie in gray, and a filled value shows the value itself
                        // or a VlueToPram mapping of it.
                        if (basic.getAddress().isEmpty()) {
                            tvAddress.setText(R.string.weitianxie);
                            tvAddress.setTextColor(getContext().getResources().getColor(R.color.gray));
                        } else {
                            tvAddress.setText(basic.getAddress());
                        }
                        tvUserid.setText("" + basic.getUserid());
                        if (basic.getJob().isEmpty()) {
                            tvJob.setText(R.string.weitianxie);
                            tvJob.setTextColor(getContext().getResources().getColor(R.color.gray));
                        } else {
                            tvJob.setText(basic.getJob());
                        }
                        if (!basic.getBirthday().isEmpty()) {
                            tvBirthday.setText(basic.getBirthday());
                        } else {
                            tvBirthday.setText(R.string.weitianxie);
                            tvBirthday.setTextColor(getContext().getResources().getColor(R.color.gray));
                        }
                        // tvXingzuo shows the education value as mapped by VlueToPram.setXueli.
                        if (basic.getEducation().isEmpty()) {
                            tvXingzuo.setText(R.string.weitianxie);
                            tvXingzuo.setTextColor(getContext().getResources().getColor(R.color.gray));
                        } else {
                            tvXingzuo.setText(VlueToPram.setXueli(getContext(), basic.getEducation()));
                        }
                        if (basic.getHeight().isEmpty()) {
                            tvHight.setText(R.string.weitianxie);
                            tvHight.setTextColor(getContext().getResources().getColor(R.color.gray));
                        } else {
                            tvHight.setText(basic.getHeight() + "cm");
                        }

                        // The selection block holds the age, height, income, marriage-time and
                        // household entries shown below.
                        RecommendDetailsBean.DataBean.SelectionBean selection = data.getSelection();
                        if (selection.getAge().isEmpty()) {
                            lianaibiaozhun_age.setTextColor(getContext().getResources().getColor(R.color.gray));
                            lianaibiaozhun_age.setText(R.string.weitianxie);
                        } else {
                            lianaibiaozhun_age.setText(selection.getAge());
                        }
                        if (selection.getHight().isEmpty()) {
                            setHghit.setTextColor(getContext().getResources().getColor(R.color.gray));
                            setHghit.setText(R.string.weitianxie);
                        } else {
                            setHghit.setText(selection.getHight());
                        }
                        if (selection.getIncome().isEmpty()) {
                            setIncom.setTextColor(getContext().getResources().getColor(R.color.gray));
                            setIncom.setText(R.string.weitianxie);
                        } else {
                            setIncom.setText(VlueToPram.setIncome(getContext(), selection.getIncome()));
                        }
                        // The marriage-time row always reads "label:value"; an empty value uses
                        // the weitianxie string after the colon.
                        String string1 = getContext().getResources().getString(R.string.qiwangjiehunshijian);
                        if (!selection.getMarry_time().isEmpty()) {
                            tvQiwangjiehunshijian.setText(string1 + ":" + VlueToPram.setjihunshijian(getContext(), selection.getMarry_time()));
                        } else {
                            tvQiwangjiehunshijian.setText(string1 + ":" + getContext().getResources().getString(R.string.weitianxie));
                        }

                        if (data.getSelection().getHousehold().isEmpty()) {
                            setAddress.setText(R.string.weitianxie);
                            setAddress.setTextColor(getContext().getResources().getColor(R.color.gray));
                        } else {
                            setAddress.setText(data.getSelection().getHousehold());
                        }
                        // Video flag cases: "0" or empty give the ic_shipin_w icon in color c; "2"
                        // and "3" give ic_shipin_l in color bbbbbb; "4" gives the _w look and also
                        // enables the icon; any other value gives the _w look. The text is the
                        // same in every case.
                        if (basic.getIs_video().equals("0") || basic.getIs_video().isEmpty()) {
                            iconShipin.setImageResource(R.drawable.ic_shipin_w);
                            tvshipin.setText(R.string.videorenzheng_w);
                            tvshipin.setTextColor(getContext().getResources().getColor(R.color.c));
                        } else {
                            if (basic.getIs_video().equals("2")) {
                                iconShipin.setImageResource(R.drawable.ic_shipin_l);
                                tvshipin.setText(R.string.videorenzheng_w);
                                tvshipin.setTextColor(getContext().getResources().getColor(R.color.bbbbbb));
                            } else if (basic.getIs_video().equals("3")) {
                                iconShipin.setImageResource(R.drawable.ic_shipin_l);
                                tvshipin.setText(R.string.videorenzheng_w);
                                tvshipin.setTextColor(getContext().getResources().getColor(R.color.bbbbbb));
                            } else if (basic.getIs_video().equals("4")) {
                                iconShipin.setImageResource(R.drawable.ic_shipin_w);
                                iconShipin.setEnabled(true);
                                tvshipin.setText(R.string.videorenzheng_w);
                                tvshipin.setTextColor(getContext().getResources().getColor(R.color.c));
                            } else {
                                iconShipin.setImageResource(R.drawable.ic_shipin_w);
                                tvshipin.setText(R.string.videorenzheng_w);
                                tvshipin.setTextColor(getContext().getResources().getColor(R.color.c));
                            }

                        }
                        // String.valueOf lets the comparison work whatever type the getter
                        // returns. "2" selects the ic_xueli_l icon and color bbbbbb, and anything
                        // else selects the plain icon and color c.
                        if (String.valueOf(basic.getIs_academic()).equals("2")) {
                            iconXueli.setImageResource(R.drawable.ic_xueli_l);
                            tvxueli.setText(R.string.xueli_renzheng);
                            tvxueli.setTextColor(getContext().getResources().getColor(R.color.bbbbbb));
                        } else {
                            iconXueli.setImageResource(R.drawable.ic_xueli);
                            tvxueli.setText(R.string.xueli_renzheng);
                            tvxueli.setTextColor(getContext().getResources().getColor(R.color.c));
                        }
                        // Same rule as the academic flag: "2" shows ic_shengfen_l in color bbbbbb,
                        // and any other value shows ic_shengfen_w in color c.
                        if (String.valueOf(basic.getIs_auth()).equals("2")) {
                            iconShenfen.setImageResource(R.drawable.ic_shengfen_l);
                            tvshenfen.setText(R.string.shenfenrenzheng);
                            tvshenfen.setTextColor(getContext().getResources().getColor(R.color.bbbbbb));
                        } else {
                            iconShenfen.setImageResource(R.drawable.ic_shengfen_w);
                            tvshenfen.setText(R.string.shenfenrenzheng);
                            tvshenfen.setTextColor(getContext().getResources().getColor(R.color.c));
                        }
                    }
                })

                .build()
                .post();
    }

    /**
     * Replaces the banner's adapter with one over the given URLs, adds a circle indicator, turns
     * auto-looping off and starts the banner.
     */
    private void initbanner(List<String> imags) {

        banner.setAdapter(new BannerImageAdapter<String>(imags) {
            @Override
            public void onBindView(BannerImageHolder holder, String path, int position, int size) {
                // Images load only on the main thread; otherwise the holder keeps whatever it
                // showed before. A placeholder drawable covers both loading and failed loads.
                if (Util.isOnMainThread()) {
                    Glide.with(holder.itemView)
                            .load(path)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.dazhanwei)
                                    .error(R.mipmap.dazhanwei))
                            .into(holder.imageView);
                }
            }

        }).setIndicator(new CircleIndicator(_mActivity)).isAutoLoop(false).setLoopTime(1000).start();

    }

    /**
     * Packs the user id, imCode and flag into the arguments; initdata reads only "userid" of
     * these.
     */
    public static DateEditionDelegate newInstance(String dateuserid, String imCode, int is) {
        Bundle args = new Bundle();
        args.putString("userid", dateuserid);
        args.putString("imCode", imCode);
        args.putInt("flag", is);
        DateEditionDelegate fragment = new DateEditionDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }


    /**
     * Handles clicks from the three views bound by the binding class. A click is dropped when
     * ClickUtil.check returns true for the view's id; otherwise back and share act only after a
     * successful profile load.
     */
    @OnClick({R.id.iv_share, R.id.iv_back, R.id.tv_miaoshu})
    public void onViewClicked(View view) {
        if (ClickUtil.check(view.getId())) {
            return;
        }
        if (isdataStatus) {

            switch (view.getId()) {
                case R.id.iv_back:
                    // Back is routed through the activity, so the host's normal back handling
                    // runs.
                    getLifecycleActivity().onBackPressed();
                    break;
                case R.id.iv_share:
                    IntentUtils.gotoDataEditDelegate(getLifecycleActivity());
                    break;
            }
        } else {
            // Shown for any handled click while no "200" reply has been received yet.
            toast("网络错误");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide's clearMemory has to run on the main thread, hence the check; off the main thread
        // the cache is left as it is.
        if (Util.isOnMainThread()) {
            Glide.get(getLifecycleActivity()).clearMemory();
        }
    }
}
