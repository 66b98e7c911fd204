/*
 * Sends AppsFlyer analytics events for login, completed registration and payment, with each method
 * making one logEvent call that carries a fixed event name and a small value map.
 */
package com.renrivik.rerurneeapp.util;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.renrivik.jo3.core.util.LeftPreference;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class StatisticsUtils {
    public static void uploadLoginInfo(Context context) {
        AppsFlyerLib.getInstance().logEvent(context, "af_login", null);
    }

    /**
     * Records the registration method as "mobile" when isPhone is true, otherwise as "email".
     */
    public static void uploadRegisterInfo(Context context, boolean isPhone) {
        Map<String, Object> eventValue = new HashMap<>();

        if (isPhone) {
            eventValue.put("af_registration_method", "mobile");
        } else {
            eventValue.put("af_registration_method", "email");
        }
        AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", eventValue);
    }

    /**
     * 事件上传
     *
     * @param context     上下文
     * @param goodsName   商品名称
     * @param goodsDesc   商品描述
     * @param price       商品价格
     * @param submitOrder true 上报购买事件，false 上报发起结账事件
     */
    public static void uploadPaymentEvent(Context context, String goodsName, String goodsDesc, double price, boolean submitOrder) {
        // A zero price sends no event at all. Otherwise the price is divided by 10 and formatted
        // with three to five decimals, so 68 becomes "6.800" and 123.456789 becomes "12.34568".
        // The result is sent as a string under af_revenue for a purchase or af_price for a
        // checkout.
        if (price != 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.000##");
            price =  price /10;
            String p = "" + decimalFormat.format(price);
            if (submitOrder) {
                    //购买
                    Map<String, Object> map = new HashMap<>();
                    map.put("af_revenue", p);
                    map.put("af_content_id", goodsName);
                    map.put("af_content_type", goodsDesc);
                    AppsFlyerLib.getInstance().logEvent(context, "af_purchase", map);
                } else {
                //发起结账
                Map<String, Object> map = new HashMap<>();
                map.put("af_price", p);
                map.put("af_content_id",goodsName );
                map.put("af_content_type", goodsDesc);
                AppsFlyerLib.getInstance().logEvent(context, "af_initiated_checkout", map);
            }
        }
    }
}
