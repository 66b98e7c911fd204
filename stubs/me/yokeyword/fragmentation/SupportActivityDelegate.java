// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the stack of an activity's fragment container.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Does the work of an ISupportActivity: loads the root fragment into a container, starts and
 * pops fragments on that container's stack, and routes the back press to the top fragment.
 */
public class SupportActivityDelegate {

    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentAnimator mFragmentAnimator = new FragmentAnimator();
    private int mContainerId;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new IllegalArgumentException("An ISupportActivity must be a FragmentActivity");
        }
        this.mSupport = support;
        this.mActivity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        setFragmentAnimator(mSupport.onCreateFragmentAnimator());
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // After a re-creation the fragment manager has restored the stack but loadRootFragment is
        // not called again, so the container is taken from the restored fragments.
        if (savedInstanceState != null && mContainerId == 0) {
            mContainerId = findContainerId();
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stack changes run without animations that could be interrupted, so touches are never held
     * back from the activity.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * The top fragment (its shown children first) gets the back press; when none handles it,
     * the activity's onBackPressedSupport runs.
     */
    public void onBackPressed() {
        SupportHelper.executePending(mActivity.getSupportFragmentManager());
        final ISupportFragment top = SupportHelper.getTopFragment(mActivity.getSupportFragmentManager());
        final List<Fragment> stack = SupportHelper.getStack(mActivity.getSupportFragmentManager(), getContainerId());
        final Fragment active = stack.isEmpty() ? (Fragment) top : stack.get(stack.size() - 1);
        if (active != null && SupportHelper.dispatchBackPressed(active)) {
            return;
        }
        mSupport.onBackPressedSupport();
    }

    /**
     * Pops the top fragment; with only the root left, the activity finishes.
     */
    public void onBackPressedSupport() {
        if (!SupportHelper.pop(mActivity.getSupportFragmentManager(), getContainerId(),
                mFragmentAnimator.getPopEnter(), mFragmentAnimator.getPopExit())) {
            mActivity.finish();
        }
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
            @Override
            public void start(ISupportFragment toFragment) {
                SupportActivityDelegate.this.start(toFragment);
            }
        };
    }

    public FragmentAnimator getFragmentAnimator() {
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.mFragmentAnimator = fragmentAnimator == null ? new FragmentAnimator() : fragmentAnimator;
    }

    /**
     * No animations by default.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /**
     * Runs the runnable on the main thread after the transactions committed so far.
     */
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mContainerId = containerId;
        final FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        final Fragment root = (Fragment) toFragment;
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, root, root.getClass().getName());
        SupportHelper.commit(fragmentManager, transaction);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        SupportHelper.start(mActivity.getSupportFragmentManager(), getContainerId(), null, toFragment, launchMode,
                false, mFragmentAnimator.getEnter(), mFragmentAnimator.getExit());
    }

    /**
     * Starts toFragment in place of the current top, which leaves the stack.
     */
    public void startWithPop(ISupportFragment toFragment) {
        final FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        SupportHelper.executePending(fragmentManager);
        final List<Fragment> stack = SupportHelper.getStack(fragmentManager, getContainerId());
        final Fragment top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        SupportHelper.start(fragmentManager, getContainerId(), top, toFragment, ISupportFragment.STANDARD,
                true, mFragmentAnimator.getEnter(), mFragmentAnimator.getExit());
    }

    /**
     * Pops the top fragment; with only the root left, the activity finishes.
     */
    public void pop() {
        onBackPressedSupport();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, 0);
    }

    /**
     * Pops every fragment above the last one of targetFragmentClass (and that one too when
     * includeTargetFragment is set). popAnim, when not 0, replaces the exit animation of the
     * popped fragments. The runnable runs after the pop. A pop that empties the stack finishes
     * the activity.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        final int left = SupportHelper.popTo(mActivity.getSupportFragmentManager(), getContainerId(),
                targetFragmentClass.getName(), includeTargetFragment, mFragmentAnimator.getPopEnter(),
                popAnim != 0 ? popAnim : mFragmentAnimator.getPopExit());
        if (left == 0) {
            mActivity.finish();
        }
        if (afterPopTransactionRunnable != null) {
            mHandler.post(afterPopTransactionRunnable);
        }
    }

    /**
     * The id of the container that holds the activity's stack.
     */
    public int getContainerId() {
        if (mContainerId == 0) {
            mContainerId = findContainerId();
        }
        return mContainerId;
    }

    private int findContainerId() {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ISupportFragment && fragment.getId() != 0) {
                return fragment.getId();
            }
        }
        return 0;
    }
}
