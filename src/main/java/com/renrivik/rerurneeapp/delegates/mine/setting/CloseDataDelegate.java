/*
 * Lets the user pick one of six reasons and send it to "user/logout", then clears local account
 * state once the server accepts it. The checked button's text is kept in content: onBindView sets
 * it to the first option, and the group's change listener updates it. The confirm button leads to
 * showExitDialog, which builds a dialog whose OK handler signs the parameters and posts them. On
 * code "200" it clears the stored profile, sign state and chat session, then finishes the activity
 * and restarts the launcher. Any other code only toasts the server's msg.
 */
package com.renrivik.rerurneeapp.delegates.mine.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.jo3.core.ui.utils.BaseDialogUtils;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.basedelegates.BaseDelegate;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;

public class CloseDataDelegate extends LeftDelegate {
  @BindView(R.id.chke_1)
  RadioButton chke1;
  @BindView(R.id.chke_2)
  RadioButton chke2;
  @BindView(R.id.chke_3)
  RadioButton chke3;
  @BindView(R.id.chke_4)
  RadioButton chke4;
  @BindView(R.id.chke_5)
  RadioButton chke5;
  @BindView(R.id.chke_6)
  RadioButton chke6;
  @BindView(R.id.radioGroup)
  RadioGroup radioGroup;
  @BindView(R.id.btn_queding)
  Button btnQueding;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_back)
  ImageView ivBack;

  /**
   * Saved in onAttach and used for back navigation, dialog context, the version lookup and
   * finish/restart, so every one of these paths depends on onAttach having run first.
   */
  private Activity mActivity;

  @Override
  public Object setLayout() {
    return R.layout.delegate_closedata;
  }

  @Override
  public void onAttach(Activity mActivity) {
    super.onAttach(mActivity);
    this.mActivity = mActivity;
  }

  /**
   * Holds the text of the checked reason and is read when the request is built, so a user who
   * never touches the group sends the first option's text.
   */
  String content="";
  @Override
  public void onBindView(Bundle savedInstanceState, View view) {
    // The listener is not registered yet, so this check fires no callback; that is why content is
    // set directly on the next line.
    radioGroup.check(R.id.chke_1);
    content = chke1.getText().toString();
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.chke_1:
            content = chke1.getText().toString();
            break;
          case R.id.chke_2:
            content = chke2.getText().toString();
            break;
          case R.id.chke_3:
            content = chke3.getText().toString();
            break;
          case R.id.chke_4:
            content = chke4.getText().toString();
            break;
          case R.id.chke_5:
            content = chke5.getText().toString();
            break;
          case R.id.chke_6:
            content = chke6.getText().toString();
            break;
          // An unknown id, or -1 when the group is cleared, leaves content at its last value.
          default:
            break;
        }
      }
    });
  }

  /**
   * Several of these ids (the title, the radio buttons and the group) reach no case in the switch;
   * only the back arrow and the confirm button act.
   */
  @OnClick({R.id.iv_back, R.id.tv_title,R.id.chke_1, R.id.chke_2, R.id.chke_3, R.id.chke_4, R.id.chke_5,R.id.radioGroup, R.id.btn_queding})
  public void onViewClicked(View view) {
    // When ClickUtil.check returns true for this view id, the click is dropped before any action
    // runs.
    if (ClickUtil.check(view.getId())) {
      return;
    }
    switch (view.getId()) {
      case R.id.iv_back:
        mActivity.onBackPressed();
        break;
      case R.id.btn_queding:
        showExitDialog();
        break;
    }
  }

  /**
   * The cancel button only closes the dialog, while OK closes it and sends the request; convert
   * wires both buttons when the dialog builds its layout.
   */
  private void showExitDialog() {
    Dialog dialog = new BaseDialogUtils(mActivity, R.layout.dialog_close_data) {
      @Override
      protected boolean convert(BaseDialogUtils.Holder holder) {
        TextView tv_cancel = (TextView) holder.getView(R.id.btn_cancel);
        TextView tv_ok = (TextView) holder.getView(R.id.btn_ok);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
          }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Closing the dialog before building the request means the dialog is gone while the
            // request is in flight.
            dismiss();
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("token", BaseDelegate.TOKEN);
            hashMap.put("__lang", CloseDataDelegate.this.getLanguage());
            hashMap.put("__source", "android");
            hashMap.put("__version", AppUpdateUtils.getVersionName(CloseDataDelegate.this.mActivity));
            // The timestamp is in whole seconds; for example, 12345678 ms becomes "12345".
            hashMap.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
            hashMap.put("content", CloseDataDelegate.this.content);
            // The signature is computed last, so every other entry is already in the map passed to
            // getsignature; a parameter added after this line would be missing from that input.
            hashMap.put("__sig", LeftDelegate.getsignature(hashMap));
            RestClient.builder()
                    .url("user/logout")
                    .params(hashMap)
                    .success(new ISuccess() {
                      @Override
                      public void onSuccess(String response) {
                        String code = JSONObject.parseObject(response).getString("code");
                        if (code.equals("200")) {
                          Log.e("注销资料",response);
                          // Local state is cleared before the activity finishes, and the launcher
                          // is restarted with the finishing activity as its context.
                          LeftPreference.clerCusttomAppProfile();
                          AccountManager.setSignState(false);
                          EMClient.getInstance().logout(true);
                          CloseDataDelegate.this.mActivity.finish();
                          LauncherActivity.reStart(CloseDataDelegate.this.mActivity);
                          CloseDataDelegate.this.toast(JSONObject.parseObject(response).getString("msg"));
                        } else {
                          CloseDataDelegate.this.toast(JSONObject.parseObject(response).getString("msg"));
                        }
                      }
                    })
                    .build()
                    .post();
          }
        });
        return false;
      }
    };
    // Outside taps and the back key are both ignored, so the dialog closes only through its cancel
    // or OK button.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back key; any other key returns false and keeps its default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        return false;
      }
    });
  }
}
