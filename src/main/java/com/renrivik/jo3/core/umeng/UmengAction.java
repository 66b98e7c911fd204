/*
 * Wraps the Umeng social SDK for third-party login and link sharing through one lazily created
 * shared instance. The login methods obtain UMShareAPI on first use, keep the application context
 * for toasts and route results to authListener, which hands non-empty profile data to the WX_LOGIN
 * callback. share stores the link fields in instance state and opens a board of custom buttons;
 * shareUrlListener reads that state back to build a UMWeb and share it on the chosen platform, and
 * umshareListener reports the outcome and clears the stored Activity. Since these fields live on a
 * singleton, a later share call overwrites an earlier one's data.
 */
package com.renrivik.jo3.core.umeng;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.renrivik.jo3.core.R;
import com.renrivik.jo3.core.util.JsonUtils;
import com.renrivik.jo3.core.util.UtilAction;
import com.renrivik.jo3.core.util.callback.CallbackManager;
import com.renrivik.jo3.core.util.callback.CallbackType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.HashMap;
import java.util.Map;

public class UmengAction {
    private static UmengAction umengAction;
    private UMShareAPI mShareAPI;
    private Activity shareActivity;//分享的activity上下文
    private String title;
    private String description;
    private String imageurl;
    private String url;
    private Context context;

    private UmengAction() {
    }


    /**
     * Double-checked lazy creation; the lock is taken on UtilAction.class, and only when the
     * instance is still null.
     */
    public static UmengAction getUmengAction() {
        //设计模式中的单例模式，懒汉双检锁法，加synchronized关键字
        if (umengAction == null) {
            synchronized (UtilAction.class) {
                if (umengAction == null) {
                    umengAction = new UmengAction();
                }
            }
        }
        return umengAction;
    }


    /**
     * qq登录
     */
    public void qqLogin(Context context) {
        // The application context outlives the Activity and is kept for authListener's toasts; the
        // passed context must itself be an Activity for the cast below.
        this.context = context.getApplicationContext();
        // Created on the first call of any login method and reused afterwards.
        if (mShareAPI == null) {
            mShareAPI = UMShareAPI.get(context);
        }
        mShareAPI.getPlatformInfo((Activity) context, SHARE_MEDIA.QQ, authListener);
    }

    /**
     * 微信登录
     */
    public void wxLogin(Context context) {
        this.context = context.getApplicationContext();

        if (mShareAPI == null) {
            mShareAPI = UMShareAPI.get(context);
        }
        mShareAPI.getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * 新浪登录
     */
    public void sinaLogin(Context context) {
        this.context = context.getApplicationContext();

        if (mShareAPI == null) {
            mShareAPI = UMShareAPI.get(context);
        }
        mShareAPI.getPlatformInfo((Activity) context, SHARE_MEDIA.SINA, authListener);
    }

    /**
     * 取消登录
     */
    public void cancleLogin(Context context) {
        this.context = context.getApplicationContext();
        if (mShareAPI == null) {
            mShareAPI = UMShareAPI.get(context);
        }
        // Revokes authorization on all three platforms; each reply reaches authListener with an
        // empty or null map, giving the logout toast.
        mShareAPI.deleteOauth((Activity) context, SHARE_MEDIA.QQ, authListener);
        mShareAPI.deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, authListener);
        mShareAPI.deleteOauth((Activity) context, SHARE_MEDIA.SINA, authListener);
    }


    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Non-empty data is treated as a login result and the whole map goes to the WX_LOGIN
            // callback whatever platform finished; an empty or null map is taken as a deleteOauth
            // reply.
            if (data != null && data.size() > 0) {
                Map<String, String> infoMap = new HashMap<>();
                infoMap.put("uid", data.get("uid"));
                JsonUtils.mapToJsonString(infoMap);
                CallbackManager.getInstance().getCallback(CallbackType.WX_LOGIN).executeCallback(data);
            } else {
                // The duration literal 1 equals Toast.LENGTH_LONG.
                Toast.makeText(context, "注销成功", 1).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(context, "登录失败：" + t.getMessage(), 1).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(context, "登录取消了", 1).show();
        }
    };

    /**
     * UMShareListener接口这是分享的监听器，这是下面分享某个内容时回调结果使用的类似QQ登录，只是QQ登录返回结果是UMAuthListener。
     */
    private UMShareListener umshareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Clearing shareActivity after each outcome stops the singleton from keeping a
            // finished Activity.
            Toast.makeText(shareActivity, "分享成功", Toast.LENGTH_LONG).show();
            shareActivity = null;

        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(shareActivity, t.getMessage(), Toast.LENGTH_LONG).show();
            shareActivity = null;

        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(shareActivity, "分享取消了", Toast.LENGTH_LONG).show();
            shareActivity = null;

        }
    };

    private ShareBoardlistener shareUrlListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media) {
            // Custom board buttons arrive with a null media, so only they are handled; the
            // platform is chosen from the button keyword instead.
            if (media == null) {

                // The image and link fields were stored by share before the board opened; they are
                // read here when the user taps.
                UMImage image = new UMImage(shareActivity, imageurl);//网络图片

                UMWeb web = new UMWeb(url);

                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(description);//描述


                // Each keyword must match the second argument given to addButton in share, or the
                // tap does nothing.
                if (snsPlatform.mKeyword.equals("QQ")) {
                    new ShareAction(shareActivity).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                            .setCallback(umshareListener).share();

                } else if (snsPlatform.mKeyword.equals("QQ空间")) {
                    new ShareAction(shareActivity).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                            .setCallback(umshareListener).share();
                } else if (snsPlatform.mKeyword.equals("新浪")) {
                    new ShareAction(shareActivity).setPlatform(SHARE_MEDIA.SINA).withMedia(web)
                            .setCallback(umshareListener).share();
                } else if (snsPlatform.mKeyword.equals("微信")) {
                    new ShareAction(shareActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                            .setCallback(umshareListener).share();
                } else if (snsPlatform.mKeyword.equals("微信朋友圈")) {
                    new ShareAction(shareActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                            .setCallback(umshareListener).share();
                }


            }
        }
    };

    /**
     * 分享
     */
    public void share(Activity shareActivity, String title, String description, String url, String imageurl) {
        // These fields must be set before open so shareUrlListener reads this call's data.
        this.shareActivity = shareActivity;
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageurl = imageurl;
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText(shareActivity.getResources().getString(R.string.xuanzefenxiang));
        config.setCancelButtonText(shareActivity.getResources().getString(R.string.quxiao));

        // For each button the first argument is the visible label, from resources for all but QQ,
        // and the second is the keyword shareUrlListener dispatches on.
        new ShareAction(shareActivity).setDisplayList()
                .addButton("QQ", "QQ", "umeng_socialize_qq", "umeng_socialize_qq")
                .addButton(shareActivity.getResources().getString(R.string.WeChat), "微信", "umeng_socialize_wechat", "umeng_socialize_wechat")
                .addButton(shareActivity.getResources().getString(R.string.qqkongjian), "QQ空间", "umeng_socialize_qzone", "umeng_socialize_qzone")
                .addButton(shareActivity.getResources().getString(R.string.weixipengyouquan), "微信朋友圈", "umeng_socialize_wxcircle", "umeng_socialize_wxcircle")
                .setShareboardclickCallback(shareUrlListener).open(config);
    }


}
