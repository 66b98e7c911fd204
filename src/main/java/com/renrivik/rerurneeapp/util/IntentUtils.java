/*
 * Starts in-app screens: every helper builds an explicit Intent for the single host activity
 * TempActivity, stores an integer screen code under the SWITCH_TYPE key, adds any arguments under
 * the other key constants, and calls startActivity on the caller. Helpers differ only in the code
 * and the extras they attach, so the receiving side must read the same key strings and the same
 * extra types (String for ids, names, urls and page tags; int for FLAG). The living-body helper
 * differs in order: it first asks for runtime permissions and only starts the activity once they
 * are granted.
 */
package com.renrivik.rerurneeapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renrivik.rerurneeapp.delegates.main.TempActivity;
import com.yanzhenjie.permission.AndPermission;

public class IntentUtils {
    /**
     * Key of the int extra that tells TempActivity which screen to show; every helper in this
     * class sets it.
     */
    public static final String SWITCH_TYPE = "switchType";
    /**
     * The key constants below are the literal strings stored in the Intent, which differ from the
     * constant names in places (FROM_PAGE is "formPage", IMNAME is "imNAME"), so readers must use
     * these constants rather than retyping the names.
     */
    public static final String USERID = "userId";
    public static final String URL = "url";
    public static final String IMNAME = "imNAME";
    public static final String TYPE = "type";
    public static final String HiClose = "hiclose";
    public static final String FROM_PAGE = "formPage";
    public static final String ISSHOWNEXT = "isShowNext";
    public static final String FLAG = "flag";


    /**
     * Screen codes sent under SWITCH_TYPE; the numbers are not consecutive and are not declared in
     * order (38 comes after 41), and each value is distinct, so a new code must not reuse any
     * number listed here.
     */
    public static final int TYPE_RECOMMENDDETAILSDELEGATE = 1;//推荐详情
    public static final int TYPE_FilterDelelgate = 2;
    public static final int TYPE_CertificationDelegate = 4;
    public static final int TYPE_SelectVipPriceDelegate =5;
    public static final int TYPE_EaseChatFragment =6;
    public static final int TYPE_ZuiJinFangkeDelegate = 7;//最近访客
    public static final int TYPE_Setting = 8;
    public static final int TYPE_MyXiangCe = 9;
    public static final int TYPE_Authentication= 17;
    public static final int TYPE_VideoCertification= 18;
    public static final int TYPE_AcademicCertificate= 19;
    public static final int TYPE_SelfIntroduction= 20;
    public static final int TYPE_DataEditing= 21;
    public static final int TYPE_MateSelection= 22;
    public static final int TYPE_FeedBack= 24;
    public static final int TYPE_SetAuthDelelgate= 25;
    public static final int TYPE_HelpDelegate= 32;
    public static final int TYPE_DateEdingDelegate= 33;
    public static final int TYPE_DataEdingDelegate= 34;
    public static final int TYPE_SetMessageDelegate= 36;
    public static final int TYPE_SayHiSetting= 40;
    public static final int TYPE_OVERSEAS_CERTIFICATION= 41;
    public static final int TYPE_LangeTWo= 38;
    public static final int TYPE_KEFU= 51;
    public static final int TYPE_XINDONG= 48;
    public static final int TYPE_FANGPIAN= 49;
    public static final int TYPE_ADS= 53;
    public static final int TYPE_Living_Body_Authentication= 52;










    /**
     * Shorthand for the four-argument form with FLAG set to 0.
     */
    public static void gotoRecommendDetail(Activity ctx, String userId,String imName) {
        gotoRecommendDetail(ctx,userId,imName,0);
    }

    /**
     * Sends USERID and IMNAME as String extras and FLAG as an int extra, so the receiver has to
     * read FLAG with getIntExtra.
     */
    public static void gotoRecommendDetail(Activity ctx, String userId,String imName,int flag) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_RECOMMENDDETAILSDELEGATE);
        intent.putExtra(IMNAME, imName);
        intent.putExtra(USERID, userId);
        intent.putExtra(FLAG,flag);
        ctx.startActivity(intent);
    }
    public static void gotoFilterPage(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_FilterDelelgate);
        ctx.startActivity(intent);
    }

    /**
     * The type argument travels as a String under TYPE, not as an int.
     */
    public static void gotoCertificationDelegate(Activity ctx,String type) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_CertificationDelegate);
        intent.putExtra(TYPE, type);
        ctx.startActivity(intent);
    }
   public static void gotoSelectVipPriceDelegate(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
       intent.putExtra(SWITCH_TYPE, TYPE_SelectVipPriceDelegate);
        ctx.startActivity(intent);
    }
    public static void gotoEasyChatPage(Activity ctx, String imName) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_EaseChatFragment);
        intent.putExtra(IMNAME, imName);
        ctx.startActivity(intent);
    }
    public static void gotoZuiJinFangkeDelegate(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_ZuiJinFangkeDelegate);
        ctx.startActivity(intent);
    }

    /**
     * Passes hiClose through as a String extra under the HiClose key; gotoLanchertwo and
     * gotosetmessagedelegate attach the same extra with different screen codes.
     */
    public static void gotoSettingPage(Activity ctx,String hiClose) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_Setting);
        intent.putExtra(HiClose, hiClose);
        ctx.startActivity(intent);
    }

    public static void gotoLanchertwo(Activity ctx,String hiClose) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_LangeTWo);
        intent.putExtra(HiClose, hiClose);
        ctx.startActivity(intent);
    }

    /**
     * formPage is stored under FROM_PAGE, whose literal key is "formPage".
     */
    public static void gotoMyXiangCe(Activity ctx,String formPage) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_MyXiangCe);
        intent.putExtra(FROM_PAGE,formPage);
        ctx.startActivity(intent);
    }

    public static void gotoAuthentication(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_Authentication);
        ctx.startActivity(intent);
    }
    public static void gotoOverseasCertification(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_OVERSEAS_CERTIFICATION);
        ctx.startActivity(intent);
    }

    /**
     * Three overloads open the same video-certification screen (code 18); all set ISSHOWNEXT, and
     * the other two add either URL or FROM_PAGE.
     */
    public static void gotoVideoCertification(Activity ctx,String isShowNext) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_VideoCertification);
        intent.putExtra(ISSHOWNEXT, isShowNext);
        ctx.startActivity(intent);
    }

    /**
     * Same as the two-argument form plus the url as a String under URL.
     */
    public static void gotoVideoCertification(Activity ctx,String isShowNext,String url) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_VideoCertification);
        intent.putExtra(ISSHOWNEXT, isShowNext);
        intent.putExtra(URL, url);
        ctx.startActivity(intent);
    }
   /**
    * Adds formPage under FROM_PAGE; no URL extra is set by this overload.
    */
   public static void gotoVideoCertification(Activity ctx,String isShowNext,String extra,String formPage) {
        Intent intent = new Intent(ctx, TempActivity.class);
       intent.putExtra(SWITCH_TYPE, TYPE_VideoCertification);
       intent.putExtra(ISSHOWNEXT, isShowNext);
       intent.putExtra(FROM_PAGE, formPage);
        ctx.startActivity(intent);
    }

   public static void gotoAcademicCertificate(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
       intent.putExtra(SWITCH_TYPE, TYPE_AcademicCertificate);
        ctx.startActivity(intent);
    }

    public static void gotoSelfIntroduction(Activity ctx,String formPage) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_SelfIntroduction);
        intent.putExtra(FROM_PAGE, formPage);
        ctx.startActivity(intent);
    }
    public static void gotoDataEditing(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_DataEditing);
        ctx.startActivity(intent);
    }
    public static void gotoMateSelection(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_MateSelection);
        ctx.startActivity(intent);
    }

   /**
    * Takes a plain Context rather than an Activity, unlike the other helpers, so it can be called
    * where only a Context is at hand.
    */
   public static void gotoFeedBack(Context ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
       intent.putExtra(SWITCH_TYPE, TYPE_FeedBack);
        ctx.startActivity(intent);
    }

    public static void gotoAuthdelegate(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_SetAuthDelelgate);
        ctx.startActivity(intent);
    }

    public static void gotoSayHiSettingDelegate(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_SayHiSetting);
        ctx.startActivity(intent);
    }



    public static void gotohelpdelegate(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_HelpDelegate);
        ctx.startActivity(intent);
    }

    /**
     * Attaches the same three extras as gotoRecommendDetail (USERID, IMNAME, int FLAG) but selects
     * screen code 33 instead of 1.
     */
    public static void gotoDatedelegate(Activity ctx,String userId,String imName,int flag) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_DateEdingDelegate);
        intent.putExtra(IMNAME, imName);
        intent.putExtra(USERID, userId);
        intent.putExtra(FLAG,flag);
        ctx.startActivity(intent);
    }
    /**
     * Uses code 34, which is distinct from the 33 used by gotoDatedelegate despite the similar
     * constant names.
     */
    public static void gotoDataEditDelegate(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_DataEdingDelegate);
        ctx.startActivity(intent);
    }
    public static void gotosetmessagedelegate(Activity ctx,String hiClose) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_SetMessageDelegate);
        intent.putExtra(HiClose, hiClose);
        ctx.startActivity(intent);
    }
    public static void gotoKefuChatPage(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_KEFU);
        ctx.startActivity(intent);
    }
    public static void gotoXindongPage(Activity ctx) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_XINDONG);
        ctx.startActivity(intent);
    }
    /**
     * Opens screen code 49 with the url String under URL; gotoAdsPage does the same with code 53.
     */
    public static void gotoCheafPage(Activity ctx,String url) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_FANGPIAN);
        intent.putExtra(URL, url);
        ctx.startActivity(intent);
    }
    public static void gotoAdsPage(Activity ctx,String url) {
        Intent intent = new Intent(ctx, TempActivity.class);
        intent.putExtra(SWITCH_TYPE, TYPE_ADS);
        intent.putExtra(URL, url);
        ctx.startActivity(intent);
    }
    // 活体认证
    public static void gotoLivingBodyAuthentication(Activity ctx) {
        // AndPermission requests CAMERA and WRITE_EXTERNAL_STORAGE at runtime; the Intent is built
        // and started only inside onGranted, and no denial handler is registered, so a refusal
        // starts nothing. The request runs only once start() is called at the end of the chain.
        AndPermission.with(ctx).runtime()
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    Intent intent = new Intent(ctx, TempActivity.class);
                    intent.putExtra(SWITCH_TYPE, TYPE_Living_Body_Authentication);
                    ctx.startActivity(intent);
                })
                .start();
    }

}
