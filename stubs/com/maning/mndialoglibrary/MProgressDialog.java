// Stand-in for the MNProgressHUD library (com.maning.mndialoglibrary).
package com.maning.mndialoglibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.mndialoglibrary.config.MDialogConfig;

/**
 * One progress dialog at a time: a spinner with an optional message on a dark rounded card.
 * Both calls may come from any thread; the work is done on the main thread.
 */
public class MProgressDialog {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Dialog sDialog;

    public static void showProgress(Context context) {
        showProgress(context, "", null);
    }

    public static void showProgress(Context context, String msg) {
        showProgress(context, msg, null);
    }

    public static void showProgress(final Context context, final String msg, final MDialogConfig config) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                show(context, msg, config == null ? new MDialogConfig() : config);
            }
        });
    }

    public static void dismissProgress() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sDialog != null) {
                    if (sDialog.isShowing()) {
                        try {
                            sDialog.dismiss();
                        } catch (IllegalArgumentException ignored) {
                            // the window's activity is already gone
                        }
                    }
                    sDialog = null;
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private static void show(Context context, String msg, MDialogConfig config) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        card.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        card.addView(progressBar);

        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, pad / 2, 0, 0);
        message.setText(msg);
        message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        card.addView(message);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(card);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        sDialog = dialog;
    }
}
