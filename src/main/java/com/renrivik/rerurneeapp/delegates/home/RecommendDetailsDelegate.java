/*
 * Loads and shows one member's profile, picked by the user id passed in through newInstance, and
 * handles every tap on that screen. Each resume sends two signed POST requests. user/touser_index
 * fills `bean`, `basic` and the three badge flags `identity`, `education` and `video`.
 * my/user_index, sent with only the token and no user id, fills the JSONObject `data`. Click
 * handlers read both: a badge flag decides whether a certification row reacts at all, and `data`
 * decides whether a panel opens or a dialog leads to certification or membership. Likes, the chat
 * check and description translation each send their own request and update the views from the
 * reply.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.renrivik.jo3.core.app.Left;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.StringUtil;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.LikeEvent;
import com.renrivik.rerurneeapp.bean.RecommendDetailsBean;
import com.renrivik.rerurneeapp.delegates.lanucher.CertificationDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.ChatActivity;
import com.renrivik.rerurneeapp.delegates.lanucher.VideoCertificationDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.AcademicCertificateDelegate;
import com.renrivik.rerurneeapp.delegates.mine.mysubclass.AuthenticationDelegate;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.renrivik.rerurneeapp.util.VlueToPram;
import com.google.gson.Gson;
import com.hyphenate.easeui.model.ContentBean;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * The fields fall into three groups: views bound by ButterKnife from delegate_recommend_details,
 * profile state copied from the user/touser_index reply, and the `data` object from my/user_index
 * that gates the click handlers.
 */
public class RecommendDetailsDelegate extends LeftDelegate {
    @BindView(R.id.iv_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;
    /**
     * Bound as guojia, but it shows the membership icon chosen from is_member, not a country.
     */
    @BindView(R.id.guojia)
    ImageView tvguojia;
    @BindView(R.id.tv_qiwangjiehunshijian)
    TextView tvQiwangjiehunshijian;
    @BindView(R.id.tv_ziwojieshao)
    TextView tvZiwojieshao;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.set_address)
    TextView setAddress;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_Education)
    TextView tvEducation;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    /**
     * Tapping btn_chat does not open chat directly; onViewClicked first asks index/is-chat and
     * acts only on a 200 reply.
     */
    @BindView(R.id.btn_chat)
    ImageView btnChat;  @BindView(R.id.lianaibiaozhun_age)
    TextView lianaibiaozhun_age;
    @BindView(R.id.image_xd)
    ImageView imagexd;
    @BindView(R.id.set_hghit)
    TextView setHghit;
    @BindView(R.id.set_incom)
    TextView setIncom;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.data_more)
    TextView dataMore;
    @BindView(R.id.tv_biaozhun_more)
    TextView tvBiaozhunMore;
    /**
     * Toggled by rl_shenfen, and only after tvShenfenname and tvCardNumber have been filled from
     * the auth section.
     */
    @BindView(R.id.expand_shenfen)
    ExpandableLayout expandShenfen;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.icon_shipin)
    ImageView iconShipin;
    @BindView(R.id.icon_shenfen)
    ImageView iconShenfen;
    @BindView(R.id.icon_xueli)
    ImageView iconXueli;
    @BindView(R.id.tv_shoolName)
    TextView tvShoolName;
    @BindView(R.id.tv_shenfenname)
    TextView tvShenfenname;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.shenfenRenzhenll)
    LinearLayout shenfenshow;
    @BindView(R.id.xulirenzhengll)
    LinearLayout xulishow;
    @BindView(R.id.renzhengll)
    LinearLayout llrenzheng;
    /**
     * Made visible only after a profile reply with code 200.
     */
    @BindView(R.id.scroll)
    NestedScrollView scoll;
    /**
     * Toggled by rl_xueli after tvShoolName and tvEducation are filled from the academic section.
     */
    @BindView(R.id.expand_xuli)
    ExpandableLayout expandXuli;
    @BindView(R.id.tv_shenfen)
    TextView tvshenfen;
    @BindView(R.id.tv_xueli)
    TextView tvxueli;
    @BindView(R.id.tv_shipin)
    TextView tvshipin;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_shenfen)
    RelativeLayout rlShenfen;
    @BindView(R.id.rl_shipin)
    RelativeLayout rlShipin;  private Activity mActivity;
    /**
     * Parsed reply of user/touser_index; null until the first profile reply arrives, which is why
     * image_xd checks it before use.
     */
    private RecommendDetailsBean bean;
    /**
     * Basic section of `bean`, set only on a 200 reply; the fanyi branch breaks out while it is
     * null, and getText re-reads its description when showing a translation.
     */
    private RecommendDetailsBean.DataBean.BasicBean basic;
    /**
     * Guards the translation retry: it is cleared before each tap on fanyi and set before the
     * single retry, so a reply that fails to parse leads to at most one more request.
     */
    private boolean mTranslating;
    /**
     * userNeme holds the "name,age" text shown in tvName; imname is the imCode argument, sent as
     * im_name to index/is-chat.
     */
    private String userNeme, imname;
    /**
     * Set by initdata to "1" when the shown user's is_auth is "2", otherwise to the empty string;
     * rl_shenfen ignores taps unless it is "1".
     */
    private String identity;
    /**
     * Set to "1" only when the shown user's is_academic is "2"; rl_xueli ignores taps otherwise.
     */
    private String education;
    /**
     * Set to "1" only when the shown user's is_video is "2" or "3"; rl_shipin ignores taps
     * otherwise.
     */
    private String video;
    @BindView(R.id.rl_xueli)
    RelativeLayout rlXuli;
    @BindView(R.id.fanyi)
    TextView fanyi;
    @BindView(R.id.group)
    FrameLayout group;
    /**
     * Kept in a field because the button listeners inside showDialog dismiss through it; each call
     * to showDialog replaces it.
     */
    private BaseDialogUtils baseDialogUtils;

    /**
     * Shown by the profile request's failure callback; tapping it hides it and calls initdata
     * again, which does not repeat the my/user_index request.
     */
    @BindView(R.id.layout_net_error)
    LinearLayout mLayoutNetError;

    @BindView(R.id.layout_face_masking)
    RelativeLayout mLayoutFaceMasking;

    @BindView(R.id.iv_face_masking)
    ImageView mIvFaceMasking;

    /**
     * Visible only when the profile's hot value is 1, hidden otherwise.
     */
    @BindView(R.id.iv_hot)
    ImageView mIvHot;
    /**
     * Read from the arguments in initdata; 0 makes a successful chat check open ChatActivity, any
     * other value finishes the host activity instead. Bundle.getInt gives 0 when the key is
     * absent.
     */
    private int flag=0;

    @Override
    public Object setLayout() {
        return R.layout.delegate_recommend_details;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests go out on every resume, so coming back from a certification or VIP screen
        // refetches the profile and `data`. The two replies can arrive in either order, and the
        // handlers that read `data` either return or fall back to an empty string while it is
        // still null.
        initdata();
        initdate();
    }
    /**
     * Profile id from the arguments; sent as userid and to_userid, and parsed with
     * Integer.parseInt for each LikeEvent, which throws NumberFormatException unless it is a
     * decimal integer.
     */
    private String userid;
    /**
     * JSONObject taken from the my/user_index reply; null until that request returns code 200.
     * Handlers read is_member, is_auth, is_video and is_academic from it.
     */
    private JSONObject data;
    /**
     * Posts my/user_index with the token and the common __ fields only and, on code "200", keeps
     * the reply's data object in `data`. Any other code leaves `data` as it was, so a value from
     * an earlier resume stays in use.
     */
    private void initdate() {
        HashMap<String, Object> listparame = new HashMap<>();
        listparame.put("token",TOKEN);
        listparame.put("__lang",getLanguage());
        listparame.put("__source","android");
        listparame.put("__version", AppUpdateUtils.getVersionName(mActivity));
        // __ts is whole seconds: 12345678 ms divided by 1000 gives 12345 by integer division, sent
        // as a string.
        listparame.put("__ts",String.valueOf(System.currentTimeMillis()/1000));
        // __sig is computed from the map as filled so far, so it must stay the last put; a
        // parameter added after this line is not passed to getsignature.
        listparame.put("__sig",getsignature(listparame));
        RestClient.builder()
                .url("my/user_index")
                .loader(getContext())
                .params(listparame)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Parsed with fastjson because only the code and the nested data object
                        // are needed here, not the typed bean.
                        JSONObject parseObject = JSON.parseObject(response);
                        String code = parseObject.getString("code");
                        if (code.equals("200")) {
                            data = parseObject.getJSONObject("data");
                            Log.e("视频回显:",response);
                        }
                    }
                }).build().post();
    }
    /**
     * Banner sources, rebuilt on every successful profile reply: the face URL first, then each
     * non-empty photo thumbnail.
     */
    private List<String> imags;
    /**
     * Reads userid, imCode and flag from the arguments, posts user/touser_index, and on a 200
     * reply fills the photo, banner and every profile field, sets the three badge flags and the
     * like and hot icons. getArguments must be non-null, which newInstance provides.
     */
    private void initdata() {
        userid = getArguments().getString("userid");
        imname= getArguments().getString("imCode");
        flag = getArguments().getInt("flag");
        HashMap<String, Object> listparame = new HashMap<>();
        listparame.put("token",TOKEN);
        listparame.put("__lang",getLanguage());
        listparame.put("__source","android");
        listparame.put("__version", AppUpdateUtils.getVersionName(mActivity));
        listparame.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
        // userid is put before __sig so getsignature sees it along with the common fields.
        listparame.put("userid",userid);
        listparame.put("__sig",getsignature(listparame));
        Log.e("Gc", "initdate: "+listparame );
        RestClient.builder()
                .url("user/touser_index")
                .params(listparame)
                .success(response -> {

                    // The reply can arrive after the user has left; returning while the host
                    // activity is finishing keeps the code below from writing to its views and
                    // starting Glide loads on it.
                    if (mActivity.isFinishing()) {
                        return;
                    }
                    Log.e("会员详情",response);
                    Gson gson = new Gson();
                    // Gson maps the whole reply; the lines below call getters such as getData,
                    // getSelection and getPhoto without null checks, so a 200 reply is expected to
                    // carry all of those sections.
                    bean = gson.fromJson(response, RecommendDetailsBean.class);
                    // On any other code the screen is left unchanged and no error layout is shown.
                    if (bean.getCode().equals("200")) {
                        scoll.setVisibility(View.VISIBLE);
                        Glide.with(mActivity)
                                .load(bean.getData().getBasic().getFace())
                                .into(ivPhoto);
                        RecommendDetailsBean.DataBean data = bean.getData();
                        List<RecommendDetailsBean.DataBean.PhotoBean> photo = data.getPhoto();
                        imags=new ArrayList<>();
                        // The face is always slide 0. Example: a face plus photos with thumbs "a",
                        // "" and "b" gives three slides: face, a, b.
                        imags.add(data.getBasic().getFace());
                        for (int i = 0; i < photo.size(); i++) {
                            if (!photo.get(i).getThumb().isEmpty()){
                                imags.add(photo.get(i).getThumb());
                            }
                        }
                        initbanner(imags);
                        basic = data.getBasic();
                        // Example: username "user1" and age "28" give "user1,28".
                        userNeme=basic.getUsername() + "," + basic.getAge();
                        tvName.setText(userNeme);
                        String isMember = basic.getIs_member();
                        // is_member "2" picks p_vip_l; any other value, including the empty
                        // string, picks p_vip.
                        if (isMember.equals("2")) {
                            tvguojia.setImageResource(R.drawable.p_vip_l);
                        } else {
                            tvguojia.setImageResource(R.drawable.p_vip);
                        }
                        // English mapping applies when either the system language or the selected
                        // language is English, and only the constellation differs between the
                        // branches. Example: height "170" gives "170cm/", then the mapped income,
                        // "/" and the constellation.
                        if (currentSystemLanguage.equals("en")||selectLanguage.equals(en)){
                            tvMiaoshu.setText(basic.getHeight() + "cm/" + VlueToPram.setIncome(mActivity, basic.getIncome() ) + "/" + VlueToPram.setENconstellation(basic.getConstell()));

                        }else
                        {
                            tvMiaoshu.setText(basic.getHeight() + "cm/" + VlueToPram.setIncome(mActivity, basic.getIncome() ) + "/" + basic.getConstell());

                        }
                        String string = getContext().getResources().getString(R.string.qiwangjiehunshijian);
                        String mairtytime = basic.getMarry_time();
                        // A non-empty marry_time is mapped through setjihunshijian; an empty one
                        // shows the tell_you_later text after the same label and colon.
                        if (!mairtytime.isEmpty()) {
                            tvQiwangjiehunshijian.setText(string+":"+VlueToPram.setjihunshijian(getContext(), mairtytime));
                        } else {
                            tvQiwangjiehunshijian.setText(string + ":"+getContext().getResources().getString(R.string.tell_you_later));
                        }

                        String description = basic.getDescription();
                        if (!description.isEmpty()) {
                            tvZiwojieshao.setText("" + description);
                        } else {
                            tvZiwojieshao.setText(R.string.lan);
                        }
                        String address = basic.getAddress();
                        // For the empty fields from here on, tell_you_later is shown and the text
                        // turns gray; the filled branch sets no color, so the view keeps whatever
                        // color it already had.
                        if (address.isEmpty()) {
                            tvAddress.setText(R.string.tell_you_later);
                            tvAddress.setTextColor(getContext().getResources().getColor(R.color.gray));
                        } else {
                            tvAddress.setText(address);
                        }
                        // The "" + prefix turns the id into a string whatever its type, so a
                        // numeric value never reaches setText(int), which treats its argument as a
                        // string resource id.
                        tvUserid.setText("" + basic.getUserid());
                        String job = basic.getJob();
                        if (job.isEmpty()) {
                            tvJob.setText(R.string.tell_you_later);
                            tvJob.setTextColor(getContext().getResources().getColor(R.color.gray));
                        } else {
                            tvJob.setText(job);
                        }
                        // household comes from the selection section, not from basic, and is shown
                        // in the view bound as set_address.
                        String household = data.getSelection().getHousehold();
                        if (household.isEmpty()) {
                            setAddress.setText(R.string.tell_you_later);
                            setAddress.setTextColor(getContext().getResources().getColor(R.color.gray));
                        } else {
                            setAddress.setText(data.getSelection().getHousehold());
                        }
                        String birthday = basic.getBirthday();
                        if (!birthday.isEmpty()) {
                            tvBirthday.setText(basic.getBirthday());
                        } else {
                            tvBirthday.setText(R.string.tell_you_later);
                            tvBirthday.setTextColor(getContext().getResources().getColor(R.color.gray));
                        }
                        // The selection's education is mapped through setXueli and shown in
                        // tvXingzuo; tvEducation is filled only by the rl_xueli handler.
                        String selectionEducation = data.getSelection().getEducation();

                        if (selectionEducation.isEmpty()) {
                            tvXingzuo.setText(R.string.tell_you_later);
                            tvXingzuo.setTextColor(getContext().getResources().getColor(R.color.gray));
                        } else {
                            tvXingzuo.setText(VlueToPram.setXueli(getContext(), data.getSelection().getEducation()));
                        }
                        String height = basic.getHeight();
                        if (height.isEmpty()) {
                            tvHight.setText(R.string.tell_you_later);
                            tvHight.setTextColor(getContext().getResources().getColor(R.color.gray));
                        } else {
                            // "cm" is appended: height "170" shows as "170cm".
                            tvHight.setText(basic.getHeight() + "cm");
                        }
                        // age, hight and income below come from the same selection section that
                        // supplied household and education.
                        RecommendDetailsBean.DataBean.SelectionBean selections = data.getSelection();
                        String age = selections.getAge();
                        if (age.isEmpty()) {
                            lianaibiaozhun_age.setTextColor(getContext().getResources().getColor(R.color.gray));
                            lianaibiaozhun_age.setText(R.string.tell_you_later);
                        } else {
                            lianaibiaozhun_age.setText(selections.getAge());
                        }


                        String hight = selections.getHight();
                        if (hight.isEmpty()) {
                            setHghit.setTextColor(getContext().getResources().getColor(R.color.gray));
                            setHghit.setText(R.string.tell_you_later);
                        } else {
                            setHghit.setText(selections.getHight());
                        }
                        String income = selections.getIncome();
                        if (income.isEmpty()) {
                            setIncom.setTextColor(getContext().getResources().getColor(R.color.gray));
                            setIncom.setText(R.string.tell_you_later);
                        } else {
                            setIncom.setText(VlueToPram.setIncome(getContext(), selections.getIncome()));
                        }


                        // is_video decides `video`: "2" and "3" set it to "1" with ic_shipin_l and
                        // bbbbbb text; "0", "", "4" and any other value set it to "" with
                        // ic_shipin_w and color c. The "4" branch also re-enables the icon.
                        String is_video = basic.getIs_video();
                        if (!is_video.equals("0")&&!is_video.isEmpty()) {
                            if (basic.getIs_video().equals("2")) {
                                video = "1";
                                iconShipin.setImageResource(R.drawable.ic_shipin_l);
                                tvshipin.setText(R.string.videorenzheng_w);
                                tvshipin.setTextColor(getContext().getResources().getColor(R.color.bbbbbb));
                            } else if (basic.getIs_video().equals("3")) {
                                video = "1";
                                iconShipin.setImageResource(R.drawable.ic_shipin_l);
                                tvshipin.setText(R.string.videorenzheng_w);
                                tvshipin.setTextColor(getContext().getResources().getColor(R.color.bbbbbb));
                            }else if (basic.getIs_video().equals("4")) {
                                video = "";
                                iconShipin.setImageResource(R.drawable.ic_shipin_w);
                                iconShipin.setEnabled(true);
                                tvshipin.setText(R.string.videorenzheng_w);
                                tvshipin.setTextColor(getContext().getResources().getColor(R.color.c));
                            } else

                            {
                                video = "";
                                iconShipin.setImageResource(R.drawable.ic_shipin_w);
                                tvshipin.setText(R.string.videorenzheng_w);
                                tvshipin.setTextColor(getContext().getResources().getColor(R.color.c));
                            }
                        } else {
                            iconShipin.setImageResource(R.drawable.ic_shipin_w);
                            tvshipin.setText(R.string.videorenzheng_w);
                            video="";
                            tvshipin.setTextColor(getContext().getResources().getColor(R.color.c));
                        }
                        // String.valueOf turns a null is_academic into "null", which takes the
                        // else branch instead of throwing. Only "2" sets education to "1" and
                        // lights the icon.
                        if (String.valueOf(basic.getIs_academic()).equals("2")) {
                            education = "1";
                            iconXueli.setImageResource(R.drawable.ic_xueli_l);
                            tvxueli.setText(R.string.xueli_renzheng);
                            tvxueli.setTextColor(getContext().getResources().getColor(R.color.bbbbbb));
                        } else {
                            education = "";
                            iconXueli.setImageResource(R.drawable.ic_xueli);
                            tvxueli.setText(R.string.xueli_renzheng);
                            tvxueli.setTextColor(getContext().getResources().getColor(R.color.c));
                        }
                        // Same rule for is_auth: "2" sets identity to "1" and lights the icon, any
                        // other value clears the flag.
                        if (String.valueOf(basic.getIs_auth()).equals("2")) {
                            identity = "1";
                            iconShenfen.setImageResource(R.drawable.ic_shengfen_l);
                            tvshenfen.setText(R.string.shenfenrenzheng);
                            tvshenfen.setTextColor(getContext().getResources().getColor(R.color.bbbbbb));
                        } else {
                            identity = "";
                            iconShenfen.setImageResource(R.drawable.ic_shengfen_w);
                            tvshenfen.setText(R.string.shenfenrenzheng);
                            tvshenfen.setTextColor(getContext().getResources().getColor(R.color.c));
                        }
                        // is_love 1 shows the filled heart; the image_xd handler reads the same
                        // field to choose between like and unlike.
                        if (bean.getData().getIs_love()==1){
                            imagexd.setImageResource(R.drawable.ic_aixin_l);

                        }else {
                            imagexd.setImageResource(R.drawable.ic_aixin);

                        }
                        mIvHot.setVisibility(bean.getData().getHot() == 1 ? View.VISIBLE : View.GONE);
                    }
                })
                .failure(() -> {
                    // Only the error layout is shown; the scroll view is left as it is, and
                    // tapping the layout retries through onReload.
                    mLayoutNetError.setVisibility(View.VISIBLE);
                })
                .build()
                .post();
    }

    @OnClick({ R.id.layout_net_error})
    void onReload() {
        mLayoutNetError.setVisibility(View.GONE);
        initdata();
    }

    /**
     * Sets a new adapter over the given URL list on each call. Each slide loads with Glide using
     * dazhanwei as both placeholder and error image, center-cropped. Auto-loop is turned off
     * before start, so the banner does not advance by itself.
     */
    private void initbanner(List<String>imgs){
        banner.setAdapter(new BannerImageAdapter<String>(imgs) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // The Glide load is issued only on the main thread; otherwise this bind does
                // nothing.
                if (Util.isOnMainThread()){
                    Glide.with(holder.itemView).load(data).apply(new RequestOptions().placeholder(R.mipmap.dazhanwei).error(R.mipmap.dazhanwei).centerCrop()).into(holder.imageView);
                }
            }
        });
        // The indicator is built with _mActivity, while the rest of the class uses mActivity from
        // onAttach.
        banner.setIndicator(new CircleIndicator(_mActivity)).isAutoLoop(false).start();

    }

    /**
     * Packs the three values under the keys initdata reads: "userid", "imCode" and "flag".
     */
    public static RecommendDetailsDelegate newInstance(String usId, String imcode, int flag) {
        Bundle args = new Bundle();
        args.putString("userid",usId);
        args.putString("imCode",imcode);
        args.putInt("flag",flag);
        RecommendDetailsDelegate fragment = new RecommendDetailsDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       // Pauses the requests tracked by the application-level RequestManager, then clears Glide's
       // memory cache, which Glide allows only on the main thread, hence the check.
       Glide.with(Left.getApplicationContext()).pauseRequests();
        if (Util.isOnMainThread()){
            Glide.get(mActivity).clearMemory();
        }
    }

    @OnClick({R.id.btn_chat, R.id.data_more, R.id.fanyi, R.id.image_xd, R.id.iv_back, R.id.rl_shenfen, R.id.rl_shipin, R.id.tv_biaozhun_more, R.id.rl_xueli,R.id.group})
    public void onViewClicked(View view) {
        // When ClickUtil.check returns true for this id, the tap is dropped before any branch
        // runs.
        if (ClickUtil.check(view.getId())) return;
        String isMember;
        switch (view.getId()) {
            case R.id.btn_chat:

                // Chat is gated by index/is-chat, sent with the chat id imname; a non-200 code
                // leaves the screen unchanged.
                HashMap<String, Object> listparame = new HashMap<>();
                listparame.put("token", TOKEN);
                listparame.put("__lang", getLanguage());
                listparame.put("__source", "android");
                listparame.put("__version", AppUpdateUtils.getVersionName(mActivity));
                listparame.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
                listparame.put("im_name",imname);
                listparame.put("__sig", getsignature(listparame));
                RestClient.builder()
                        .url("index/is-chat")
                        .params(listparame)
                        .success(response -> {
                            JSONObject meObject = JSONObject.parseObject(response);
                            String code = meObject.getString("code");
                            meObject.getString("msg");
                            if (code.equals("200")) {
                                try {
                                    // flag 0 opens ChatActivity with the imCode argument as
                                    // userId; any other flag finishes the host activity.
                                    if (this.flag == 0 ) {
                                        String imcode = getArguments().getString("imCode");
                                        // A null imCode makes isEmpty throw before the null test
                                        // is reached; the catch below turns that into a toast.
                                        if (!imcode.isEmpty()||imcode==null){
                                            Intent intent = new Intent(mActivity, ChatActivity.class);
                                            intent.putExtra("userId", imcode);
                                            startActivity(intent);
                                        }
                                    } else {
                                        mActivity.finish();
                                    }
                                } catch (Exception e) {
                                    toast("账号异常");
                                }
                            }

                        })
                        .build()
                        .post();
                break;
            case R.id.data_more:
                // DataMoreDelegate gets the whole parsed bean, which is still null if the profile
                // has not loaded.
                start(DataMoreDelegate.newInstance(bean));
                break;
            case R.id.fanyi:
                // Translation needs `data`; until my/user_index has succeeded the tap does
                // nothing.
                if (data==null)return;
                isMember = data.getString("is_member");
                // Only is_member "2" may translate; any other value opens the membership dialog.
                if (isMember.equals("2")) {
                    if (basic == null) break;
                    String releaseValue = basic.getDescription();
                    String text = tvZiwojieshao.getText().toString();
                    if (!TextUtils.isEmpty(releaseValue)) {
                        // The row toggles. If the view shows exactly the original description, a
                        // translation is requested and appended later; if it shows anything else,
                        // the original is restored. Example: "hello" becomes "hello\nT" after one
                        // tap and returns to "hello" on the next.
                        if (TextUtils.equals(text, basic.getDescription())) {
                            // Clearing the flag here gives each tap its own single retry inside
                            // getText.
                            mTranslating = false;
                            getText(releaseValue, "YOUR_TRANSLATE_APP_ID", "YOUR_TRANSLATE_APP_ID");
                        } else {
                            tvZiwojieshao.setText(releaseValue);
                        }
                    } else {
                        toast("user do not have description in other language");
                    }
                } else {
                    showDialog();
                }
                break;
            case R.id.image_xd:
                if (bean == null||bean.getData() == null) {
                    return;
                }
                // Already liked: ask for confirmation in showUnLikeDialog and unlike there; not
                // liked: send the like at once.
                if (bean.getData().getIs_love() == 1) {

                    showUnLikeDialog();
                    return;
                } else {

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("token", TOKEN);
                    params.put("__lang", getLanguage());
                    params.put("__source", "android");
                    params.put("__version", AppUpdateUtils.getVersionName(mActivity));
                    params.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
                    params.put("to_userid", userid);
                    params.put("__sig", getsignature(params));
                    RestClient.builder()
                            .url("user/love")
                            .loader(getContext())
                            .params(params)
                            .success(response -> {
                                JSONObject jsonObject = JSONObject.parseObject(response);
                                String code = jsonObject.getString("code");
                                // On 200 the local bean and icon change without refetching, and a
                                // LikeEvent with the numeric id and 1 is posted on the default
                                // EventBus for any subscriber.
                                if (code.equals("200")) {
                                    bean.getData().setIs_love(1);
                                    imagexd.setImageResource(R.drawable.ic_aixin_l);
                                    EventBus.getDefault().post(new LikeEvent(Integer.parseInt(userid), 1));
                                }
                            })
                            .build().post();
                }
                break;
            case R.id.iv_back:
                mActivity.onBackPressed();
                break;
            case R.id.rl_shenfen:{
                // identity is "1" only when the shown user's is_auth was "2"; otherwise the tap is
                // ignored.
                if (TextUtils.equals(identity, "1")) {
                    // This is_auth comes from `data`, the token-only reply, not from the shown
                    // profile; a null `data` gives "" and leads to the certification dialog.
                    String isAuth = data!=null?data.getString("is_auth"):"";
                    if (isAuth.equals("2")) {
                        if (bean.getData().getBasic().getIs_auth().isEmpty()) {
                            toast("视频地址不可用");
                        } else

                        {
                            // rl_xueli writes school and education into its own views and toggles
                            // its own panel.
                            tvShenfenname.setText(bean.getData().getAuth().getName());
                            // The name and auth number are written each time, then the panel flips
                            // between expanded and collapsed.
                            tvCardNumber.setText(bean.getData().getAuth().getAuth_num());
                            if (expandShenfen.isExpanded()) {
                                expandShenfen.collapse();
                            } else {
                                expandShenfen.expand();
                            }
                        }
                    } else {
                        // The dialog is created inline and not stored; its start button dismisses
                        // it and then opens AuthenticationDelegate.
                        new BaseDialogUtils(mActivity, R.layout.dialog_message) {
                            @Override
                            protected boolean convert(final Holder holder) {
                                TextView cancel = (TextView) holder.getView(R.id.btn_cancel);
                                cancel.setText(R.string.quxiao);
                                TextView start = (TextView) holder.getView(R.id.btn_shaohoushangchuan);
                                start.setText(R.string.lijirenzheng);
                                TextView tvConter = (TextView) holder.getView(R.id.tv_conter);
                                tvConter.setText(R.string.shenfenyanzheng);

                                cancel.setOnClickListener(v -> dismiss());
                                start.setOnClickListener(v -> {
                                    dismiss();

                                    // Qualified with RecommendDetailsDelegate.this so the call
                                    // goes to this delegate, not to any start member of the
                                    // anonymous dialog class.
                                    RecommendDetailsDelegate.this.start(AuthenticationDelegate.newInstance());

                                });
                                return false;
                            }
                        };

                    }
                }
                break;
            }
            case R.id.rl_shipin: {
                if (TextUtils.equals(video, "1")) {
                    String isAuth=data!=null?data.getString("is_video"):"";
                    // The single | evaluates both equals calls; with no side effects the result is
                    // the same as ||, so "2" or "3" in `data` opens the player.
                    if (isAuth.equals("2")|isAuth.equals("3")) {

                        // A null getData gives an empty url instead of throwing; VideoPlayActivity
                        // receives it under "url".
                        String videoUrl = bean.getData()!=null?bean.getData().getVideo_url():"";
                        Intent intent = new Intent(mActivity, VideoPlayActivity.class);
                        intent.putExtra("url", videoUrl);
                        mActivity.startActivity(intent);
                    } else {
                        new BaseDialogUtils(mActivity, R.layout.dialog_message) {
                            @Override
                            protected boolean convert(final Holder holder) {
                                TextView cancel = (TextView) holder.getView(R.id.btn_cancel);
                                cancel.setText(R.string.quxiao);
                                TextView start = (TextView) holder.getView(R.id.btn_shaohoushangchuan);
                                start.setText(R.string.lijirenzheng);
                                TextView tvConter = (TextView) holder.getView(R.id.tv_conter);
                                tvConter.setText(R.string.gongpingyuanze);

                                cancel.setOnClickListener(v -> dismiss());
                                // Qualified call, as in rl_shenfen, so VideoCertificationDelegate
                                // opens from this delegate after the dialog is dismissed.
                                start.setOnClickListener(v -> {
                                    dismiss();
                                    RecommendDetailsDelegate.this.start(VideoCertificationDelegate.newInstance("隐藏","",""));

                                });
                                return false;
                            }
                        };
                    }
                }
                break;
            }
            case R.id.tv_biaozhun_more:
                // BiaoZhunMroeDelegate receives the same bean, null if the profile has not loaded.
                start(BiaoZhunMroeDelegate.newInstance(bean));
                break;
            case R.id.rl_xueli:
                // Same pattern as rl_shenfen, using education and is_academic; school and
                // education fill tvShoolName and tvEducation before expandXuli toggles.
                if (TextUtils.equals(education, "1")) {
                    String isAuth=data!=null?data.getString("is_academic"):"";
                    if (isAuth.equals("2")) {
                        if (bean.getData().getBasic().getIs_academic().isEmpty()) {
                            toast("视频地址不可用");
                        } else

                        {
                            tvShoolName.setText(bean.getData().getAcademic().getSchool());
                            tvEducation.setText(bean.getData().getAcademic().getEducation());
                            if (expandXuli.isExpanded()) {
                                expandXuli.collapse();
                            } else {
                                expandXuli.expand();
                            }
                        }
                    } else {
                        new BaseDialogUtils(mActivity, R.layout.dialog_message) {
                            @Override
                            protected boolean convert(final Holder holder) {
                                TextView cancel = (TextView) holder.getView(R.id.btn_cancel);
                                cancel.setText(R.string.quxiao);
                                TextView start = (TextView) holder.getView(R.id.btn_shaohoushangchuan);
                                start.setText(R.string.lijirenzheng);
                                TextView tvConter = (TextView) holder.getView(R.id.tv_conter);
                                tvConter.setText(R.string.xueliyanzheng);

                                cancel.setOnClickListener(v -> dismiss());
                                start.setOnClickListener(v -> {
                                    dismiss();
                                    RecommendDetailsDelegate.this.start(AcademicCertificateDelegate.newInstance());
                                });
                                return false;
                            }
                        };
                    }

                }
                break;

        }
    }

    /**
     * Builds a confirmation dialog on getLifecycleActivity. Confirming dismisses it, then posts
     * hi/love-del for the shown user; on 200 it sets is_love back to 0, restores the empty heart
     * and posts a LikeEvent with 0.
     */
    private void showUnLikeDialog() {

        new BaseDialogUtils(getLifecycleActivity(), R.layout.dialog_renzheng) {
            @Override
            protected boolean convert(final Holder holder) {
                TextView cancel = (TextView) holder.getView(R.id.btn_cancel);
                TextView start = (TextView) holder.getView(R.id.btn_shaohoushangchuan);
                TextView title = (TextView) holder.getView(R.id.title);
                start.setText(R.string.quding);
                title.setText(R.string.quxiaoxindon);
                cancel.setOnClickListener(v -> {
                    dismiss();
                });
                start.setOnClickListener(v -> {
                    dismiss();
                    HashMap<String, Object> listparame = new HashMap<>();
                    listparame.put("token", TOKEN);
                    listparame.put("__lang", getLanguage());
                    listparame.put("__source", "android");
                    listparame.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                    listparame.put("__ts", String.valueOf(System.currentTimeMillis()/1000));
                    listparame.put("to_userid", userid);
                    listparame.put("__sig", getsignature(listparame));
                    RestClient.builder()
                            .url("hi/love-del")
                            .params(listparame)
                            .loader(getContext())
                            .success(response -> {
                                JSONObject moObject = JSONObject.parseObject(response);
                                String code = moObject.getString("code");
                                String msg = moObject.getString("msg");
                                if (code.equals("200")) {
                                    bean.getData().setIs_love(0);
                                    imagexd.setImageResource(R.drawable.ic_aixin);
                                    EventBus.getDefault().post(new LikeEvent(Integer.parseInt(userid), 0));

                                }
                                // The server's msg is toasted for every reply, whatever its code.
                                toast(msg);
                            })
                            .build().post();

                });
                return false;
            }
        };
    }
    /**
     * Membership prompt shown by the fanyi row. `data` is non-null whenever this runs, because
     * that branch returns while it is null. Both buttons dismiss through the stored
     * baseDialogUtils field.
     */
    private void showDialog() {
        baseDialogUtils= new BaseDialogUtils(mActivity,R.layout.dialog_xindongnide) {
            @Override
            protected boolean convert(Holder holder) {

                Button btn_cancel =(Button) holder.getView(R.id.btn_cancel);
                Button btn_vip=(Button) holder.getView(R.id.btn_shenjivip);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseDialogUtils.dismiss();
                    }
                });
                btn_vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // is_member is read again at click time: "0" opens certification with "1",
                        // "1" opens VIP price selection, and any other value does nothing and
                        // leaves the dialog open.
                        if (data.getString("is_member").equals("0")){
                            IntentUtils.gotoCertificationDelegate(mActivity,"1");
                            baseDialogUtils.dismiss();
                        }else  if (data.getString("is_member").equals("1")){
                            IntentUtils.gotoSelectVipPriceDelegate(mActivity);
                            baseDialogUtils.dismiss();
                        }
                    }
                });
                return false;
            }
        };
    }

    /**
     * Requests a translation of userInfo by GET to the host from Left.getTranslateHost. The text
     * first goes through StringUtil.cToe; q, from=auto, to, appid, salt and sign are sent. On
     * success the view shows the current description, a newline and the translated text.
     */
    private void getText(final String userInfo, String appId, final String secretKey) {
        // salt is the current thread's CPU time in milliseconds from
        // SystemClock.currentThreadTimeMillis, not wall-clock time, turned into a string.
        final String salt = "" + SystemClock.currentThreadTimeMillis();
        final String src = StringUtil.cToe(userInfo);
        // sign is the lowercase hex MD5 of the four parts joined in this order. Example: appId
        // "A", q "hi", salt "42" and key "K" are hashed as the single string "Ahi42K"; any other
        // order gives another sign.
        final String sign = md5(appId + src + salt + secretKey);
        HashMap<String, Object> map = new HashMap<>();
        map.put("q", src);
        map.put("from", "auto");
        map.put("to", language());
        map.put("appid", appId);
        map.put("salt", salt);
        map.put("sign", sign);
        RestClient.builder()
                .url(Left.getTranslateHost())
                .params(map)
                .success(response -> {
                    try {
                        String data = handlerTranslateResult(response);
                        // The original part is re-read from basic rather than taken from userInfo,
                        // so it matches the profile currently loaded.
                        tvZiwojieshao.setText(basic.getDescription() + "\n" + data);
                    } catch (Exception e) {
                        // Retry once with the secret key when the first result can't be parsed
                        if (!mTranslating) {
                            // The flag is set before the retry, so a second failure lands here
                            // with it already true and stops.
                            mTranslating = true;
                            getText(userInfo, "YOUR_TRANSLATE_APP_ID", "YOUR_TRANSLATE_SECRET_KEY");
                        }

                    }

                })

                .build()
                .get();
    }

    /**
     * Takes the first trans_result entry's dst, runs it through EaseSmileUtils, sets it on a
     * throwaway TextView and reads the text back as a plain String. A reply with no trans_result
     * entries throws from get(0), which getText's catch handles like any parse failure.
     */
    private String handlerTranslateResult(String tranResult) {

        Gson gson = new Gson();
        ContentBean fanyi = gson.fromJson(tranResult, ContentBean.class);
        Spannable span = EaseSmileUtils.getSmiledText(_mActivity, fanyi.getTrans_result().get(0).getDst());
        TextView tv_des = new TextView(mActivity);
        tv_des.setText(span, TextView.BufferType.SPANNABLE);
        String describe = tv_des.getText().toString();
        return describe;
    }

    /**
     * Maps the selected app language to the code sent as `to`: en gives "en", ja gives "jp", ko
     * gives "kor", anything else gives "zh". Only selectLanguage is checked here, while the
     * profile line also checks currentSystemLanguage.
     */
    public String language() {
        String mLanguage = "";
        if (selectLanguage.equals(en)) {
            mLanguage = "en";
        } else if (selectLanguage.equals(ja)) {
            mLanguage = "jp";
        } else if (selectLanguage.equals(ko)) {
            mLanguage = "kor";
        } else {
            mLanguage = "zh";
        }
        return mLanguage;
    }

    /**
     * Returns the MD5 digest of str as 32 lowercase hex characters, or "" for null or empty input
     * and when MD5 is unavailable. The bytes come from getBytes, so the platform default charset
     * decides them.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes());
            String result = "";
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0 to 255 first: byte -1 gives 255, "ff";
                // byte 10 gives "a", padded below to "0a", so every byte adds exactly two
                // characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    /**
     * Builds a dialog whose start button opens CertificationDelegate with "home" and then
     * dismisses it. Outside taps are turned off afterwards, so only the two buttons close it.
     */
    private void showCertification() {
        BaseDialogUtils baseDialogUtils = new BaseDialogUtils(mActivity, R.layout.dialog_renzheng) {
            @Override
            protected boolean convert(final Holder holder) {
                TextView cancel = (TextView) holder.getView(R.id.btn_cancel);
                TextView start = (TextView) holder.getView(R.id.btn_shaohoushangchuan);
                cancel.setOnClickListener(v -> {
                    dismiss();
                });
                start.setOnClickListener(v -> {
                    RecommendDetailsDelegate.this.start(CertificationDelegate.newInstance("home"));
                    dismiss();
                });
                return false;
            }
        };
        baseDialogUtils.setCanceledOnTouchOutside(false);
    }
}
