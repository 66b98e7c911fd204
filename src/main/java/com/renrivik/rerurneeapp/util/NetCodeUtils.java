/*
 * Turns server result codes carried by a CodeEvent into on-screen reactions: toasts, a forced
 * sign-out and restart, jumps to other screens, or a modal dialog. handlerNetCodeEvent reads the
 * code, message, request URL and extra data from the event and picks a branch, and many branches
 * go through showExDialog. The dialog path shares one static flag across every instance, so only
 * one dialog is up at a time until it is dismissed. Nothing happens while the held activity is not
 * in the foreground.
 */
package com.renrivik.rerurneeapp.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.common.imagepicker.util.BitmapUtil;
import com.renrivik.common.imagepicker.util.Utils;
import com.renrivik.common.widget.imagespan.CenterAlignImageSpan;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.bean.CodeEvent;
import com.hjq.toast.ToastUtils;
import com.hyphenate.chat.EMClient;

/**
 * 处理网络错误码工具类
 */

public class NetCodeUtils {
    /**
     * Static, so it is shared by all instances: set when a dialog opens and cleared only in the
     * overridden dismiss methods, which keeps a burst of error events from stacking dialogs.
     */
    private static boolean mDialogShowed = false;
    /**
     * Used as the context for toasts, dialogs, navigation and finishing on sign-out.
     */
    private Activity mActivity;

    public NetCodeUtils(Activity activity) {

        mActivity = activity;
    }

    /**
     * Dispatches one event by its numeric code. Some codes are only acted on for specific request
     * URLs, matched by substring. Codes 200 and 104 do nothing, and any code without its own case
     * falls to a toast of the server message.
     */
    public void handlerNetCodeEvent(CodeEvent codeEvent) {
        // Events that arrive while the activity is in the background are dropped entirely, not
        // queued.
        if (!GenderUtils.isForeground(mActivity)) {
            return;
        }
        int code = codeEvent.getCode();
        String msg = codeEvent.getMsg();
        String url = codeEvent.getUrl();
        String tokenJson = codeEvent.getData();

        // A 102 from the banner list request is ignored silently; any other 102 reaches the
        // default toast.
        if (code == 102 && url.contains("banner/lists")) {
            return;
        }
        switch (code) {

            case 200:
                break;
            case 101:
                // A 101 from the chat request is shown as the 20201 dialog, which leads to the VIP
                // purchase screen. From the hi request it is only a toast, and from any other URL
                // it does nothing.
                if (url.contains("index/chat")) {
                    showExDialog(20201, msg, msg);
                } else if (url.contains("index/index-hi")) {
                    ToastUtils.show(msg);
                }
                break;
            case 104:
                break;
            case 10110:
            case 30210:
                // The sign-in check makes this run once: the first event clears the sign state, so
                // repeated 10110/30210 events do not restart the app again.
                if (AccountManager.isSignIn()) {
                    AccountManager.setSignState(false);
                    ToastUtils.show(msg);
                    LeftPreference.clerCusttomAppProfile();
                    EMClient.getInstance().logout(true);
                    // Finishing before restarting the launcher removes the current screen, which
                    // was opened under the old session.
                    mActivity.finish();
                    LauncherActivity.reStart(mActivity);
                }
                break;
            case 10112:
            case 10115:
                showExDialog(code, msg, msg);
                break;
            case 30212:
            case 10220:
            case 10221:
            case 20201:
                showExDialog(code, msg, msg);
                break;
            case 30217:
                // Only this code passes the event data instead of the message, because its
                // dialog's action button reads a token from that JSON.
                showExDialog(code, msg, tokenJson);
                break;
            case 30215:
                showExDialog(code, msg, msg);
                break;
            case 30216:
                IntentUtils.gotoOverseasCertification(mActivity);
                break;
            case 20200:
                IntentUtils.gotoCertificationDelegate(mActivity,"1");
                break;
            default:
                ToastUtils.show(msg);
                break;
        }
    }


    /**
     * 错误码弹框
     *
     * @param mCode          网络码
     * @param title          提示信息
     * @param mTokenJsonData 附加数据
     */
    private void showExDialog(final int mCode, final String title, final String mTokenJsonData) {
        // The flag is set before the dialog is built, so another event arriving meanwhile returns
        // here.
        if (mDialogShowed) {
            return;
        }
        mDialogShowed = true;
        // 30215 gets its own layout with a text prompt and two choices; all other codes share the
        // message layout and are customised by code below.
        if (mCode == 30215) {
            new BaseDialogUtils(mActivity, R.layout.dialog_auth) {
                @Override
                protected boolean convert(Holder holder) {
                     TextView mLaterView = holder.getView(R.id.xiaci);
                     TextView mFillInView = holder.getView(R.id.tv_tianxie);
                     TextView mMessageView = holder.getView(R.id.tv_message);
                    mMessageView.setText(title);
                    mFillInView.setOnClickListener(v -> {
                        IntentUtils.gotoAuthentication(mActivity);
                        dismiss();
                    });
                    mLaterView.setOnClickListener(v -> { dismiss(); });
                    return false;
                }

                @Override
                public void dismiss() {
                    // Clearing the flag here is what lets the next error dialog appear.
                    mDialogShowed = false;
                    super.dismiss();
                }
            };
        } else {
            new BaseDialogUtils(mActivity, R.layout.dialog_message) {
                @Override
                protected boolean convert(Holder holder) {
                     Button mCancelButton = holder.getView(R.id.btn_cancel);
                     Button mActionButton = holder.getView(R.id.btn_shaohoushangchuan);
                     Button mFineButton = holder.getView(R.id.btn_fine);
                     TextView mConterView = holder.getView(R.id.tv_conter);
                    // The single confirm button starts hidden and is shown only for 10115, which
                    // instead hides the other two buttons.
                    mFineButton.setVisibility(View.GONE);
                    mConterView.setText(title);
                    switch (mCode) {
                        case 10220:
                            mActionButton.setText(R.string.shenjivip);
                            mCancelButton.setText(R.string.cancel);
                            try {
                                // Padding the marker gives the icon a space on each side. For
                                // example "Top#1" becomes "Top # 1", and indexMark is 4, so only
                                // that first "#" character is replaced by the scaled icon.
                                String contString = title.replace("#", " # ");
                                int indexMark = contString.indexOf("#");
                                // If the title has no "#", indexMark is -1, setSpan throws, and
                                // the catch leaves the plain title set above.
                                Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_hot);
                                Bitmap newBitmap = BitmapUtil.zoomImg(bitmap, Utils.dp2px(mActivity, 36), Utils.dp2px(mActivity, 44));
                                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(newBitmap);
                                SpannableString spannableString = new SpannableString(contString);
                                spannableString.setSpan(imageSpan, indexMark, indexMark + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mConterView.setText(spannableString);
                            } catch (Exception e) {
                            }
                            break;
                        case 10221:
                            mActionButton.setText(R.string.lijirenzheng);
                            mCancelButton.setText(R.string.cancel);
                            break;
                        case 30212:// 认证
                            // Only the action text is changed here, so the cancel button keeps the
                            // layout's own text.
                            mActionButton.setText(R.string.shipinrenzheng);
                            break;
                        case 30217:
                            mActionButton.setText(R.string.lijijiance);
                            mCancelButton.setText(R.string.cancel);
                            break;
                        case 10112:
                            mActionButton.setText(R.string.touxiangshenhe);
                            break;
                        case 10115:
                            mActionButton.setVisibility(View.GONE);
                            mCancelButton.setVisibility(View.GONE);
                            mFineButton.setVisibility(View.VISIBLE);
                            break;
                        case 20201:
                            mActionButton.setText(R.string.lijijiesuo);
                            break;
                        default:
                            break;
                    }
                    mCancelButton.setOnClickListener(v -> dismiss());

                    mFineButton.setOnClickListener(v -> dismiss());

                    // Each action dismisses first, which clears the shared flag before navigating.
                    // 10115 has no case here because its action button is hidden.
                    mActionButton.setOnClickListener(v -> {
                        dismiss();
                        switch (mCode) {
                            case 10112:
                                IntentUtils.gotoDataEditDelegate(mActivity);
                                break;
                            case 30212:
                                IntentUtils.gotoVideoCertification(mActivity, "隐藏");
                                break;
                            case 10220:
                            case 20201:
                                IntentUtils.gotoSelectVipPriceDelegate(mActivity);
                                break;
                            case 30217:
                                // The token stays null when the data is not JSON or lacks "token";
                                // in that case nothing is stored, but the screen below still
                                // opens.
                                String mToken = null;
                                try {
                                    JSONObject mTokenJson = JSONObject.parseObject(mTokenJsonData);
                                    if (mTokenJson != null) {
                                        mToken = mTokenJson.getString("token");
                                    }
                                } catch (Exception e) {
                                }
                                if (!TextUtils.isEmpty(mToken)) {
                                    LeftPreference.addCustomAppProfile("token", mToken);
                                }
                                IntentUtils.gotoLivingBodyAuthentication(mActivity);
                                break;
                            case 10221:
                                IntentUtils.gotoCertificationDelegate(mActivity,"1");
                                break;
                        }
                    });
                    return false;
                }

                @Override
                public void dismiss() {
                    mDialogShowed = false;
                    super.dismiss();
                }
            };
        }
    }
}
