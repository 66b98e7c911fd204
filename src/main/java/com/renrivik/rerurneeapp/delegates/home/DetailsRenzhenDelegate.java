/*
 * A LeftDelegate screen that only inflates delegate_renzheng; onBindView binds nothing, so the
 * layout alone makes up the screen.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

public class DetailsRenzhenDelegate extends LeftDelegate {
    @Override
    public Object setLayout() {
        return R.layout.delegate_renzheng;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
    }
}
