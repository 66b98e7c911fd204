package com.renrivik.rerurneeapp.activitys;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.renrivik.rerurneeapp.util.LocalManageUtil;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Activity that hosts a fragment stack in a container of its own layout: a subclass sets its
 * content view and calls loadRootFragment(containerId, root).
 */
public abstract class BaseSupportAppCompatActivity extends AppCompatActivity implements ISupportActivity {

    private final SupportActivityDelegate DELEGATE = new SupportActivityDelegate(this);

    /**
     * Hook for the context this activity is built on. The default wraps it with the locale chosen
     * through LocalManageUtil.
     */
    public Context setAttachBaseContext(Context newBase) {
        return LocalManageUtil.setLocal(newBase);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(setAttachBaseContext(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keeps the locale of the base context; only the override's uiMode is taken.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DELEGATE.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        DELEGATE.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        DELEGATE.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return DELEGATE.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return DELEGATE;
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return DELEGATE.extraTransaction();
    }

    /**
     * Every back press goes through the delegate: the top fragment first, then onBackPressedSupport.
     */
    @Override
    public final void onBackPressed() {
        DELEGATE.onBackPressed();
    }

    @Override
    public void onBackPressedSupport() {
        DELEGATE.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return DELEGATE.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        DELEGATE.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return DELEGATE.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {
        DELEGATE.post(runnable);
    }

    /**
     * Loads the root fragment on a fresh start only; after re-creation the fragment manager has
     * restored the stack already.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        if (SupportHelper.getTopFragment(getSupportFragmentManager()) == null) {
            DELEGATE.loadRootFragment(containerId, toFragment);
        }
    }
}
