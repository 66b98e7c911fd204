/*
 * Runs the launch screen. On bind it posts a WeChat config request, then starts a countdown if the
 * privacy flag was stored on an earlier launch, and otherwise shows a privacy dialog that must be
 * accepted first. Declining leads to an exit dialog that either finishes the activity or returns
 * to the privacy dialog. The countdown and acceptance both end in checkIsShowScroll, which asks
 * AccountManager for a signed-in account and reports SIGNED or NOT_SIGNED to the host. The timer,
 * counter and listener fields carry state between these steps.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.app.IUserChecker;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.ui.launcher.ILauncherListener;
import com.renrivik.jo3.core.ui.launcher.OnLauncherFinshTag;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.jo3.core.util.timer.BaseTimerTask;
import com.renrivik.jo3.core.util.timer.ITimerListener;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.util.WebUtils;

import java.util.HashMap;
import java.util.Timer;

public class LauncherSplashDelegate extends LeftDelegate implements ITimerListener {

    /**
     * Non-null only while the countdown runs; onTimer nulls it after cancelling so the account
     * check starts once.
     */
    private Timer mTimer = null;
    /**
     * Ticks left; starting at 3, it reaches -1 on the fourth tick.
     */
    private int mcount = 3;
    /**
     * Set in onAttach only when the host implements ILauncherListener; if it stays null, launch
     * results are dropped.
     */
    private ILauncherListener mLauncherListener = null;
    private static final String SHOW_PRIVACY_KEY = "SHOW_PRIVACY_KEY";

    public void startSplashLoading(){
        mTimer = new Timer();
        BaseTimerTask baseTimerTask = new BaseTimerTask(LauncherSplashDelegate.this);
        // First run at 0 ms and then every 1000 ms on the Timer's own thread; BaseTimerTask is
        // given this delegate as its listener.
        mTimer.schedule(baseTimerTask,0,1000);
    }




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ILauncherListener){
            mLauncherListener = (ILauncherListener) activity;
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_lanucherdelegate_one;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The config request is sent before the branch, so it goes out on both paths.
        initWechat();
        // A true flag means the privacy text was accepted before, so the dialog is skipped.
        if (LeftPreference.getAppFlag(SHOW_PRIVACY_KEY)) {
            startSplashLoading();
        } else {
            showSigDailog();
        }
    }

    private void setAgreementTextClick(TextView textView){
        if(textView == null){
            return;
        }
        final int color = getContext().getResources().getColor(R.color.common_orang_color);
        // Both titles sit between the two translated strings, joined by the single character "及";
        // the span offsets below depend on this.
        String text = getString(R.string.privacy_text1)+ "《用户协议》及《隐私协议》" + getString(R.string.privacy_text2);
        // LinkMovementMethod makes the clickable spans respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spanStr = new SpannableStringBuilder(text);
        // The offsets assume privacy_text1 contains neither title, because indexOf returns the
        // first match.
        int num1 = text.indexOf("《用户协议》");
        // Each title is 6 characters including its brackets, so num2 ends the first title; e.g. if
        // privacy_text1 has 10 characters, num1 = 10, num2 = 16 and num3 = 17.
        int num2 = num1+6;
        int num3 = text.indexOf("《隐私协议》");
        ClickableSpan secretSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
               WebUtils.openPrivacy(LauncherSplashDelegate.this,selectLanguage);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
            }
        };
        //监听点击注册协议事件
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebUtils.openAgreement(LauncherSplashDelegate.this,selectLanguage);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置颜色
                ds.setColor(color);
            }

        };
        // The end offset is exclusive, so the first span covers characters num1 through num2 - 1.
        spanStr.setSpan(userSpan, num1, num2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The end is built from num2: stepping over the one-character joiner and 6 title
        // characters gives num3 + 6, e.g. 16 + 1 + 6 = 23 when num3 = 17.
        spanStr.setSpan(secretSpan, num3, num2 + 1 + 6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //给TextView做相关的设置
        textView.setText(spanStr);
        //设置TextView背景色为透明色
        textView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    public void openBrowser(Context context, String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the intent start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private void showSigDailog(){
        Dialog baseDialogUtils = new BaseDialogUtils(getLifecycleActivity(),R.layout.dialog_sig) {
            @Override
            protected boolean convert(Holder holder) {
                TextView  tvContent = (TextView) holder.getView(R.id.privacy_content);
                setAgreementTextClick(tvContent);

                holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes this dialog and shows the exit confirmation rather than
                        // leaving directly.
                        dismiss();
                        showExitDialog();
                    }
                });
                holder.getView(R.id.btn_shaohoushangchuan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // The flag is stored before the account check, so later launches go
                        // straight to the countdown.
                        LeftPreference.setAppFlag(SHOW_PRIVACY_KEY,true);
                        checkIsShowScroll();
                    }
                });
                return false;
            }
        };
        // Outside taps and, below, the back key are both blocked, so only a button closes the
        // dialog.
        baseDialogUtils.setCanceledOnTouchOutside(false);
        baseDialogUtils.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is swallowed; other keys fall through to default handling.
                if(keyCode == KeyEvent.KEYCODE_BACK){

                    return true;//拦截返回键
                }
                return false;
            }
        });
    }


    private void showExitDialog(){
        BaseDialogUtils baseDialogUtils1 = new BaseDialogUtils(getLifecycleActivity(),R.layout.dialog_privacy_exit) {
            @Override
            protected boolean convert(Holder holder) {
                TextView btnCancel = (TextView) holder.getView(R.id.btn_cancel);
                TextView btnOk = (TextView) holder.getView(R.id.btn_ok);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Declining a second time finishes the host activity.
                        getLifecycleActivity().finish();
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Confirming opens a fresh privacy dialog, so the user can move between
                        // the two dialogs until accepting or exiting.
                        showSigDailog();
                    }
                });
                return false;
            }
        };
        baseDialogUtils1.setCanceledOnTouchOutside(false);
        baseDialogUtils1.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){

                    return true;//拦截返回键
                }
                return false;
            }
        });
    }


    private void checkIsShowScroll(){
        //检查用户是否已登录
        AccountManager.checkAccount(new IUserChecker() {
            @Override
            public void onSigIn() {
                if(mLauncherListener != null){
                    mLauncherListener.onLauncherFinish(OnLauncherFinshTag.SIGNED);
                }
            }

            @Override
            public void onNotSigIn() {
                if(mLauncherListener != null){
                    mLauncherListener.onLauncherFinish(OnLauncherFinshTag.NOT_SIGNED);
                }
            }
        });
    }

    @Override
    public void onTimer() {
        if (getProxyActivity() !=null){
            // Each tick is handed to the UI thread; while getProxyActivity() is null, ticks are
            // skipped without counting down.
            getProxyActivity().runOnUiThread(()->{


                mcount--;
                if (mcount<0){
                    // Only the first tick below zero finds mTimer set, so later queued ticks
                    // cannot repeat the check. For example, ticks at 0, 1000, 2000 and 3000 ms
                    // leave 2, 1, 0 and -1, so the check starts about 3 seconds after loading.
                    if (mTimer!= null){
                        mTimer.cancel();
                        mTimer = null;
                        //检查是否登陆
                        checkIsShowScroll();
                    }
                }
            });
        }
    }

    private void initWechat(){
        HashMap<String,Object> parmas = new HashMap<>();
        parmas.put("__source","android");
        parmas.put("__version", AppUpdateUtils.getVersionName(_mActivity));
        parmas.put("__ts",String.valueOf(System.currentTimeMillis() / 1000));
        // __sig is computed while the map holds only the three entries above, and it is added
        // last.
        parmas.put("__sig", getsignature(parmas));
        RestClient.builder()
                .url("wx/config")
                .params(parmas)
                .success(response -> {
                    JSONObject responseJson = JSONObject.parseObject(response);
                    // Only a "200" code stores the data string as the "wechat" profile; any other
                    // response leaves the stored value as it was.
                    if(responseJson.getString("code").equals("200")){
                        LeftPreference.addCustomAppProfile("wechat",responseJson.getString("data"));
                    }
                })
                .build()
                .post();
    }
    @Override
    public boolean onBackPressedSupport() {
        // Reporting back as handled keeps the back key from leaving the splash screen.
        return true;
    }
}
