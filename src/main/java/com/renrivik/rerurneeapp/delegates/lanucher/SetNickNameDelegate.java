/*
 * Collects the nickname and hands the profile on to the avatar step. The continue button is
 * enabled only while the field has text, and goNext checks the text again. Empty text shows one
 * toast, an EditTextFormated.getLength over 4 shows another, and otherwise the name goes into the
 * bean's username and SetAvatarDelegate starts. From attach until destroy the window uses pan mode
 * for the soft keyboard, and resize mode is set again on destroy.
 */
package com.renrivik.rerurneeapp.delegates.lanucher;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrivik.common.widget.edittext.NumLimitEditText;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.bean.RegUserProfileBean;
import com.renrivik.rerurneeapp.delegates.login.SetAvatarDelegate;
import com.renrivik.rerurneeapp.util.EditTextFormated;

public class SetNickNameDelegate extends LeftDelegate {
    @BindView(R.id.topbar_back)
    TextView topbarBack;
    @BindView(R.id.nickname_et)
    NumLimitEditText nicknameEt;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    RegUserProfileBean userProfileBean;

    @Override
    public Object setLayout() {
        // The English layout is chosen when either the system language or the selected language is
        // English.
        if(currentSystemLanguage.equals("en") || selectLanguage.equals(en)) {
            return R.layout.delegate_set_nickname_en;
        } else {
            return R.layout.delegate_set_nickname;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Pan mode keeps the window size fixed and shifts the content so the focused field stays
        // visible above the keyboard.
        getLifecycleActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        // Sets resize mode back so later screens in the same activity get that mode again.
        getLifecycleActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onDestroy();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        try {
            userProfileBean = getArguments().getParcelable("user");
        } catch (Exception e) {
        }
        nicknameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The enabled state tracks only emptiness; the length limit is checked later, in
                // goNext.
                btnContinue.setEnabled((charSequence != null && charSequence.length() > 0));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public static SetNickNameDelegate newInstance(RegUserProfileBean userProfileBean) {
        Bundle args = new Bundle();
        args.putParcelable("user", userProfileBean);
        SetNickNameDelegate fragment = new SetNickNameDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.topbar_back, R.id.btn_continue})
    public void onViewClicked(View view) {
        // When ClickUtil.check returns true for the id, the click is dropped before any action.
        if (ClickUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.topbar_back:
                getLifecycleActivity().onBackPressed();
                break;
            case R.id.btn_continue:
                goNext();
                break;
        }
    }

    private void goNext() {
        String nickname = nicknameEt.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            toast(R.string.benickname);
        } else {
            // Text that is not empty but whose EditTextFormated.getLength exceeds 4 is rejected
            // with a toast and the bean is left unchanged.
            if (EditTextFormated.getLength(nickname)>4) {
                toast(R.string.nickname_error_tip);
            }else{
                userProfileBean.username = nickname;
                start(SetAvatarDelegate.newInstance(userProfileBean));
            }
        }
    }
}
