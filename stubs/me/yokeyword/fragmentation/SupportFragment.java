// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): a fragment on a stack, with visibility and results.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.UUID;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A fragment that starts and pops screens on the stack of the activity's container. A fragment
 * nested in another (a tab, a pager page) works on the stack of its outermost parent, so a new
 * screen covers the whole container.
 *
 * Visibility: onSupportVisible runs when the fragment is resumed, not hidden, is the current page
 * (user visible hint) and its parent is visible; onSupportInvisible when one of these stops.
 * onLazyInitView runs once per view, just before the first onSupportVisible.
 *
 * Results: a fragment started with startForResult hands what it set with setFragmentResult to
 * onFragmentResult of the fragment that started it when it leaves the stack.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private static final String STATE_SUPPORT_KEY = "fragmentation_support_key";
    private static final String ARG_REQUEST_CODE = "fragmentation_request_code";
    private static final String ARG_REQUESTER_KEY = "fragmentation_requester_key";

    protected FragmentActivity _mActivity;

    // identifies this fragment as the receiver of a result, kept across re-creation
    private String mSupportKey = UUID.randomUUID().toString();
    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(@NonNull Context context) {
        if (context instanceof FragmentActivity) {
            _mActivity = (FragmentActivity) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        if (savedInstanceState != null && savedInstanceState.getString(STATE_SUPPORT_KEY) != null) {
            mSupportKey = savedInstanceState.getString(STATE_SUPPORT_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SUPPORT_KEY, mSupportKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (hidden && mSupportVisible) {
            dispatchSupportVisible(false);
        } else if (!hidden && !mSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (!isVisibleToUser && mSupportVisible) {
            dispatchSupportVisible(false);
        } else if (isVisibleToUser && !mSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a new view gets its own lazy init
        mLazyInitDone = false;
        mSupportVisible = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the stack (not an activity finishing or being re-created) delivers the result.
        if (isRemoving()) {
            deliverResult();
        }
    }

    private boolean shouldBeVisible() {
        if (isHidden() || !getUserVisibleHint()) {
            return false;
        }
        final Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (mSupportVisible == visible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                final SupportFragment supportChild = (SupportFragment) child;
                if (!visible) {
                    supportChild.dispatchSupportVisible(false);
                } else if (supportChild.isResumed() && supportChild.shouldBeVisible()) {
                    supportChild.dispatchSupportVisible(true);
                }
            }
        }
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public void onSupportVisible() {
        // hook: the fragment became visible to the user
    }

    @Override
    public void onSupportInvisible() {
        // hook: the fragment stopped being visible to the user
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // hook: first time the view is visible
    }

    /**
     * @return true to keep the back press for this fragment; false lets the activity pop it
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    // ---- stack ----

    private Fragment outermost() {
        Fragment fragment = this;
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    private int containerOf(Fragment fragment) {
        if (fragment.getId() != 0) {
            return fragment.getId();
        }
        if (_mActivity instanceof ISupportActivity) {
            return ((ISupportActivity) _mActivity).getSupportDelegate().getContainerId();
        }
        return 0;
    }

    private FragmentAnimator animator() {
        if (_mActivity instanceof ISupportActivity) {
            final FragmentAnimator animator = ((ISupportActivity) _mActivity).getFragmentAnimator();
            if (animator != null) {
                return animator;
            }
        }
        return new FragmentAnimator();
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        startOnStack(toFragment, launchMode, false);
    }

    /**
     * Starts toFragment and takes this screen off the stack, so back returns to the one below.
     */
    public void startWithPop(ISupportFragment toFragment) {
        startOnStack(toFragment, STANDARD, true);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        final Fragment target = (Fragment) toFragment;
        Bundle arguments = target.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            target.setArguments(arguments);
        }
        arguments.putInt(ARG_REQUEST_CODE, requestCode);
        arguments.putString(ARG_REQUESTER_KEY, mSupportKey);
        start(toFragment);
    }

    private void startOnStack(ISupportFragment toFragment, int launchMode, boolean popThis) {
        final Fragment root = outermost();
        final FragmentManager fragmentManager = root.getFragmentManager();
        if (fragmentManager == null) {
            // detached: there is no stack to start on
            return;
        }
        final FragmentAnimator animator = animator();
        SupportHelper.start(fragmentManager, containerOf(root), root, toFragment, launchMode, popThis,
                animator.getEnter(), animator.getExit());
    }

    /**
     * Pops the top of the stack; when it is the only screen left, the activity finishes.
     */
    public void pop() {
        final Fragment root = outermost();
        final FragmentManager fragmentManager = root.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        final FragmentAnimator animator = animator();
        if (!SupportHelper.pop(fragmentManager, containerOf(root), animator.getPopEnter(), animator.getPopExit())
                && _mActivity != null) {
            _mActivity.finish();
        }
    }

    public ISupportFragment getTopFragment() {
        final FragmentManager fragmentManager = outermost().getFragmentManager();
        return fragmentManager == null ? null : SupportHelper.getTopFragment(fragmentManager);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        final FragmentManager fragmentManager = outermost().getFragmentManager();
        return fragmentManager == null ? null : SupportHelper.findFragment(fragmentManager, fragmentClass);
    }

    // ---- results ----

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // hook: a fragment started with startForResult has left the stack
    }

    private void deliverResult() {
        final Bundle arguments = getArguments();
        if (arguments == null || _mActivity == null || arguments.getString(ARG_REQUESTER_KEY) == null) {
            return;
        }
        final String requesterKey = arguments.getString(ARG_REQUESTER_KEY);
        arguments.remove(ARG_REQUESTER_KEY);
        final SupportFragment requester = findByKey(_mActivity.getSupportFragmentManager().getFragments(), requesterKey);
        if (requester != null) {
            requester.onFragmentResult(arguments.getInt(ARG_REQUEST_CODE), mResultCode, mResultData);
        }
    }

    private static SupportFragment findByKey(List<Fragment> fragments, String key) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof SupportFragment && key.equals(((SupportFragment) fragment).mSupportKey)) {
                return (SupportFragment) fragment;
            }
            if (fragment.isAdded()) {
                final SupportFragment found = findByKey(fragment.getChildFragmentManager().getFragments(), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- keyboard ----

    public void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        final View focus = _mActivity.getCurrentFocus();
        IBinder token = focus != null ? focus.getWindowToken() : null;
        if (token == null && getView() != null) {
            token = getView().getWindowToken();
        }
        final InputMethodManager manager = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && token != null) {
            manager.hideSoftInputFromWindow(token, 0);
        }
    }
}
