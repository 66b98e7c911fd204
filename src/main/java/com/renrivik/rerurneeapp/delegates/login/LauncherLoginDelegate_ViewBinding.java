package com.renrivik.rerurneeapp.delegates.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrivik.rerurneeapp.R;

/**
 * Connects the views of LauncherLoginDelegate's layout to that fragment. The constructor looks up
 * each required view, assigns mTvRight and attaches listeners that forward to the fragment's
 * handlers, keeping each view so that unbind can detach it. The constructor must run first, and
 * unbind may run only once; a second unbind throws.
 */
public class LauncherLoginDelegate_ViewBinding implements Unbinder {
    private LauncherLoginDelegate target;

    private View view2131361931;
    private View view2131361951;
    private View view2131362223;
    private View view2131362320;

    public LauncherLoginDelegate_ViewBinding(final LauncherLoginDelegate target, View source) {
        this.target = target;

        View view;
        // iv_right is both a bound field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.iv_right, "field 'mTvRight'", TextView.class);
        view2131362320 = view;
        // Each click listener forwards to the single onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onViewClicked'");
        view2131361951 = view;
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
        view = Utils.findRequiredView(source, R.id.ic_qiehuan, "method 'onSwitchHost'");
        view2131362223 = view;
        // Plain long-click listener that returns whatever onSwitchHost returns.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onSwitchHost();
            }
        });
    }

    @Override
    public void unbind() {
        LauncherLoginDelegate target = this.target;
        // Because target is cleared first, a second unbind fails here instead of touching views
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRight = null;

        // Detaching each listener drops its captured reference to the fragment.
        view2131362320.setOnClickListener(null);
        view2131362320 = null;
        view2131361951.setOnClickListener(null);
        view2131361951 = null;
        view2131361931.setOnClickListener(null);
        view2131361931 = null;
        view2131362223.setOnLongClickListener(null);
        view2131362223 = null;
    }
}
