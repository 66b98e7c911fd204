/*
 * Shows three VIP plans, lets the user pick one with an animated highlight, and takes payment
 * either through Google Play Billing or through an external web payment page. A tap on the next
 * button posts index/notify to fetch payment types and opens a chooser dialog, or goes straight to
 * Google Play if that request errors or fails. order/add-order then creates a server order whose
 * number is kept in mOrderId. On the Google route each new purchase is checked by
 * pay/googlev3-check before it is consumed; on the web route, returning to this page starts a
 * Handler loop that polls order/get-status. The selected plan lives in mSelectItem, mProductId,
 * mGoogleCommodityId and mAmount, which handlerSelectAnimation changes together, and mIsPaying
 * blocks a second payment while one is under way.
 */
package com.renrivik.rerurneeapp.delegates.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.renrivik.common.imagepicker.util.Utils;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.adapter.PayTypeAdapter;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.PayType;
import com.renrivik.rerurneeapp.delegates.WebDelegate;
import com.renrivik.rerurneeapp.util.GenderUtils;
import com.renrivik.rerurneeapp.util.JavaScriptInterface;
import com.renrivik.rerurneeapp.util.LogFileUtils;
import com.renrivik.rerurneeapp.util.StatisticsUtils;
import com.renrivik.rerurneeapp.util.WebUtils;
import com.renrivik.rerurneeapp.util.WechatUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：选择会员及支付
 */
public class SelectVipPriceDelegate extends LeftDelegate {

    /**
     * Plan codes shared by mSelectItem and handlerSelectAnimation. The difference between two
     * codes is multiplied by 74dp to slide the highlight, so the codes act as card positions:
     * month 0, year 1, half year 2.
     */
    private static final int TYPE_MONTH = 0;//月会员
    private static final int TYPE_HALF_YEAR = 2;//半年会员
    private static final int TYPE_YEAR = 1;//年会员
    @BindView(R.id.vip_banner)
    Banner vipBanner;
    @BindView(R.id.layout_cover)
    RelativeLayout mLayoutCover;
    @BindView(R.id.view_cover1)
    View mLayoutCover1;
    @BindView(R.id.layout_cover2)
    RelativeLayout mLayoutCover2;
    @BindView(R.id.layout_cover3)
    RelativeLayout mLayoutCover3;
    @BindView(R.id.layout_price_content1)
    RelativeLayout mLayoutPriceContent1;
    @BindView(R.id.layout_price_content2)
    RelativeLayout mLayoutPriceContent2;
    @BindView(R.id.layout_price_content3)
    RelativeLayout mLayoutPriceContent3;
    @BindView(R.id.vip_date1)
    TextView mVipInfoMonth;
    @BindView(R.id.vip_date2)
    TextView mVipInfoHalfYear;
    @BindView(R.id.vip_date3)
    TextView mVipInfoYear;
    @BindView(R.id.vip_price1)
    TextView mVipPriceMonth;
    @BindView(R.id.vip_price2)
    TextView mVipPriceHalfYear;
    @BindView(R.id.vip_price3)
    TextView mVipPriceYear;
    @BindView(R.id.vip_unit_price1)
    TextView mVipUnitMonth;
    @BindView(R.id.vip_unit_price2)
    TextView mVipUnitHalfYear;
    @BindView(R.id.vip_unit_price3)
    TextView mVipUnitYear;
    @BindView(R.id.tv_Description)
    TextView mTvDescription;
    @BindView(R.id.iv_cover_discount)
    ImageView mIvCoverDiscount;
    @BindView(R.id.iv_discount1)
    ImageView mIvDiscount1;
    @BindView(R.id.iv_discount2)
    ImageView mIvDiscount2;
    @BindView(R.id.tv_discount_info1)
    TextView mTvDiscountInfo1;
    @BindView(R.id.tv_discount_info2)
    TextView mTvDiscountInfo2;
    /**
     * Host activity captured in onBindView. It launches the billing flow, is the loader context
     * for the verification request, and is finished or restarted after payment.
     */
    private Activity mActivity;
    /**
     * Google Play SKU of the selected plan. It starts on the yearly plan to match mSelectItem = 1
     * and mAmount in initData, and it is changed together with mProductId.
     */
    private String mGoogleCommodityId = "twelve_month_vip";//google 指定购买的商品ID
    private String mProductId = "4";//产品对应的商品ID
    private double mProductPriceMonth;//月会员价格
    private double mProductPriceYear;//年会员价格
    private double mProductPriceHalfYear;//半年会员
    /**
     * Shown in the payment dialog and sent with statistics events. It is reassigned on each plan
     * change.
     */
    private double mAmount;//点击购买的会员价格
    /**
     * Built anew on each Google payment attempt in handlerGooglePay. consumePurchase and
     * inquireCommodity use whichever client was built last.
     */
    private BillingClient mBillingClient;
    /**
     * Set before a payment starts and cleared on the cancel and failure paths below. While it is
     * true, the next button only shows R.string.paying.
     */
    private boolean mIsPaying;//当前是否处在支付流程中
    /**
     * Message code for the order-status polling Handler. onDestroyView removes pending messages
     * with this code.
     */
    private static final int QUERY_ORDER = 10;
    /**
     * Empty until order/add-order succeeds. onSupportVisible starts polling only when it is
     * non-empty.
     */
    private String mOrderId = "";
    Unbinder unbinder;
    /**
     * Updated only when the slide animation ends, so the next slide is measured from the last
     * finished selection.
     */
    private int mSelectItem = 1;//选中价格 0 月 1 年 2 半年
    private PayTypeAdapter payTypeAdapter;
    /**
     * Pay type picked in the dialog. onSupportVisible polls the order status only when its id is
     * not 1, the Google Play type.
     */
    private PayType selectPayType;
    private boolean orderCount = false;
    @Override
    public Object setLayout() {
        return R.layout.delegate_select_vip_price;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The host activity is stored first, because the click handlers, the animation code and
        // the Google flow read mActivity later.
        mActivity = getLifecycleActivity();
        initBanner();
        initData();
    }

    /**
     * Creates the page with an empty argument Bundle. No arguments are read back.
     */
    public static SelectVipPriceDelegate newInstance() {
        Bundle args = new Bundle();
        SelectVipPriceDelegate fragment = new SelectVipPriceDelegate();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Fills the plan cards with fixed prices. Values under 1 go through the 0.## pattern (0.5
     * gives "0.5", 0.999 rounds to "1"); larger values go through String.valueOf (149.99 gives
     * "149.99"). The half-year and year strings also carry a struck-through list price.
     */
    private void initData() {
        mTvDescription.setText(WechatUtils.getDescriptionWechat(getContext()));
        mProductPriceMonth = 46.99;
        mProductPriceHalfYear = 119.99;
        mProductPriceYear = 149.99;
        // Yearly is the default selection (mSelectItem = 1), so the starting amount is the yearly
        // price.
        mAmount = mProductPriceYear;
        String priceM;
        String priceH;
        String priceY;
        // The month label takes the literal 46.99 in its else branch, so changing
        // mProductPriceMonth alone does not change that label.
        if (mProductPriceMonth < 1) {
            DecimalFormat formater = new DecimalFormat("0.##");
            priceM = formater.format(mProductPriceMonth);
        } else {
            priceM = String.valueOf(46.99);
        }
        if (mProductPriceHalfYear < 1) {
            DecimalFormat formater = new DecimalFormat("0.##");
            priceH = formater.format(mProductPriceHalfYear);
        } else {
            priceH = String.valueOf(mProductPriceHalfYear);
        }
        if (mProductPriceYear < 1) {
            DecimalFormat formater = new DecimalFormat("0.##");
            priceY = formater.format(mProductPriceYear);
        } else {
            priceY = String.valueOf(mProductPriceYear);
        }
        // The month format takes one argument. The other two take the list price "250" or "500"
        // first and the selling price second.
        String price1 = getString(R.string.jiagevalue1, priceM);
        String price2 = getString(R.string.jiagevalue2, "250",priceH);
        String price3 = getString(R.string.jiagevalue3, "500",priceY);

        SpannableString spannableString2 = new SpannableString(price2);
        SpannableString spannableString3 = new SpannableString(price3);

        // The strikethrough depends on the formatted text containing "$250" and "$500", and the
        // span covers exactly those four characters. If a translation drops the literal, indexOf
        // returns -1 and setSpan rejects the negative start.
        int m_index2 = spannableString2.toString().indexOf("$250");
        int m_index3 = spannableString3.toString().indexOf("$500");

        //给原价加删除线
        spannableString2.setSpan(new StrikethroughSpan(), m_index2, m_index2 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(new StrikethroughSpan(), m_index3, m_index3 + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mVipPriceMonth.setText(price1);
        mVipPriceHalfYear.setText(spannableString2);
        mVipPriceYear.setText(spannableString3);

        // Per-period labels are fixed strings and are not computed from the prices above. They
        // must be edited alongside those prices.
        mVipUnitMonth.setText("$46.99");
        mVipUnitHalfYear.setText("$19.99");
        mVipUnitYear.setText("$12.49");

        // Badge images depend on whether selectLanguage equals en. The cover badge starts on ic_75
        // to match the yearly default; handlerSelectAnimation swaps it later.
        mIvCoverDiscount.setImageResource(selectLanguage.equals(en) ? R.mipmap.ic_75_en: R.mipmap.ic_75);
        mIvDiscount1.setImageResource(selectLanguage.equals(en) ? R.mipmap.ic_60_en: R.mipmap.ic_60);
        mIvDiscount2.setImageResource(selectLanguage.equals(en) ? R.mipmap.ic_75_en:R.mipmap.ic_75);
    }

    /**
     * Feeds five local drawables to the banner, which loops automatically every 5000 ms. A failure
     * while setting an image is swallowed, so one bad resource leaves a blank slide instead of
     * crashing.
     */
    private void initBanner() {
        List<Integer> datas = new ArrayList<>();
        datas.add(R.drawable.ic_vip1);
        datas.add(R.drawable.ic_vip2);
        datas.add(R.drawable.ic_vip3);
        datas.add(R.drawable.ic_vip4);
        datas.add(R.drawable.ic_vip5);
        vipBanner.setAdapter(new BannerImageAdapter<Integer>(datas) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                try {
                    holder.imageView.setImageResource(data);
                } catch (Exception ignored) {
                }
            }
        });
        vipBanner.setIndicator(new CircleIndicator(_mActivity));
        vipBanner.isAutoLoop(true)
                .setLoopTime(5000)
                .start();
    }

    /**
     * ClickUtil.check is consulted with the view id first, and the tap is dropped when it returns
     * true. The price cards start the selection slide, the next button starts payment, and the two
     * text links open the privacy and agreement pages for selectLanguage.
     */
    @OnClick({R.id.layout_price1, R.id.layout_price2, R.id.layout_price3, R.id.btn_next, R.id.iv_back,R.id.tv_yinsi,R.id.tv_xieyi})
    public void onViewClicked(View view) {
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_price1:
                handlerSelectAnimation(TYPE_MONTH);
                break;
            // Card 2 is the half-year plan (code 2) and card 3 is the yearly plan (code 1).
            case R.id.layout_price2:
                handlerSelectAnimation(TYPE_HALF_YEAR);
                break;
            case R.id.layout_price3:
                handlerSelectAnimation(TYPE_YEAR);
                break;
            case R.id.btn_next:
                if (!mIsPaying) {
                    String user_id = LeftPreference.getCustomAppProfile("userid");
                    LogFileUtils.writeLogFile("会员中心");
                    LogFileUtils.writeLogFile("当前用户USER_ID = "+user_id+" USER_NAME="+USER_NAME);
                    LogFileUtils.writeLogFile("点击支付按钮");
                    // The flag is set before the request goes out, so a second tap shows
                    // R.string.paying instead of creating another order.
                    mIsPaying = true;
                    handlerPayment();
                } else {
                    toast(R.string.paying);
                }
                break;
            case R.id.iv_back:
                mActivity.onBackPressed();
                break;
            case R.id.tv_yinsi:
                WebUtils.openPrivacy(this,selectLanguage);
                break;
            case R.id.tv_xieyi:
                WebUtils.openAgreement(this,selectLanguage);
                break;
            default:
                break;
        }
    }

    /**
     * Posts index/notify. On code 200, Gson parses data.pay_type into PayType objects for the
     * chooser dialog. On a request error or transport failure, the dialog is skipped and the
     * Google Play route is used with PayType(1, "google", "Google Play"). A non-200 code is only
     * logged.
     */
    private void handlerPayment() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("__uuid",GenderUtils.getUniqueID());
        // __sig is computed from the map as filled so far. It must stay the last entry put so that
        // the signature sees every other field.
        map.put("__sig", getsignature(map));
        RestClient.builder()
                .url("index/notify")
                .params(map)
                .success(s -> {
                    LogFileUtils.writeLogFile("请求接口index/notify成功 "+s);
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        List<PayType> payTypes =new Gson().fromJson(jsonObject.getJSONObject("data").getJSONArray("pay_type").toJSONString(), new TypeToken<List<PayType>>(){}.getType());
                        showPaymentTypeDialog(payTypes);
                    } else {
                        LogFileUtils.writeLogFile("请求接口index/notify失败 code="+code);
                    }
                })
                .error((i, s) -> {
                    LogFileUtils.writeLogFile("请求接口index/notify失败 code="+i+" msg="+s);
                    handlerPayParamsRequest(new PayType(1,"google","Google Play"));
                })
                .failure(()->{
                    LogFileUtils.writeLogFile("请求接口index/notify失败 failure");
                    handlerPayParamsRequest(new PayType(1,"google","Google Play"));
                })
                .build()
                .post();
        LogFileUtils.writeLogFile("请求接口index/notify");
    }
    /**
     * Builds the chooser from dialog_pay. The list preselects the first entry, so typeList must be
     * non-empty for typeList.get(0) to succeed. Tapping an entry clears every selected flag before
     * marking the tapped one, so only one entry shows as selected.
     */
    private void showPaymentTypeDialog(List<PayType> typeList) {
        BaseDialogUtils commentDialog = new BaseDialogUtils(getLifecycleActivity(), R.layout.dialog_pay) {
            @Override
            protected boolean convert(Holder holder) {
                TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
                // mAmount is a double, so 149.99 shows as "$149.99", while a whole value such as
                // 50.0 would show as "$50.0".
                tv_amount.setText("$"+mAmount);
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_pay_type);
                recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
                payTypeAdapter = new PayTypeAdapter(_mActivity, typeList, position -> {
                    selectPayType = typeList.get(position);
                    for(int i=0;i<typeList.size();i++){
                        typeList.get(i).setSelected(false);
                    }
                    typeList.get(position).setSelected(true);
                    payTypeAdapter.notifyDataSetChanged();
                });
                selectPayType = typeList.get(0);
                typeList.get(0).setSelected(true);
                payTypeAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(payTypeAdapter);
                // Commit sends the order request and then dismisses the dialog. Dismissing runs
                // the listener registered below, which clears mIsPaying again.
                holder.getView(R.id.commit_pay).setOnClickListener(v -> {
                    if(selectPayType!=null){
                        mIsPaying = true;
                        LogFileUtils.writeLogFile("选择的支付类行 "+selectPayType.toString());
                        handlerPayParamsRequest(selectPayType);
                        dismiss();
                    }
                });
                return false;
            }
        };
        // Every close of the dialog, by commit or by cancel, clears mIsPaying, so the next button
        // can start a new attempt.
        commentDialog.setOnDismissListener(dialog -> {
            LogFileUtils.writeLogFile("支付方式窗关闭");
            mIsPaying = false;
        });
        commentDialog.show();
        LogFileUtils.writeLogFile("弹出支付方式选择框");
    }

    /**
     * 请求接口获取google支付或者paymentwall支付所需参数
     */
    public void handlerPayParamsRequest(PayType payType) {
        // Creates a server order for the selected plan. product_id comes from mProductId and
        // pay_type from the chosen PayType. Unlike the other requests, the signature goes under
        // the key sig rather than __sig.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", TOKEN);
        map.put("__lang", getLanguage());
        map.put("__source", "android");
        map.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        //product_id  商品ID 2:月会员 3:半年会员 4:年会员
        map.put("product_id", mProductId);
        map.put("order_type", 1);
        map.put("pay_type", payType.getType());
        map.put("channel","google");
        map.put("sig", getsignature(map));
        RestClient.builder()
                .url("order/add-order")
                .params(map)
                .success(s -> {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    String code = jsonObject.getString("code");
                    if(code.equals("200")){
                        LogFileUtils.writeLogFile("请求接口order/add-order成功");
                        mOrderId = jsonObject.getJSONObject("data").getString("order_num");
                        // The order number is stored before statistics are sent because
                        // uploadUmengEvent reads mOrderId.
                        uploadUmengEvent(false);
                        // PayType id 1 continues with Google Play Billing for the new order. Id 2
                        // opens the payment URL from the response in a WebDelegate titled with the
                        // pay type name. Any other id does nothing further.
                        if (payType.getId()==1) {
                            handlerGooglePay(mOrderId, mGoogleCommodityId);
                            LogFileUtils.writeLogFile("前往 google py 初始化 mOrderId="+mOrderId+" mGoogleCommodityId="+mGoogleCommodityId);
                        } else if(payType.getId()==2){
                            String paymentwallurl = jsonObject.getJSONObject("data").getString("paymentwall_url");
                            WebDelegate webDelegate = WebDelegate.newInstance(payType.getName(),paymentwallurl);
                            // After each page load, the injected script adds a message listener
                            // that ignores other origins. On a paymentSuccess event it passes
                            // amount and currency to the object registered as "android", which is
                            // backed by JavaScriptInterface.
                            webDelegate.setPageLoadFinishListener(view -> {
                                view.loadUrl("javascript:"
                                        + "window.addEventListener('message', function(event) {\n"
                                        + "  if(event.origin !== 'https://api.paymentwall.com') return;\n"
                                        + "  var eventData = JSON.parse(event.data);\n"
                                        + "  if (eventData.event == 'paymentSuccess') {\n"
                                        + "    // handle the successful payment scenario\n"
                                        + "    android.callback(eventData.data.amount, eventData.data.currency);\n"
                                        + "  }\n"
                                        + "},false);\n");
                                view.addJavascriptInterface(new JavaScriptInterface(_mActivity), "android");
                            });
                            LogFileUtils.writeLogFile("前往 paymentwall url="+paymentwallurl);
                            // start pushes the web page. When the user comes back,
                            // onSupportVisible finds mOrderId set and a non-Google pay type and
                            // begins polling order/get-status.
                            start(webDelegate);
                        }
                    }}).error((i, s) -> {
                    // A server error only logs and clears mIsPaying. A transport failure also
                    // shows connection_failed.
                    LogFileUtils.writeLogFile("请求接口order/add-order失败 code="+i+" msg="+s);
                    mIsPaying = false;
                }).failure(() -> {
                    LogFileUtils.writeLogFile("请求接口order/add-order失败 failure");
                    toast(R.string.connection_failed);
                    mIsPaying = false;
                    if(orderCount){
                        handlerPayParamsRequest(payType);
                        orderCount = true;
                    }
                }).build()
                .post();
        LogFileUtils.writeLogFile("请求接口order/add-order");
    }



    /**
     * google pay
     * 1.初始化BillingClient，这个listener是用来检测google返回的结果
     * 2.BillingClient调用startConnection，连接成功后调用inquireCommodity，连接失败只能toast提示
     */
    private void handlerGooglePay(String orderId, String googleCommodityId) {
        //创建BillingClient,并监听google返回的结果
        mBillingClient = BillingClient.newBuilder(_mActivity).setListener((billingResult, purchases) -> {
            // This listener is the single entry point for purchase-sheet results. With OK and a
            // non-null list, purchases are verified with the server one by one. Cancel,
            // already-owned and every other code each clear mIsPaying. An exception thrown here is
            // printed and otherwise ignored.
            try {
                //Google购买的所有回调都在这里
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        //只处理已购买且未确认的订单
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                            // Only PURCHASED, unacknowledged purchases are handled, so pending or
                            // already acknowledged ones get no verification in this callback.
                            Log.e("Gc", "onPurchasesUpdated: " + purchase.toString()+"-"+orderId);
                            // The check request sends the token, signature, original JSON,
                            // package, state and the server order number. googleSku carries a
                            // boolean, whether the purchase's SKU list contains the requested id,
                            // not the id itself.
                            LogFileUtils.writeLogFile("BillingResponseCode.OK 查看Purchase=" + purchase.toString()+"-"+orderId);
                            //请求后台校验订单
                            RestClient.builder()
                                    .loader(mActivity)
                                    .url("pay/googlev3-check")
                                    .params("purchase", purchase.toString())
                                    .params("googleToken", purchase.getPurchaseToken())
                                    .params("googlePayload", purchase.getDeveloperPayload())
                                    .params("googleOrderId", purchase.getOrderId())
                                    .params("googleOriginalJson", purchase.getOriginalJson())
                                    .params("googlePackageName", purchase.getPackageName())
                                    .params("googlePurchaseState", purchase.getPurchaseState())
                                    .params("googleSignature", purchase.getSignature())
                                    .params("googleSku",purchase.getSkus().contains(googleCommodityId))
                                    .params("order_num",orderId)
                                    .success(s -> {
                                        LogFileUtils.writeLogFile("请求接口pay/googlev3-check 成功 responnse=" + s);
                                        JSONObject jsonObject = JSONObject.parseObject(s);
                                        String code = jsonObject.getString("code");
                                        // Only a code 200 answer leads to consuming the purchase.
                                        // Consuming is what lets the same one-time product be
                                        // bought again later.
                                        if (code.equals("200")) {
                                            //准备异步消耗商品
                                            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                                            // On a successful consume, the success event is
                                            // recorded and the host activity finished. On failure,
                                            // the token is kept in preferences under
                                            // google_purchase_token plus the product id, e.g.
                                            // google_purchase_token4 for the yearly plan.
                                            ConsumeResponseListener consumeListener = (billingResult2, purchaseToken) -> {
                                                if (billingResult2.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                    // Handle the success of the consume operation.
                                                    Log.e("Gc", "onConsumeResponse: 消耗商品成功");
                                                    LogFileUtils.writeLogFile("onConsumeResponse: 消耗商品成功 mProductId="+mProductId +"purchase.getPurchaseToken()="+purchase.getPurchaseToken());
                                                    uploadUmengEvent(true);
                                                    toast(R.string.payment_success);
                                                    mActivity.finish();
                                                }else {
                                                    Log.e("Gc", "onConsumeResponse: 消耗商品失败");
                                                    LogFileUtils.writeLogFile("onConsumeResponse: 消耗商品失败 mProductId="+mProductId +"purchase.getPurchaseToken()="+purchase.getPurchaseToken());
                                                    //消耗商品失败，记录消费失败的token
                                                    LeftPreference.addCustomAppProfile("google_purchase_token" + mProductId, purchase.getPurchaseToken());
                                                }
                                            };
                                            mBillingClient.consumeAsync(consumeParams, consumeListener);
                                            LogFileUtils.writeLogFile("开始向google发起消耗商品，执行BillingClient.consumeAsync，purchase.getPurchaseToken()="+purchase.getPurchaseToken());
                                        }
                                    })
                                    .failure(() -> {
                                        // A failed or rejected check leaves the purchase
                                        // unconsumed and unacknowledged, so consumePurchase will
                                        // find it on the next successful connection.
                                        LogFileUtils.writeLogFile("请求接口pay/googlev3-check失败 failure");
                                        mIsPaying = false;
                                        toast(R.string.payment_failure);
                                    })
                                    .error((i, s) -> {
                                        LogFileUtils.writeLogFile("请求接口pay/googlev3-check失败 code="+i+" msg="+s);
                                        mIsPaying = false;
                                        toast(R.string.payment_failure);
                                    }).build()
                                    .post();
                            LogFileUtils.writeLogFile("请求接口pay/googlev3-check");
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    LogFileUtils.writeLogFile("支付取消BillingResponseCode.USER_CANCELED");
                    toast(R.string.payment_cancel);
                    mIsPaying = false;
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    // An earlier purchase of this one-time product was never consumed.
                    // consumePurchase clears it, and the user is shown payment_pending.
                    LogFileUtils.writeLogFile("支付继续BillingResponseCode.ITEM_ALREADY_OWNED 订单已经存在");
                    mIsPaying = false;
                    //已拥有该商品，先消耗旧订单
                    consumePurchase();
                    toast(R.string.payment_pending);
                } else {
                    // The response code is logged by name through codeString.
                    LogFileUtils.writeLogFile("支付失败billingResult.getResponseCode()="+codeString(billingResult.getResponseCode()));
                    toast(R.string.payment_failure);
                    mIsPaying = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).enablePendingPurchases().build();
        // The client is built with enablePendingPurchases, which the Billing library requires
        // before build, but it is not connected yet.
        LogFileUtils.writeLogFile("构建google pay 界面完成");
        //建立BillingClient连接
        mBillingClient.startConnection(new BillingClientStateListener() {
            // Connection is asynchronous. The SKU query and purchase sheet start only after setup
            // finishes with OK. A failed setup or a later disconnect clears mIsPaying.
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // consumePurchase only starts asynchronous consumes, so the SKU query below
                    // does not wait for them to finish.
                    LogFileUtils.writeLogFile("发起 google pay 连接成功");
                    //如果有订单未消耗，去消耗商品
                    consumePurchase();
                    //查询商品并拉起支付
                    inquireCommodity(googleCommodityId);
                } else {
                    LogFileUtils.writeLogFile("发起 google pay 连接失败 billingResult.getResponseCode()="+codeString(billingResult.getResponseCode()));
                    toast(R.string.connection_failed);
                    mIsPaying = false;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogFileUtils.writeLogFile("发起 google pay 连接失败 onBillingServiceDisconnected()");
                toast(R.string.payment_failure);
                mIsPaying = false;
            }
        });
        LogFileUtils.writeLogFile("发起 google pay 连接完成");
    }


    /**
     * init Google consumeAsync 检测未完成订单
     * 如果有订单未消耗，去消耗商品。
     */
    private void consumePurchase() {
        // Runs both after a successful connection and after ITEM_ALREADY_OWNED, using the current
        // mBillingClient.
        LogFileUtils.writeLogFile("重新寻找旧订单 purchasesResult = BillingClient.SkuType.INAPP");
        // queryPurchases answers synchronously for in-app products. A null result or a null list
        // means there is nothing to consume.
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult != null) {
            List<Purchase> purchaseList = purchasesResult.getPurchasesList();
            if (purchaseList != null) {
                for (final Purchase purchase : purchaseList) {
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    //判断商品是否已经发货
                    if (!purchase.isAcknowledged()) {
                        // Every unacknowledged purchase is consumed here directly, without the
                        // server check used in the purchases listener. Acknowledged purchases are
                        // left alone.
                        LogFileUtils.writeLogFile("找到旧订单准备开始消耗商品");
                        //未发货时收到google返回的商品，准备异步消耗
                        mBillingClient.consumeAsync(consumeParams, (billingResult, s) -> {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                LogFileUtils.writeLogFile("onConsumeResponse: 消耗商品成功 mProductId="+mProductId +"purchase.getPurchaseToken()="+purchase.getPurchaseToken());
                                Log.e("Gc", "onConsumeResponse: 消耗商品成功");
                            } else {
                                LogFileUtils.writeLogFile("onConsumeResponse: 消耗商品失败 mProductId="+mProductId +"purchase.getPurchaseToken()="+purchase.getPurchaseToken());
                                Log.e("Gc", "onConsumeResponse: 消耗商品失败");
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * init Google startConnection 发起订单
     * 询问指定商品id 的商品，判断用户购买的商品在官方生成的商品中是否存在
     * 如果此商品存在，则拉起支付
     *
     * @param googleCommodityId 指定商品id
     */
    public void inquireCommodity(String googleCommodityId) {
        // The requested id is logged twice, once before and once after the query parameters are
        // built.
        LogFileUtils.writeLogFile("发起指定 gogole 商品 ID 商品支付 googleCommodityId="+googleCommodityId);
        //构造商品查询参数
        List<String> skuList = new ArrayList<>();
        skuList.add(googleCommodityId);
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        //查询应用内商品
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        LogFileUtils.writeLogFile("发起指定 gogole 商品 ID 商品支付 googleCommodityId="+googleCommodityId);
        // A non-OK result or a null list abandons the payment and clears mIsPaying. An empty list
        // launches nothing and leaves mIsPaying set.
        mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
                //询问失败，退出支付流程
                mIsPaying = false;
                return;
            }
            // Each returned entry is compared with the requested id at the same index. The first
            // match opens the purchase sheet on mActivity and ends the loop.
            for (int i = 0; i < skuDetailsList.size(); i++) {
                //查看传递的googleCommodityId和发起google的查询中商品ID相同
                String s = skuDetailsList.get(i).getSku();
                if (skuList.get(i).equals(s)) {
                    LogFileUtils.writeLogFile("准备购买应用内商品，拉起支付弹框");
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(i)).build();
                    mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
                    break;
                }
            }
        });
    }

    /**
     * Slides the highlight from the current card to the tapped one by adding (type - mSelectItem)
     * × 74dp to the current translation. From the default year (1), month (0) moves -74dp and half
     * year (2) moves +74dp; from month, half year moves +148dp. A tap during the 200 ms slide
     * starts from the mid-slide position but measures from the last finished selection.
     */
    private void handlerSelectAnimation(int type) {
        float translationY = mLayoutCover.getTranslationY() + ((type - mSelectItem) * Utils.dp2px(_mActivity, 74));
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLayoutCover, "translationY", mLayoutCover.getTranslationY(), translationY);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            // Plan fields change when the slide starts, not when it ends, so a payment tapped
            // mid-slide already uses the new plan. The three fixed highlights hide and the moving
            // cover shows for the duration.
            @Override
            public void onAnimationStart(Animator animation) {
                //隐藏
                mLayoutCover1.setVisibility(View.GONE);
                mLayoutCover2.setVisibility(View.GONE);
                mLayoutCover3.setVisibility(View.GONE);
                mLayoutCover.setVisibility(View.VISIBLE);
                switch (type) {
                    case TYPE_MONTH:
                        //一个月
                        mProductId = "2";
                        // Month maps to product id 2 and the one_month_vip SKU.
                        mGoogleCommodityId = "one_month_vip";
                        mAmount = mProductPriceMonth;
                        // Fades start only when alpha is exactly 0 or 1, so a view already
                        // mid-fade is left alone. Month shows both discount labels and fades the
                        // cover badge out after 100 ms.
                        if (mTvDiscountInfo1.getAlpha() == 0) {
                            handlerHideAnimation(mTvDiscountInfo1, false, 0);
                        }
                        if (mTvDiscountInfo2.getAlpha() == 0) {
                            handlerHideAnimation(mTvDiscountInfo2, false, 0);
                        }
                        if (mIvCoverDiscount.getAlpha() == 1) {
                            handlerHideAnimation(mIvCoverDiscount, true, 100);
                        }
                        mLayoutPriceContent2.setBackgroundResource(R.drawable.bg_vip);
                        mLayoutPriceContent3.setBackgroundResource(R.drawable.bg_vip);
                        // The tapped card's background clears after 200 ms, the slide duration, so
                        // it changes as the cover arrives. The other two cards get bg_vip
                        // immediately.
                        mLayoutPriceContent1.postDelayed(() -> mLayoutPriceContent1.setBackgroundResource(0),200);
                        mVipInfoMonth.setTextColor(getResources().getColor(R.color.main_gold));
                        mVipInfoHalfYear.setTextColor(getResources().getColor(R.color.text_gray));
                        mVipInfoYear.setTextColor(getResources().getColor(R.color.text_gray));

                        mVipUnitMonth.setTextColor(getResources().getColor(R.color.main_gold));
                        mVipUnitHalfYear.setTextColor(getResources().getColor(R.color.text_gray));
                        mVipUnitYear.setTextColor(getResources().getColor(R.color.text_gray));
                        break;
                    case TYPE_HALF_YEAR:
                        //半年
                        mProductId = "3";
                        // Half year maps to product id 3 and the six_month_vip SKU.
                        mGoogleCommodityId = "six_month_vip";
                        mAmount = mProductPriceHalfYear;
                        // Half year hides the first discount label, shows the second, and brings
                        // back the cover badge with ic_60.
                        if (mTvDiscountInfo1.getAlpha() == 1) {
                            handlerHideAnimation(mTvDiscountInfo1, true, 0);
                        }
                        if (mTvDiscountInfo2.getAlpha() == 0) {
                            handlerHideAnimation(mTvDiscountInfo2, false, 0);
                        }
                        if (mIvCoverDiscount.getAlpha() == 0) {
                            handlerHideAnimation(mIvCoverDiscount, false, 0);
                        }
                        mLayoutPriceContent1.setBackgroundResource(R.drawable.bg_vip);
                        mLayoutPriceContent3.setBackgroundResource(R.drawable.bg_vip);
                        mLayoutPriceContent2.postDelayed(() -> mLayoutPriceContent2.setBackgroundResource(0),200);
                        mIvCoverDiscount.setImageResource(selectLanguage.equals(en) ? R.mipmap.ic_60_en: R.mipmap.ic_60);
                        mVipInfoMonth.setTextColor(getResources().getColor(R.color.text_gray));
                        mVipInfoHalfYear.setTextColor(getResources().getColor(R.color.main_gold));
                        mVipInfoYear.setTextColor(getResources().getColor(R.color.text_gray));

                        mVipUnitMonth.setTextColor(getResources().getColor(R.color.text_gray));
                        mVipUnitHalfYear.setTextColor(getResources().getColor(R.color.main_gold));
                        mVipUnitYear.setTextColor(getResources().getColor(R.color.text_gray));
                        break;
                    case TYPE_YEAR:
                        //年
                        mProductId = "4";
                        mGoogleCommodityId = "twelve_month_vip";
                        mAmount = mProductPriceYear;
                        // Yearly shows the first discount label, hides the second, and shows the
                        // cover badge with ic_75 again.
                        if (mTvDiscountInfo1.getAlpha() == 0) {
                            handlerHideAnimation(mTvDiscountInfo1, false, 0);
                        }
                        if (mTvDiscountInfo2.getAlpha() == 1) {
                            handlerHideAnimation(mTvDiscountInfo2, true, 0);
                        }
                        if (mIvCoverDiscount.getAlpha() == 0) {
                            handlerHideAnimation(mIvCoverDiscount, false, 0);
                        }
                        mLayoutPriceContent1.setBackgroundResource(R.drawable.bg_vip);
                        mLayoutPriceContent2.setBackgroundResource(R.drawable.bg_vip);
                        mLayoutPriceContent3.postDelayed(() -> mLayoutPriceContent3.setBackgroundResource(0),200);
                        mIvCoverDiscount.setImageResource(selectLanguage.equals(en) ? R.mipmap.ic_75_en: R.mipmap.ic_75);
                        mVipInfoMonth.setTextColor(getResources().getColor(R.color.text_gray));
                        mVipInfoHalfYear.setTextColor(getResources().getColor(R.color.text_gray));
                        mVipInfoYear.setTextColor(getResources().getColor(R.color.main_gold));

                        mVipUnitMonth.setTextColor(getResources().getColor(R.color.text_gray));
                        mVipUnitHalfYear.setTextColor(getResources().getColor(R.color.text_gray));
                        mVipUnitYear.setTextColor(getResources().getColor(R.color.main_gold));
                        break;
                    default:
                        break;
                }
            }

            // The moving cover hides and the fixed highlight of the chosen card shows. Only then
            // does mSelectItem take the new code.
            @Override
            public void onAnimationEnd(Animator animation) {
                mLayoutCover.setVisibility(View.GONE);
                switch (type) {
                    case TYPE_MONTH:
                        mLayoutCover1.setVisibility(View.VISIBLE);
                        mLayoutCover2.setVisibility(View.GONE);
                        mLayoutCover3.setVisibility(View.GONE);
                        break;
                    case TYPE_HALF_YEAR:
                        mLayoutCover1.setVisibility(View.GONE);
                        mLayoutCover2.setVisibility(View.VISIBLE);
                        mLayoutCover3.setVisibility(View.GONE);
                        break;
                    case TYPE_YEAR:
                        mLayoutCover1.setVisibility(View.GONE);
                        mLayoutCover2.setVisibility(View.GONE);
                        mLayoutCover3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                mSelectItem = type;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    /**
     * Fades alpha from 1 to 0 when isHide is true, otherwise from 0 to 1, over 200 ms. The start
     * value is set explicitly, so a half-faded view jumps to it first. A startTime of 0 means no
     * delay.
     */
    private void handlerHideAnimation(View view, boolean isHide, long startTime) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", isHide ? 1f : 0f, isHide ? 0f : 1f);
        objectAnimator.setDuration(200);
        if (startTime != 0) {
            objectAnimator.setStartDelay(startTime);
        }
        objectAnimator.start();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        LogFileUtils.uploadLog(this);
        try {
            mHandler.removeMessages(QUERY_ORDER);
        } catch (Exception ignored) {

        }
    }

    /**
     * 统计上传支付信息
     *
     * @param isPaymentSuccess 是否支付完成
     */
    private void uploadUmengEvent(boolean isPaymentSuccess) {
        // Sends the current mOrderId, SKU and amount. It is called with false when the order is
        // created and with true after the purchase is consumed.
        LogFileUtils.writeLogFile("上传友盟支付日志 支付完成状态="+isPaymentSuccess);
        StatisticsUtils.uploadPaymentEvent(_mActivity, mOrderId, mGoogleCommodityId, mAmount,isPaymentSuccess);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!TextUtils.isEmpty(mOrderId)&&selectPayType!=null&&selectPayType.getId()!=1) {
            // The counter resets, so each return allows a full round of polling. The progress
            // dialog can be dismissed by touching outside it.
            times = 0;
            MDialogConfig config = new MDialogConfig.Builder()
                    .isCanceledOnTouchOutside(true)
                    .build();
            MProgressDialog.showProgress(_mActivity, getString(R.string.order_affirm), config);
            mHandler.sendEmptyMessage(QUERY_ORDER);
            LogFileUtils.writeLogFile("当前存在订单，查看订单状态mOrderId="+mOrderId+" selectPayType="+selectPayType);
        }
    }

    /**
     * Poll counter. The first query runs with 0, and each non-200 answer adds one and retries
     * after 3000 ms until a query finds times above 20. That allows at most 22 queries over about
     * 63 s.
     */
    private int times;
    /**
     * Each QUERY_ORDER message posts order/get-status for mOrderId with a loader. Code 200 closes
     * the progress dialog, shows success and restarts the app through LauncherActivity.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", TOKEN);
            map.put("__lang", getLanguage());
            map.put("__source", "android");
            map.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
            map.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
            map.put("order_num",mOrderId);
            map.put("__sig", getsignature(map));
            LogFileUtils.writeLogFile("请求接口order/get-status开始");
            RestClient.builder()
                    .url("order/get-status")
                    .params(map)
                    .loader(_mActivity)
                    .success(s->{
                        LogFileUtils.writeLogFile("请求接口order/get-status成功");
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                                LogFileUtils.writeLogFile("订单完成，订单号mOrderId="+mOrderId);
                                MProgressDialog.dismissProgress();
                                toast(R.string.payment_success);
                            LauncherActivity.reStart(mActivity);
                        }else {
                            //订单待处理  继续查
                            if(times>20){
                                // Polling stops here without restarting, and mOrderId keeps its
                                // value, so the next onSupportVisible polls again.
                                LogFileUtils.writeLogFile("订单状态询问超过20次");
                                toast(R.string.payment_failure);
                                MProgressDialog.dismissProgress();
                            }else {
                                LogFileUtils.writeLogFile("订单状态询问次数="+times+" 再次handler.sendMessage");
                                times++;
                                mHandler.sendEmptyMessageDelayed(QUERY_ORDER,3000);
                            }
                        }
                    }).failure(()->{
                        // A transport failure ends polling at once, with no retry.
                        MProgressDialog.dismissProgress();
                        toast(R.string.payment_failure);
                        LogFileUtils.writeLogFile("请求接口order/get-status失败  failure");
                    }).build().post();
        }
    };

    /**
     * Turns a BillingResponseCode into its constant name for the log. Any other int gives "IS NOT
     * BILLING CODE".
     */
    private String codeString(int statusCode){
        switch (statusCode){
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "BILLING_UNAVAILABLE";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return "DEVELOPER_ERROR";
            case BillingClient.BillingResponseCode.ERROR:
                return "ERROR";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return "FEATURE_NOT_SUPPORTED";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return "ITEM_ALREADY_OWNED";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return "ITEM_NOT_OWNED";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return "ITEM_UNAVAILABLE";
            case BillingClient.BillingResponseCode.OK:
                return "OK";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return "SERVICE_DISCONNECTED";
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return "SERVICE_TIMEOUT";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "SERVICE_UNAVAILABLE";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "USER_CANCELED";
            default:
                return "IS NOT BILLING CODE";
        }
    }
}
