/*
 * Shows the delegate_data layout and binds nothing, since onBindView is empty.
 */
package com.renrivik.rerurneeapp.delegates.home;

import android.os.Bundle;
import android.view.View;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

public class DataDelegate extends LeftDelegate {

    @Override
    public Object setLayout() {
        return R.layout.delegate_data;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

    }
}
