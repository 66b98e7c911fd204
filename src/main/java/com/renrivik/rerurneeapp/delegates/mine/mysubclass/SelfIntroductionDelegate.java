/*
 * Shows and edits the user's self-introduction. On bind it fetches the saved text (type "1") into
 * the editor, and a watcher shows the current length and what remains of 150. Submitting sends the
 * trimmed text (type "2") and, on code "200", toasts the server message, hides the keyboard, posts
 * RefreshHomeInfoEvent when opened from "home" and goes back. mActivity, captured in onAttach,
 * supplies the version string, the loader and the back navigation.
 */
package com.renrivik.rerurneeapp.delegates.mine.mysubclass;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.net.callback.ISuccess;
import com.renrivik.jo3.core.ui.utils.AppUpdateUtils;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RefreshHomeInfoEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SelfIntroductionDelegate extends LeftDelegate {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_feedback_body)
    EditText editFeedbackBody;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.zongnumber)
    TextView zongnumber;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Set in onAttach, which runs before onBindView, so the first request already has it.
     */
    private Activity mActivity;
    private String mFromPage;

    public static SelfIntroductionDelegate newInstance(String formPage) {
        Bundle bundle = new Bundle();
        bundle.putString("formPage", formPage);
        SelfIntroductionDelegate fragment = new SelfIntroductionDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_self_introduction;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Read from the bundle that newInstance writes; compared with "home" after a successful
        // submit.
        mFromPage = getArguments().getString("formPage");
        initdata();
        editFeedbackBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                number.setText(String.valueOf(charSequence.length()));
                // Both counters switch to the gold colour on the first change, including the text
                // set by initdata.
                number.setTextColor(getContext().getResources().getColor(R.color.main_gold));
                // Shows what remains of 150 characters; e.g. 12 typed characters show "12" and
                // "/138".
                int i3 = 150 - charSequence.length();
                zongnumber.setText("/" + i3);
                zongnumber.setTextColor(getContext().getResources().getColor(R.color.main_gold));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initdata() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", TOKEN);
        data.put("__lang", getLanguage());
        data.put("__source", "android");
        data.put("__version", AppUpdateUtils.getVersionName(mActivity));
        data.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        // Type "1" asks for the stored text; commit uses type "2" to write it.
        data.put("type", "1");
        // The signature covers the map as filled so far, so it is put last.
        data.put("__sig", getsignature(data));
        RestClient.builder().
                url("my/desc-lists").
                params(data).
                success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("自我介绍回显", response);
                        final JSONObject jsonObject = JSONObject.parseObject(response);
                        // Lookup exceptions inside the block are logged, and the editor keeps its
                        // current text.
                        try {
                            if (jsonObject.get("code").equals("200")) {
                                // Setting the text fires the watcher, so the counters match the
                                // loaded text.
                                editFeedbackBody.setText(jsonObject.getJSONObject("data").getString("description"));
                            }
                        } catch (Exception w) {
                            Log.e("自我介绍回显", w.toString());
                        }
                    }
                }).build().post();
    }

    private void commit() {
        // Whitespace-only input counts as empty: a hint toast is shown and no request is sent.
        if (editFeedbackBody.getText().toString().trim().length() <= 0) {
            toast(R.string.xiediandongxi);
            return;
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("token", TOKEN);
        data.put("__lang", getLanguage());
        data.put("__source", "android");
        data.put("__version", AppUpdateUtils.getVersionName(mActivity));
        data.put("__ts", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("type", "2");
        // The trimmed text is sent, so leading and trailing spaces never reach the server.
        data.put("content", editFeedbackBody.getText().toString().trim());

        data.put("__sig", getsignature(data));
        RestClient.builder().
                url("my/description").
                params(data).
                loader(mActivity).
                success(response -> {
                    // A null response is ignored with no toast.
                    if (response == null) {
                        return;
                    }
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // Both outcomes toast the server's msg; only "200" leaves the screen.
                    if (jsonObject.getString("code").equals("200")) {
                        toast(jsonObject.getString("msg"));
                        hideSoftInput();
                        if (mFromPage.equals("home")) {
                            EventBus.getDefault().post(new RefreshHomeInfoEvent());
                        }
                        // Goes back only while the activity is still running.
                        if (!mActivity.isFinishing()) {
                            mActivity.onBackPressed();
                        }
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                }).build().post();
    }

    @OnClick({R.id.iv_back, R.id.btn_login})
    public void onViewClicked(View view) {
        // A click for which ClickUtil.check returns true is dropped before dispatch.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                mActivity.onBackPressed();
                break;
            case R.id.btn_login:
                commit();
                break;
        }
    }
}
