/*
 * Shows a text page whose TextView scrolls its own content. onBindView fits a scrolling movement
 * method to the text, so long text can be scrolled inside the fixed view.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

public class YongHuXieyiDelegate extends LeftDelegate {
    Unbinder unbinder;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;

    @Override
    public Object setLayout() {
        return R.layout.delegate_yonghuxieyi;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        // Without a movement method, text longer than the view's height is cut off and cannot be
        // scrolled.
        tvXieyi.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

}
