/*
 * Runs the paid certification screen. On bind it fetches a member count and a product id, and a
 * pay click starts a chain of requests: index/notify for payment methods, a selection dialog, then
 * order/add-order. The order branches by method id, either into Google Play billing or into a web
 * payment page. On the Play path the billing client is connected, old unacknowledged purchases are
 * consumed, the fixed SKU is queried and bought, the server verifies the purchase and the product
 * is consumed. A web order is confirmed by polling order/get-status through mHandler once the
 * screen is visible again, and mIsPaying, mOrderId, selectPayType and mGoogleCommodityId carry
 * state between these steps.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.activitys.ProxyActivity;
import com.renrivik.rerurneeapp.adapter.PayTypeAdapter;
import com.renrivik.rerurneeapp.basedelegates.BaseDelegate;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.PayType;
import com.renrivik.rerurneeapp.delegates.WebDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.util.GenderUtils;
import com.renrivik.rerurneeapp.util.LogFileUtils;
import com.renrivik.rerurneeapp.util.StatisticsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Inflates delegate_renzhen and expects to be created through newInstance, because onBindView
 * reads getArguments without a null check.
 */
public class CertificationDelegate extends LeftDelegate {
    /**
     * Skip link, shown only when the screen is opened from login; clicking it calls finishPage.
     */
    @BindView(R.id.tv_next)
    TextView mTvSkip;//跳过
    /**
     * Price label drawn with a strike-through in onBindView.
     */
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;//原价
    /**
     * Filled with the count from app/love-count followed by localized text; it and its suffix view
     * become visible only on a 200 reply.
     */
    @BindView(R.id.tv_member_num)
    TextView mMemberNum;//累计认真成员
    @BindView(R.id.tv__member_num_suffix)
    TextView mMemberNumSuffix;//人

    /**
     * Created anew in handlerGooglePay for each Play purchase attempt; inquireCommodity,
     * consumePurchase and the consume callbacks all use this field, so handlerGooglePay must have
     * run first.
     */
    private BillingClient mBillingClient;//谷歌支付界面
    /**
     * Empty until a Play order is chosen, then set to the fixed SKU; it is also reported as the
     * product in the statistics event.
     */
    private String mGoogleCommodityId = "";//google_支付商品id
    /**
     * Message code for order polling; onDestroyView removes queued messages with this code.
     */
    private static final int QUERY_ORDER = 10;
    /**
     * Server order number from order/add-order; a non-empty value makes onSupportVisible start
     * polling when the selected method is not id 1.
     */
    private String mOrderId = "";

    private PayTypeAdapter payTypeAdapter;
    /**
     * Method tapped in the dialog; it stays null until a row is tapped, and while it is null the
     * commit button does nothing.
     */
    private PayType selectPayType;
    /**
     * Product id from vip/ren, sent as product_id when the order is created and also used to build
     * the preference key for a token whose consume failed.
     */
    private String mProductId;
    /**
     * Set on a pay click and cleared when a step ends: dialog dismissed, request error or failure,
     * billing cancel, failure, disconnect, already-owned, or a non-OK SKU query. While it is true,
     * onPay only shows a toast.
     */
    private boolean mIsPaying;//用来控制幂等 true正在支付

    @Override
    public Object setLayout() {
        return R.layout.delegate_renzhen;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        mTvOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // formPage comes from newInstance; the skip link is offered only for the exact value
        // login, and an empty or missing value hides it.
        Bundle arguments = getArguments();
        String formPage = arguments.getString("formPage");
        if (!TextUtils.isEmpty(formPage)) {
            mTvSkip.setVisibility(formPage.equals("login") ? View.VISIBLE : View.GONE);
        } else {
            mTvSkip.setVisibility(View.GONE);
        }
        initData();

    }


    private void initData() {
        //参数
        final HashMap<String, Object> headders = new HashMap<>();
        // One parameter map serves both requests below. __ts is in whole seconds, so 12345 ms
        // becomes 12. __sig is put last, so getsignature receives the map with the other four
        // entries already in it.
        headders.put("__source", "android");
        headders.put("__lang", getLanguage());
        headders.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        headders.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        headders.put("__sig", getsignature(headders));
        //获取认证人数
        RestClient.builder()
                .url("app/love-count")
                .params(headders)
                .success(response -> {
                    // Only a code of 200 updates the views; the data field is placed before the
                    // localized renzhengrenshu text, and any other code leaves the count hidden.
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        String string = getResources().getString(R.string.renzhengrenshu);
                        mMemberNum.setText(jsonObject.getString("data") + string);
                        mMemberNum.setVisibility(View.VISIBLE);
                        mMemberNumSuffix.setVisibility(View.VISIBLE);
                    }
                }).build().post();

        //请求认证费用页面
        RestClient.builder()
                .url("vip/ren")
                .params(headders)
                .success(response -> {
                    // A 200 reply stores product_id for the later order request; a network failure
                    // shows a toast, and a server error is only logged and leaves mProductId
                    // unset.
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        mProductId = data.getString("product_id");
                    }
                })
                .failure(() -> {
                    toast(R.string.wanluocuowu);
                })
                .error((code, msg) -> Log.e("onError: ", code + msg))
                .build()
                .post();
    }

    @OnClick({R.id.iv_back, R.id.tv_answer, R.id.tv_next, R.id.commit_pay})
    public void onViewClicked(View view) {
        // When ClickUtil.check returns true for this id, the click is dropped. commit_pay has no
        // case here because onPay handles that id.
        if (ClickUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back:
                _mActivity.onBackPressed();
                break;
            case R.id.tv_answer:
                showFeeDescriptionDialog();
                break;
            case R.id.tv_next:
                finishPage();
                break;
        }
    }

    /**
     * 支付
     */
    @OnClick({R.id.commit_pay})
    void onPay() {
        // Guards against repeated taps: the first tap sets the flag and starts the flow, and later
        // taps only show the paying toast until a later step clears the flag.
        if (!mIsPaying) {
            mIsPaying = true;
            // The stored user id and user name go into the local log file so that the payment
            // entries after them can be traced to a user.
            String str = LeftPreference.getCustomAppProfile("userid");
            LogFileUtils.writeLogFile("认证界面");
            LogFileUtils.writeLogFile("当前用户USER_ID = " + str + " USER_NAME=" + BaseDelegate.USER_NAME);
            LogFileUtils.writeLogFile("点击支付按钮");
            handlerPayment();
        } else toast(R.string.paying);
    }

    /**
     * 收到支付事件,开始支付
     */
    private void handlerPayment() {
        // Signed parameters for fetching payment methods: the token and a device id are included,
        // and __sig goes in after every other entry.
        final HashMap<String, Object> headders = new HashMap<>();
        headders.put("token", TOKEN);
        headders.put("__lang", getLanguage());
        headders.put("__source", "android");
        headders.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
        headders.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        headders.put("__uuid", GenderUtils.getUniqueID());
        headders.put("__sig", getsignature(headders));
        //--------------------
        RestClient.builder()
                .url("index/notify")
                .params(headders)
                .success(response -> {
                    // On 200 the pay_type array is serialised back to text and parsed by Gson into
                    // PayType objects, and the selection dialog opens with that list; any other
                    // result is only logged.
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        LogFileUtils.writeLogFile("请求接口index/notify成功 " + response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray pay_type = data.getJSONArray("pay_type");

                        String s = pay_type.toJSONString();
                        Gson gson = new Gson();
                        List<PayType> typeList = gson.fromJson(s, new TypeToken<List<PayType>>() {
                        }.getType());
                        showPaymentTypeDialog(typeList);
                    } else {
                        LogFileUtils.writeLogFile("请求接口index/notify失败 code=" + code);
                    }
                })
                .error((code, msg) -> {
                    LogFileUtils.writeLogFile("请求接口index/notify失败 code=" + code + " msg=" + msg);
                })
                .failure(() -> {
                    LogFileUtils.writeLogFile("请求接口index/notify失败 failure");
                })
                .build()
                .post();
        LogFileUtils.writeLogFile("请求接口index/notify");
    }


    /**
     * 弹出支付方式选择弹窗
     *
     * @param typeList 支付方式列表
     */
    private void showPaymentTypeDialog(final List<PayType> typeList) {
        // convert sets a fixed amount text, fills the method list from typeList and wires the
        // commit button inside the dialog_pay layout.
        BaseDialogUtils baseDialogUtils = new BaseDialogUtils(getLifecycleActivity(), R.layout.dialog_pay) {
            @Override
            protected boolean convert(Holder holder) {
                //初始化view
                TextView amount_tv = (TextView) holder.getView(R.id.tv_amount);
                //认证费用金额
                amount_tv.setText("$18.00");
                RecyclerView rvPayType = (RecyclerView) holder.getView(R.id.rv_pay_type);
                rvPayType.setLayoutManager(new LinearLayoutManager(_mActivity));
                // Tapping a row records it as selectPayType, clears the selected mark on every
                // item, marks the tapped row and redraws, so exactly one row shows as selected.
                payTypeAdapter = new PayTypeAdapter(_mActivity, typeList, position -> {
                    selectPayType = typeList.get(position);
                    //存储选中的
                    for (int i = 0; i < typeList.size(); i++)
                        typeList.get(i).setSelected(false);
                    typeList.get(position).setSelected(true);
                    payTypeAdapter.notifyDataSetChanged();
                });
                rvPayType.setAdapter(payTypeAdapter);
                // Commit proceeds only after a row was tapped: it sets the guard, creates the
                // order for that method and closes the dialog.
                holder.getView(R.id.commit_pay).setOnClickListener(v -> {
                    if (selectPayType != null) {
                        mIsPaying = true;
                        LogFileUtils.writeLogFile("选择的支付类行 " + selectPayType.toString());
                        handlerPayParamsRequest(selectPayType);
                        dismiss();
                    }
                });
                return false;
            }
        };
        // Runs whenever the dialog closes and resets mIsPaying, so a new pay click is accepted.
        baseDialogUtils.setOnDismissListener(dialog -> {
            LogFileUtils.writeLogFile("支付方式窗关闭");
            mIsPaying = false;
        });
        baseDialogUtils.show();
        LogFileUtils.writeLogFile("弹出支付方式选择框");
    }

    /**
     * 购买请求
     */
    public void handlerPayParamsRequest(PayType payType) {
        // Order creation adds product_id, order_type 0 and the method's type to the usual fields,
        // fixes the channel, and computes sig last.
        final HashMap<String, Object> headders = new HashMap<>();

        headders.put("token", TOKEN);
        headders.put("__lang", getLanguage());
        headders.put("__source", "android");
        headders.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        headders.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        headders.put("product_id", mProductId);//产品ID
        headders.put("order_type", 0);//认证使用0
        headders.put("pay_type", payType.getType());//支付方式
        headders.put("channel", "google");//支付厂商：paymentwall  google
        headders.put("sig", getsignature(headders));
        //--------------------
        RestClient.builder()
                .url("order/add-order")
                .params(headders)
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        LogFileUtils.writeLogFile("请求接口order/add-order成功");
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The order number is kept before branching, so a web order also leaves a
                        // non-empty mOrderId for onSupportVisible to poll.
                        mOrderId = data.getString("order_num");
                        uploadUmengEvent(false);
                        // Method id 1 goes to Play billing with a fixed SKU; id 2 opens a
                        // WebDelegate at the returned URL, titled with the method name; any other
                        // id only records the order.
                        if (payType.getId() == 1) {
                            mOrderId = data.getString("order_num");
                            mGoogleCommodityId = "certification_fee_new";
                            uploadUmengEvent(false);
                            // handlerGooglePay receives the order number and the SKU; the
                            // connection callback later queries that same SKU.
                            handlerGooglePay(mOrderId, mGoogleCommodityId);
                            LogFileUtils.writeLogFile("前往 google py 初始化 mOrderId=" + mOrderId + " mGoogleCommodityId=" + mGoogleCommodityId);
                        } else if (payType.getId() == 2) {
                            String paymentwall_url = data.getString("paymentwall_url");
                            LogFileUtils.writeLogFile("前往 paymentwall url=" + paymentwall_url);
                            start(WebDelegate.newInstance(payType.getName(), paymentwall_url));
                        }
                    }
                })
                .error((code, msg) -> {
                    LogFileUtils.writeLogFile("请求接口order/add-order失败 code=" + code + " msg=" + msg);
                    // Error and failure both clear the guard so another attempt is possible; only
                    // failure shows a toast.
                    mIsPaying = false;
                })
                .failure(() -> {
                    LogFileUtils.writeLogFile("请求接口order/add-order失败 failure");
                    toast(R.string.connection_failed);
                    mIsPaying = false;
                })
                .build()
                .post();
        LogFileUtils.writeLogFile("请求接口order/add-order");
    }

    /**
     * orderNum is captured by the purchases listener and sent with each verification, so the
     * server can match the Play purchase to its order.
     */
    private void handlerGooglePay(final String orderNum, final String mGoogleCommodityId) {
        //构建google支付界面
        mBillingClient = BillingClient.newBuilder(_mActivity).setListener((billingResult, purchases) -> {
            // Purchase results arrive here after launchBillingFlow. With OK and a non-null list,
            // each purchase is sent to pay/googlev3-check and is consumed only if the server
            // replies 200.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.e("Gc", "onPurchasesUpdated: " + purchase.toString() + "-" + orderNum);
                    LogFileUtils.writeLogFile("BillingResponseCode.OK 查看Purchase=" + purchase.toString() + "-" + orderNum);
                    //向服务器校验订单
                    RestClient.builder().loader(_mActivity).url("pay/googlev3-check")
                            .params("purchase", purchase.toString())
                            .params("googleToken", purchase.getPurchaseToken())//支付token
                            .params("googlePayload", purchase.getDeveloperPayload())//支付Payload如果不为空，则在购买时传递给PurchaseFlow。
                            .params("googleOrderId", purchase.getOrderId())//支付订单号
                            .params("googleOriginalJson", purchase.getOriginalJson())//订单的描述信息
                            .params("googlePackageName", purchase.getPackageName())// 包名
                            .params("googlePurchaseState", purchase.getPurchaseState())//购买状态
                            .params("googleSignature", purchase.getSignature())//签名，检验查单完整性
                            .params("googleSku", purchase.getSkus().contains(mGoogleCommodityId))//检验订单的SKU是否正确。
                            .params("order_num", orderNum)
                            .success(response -> {
                                LogFileUtils.writeLogFile("请求接口pay/googlev3-check 成功 responnse=" + response);
                                //将查单映射为json 获取到校验状态值
                                final JSONObject jsonObject = JSONObject.parseObject(response);
                                final String code = jsonObject.getString("code");
                                if (code.equals("200")) {
                                    //消耗商品
                                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                                    // Consuming the one-time product lets it be bought again. On
                                    // OK the completed event is reported, a toast is shown and the
                                    // activity finishes; otherwise the token is saved under
                                    // google_purchase_token plus mProductId.
                                    mBillingClient.consumeAsync(consumeParams, (billingResult1, purchaseToken) -> {
                                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                            Log.e("Gc", "onConsumeResponse: 消耗商品成功");
                                            LogFileUtils.writeLogFile("onConsumeResponse: 消耗商品成功 mProductId=" + mProductId + "purchase.getPurchaseToken()=" + purchase.getPurchaseToken());
                                            uploadUmengEvent(true);
                                            toast(R.string.payment_success);
                                            _mActivity.finish();
                                        } else {
                                            Log.e("Gc", "onConsumeResponse: 消耗商品失败");
                                            LogFileUtils.writeLogFile("onConsumeResponse: 消耗商品失败 mProductId=" + mProductId + "purchase.getPurchaseToken()=" + purchase.getPurchaseToken());
                                            LeftPreference.addCustomAppProfile("google_purchase_token" + mProductId, purchase.getPurchaseToken());
                                        }
                                    });
                                    LogFileUtils.writeLogFile("开始向google发起消耗商品，执行BillingClient.consumeAsync，purchase.getPurchaseToken()=" + purchase.getPurchaseToken());
                                }
                            })
                            .error((code, msg) -> {
                                LogFileUtils.writeLogFile("请求接口pay/googlev3-check失败 code=" + code + " msg=" + msg);
                                mIsPaying = false;
                            })
                            .failure(() -> {
                                LogFileUtils.writeLogFile("请求接口pay/googlev3-check失败 failure");
                                mIsPaying = false;
                            })
                            .build()
                            .post();
                    LogFileUtils.writeLogFile("请求接口pay/googlev3-check");
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // 取消购买
                LogFileUtils.writeLogFile("支付取消BillingResponseCode.USER_CANCELED");
                //支付取消
                toast(R.string.payment_cancel);
                mIsPaying = false;
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {// 已经购买过
                LogFileUtils.writeLogFile("支付继续BillingResponseCode.ITEM_ALREADY_OWNED 订单已经存在 执行consumePurchase");
                mIsPaying = false;
                consumePurchase();
                toast(R.string.payment_pending);
            } else {
                //支付失败
                LogFileUtils.writeLogFile("支付失败billingResult.getResponseCode()=" + codeString(billingResult.getResponseCode()));
                // Any other code is logged by name through codeString, for example 2 logs
                // SERVICE_UNAVAILABLE, then the guard is cleared and a failure toast is shown.
                mIsPaying = false;
                toast(R.string.payment_failure);
            }
        }).enablePendingPurchases().build();
        LogFileUtils.writeLogFile("构建google pay 界面完成");
        //开始连接google 商店
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override//完成也包括无法连接情况
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Setup reports success and an unreachable service alike; only OK moves on to the
                // SKU query, so the purchase flow starts only after the connection is ready.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogFileUtils.writeLogFile("发起 google pay 连接成功");
                    inquireCommodity(mGoogleCommodityId);
                } else {
                    LogFileUtils.writeLogFile("发起 google pay 连接失败 billingResult.getResponseCode()=" + codeString(billingResult.getResponseCode()));
                    //支付失败
                    toast(R.string.connection_failed);
                    mIsPaying = false;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogFileUtils.writeLogFile("发起 google pay 连接失败 onBillingServiceDisconnected()");
                //支付失败
                toast(R.string.payment_failure);
                mIsPaying = false;
            }
        });
        LogFileUtils.writeLogFile("发起 google pay 连接完成");
    }


    private void finishPage() {
        // When the host is ProxyActivity, MainActivity is restarted before this activity finishes;
        // any other host simply finishes.
        if (_mActivity instanceof ProxyActivity) {
            MainActivity.reStart(_mActivity);
        }
        _mActivity.finish();
    }

    /*
     * 查询商品详情，找到该商品后拉起支付
     *
     * googleCommodityId 商品ID
     * */
    public void inquireCommodity(final String googleCommodityId) {
        // Must run only after a successful connection, because it calls consumePurchase and
        // querySkuDetailsAsync on mBillingClient.
        LogFileUtils.writeLogFile("发起指定 google 商品 ID 商品支付 googleCommodityId=" + googleCommodityId);
        //支付前先检查有没有重复订单
        consumePurchase();
        // The query asks for one in-app SKU; consumePurchase above has already started consuming
        // leftover unacknowledged purchases before the query is sent.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(googleCommodityId);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);//inapp：一次性商品 / subs：订阅商品
        LogFileUtils.writeLogFile("发起指定 google 商品 ID 商品支付 googleCommodityId=" + googleCommodityId);
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            // Each returned detail's SKU is compared with the requested id at the same index; on a
            // match the billing flow is launched and the callback returns. A non-OK or null result
            // clears the guard.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                for (int i = 0; i < skuDetailsList.size(); i++) { //循环判断是否存在该商品
                    String productId = skuDetailsList.get(i).getSku();
                    if (skuList.get(i).equals(productId)) {
                        LogFileUtils.writeLogFile("准备购买应用内商品，拉起支付弹框");
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(i)).build();
                        mBillingClient.launchBillingFlow(_mActivity, billingFlowParams);
                        return;
                    }
                }
            } else mIsPaying = false;
        });
    }

    /**
     * queryPurchases reads in-app purchases from the client synchronously; every purchase not yet
     * acknowledged is consumed asynchronously and the outcome is only logged. A null result or a
     * null list skips the loop.
     */
    private void consumePurchase() {
        LogFileUtils.writeLogFile("重新寻找旧订单 purchasesResult = BillingClient.SkuType.INAPP");
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);//支付前先检查有没有重复订单
        if (purchasesResult != null) {
            List<Purchase> purchases = purchasesResult.getPurchasesList();

            if (purchases != null) {
                for (final Purchase p : purchases) {
                    if (!p.isAcknowledged()) {
                        LogFileUtils.writeLogFile("找到旧订单准备开始消耗商品");
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(p.getPurchaseToken())
                                .build();
                        mBillingClient.consumeAsync(consumeParams, (billingResult1, purchaseToken) -> {
                            if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.e("Gc", "onConsumeResponse: 消耗商品成功");
                                LogFileUtils.writeLogFile("onConsumeResponse: 消耗商品成功 mProductId=" + mProductId + "purchase.getPurchaseToken()=" + p.getPurchaseToken());
                            } else {
                                LogFileUtils.writeLogFile("onConsumeResponse: 消耗商品失败 mProductId=" + mProductId + "purchase.getPurchaseToken()=" + p.getPurchaseToken());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Stores formPage in the arguments; onBindView reads it and shows the skip link only for
     * login.
     */
    public static CertificationDelegate newInstance(String formPage) {
        Bundle args = new Bundle();
        args.putString("formPage", formPage);
        CertificationDelegate homeDelegate = new CertificationDelegate();
        homeDelegate.setArguments(args);
        return homeDelegate;
    }

    private void showFeeDescriptionDialog() {
        // Builds the fee description dialog from dialog_text without binding any views in convert.
        new BaseDialogUtils(_mActivity, R.layout.dialog_text) {
            @Override
            protected boolean convert(Holder holder) {
                return false;
            }
        };
    }

    /**
     * 上传uemng事件
     *
     * @param isComplete 是否完成
     */
    private void uploadUmengEvent(boolean isComplete) {
        // Reports a payment event with mOrderId, mGoogleCommodityId and a fixed amount of 18.0.
        // false is sent when an order is created and true after a Play purchase is consumed.
        LogFileUtils.writeLogFile("上传友盟支付日志 支付完成状态=" + isComplete);
        StatisticsUtils.uploadPaymentEvent(_mActivity, mOrderId, mGoogleCommodityId, 18.0, isComplete);
    }

    /**
     * 重新进入页面
     */
    @Override
    public void onSupportVisible() {
        // Back on screen with an order number and a method other than id 1, polling starts: times
        // resets to 0, a progress dialog opens and message 10, equal to QUERY_ORDER, is sent at
        // once. Play orders are confirmed through the billing listener instead.
        super.onSupportVisible();
        //从支付界面回到当前界面 并且存在mOrderId 则需要启动handler轮询订单状态
        if (!TextUtils.isEmpty(mOrderId) && selectPayType.getId() != 1) {
            times = 0;
            MDialogConfig modelDialog = new MDialogConfig.Builder()
                    .isCanceledOnTouchOutside(true)
                    .build();
            MProgressDialog.showProgress(_mActivity, getString(R.string.order_affirm), modelDialog);
            mHandler.sendEmptyMessage(10);
            LogFileUtils.writeLogFile("handler 当前存在订单，查看订单状态mOrderId=" + mOrderId + " selectPayType=" + selectPayType);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uploads the log file, then removes queued QUERY_ORDER messages so no further poll is
        // scheduled once the view is gone; exceptions from the removal are ignored.
        LogFileUtils.uploadLog(this);
        try {
            mHandler.removeMessages(QUERY_ORDER);
        } catch (Exception e) {

        }
    }

    /**
     * Number of polls in the current round, reset in onSupportVisible.
     */
    private int times;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the creating
     * thread; each message sends one signed order/get-status request for mOrderId.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final HashMap<String, Object> headders = new HashMap<>();
            headders.put("token", TOKEN);
            headders.put("__lang", getLanguage());
            headders.put("__source", "android");
            headders.put("__version", AppUpdateUtils.getVersionName(getLifecycleActivity()));
            headders.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
            headders.put("order_num", mOrderId);
            headders.put("__sig", getsignature(headders));
            LogFileUtils.writeLogFile("请求接口order/get-status开始");
            RestClient.builder()
                    .url("order/get-status")
                    .params(headders)
                    .success(response -> {
                        LogFileUtils.writeLogFile("请求接口order/get-status成功");
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        // A code of 200 means the order is paid: the progress dialog closes, a
                        // success toast shows and LauncherActivity restarts.
                        if (jsonObject.getString("code").equals("200")) {
                            LogFileUtils.writeLogFile("订单完成，订单号mOrderId=" + mOrderId);
                            //状态为成功关闭进度条
                            MProgressDialog.dismissProgress();
                            toast(R.string.payment_success);
                            LauncherActivity.reStart(_mActivity);

                        } else {
                            //支付失败了
                            if (times > 20) {
                                LogFileUtils.writeLogFile("订单状态询问超过20次");
                                toast(R.string.payment_failure);
                                MProgressDialog.dismissProgress();
                            } else {
                                // A non-200 reply with times at most 20 increments the count and
                                // queues the next poll after 3000 ms. Request n sees times n−1, so
                                // the 22nd request sees 21 and stops with a failure toast after
                                // about 21 × 3 s of waiting.
                                LogFileUtils.writeLogFile("订单状态询问次数=" + times + " 再次handler.sendMessage");
                                times++;
                                mHandler.sendEmptyMessageDelayed(QUERY_ORDER, 3000);
                            }
                        }
                    })
                    .failure(() -> {
                        //支付失败了
                        MProgressDialog.dismissProgress();
                        // A network failure ends polling at once, with no retry.
                        toast(R.string.payment_failure);
                        LogFileUtils.writeLogFile("请求接口order/get-status失败  failure");
                    })
                    .build()
                    .post();
        }
    };

    /**
     * Maps a BillingClient response code to its constant name for the log; any code outside -3 to
     * 8 yields IS NOT BILLING CODE.
     */
    private String codeString(int code) {
        String codeString = "IS NOT BILLING CODE";
        switch (code) {
            case -3:
                codeString = "SERVICE_TIMEOUT";
                break;
            case -2:
                codeString = "FEATURE_NOT_SUPPORTED";
                break;
            case -1:
                codeString = "SERVICE_DISCONNECTED";
                break;
            case 0:
                codeString = "OK";
                break;
            case 1:
                codeString = "USER_CANCELED";
                break;
            case 2:
                codeString = "SERVICE_UNAVAILABLE";
                break;
            case 3:
                codeString = "BILLING_UNAVAILABLE";
                break;
            case 4:
                codeString = "ITEM_UNAVAILABLE";
                break;
            case 5:
                codeString = "DEVELOPER_ERROR";
                break;
            case 6:
                codeString = "ERROR";
                break;
            case 7:
                codeString = "ITEM_ALREADY_OWNED";
                break;
            case 8:
                codeString = "ITEM_NOT_OWNED";
                break;
            default:
                break;
        }
        return codeString;
    }

}
