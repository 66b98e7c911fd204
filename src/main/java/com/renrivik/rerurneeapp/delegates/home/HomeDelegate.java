/*
 * Home screen fragment that, once its view is bound, sets up a two-page pager with a tab indicator
 * and sends signed POST requests for the user's status and profile picture. The status reply saves
 * account flags and then takes one of three branches: an app-update dialog, a prompt to fill in
 * the profile, or loading a banner ad. The ad is shown either as a still image through Glide or as
 * a GIF fetched with RxJava on an io thread. Its command and url, kept in fields, decide where a
 * tap on the banner leads, and a shared CompositeDisposable lets the close button and
 * onDestroyView cancel a GIF still downloading. A separate hi button fetches a message template,
 * shows it in a dialog that can send it, and uses a flag to block a second dialog while one is
 * open.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renrivik.common.widget.magicindicator.MagicIndicator;
import com.renrivik.common.widget.magicindicator.ViewPagerHelper;
import com.renrivik.common.widget.magicindicator.buildins.UIUtil;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.adapter.ExamplePagerAdapter;
import com.renrivik.rerurneeapp.basedelegates.BaseDelegate;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.BannerBean;
import com.renrivik.rerurneeapp.util.GenderUtils;
import com.renrivik.rerurneeapp.util.IntentUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.HashMap;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

/**
 * TOKEN, getLanguage, getsignature, toast, _mActivity, currentSystemLanguage and selectLanguage
 * are not declared here and come from the parent delegates.
 */
public class HomeDelegate extends LeftDelegate {

    @BindView(R.id.magic_indicator4)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_shaixuan)
    ImageView mIvShaixuan;
    /**
     * Boxed Boolean starting at true; setFlHi sets it to false before requesting a template, and
     * only the dialog's send and close buttons or an error code in the template reply set it back.
     */
    Boolean mIsClick = true;
    @BindView(R.id.fl_hi)
    FrameLayout mLayoutHi;
    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.iv_ads_gif)
    GifImageView ivAdsGif;
    @BindView(R.id.layout_ads)
    LinearLayout layoutAds;

    /**
     * Index-aligned with mDelegates: title i labels page i, and initMagicIndicator reads it for
     * the tab count and text.
     */
    ArrayList<String> mTitleDatas = null;
    ArrayList<LeftDelegate> mDelegates = null;
    private BaseDialogUtils mDialogUtils;
    /**
     * Set from the banner reply in initAds and opened by openAds only when command matches none of
     * 1 to 5.
     */
    private String adsUrl;
    /**
     * Stays 0 until a banner arrives, so a tap before then falls into the url branch of openAds,
     * which does nothing while adsUrl is empty.
     */
    private int command;
    /**
     * Null until gifDownload first runs; both the ad close button and onDestroyView dispose it to
     * drop a GIF download still running.
     */
    CompositeDisposable compositeDisposable;

    //构建动态参数传入的静态方法
    public static HomeDelegate newInstance() {
        // An empty Bundle is attached so that getArguments returns an object rather than null.
        Bundle args = new Bundle();
        HomeDelegate fragment = new HomeDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_home;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        // initDatas must run before initMagicIndicator, because the navigator adapter counts
        // mTitleDatas and ViewPagerHelper binds to a pager that already has its adapter. The two
        // network calls only start requests here, so their replies arrive later.
        notifyUserStatu();
        initDatas();
        initMagicIndicator();
        updateUserInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 打开或关闭广告
     */
    @OnClick({R.id.layout_close_ads, R.id.layout_ads})
    void openAds(View view) {
        // One handler serves both the close button and the banner itself, and the view id decides
        // which one was tapped.
        switch (view.getId()) {
            case R.id.layout_close_ads:
                // Disposing first stops a pending GIF download from setting a drawable on the
                // banner after it has been hidden.
                if (compositeDisposable != null) {
                    compositeDisposable.dispose();
                }
                layoutAds.setVisibility(View.GONE);
                break;
            case R.id.layout_ads:
                // command comes from the last banner reply. For example, command 4 opens the album
                // page with the source "home", and command 0 with a non-empty url opens that url
                // as an ads page.
                if (command == 1) {
                    // 1、2 不做跳转
                } else if (command == 2) {

                } else if (command == 3) {
                    IntentUtils.gotoDataEditing(_mActivity);
                } else if (command == 4) {
                    IntentUtils.gotoMyXiangCe(_mActivity, "home");
                } else if (command == 5) {
                    IntentUtils.gotoVideoCertification(_mActivity, "隐藏");
                } else {
                    // An empty url means the tap is ignored, which also covers a tap before any
                    // banner has loaded.
                    if (!TextUtils.isEmpty(adsUrl)) {
                        IntentUtils.gotoAdsPage(_mActivity, adsUrl);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null-checked because the disposable exists only if a GIF download was started.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 广告
     */
    private void initAds() {

        // Same parameter set as notifyUserStatu, including __uuid and channel, which
        // updateUserInfo leaves out.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", TOKEN);
        hashMap.put("__lang", getLanguage());
        hashMap.put("__source", "android");
        hashMap.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        hashMap.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        hashMap.put("__uuid", GenderUtils.getUniqueID());
        hashMap.put("channel", "google");
        // getsignature receives the map with every other entry already in it, so any key added
        // after this line would not be part of the signature.
        hashMap.put("__sig", getsignature(hashMap));

        RestClient.builder().url("banner/lists")
                .params(hashMap)
                .success(response -> {
                    JSONObject resultObject = JSONObject.parseObject(response);
                    // The code is compared as a string, so only exactly "200" goes on; a missing
                    // data or lists just returns and leaves the banner layout hidden.
                    if (resultObject.getString("code").equals("200")) {
                        JSONObject data = resultObject.getJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        String lists = data.getString("lists");
                        if (TextUtils.isEmpty(lists)) {
                            return;
                        }
                        // lists is parsed as a single BannerBean object, not as an array.
                        BannerBean bannerBean = new Gson().fromJson(lists, BannerBean.class);
                        // Any is_banner other than 1 leaves the ad layout as it is, so no banner
                        // appears.
                        if (bannerBean.is_banner == 1) {
                            layoutAds.setVisibility(View.VISIBLE);
                            String thumb = bannerBean.thumb;
                            adsUrl = bannerBean.url;
                            command = bannerBean.command;
                            // When thumb is empty, the layout is still made visible and the tap
                            // target is set, but no image is loaded.
                            if (!TextUtils.isEmpty(thumb)) {//有广告
                                // The type check ignores case, so "PNG" and "Jpeg" both take the
                                // Glide path; only "gif" goes to gifDownload, and every other type
                                // hides the whole ad layout again.
                                if (bannerBean.type.equalsIgnoreCase("png") || bannerBean.type.equalsIgnoreCase("jpg") || bannerBean.type.equalsIgnoreCase("jpeg")) {
                                    ivAdsGif.setVisibility(View.GONE);
                                    ivAds.setVisibility(View.VISIBLE);
                                    // RESOURCE caches the decoded image on disk, and the
                                    // placeholder fills the view until the download finishes.
                                    RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .placeholder(R.mipmap.dazhanwei);
                                    Glide.with(_mActivity).load(thumb).apply(myOptions).into(ivAds);
                                } else if (bannerBean.type.equalsIgnoreCase("gif")) {
                                    ivAdsGif.setVisibility(View.VISIBLE);
                                    ivAds.setVisibility(View.GONE);
                                    // The two image views swap visibility so only the one matching
                                    // the type shows.
                                    gifDownload(ivAdsGif, thumb);
                                } else {
                                    layoutAds.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                })
                .build()
                .post();

    }

    /**
     * 下载gif图像
     *
     * @param url gif 资源的地址
     */
    private void gifDownload(final GifImageView gifImageView, final String url) {
        // Created lazily and shared with the close button and onDestroyView. It is recreated
        // when null or already disposed, so a later download is not disposed at once.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }

        // The download runs on Schedulers.io() and the decoded drawable is set on the main thread;
        // the Disposable is added to the shared composite so close and onDestroyView can cancel
        // it.
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<ByteBuffer>() {
                    @Override
                    public void subscribe(ObservableEmitter<ByteBuffer> observableEmitter) throws Exception {

                        HttpURLConnection conn = null;
                        InputStream ins = null;
                        try {
                            conn = (HttpURLConnection) new URL(url).openConnection();
                            ins = conn.getInputStream();
                            // getContentLength returns -1 when the header is absent, and the exact
                            // length is needed to size the buffer in one allocation.
                            int length = conn.getContentLength();
                            if (length < 0) {
                                throw new IOException("Content-Length header not present");
                            }
                            // A direct buffer of exactly length bytes; a 2048-byte response gets a
                            // 2048-byte buffer that the loop below fills completely.
                            ByteBuffer buffer = ByteBuffer.allocateDirect(length);
                            ReadableByteChannel readableByteChannel = Channels
                                    .newChannel(ins);
                            // A single channel read may return fewer bytes than requested, so
                            // reading repeats until the buffer is full or the stream ends early.
                            while (buffer.remaining() > 0) {
                                if (readableByteChannel.read(buffer) < 0) {
                                    throw new IOException("Stream ended before Content-Length bytes");
                                }
                            }
                            // Only one item is emitted and onComplete is never called; the
                            // subscriber only needs the buffer.
                            observableEmitter.onNext(buffer);
                        } catch (Exception e) {
                            // Any failure, including the two IOExceptions above, is wrapped in
                            // ClientException and rethrown. Observable.create passes it to the
                            // error consumer below instead of crashing.
                            throw new ClientException(e);
                        } finally {
                            // The stream and connection are released on success and on failure,
                            // and an error while closing is swallowed so it cannot hide the
                            // original one.
                            if (ins != null) {
                                try {
                                    ins.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ByteBuffer>() {
                    @Override
                    public void accept(ByteBuffer bb) throws Exception {
                        // If decoding throws, for example on an empty buffer from a Content-Length
                        // of 0, RxJava sends that error to the error consumer below.
                        GifDrawable pair = new GifDrawableBuilder().from(bb).build();
                        gifImageView.setImageDrawable(pair);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed download leaves the banner as it is.
                    }
                })

        );
    }


    /**
     * 获取用户状态
     */
    protected void notifyUserStatu() {
        // Signed the same way as initAds; the reply decides whether an update dialog, the profile
        // prompt or the ad loading comes next.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("__uuid", GenderUtils.getUniqueID());
        params.put("channel", "google");
        params.put("__sig", getsignature(params));
        RestClient.builder()
                .url("index/notify")
                .params(params)
                .success(response -> {
                    JSONObject result = JSONObject.parseObject(response);
                    String code = result.getString("code");
                    if (code.equals("200")) {
                        // The four data fields are saved as strings in LeftPreference before any
                        // branch runs, so other screens can read them whatever the reply leads to.
                        LeftPreference.addCustomAppProfile("is_member", JSONObject.parseObject(response).getJSONObject("data").getString("is_member"));
                        LeftPreference.addCustomAppProfile("is_video", JSONObject.parseObject(response).getJSONObject("data").getString("is_video"));
                        LeftPreference.addCustomAppProfile("is_block", JSONObject.parseObject(response).getJSONObject("data").getString("is_block"));
                        LeftPreference.addCustomAppProfile("spren", JSONObject.parseObject(response).getJSONObject("data").getString("spren"));
                        JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data").getJSONObject("source");
                        // update equal to "2" takes the update-dialog branch; in that case neither
                        // the profile prompt nor the ads run for this reply.
                        if (jsonObject != null && TextUtils.equals(jsonObject.getString("update"), "2")) {
                            BaseDialogUtils dialogUtils = new BaseDialogUtils(_mActivity, R.layout.dialog_message) {
                                @Override
                                protected boolean convert(Holder holder) {
                                    Button cancle = holder.getView(R.id.btn_cancel);
                                    Button okLater = holder.getView(R.id.btn_shaohoushangchuan);
                                    Button okToday = holder.getView(R.id.btn_fine);
                                    TextView tvContent = holder.getView(R.id.tv_conter);
                                    // okToday starts hidden here and is shown only in the
                                    // forced-upgrade case set below.
                                    okToday.setVisibility(View.GONE);
                                    okToday.setText(R.string.ok);
                                    tvContent.setText(HomeDelegate.this.getString(R.string.has_update));
                                    okLater.setText(R.string.ok);
                                    cancle.setText(R.string.cancel);
                                    cancle.setOnClickListener((v) -> dismiss());
                                    // okToday opens the store without dismissing the dialog, so a
                                    // forced upgrade stays on screen; okLater opens the store and
                                    // closes the dialog.
                                    okToday.setOnClickListener((v) -> openMarket());
                                    okLater.setOnClickListener((v) -> {
                                        openMarket();
                                        dismiss();
                                    });
                                    // upgrade "1" leaves okToday as the only button, with no way
                                    // to cancel; any other value offers okLater and cancel.
                                    if (TextUtils.equals(jsonObject.getString("upgrade"), "1")) {
                                        okToday.setVisibility(View.VISIBLE);
                                        okLater.setVisibility(View.GONE);
                                        cancle.setVisibility(View.GONE);
                                    } else {
                                        okToday.setVisibility(View.GONE);
                                        okLater.setVisibility(View.VISIBLE);
                                        cancle.setVisibility(View.VISIBLE);
                                    }
                                    return false;
                                }

                                @Override
                                public void dismiss() {
                                    super.dismiss();
                                }
                            };
                            // The same upgrade test also controls back-key and outside-touch
                            // dismissal, so a forced upgrade can be left only through the store
                            // button.
                            if (TextUtils.equals(jsonObject.getString("upgrade"), "1")) {
                                dialogUtils.setCancelable(false);
                                dialogUtils.setCanceledOnTouchOutside(false);
                            } else {
                                dialogUtils.setCancelable(true);
                                dialogUtils.setCanceledOnTouchOutside(true);
                            }
                        } else {
                            String IS_WANSHAN = result.getJSONObject("data").getString("wanshan");
                            // wanshan "1" shows the fill-in-profile prompt instead of the ad; any
                            // other value loads the banner.
                            if (IS_WANSHAN.equals("1")) {
                                initDialog();
                            } else {
                                initAds();
                            }
                        }
                    }
                })
                .build()
                .post();
    }


    /**
     * Opens this app's store page; the market: scheme is tried first, and the https store page is
     * used only when no activity handles it.
     */
    final void openMarket() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=com.renrivik.rerurneeapp"));
        // resolveActivity avoids ActivityNotFoundException; when neither intent resolves, nothing
        // is started and the call quietly does nothing.
        if (marketIntent.resolveActivity(_mActivity.getPackageManager()) != null) {
            startActivity(marketIntent);
        } else {
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renrivik.rerurneeapp"));
            if (marketIntent.resolveActivity(_mActivity.getPackageManager()) != null) {
                startActivity(marketIntent);
            }
        }
    }


    private void updateUserInfo() {
        // Unlike the other requests here, it sends no __uuid or channel, and it uses _mActivity
        // for the version name.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", TOKEN);
        params.put("__lang", getLanguage());
        params.put("__source", "android");
        params.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        params.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("__sig", getsignature(params));

        RestClient.builder()
                .url("my/user_index")
                .params(params)
                .success(response -> {
                    JSONObject result = JSONObject.parseObject(response);
                    String code = result.getString("code");
                    if (code.equals("200")) {
                        String face = result.getJSONObject("data").getString("face");
                        // face is the saved picture value and is_face comes from the server, and
                        // together they decide whether the saved value is replaced.
                        String faceSp = LeftPreference.getCustomAppProfile("face");
                        String is_face = result.getJSONObject("data").getString("is_face");
                        // With nothing saved, the server face is always stored. With a saved
                        // value, it is replaced only when is_face is not "0". For example, saved
                        // "a" with is_face "0" keeps "a", while is_face "1" or null stores the new
                        // face.
                        if (TextUtils.isEmpty(faceSp)) {
                            LeftPreference.addCustomAppProfile("face", face);
                        } else {
                            if (!TextUtils.equals(is_face, "0")) {
                                LeftPreference.addCustomAppProfile("face", face);
                            }
                        }
                    }
                })
                .build()
                .post();
    }


    @OnClick(R.id.fl_hi)
    public void setFlHi() {
        // Returns early when ClickUtil.check() is true, before the mIsClick flag is touched.
        if (ClickUtil.check()) return;
        // mIsClick blocks a second hi dialog while one is open. The send and close buttons set it
        // back to true, as does a template response with an error code.
        if (mIsClick) {
            mIsClick = false;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("token", TOKEN);
            hashMap.put("__lang", getLanguage());
            hashMap.put("__source", "android");
            hashMap.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
            hashMap.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
            hashMap.put("__sig", getsignature(hashMap));
            // The request has no loader, unlike the change-template request inside the dialog.
            final RestClient build = RestClient.builder()
                    .url("hi/template")
                    .params(hashMap)
                    .success(response -> {
                        JSONObject result = JSONObject.parseObject(response);
                        if (result.getString("code").equals("200")) {
                            // content is captured by the dialog and becomes the starting text of
                            // the editable body.
                            String content = result.getJSONObject("data").getString("content");
                            BaseDialogUtils dialogUtils = new BaseDialogUtils(getLifecycleActivity(), R.layout.dialog_hi) {
                                @Override
                                protected boolean convert(Holder holder) {
                                    // Either the system language or the selected language being
                                    // English switches the card to the hi_bg background.
                                    if (currentSystemLanguage.equals("en") || selectLanguage.equals(en)) {
                                        RelativeLayout layoutContent = holder.getView(R.id.layout_content);
                                        layoutContent.setBackgroundResource(R.mipmap.hi_bg);
                                    }
                                    TextView edittext = holder.getView(R.id.edit_body);
                                    edittext.setText(content);
                                    Button send = holder.getView(R.id.btn_send);
                                    ImageView close = holder.getView(R.id.iv_close);
                                    TextView huanyihuan = holder.getView(R.id.huanyihuan);
                                    // Sends the trimmed text as content; the flag is reset and the
                                    // dialog closed right away, without waiting for the reply, and
                                    // only a "200" reply shows the fixed toast.
                                    send.setOnClickListener((v) -> {
                                        HashMap<String, Object> sendHashMap = new HashMap<>();
                                        sendHashMap.put("token", BaseDelegate.TOKEN);
                                        sendHashMap.put("__lang", getLanguage());
                                        sendHashMap.put("__source", "android");
                                        sendHashMap.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                                        sendHashMap.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                                        sendHashMap.put("content", edittext.getText().toString().trim());
                                        sendHashMap.put("__sig", getsignature(sendHashMap));
                                        RestClient.builder()
                                                .url("index/index-hi")
                                                .params(sendHashMap)
                                                .success(response1 -> {
                                                    JSONObject fasong = JSONObject.parseObject(response1);
                                                    if (fasong.getString("code").equals("200")) {
                                                        HomeDelegate.this.toast("\u53d1\u9001\u6210\u529f\uff0c\u4f60\u5c06\u6536\u5230\u66f4\u591a\u6d88\u606f\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536\u3002");
                                                    }
                                                })
                                                .build()
                                                .post();
                                        mIsClick = true;
                                        dismiss();
                                    });
                                    close.setOnClickListener((v) -> {
                                        mIsClick = true;
                                        dismiss();
                                    });
                                    // Fetches a new template with a loading view and puts its
                                    // content into the body; a non-"200" reply shows the server's
                                    // msg and keeps the current text.
                                    huanyihuan.setOnClickListener((v) -> {
                                        HashMap<String, Object> hashMap1 = new HashMap<>();
                                        hashMap1.put("token", BaseDelegate.TOKEN);
                                        hashMap1.put("__lang", getLanguage());
                                        hashMap1.put("__source", "android");
                                        hashMap1.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
                                        hashMap1.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
                                        // This put replaces the __lang set two lines above, so the
                                        // template language follows only selectLanguage: "en" when
                                        // it equals en, otherwise "zh-Hans".
                                        hashMap1.put("__lang", selectLanguage.equals(en) ? "en" : "zh-Hans");
                                        hashMap1.put("__sig", getsignature(hashMap1));
                                        RestClient.builder()
                                                .url("hi/template")
                                                .loader(getContext())
                                                .params(hashMap1)
                                                .success(new ISuccess() {
                                                    @Override
                                                    public void onSuccess(String response) {
                                                        JSONObject object = JSONObject.parseObject(response);
                                                        if (object.getString("code").equals("200")) {
                                                            edittext.setText(object.getJSONObject("data").getString("content"));
                                                        } else {
                                                            HomeDelegate.this.toast(object.getString("msg"));
                                                        }
                                                    }
                                                })
                                                .build()
                                                .post();
                                    });
                                    return false;
                                }
                            };
                            // Outside touches cannot close the dialog, so the send and close
                            // buttons remain the ways to reset mIsClick.
                            dialogUtils.setCanceledOnTouchOutside(false);
                        } else {
                            // A non-"200" template reply opens no dialog, so the flag is reset
                            // here to let the button be tapped again.
                            mIsClick = true;
                            toast(result.getString("msg"));
                        }
                    })
                    .build();
            build.post();
        }
    }


    /**
     * 提示填写资料
     */
    private void initDialog() {

        // Kept in mDialogUtils, unlike the other dialogs, and shown explicitly. Both the fill-in
        // link and the later link dismiss it, and the first one also opens the profile editor.
        mDialogUtils = new BaseDialogUtils(getLifecycleActivity(), R.layout.dialog_home_tianxieziliao) {
            @Override
            protected boolean convert(Holder holder) {
                TextView close = holder.getView(R.id.xiaci);
                TextView toTianxie = holder.getView(R.id.tv_tianxie);
                toTianxie.setOnClickListener((view -> {
                    IntentUtils.gotoDataEditing(HomeDelegate.this.getLifecycleActivity());
                    dismiss();
                }));
                close.setOnClickListener((v) -> dismiss());
                return false;
            }

        };
        mDialogUtils.show();
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        mTitleDatas = new ArrayList<>();
        mDelegates = new ArrayList<>();
        // Titles and pages are added in the same order, recommended then VIP, so index 0 and 1
        // line up between the two lists.
        mTitleDatas.add(getContext().getResources().getString(R.string.tuijian));
        mTitleDatas.add(getContext().getResources().getString(R.string.vip));
        mDelegates.add(new HomeRecommendDelegate());
        mDelegates.add(new HomeVipDelegate());

        // getChildFragmentManager nests the two pages under this fragment's own fragment manager.
        ExamplePagerAdapter adapter = new ExamplePagerAdapter(getChildFragmentManager(), mTitleDatas, mDelegates);
        mViewPager.setAdapter(adapter);
    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.parseColor("#1a191f"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check returns 0 tabs if the adapter is asked before initDatas has
                // filled the list.
                return mTitleDatas == null ? 0 : mTitleDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleDatas.get(index));
                simplePagerTitleView.setTextSize(19);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFE3B985"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per tab, so tapping the second title moves the pager
                        // to page 1.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 10dp wide and 6dp high
                // with 3dp round corners.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 6));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#FFE3B985"));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding makes pager scrolls and page changes move the indicator, while the tab clicks
        // above move the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * 筛选
     */
    @OnClick(R.id.iv_shaixuan)
    public void onViewClicked() {
        // Returns early when ClickUtil.check() is true, and otherwise opens the filter page.
        if (ClickUtil.check()) return;
        IntentUtils.gotoFilterPage(getLifecycleActivity());


    }
}
