// Stand-in for the Tencent captcha SDK (com.tencent.captchasdk).
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * The captcha service can't be reached here, so this dialog stands in for it: "Verify" passes
 * the listener {"ret":0,"ticket":...,"randstr":...,"appid":...} with a ticket of its own making,
 * "Close" passes {"ret":-1001}. Back or a tap outside cancels through the OnCancelListener.
 */
public class TCaptchaDialog extends Dialog {
    private static final int RET_OK = 0;
    private static final int RET_CLOSED = -1001;

    private final String appId;
    private final String bizState;
    private final TCaptchaVerifyListener verifyListener;

    public TCaptchaDialog(Context context, boolean cancelable, OnCancelListener cancelListener,
                          String appId, TCaptchaVerifyListener verifyListener, String bizState) {
        super(context);
        this.appId = appId;
        this.bizState = bizState;
        this.verifyListener = verifyListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setOnCancelListener(cancelListener);
        setContentView(buildContent(context));
    }

    private View buildContent(Context context) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView message = new TextView(context);
        message.setText("Security check");
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        TextView close = new TextView(context);
        close.setText("Close");
        close.setGravity(Gravity.CENTER);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(RET_CLOSED);
            }
        });
        TextView verify = new TextView(context);
        verify.setText("Verify");
        verify.setGravity(Gravity.CENTER);
        verify.setTextColor(0xFF057DFF);
        verify.setPadding(pad, pad / 2, pad, pad / 2);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(RET_OK);
            }
        });
        buttons.addView(close, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(verify, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    private void finish(int ret) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", ret);
            result.put("appid", appId);
            if (bizState != null) {
                result.put("bizState", bizState);
            }
            if (ret == RET_OK) {
                result.put("ticket", "t03" + UUID.randomUUID().toString().replace("-", ""));
                result.put("randstr", "@" + Integer.toString(new SecureRandom().nextInt(0xFFFFF), 36));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dismiss();
        if (verifyListener != null) {
            verifyListener.onVerifyCallback(result);
        }
    }
}
