package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

/**
 * Wires LoginByEmailDelegate's layout to that fragment. The constructor fills the two input fields
 * and the text view, then attaches click listeners on the back, login and forgot-password views,
 * all forwarding to onViewClicked. unbind reverses this once by nulling the fragment's fields and
 * detaching each listener; calling it again throws.
 */
public class LoginByEmailDelegate_ViewBinding implements Unbinder {
    private LoginByEmailDelegate target;

    private View view2131361931;
    private View view2131362970;
    private View view2131362276;

    public LoginByEmailDelegate_ViewBinding(final LoginByEmailDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if a view is absent or has another type, so a
        // layout change shows up here rather than later.
        target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
        target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
        target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131362276 = view;
        // Debouncing listeners route all three ids to the same handler, which branches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        view2131361931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wangjimima, "method 'onViewClicked'");
        view2131362970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByEmailDelegate target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view is destroyed.
        target.mEditEmail = null;
        target.mEditPassword = null;
        target.mTvWechat = null;

        view2131362276.setOnClickListener(null);
        view2131362276 = null;
        view2131361931.setOnClickListener(null);
        view2131361931 = null;
        view2131362970.setOnClickListener(null);
        view2131362970 = null;
    }
}
