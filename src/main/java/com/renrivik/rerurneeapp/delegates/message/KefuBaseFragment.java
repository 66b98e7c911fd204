/*
 * Gives subclasses an InputMethodManager and a fixed two-step setup that runs once the host
 * activity is created.
 */
package com.renrivik.rerurneeapp.delegates.message;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

public abstract class KefuBaseFragment extends LeftDelegate {

    protected InputMethodManager inputMethodManager;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched before the hooks, so initView and setUpView may already use inputMethodManager;
        // initView always runs before setUpView.
        inputMethodManager = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        setUpView();
    }

    protected abstract void initView();

    protected abstract void setUpView();
}
