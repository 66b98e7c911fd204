// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): lookups and stack transactions.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of a container is the list of ISupportFragments added to that container, in the
 * order they were added; the last one is the top and is the only one shown. Starting adds a
 * fragment and hides the top, popping removes the top and shows the one below.
 */
public class SupportHelper {

    private SupportHelper() {
    }

    /**
     * The ISupportFragment added last to the fragment manager, or null.
     */
    public static ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        final List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            final Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isRemoving()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * The most recently added fragment of exactly this class, or null.
     */
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        final List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            final Fragment fragment = fragments.get(i);
            if (fragment.getClass() == fragmentClass && fragment.isAdded() && !fragment.isRemoving()) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }

    static List<Fragment> getStack(FragmentManager fragmentManager, int containerId) {
        final List<Fragment> stack = new ArrayList<>();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isRemoving()
                    && fragment.getId() == containerId) {
                stack.add(fragment);
            }
        }
        return stack;
    }

    /**
     * Runs the committed transactions now, so that the stack read next is current and the
     * started fragment is in place when the call returns. Inside a running transaction (a
     * fragment starting another from a lifecycle callback) the manager refuses; the commit
     * then runs right after the current one.
     */
    static void executePending(FragmentManager fragmentManager) {
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // the pending transactions run when the current one ends
        }
    }

    static void commit(FragmentManager fragmentManager, FragmentTransaction transaction) {
        // After onSaveInstanceState (a reply arriving while the screen is stopped) a plain commit
        // throws; the stack change is kept anyway.
        if (fragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * Adds toFragment on top of the stack of containerId. With popFrom, fromFragment leaves the
     * stack in the same transaction.
     */
    static void start(FragmentManager fragmentManager, int containerId, Fragment fromFragment,
                      ISupportFragment toFragment, int launchMode, boolean popFrom, int enterAnim, int exitAnim) {
        executePending(fragmentManager);
        final Fragment to = (Fragment) toFragment;
        final List<Fragment> stack = getStack(fragmentManager, containerId);
        final Fragment top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        final String tag = to.getClass().getName();

        if (launchMode == ISupportFragment.SINGLETOP && top != null && top.getClass() == to.getClass()) {
            // the same screen is already on top
            return;
        }
        if (launchMode == ISupportFragment.SINGLETASK) {
            for (Fragment fragment : stack) {
                if (fragment.getClass() == to.getClass()) {
                    popTo(fragmentManager, containerId, tag, false, enterAnim, exitAnim);
                    return;
                }
            }
        }

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        transaction.add(containerId, to, tag);
        if (popFrom && fromFragment != null && stack.contains(fromFragment)) {
            transaction.remove(fromFragment);
            if (fromFragment != top) {
                transaction.hide(top);
            }
        } else if (top != null) {
            transaction.hide(top);
        }
        commit(fragmentManager, transaction);
        executePending(fragmentManager);
    }

    /**
     * Removes the top of the stack and shows the one below.
     *
     * @return false when the stack holds one fragment or none, which is left as it is
     */
    static boolean pop(FragmentManager fragmentManager, int containerId, int enterAnim, int exitAnim) {
        executePending(fragmentManager);
        final List<Fragment> stack = getStack(fragmentManager, containerId);
        if (stack.size() < 2) {
            return false;
        }
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        transaction.remove(stack.get(stack.size() - 1));
        transaction.show(stack.get(stack.size() - 2));
        commit(fragmentManager, transaction);
        executePending(fragmentManager);
        return true;
    }

    /**
     * Removes every fragment above the last one of class targetName, and that one too when
     * includeTarget is set, then shows the new top.
     *
     * @return the number of fragments left on the stack, or -1 when no such fragment is there
     */
    static int popTo(FragmentManager fragmentManager, int containerId, String targetName, boolean includeTarget,
                     int enterAnim, int exitAnim) {
        executePending(fragmentManager);
        final List<Fragment> stack = getStack(fragmentManager, containerId);
        int target = -1;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass().getName().equals(targetName)) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            return -1;
        }
        final int keep = includeTarget ? target : target + 1;
        if (keep == stack.size()) {
            return keep;
        }
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        for (int i = stack.size() - 1; i >= keep; i--) {
            transaction.remove(stack.get(i));
        }
        if (keep > 0) {
            transaction.show(stack.get(keep - 1));
        }
        commit(fragmentManager, transaction);
        executePending(fragmentManager);
        return keep;
    }

    /**
     * The child shown on top inside a fragment (a tab or the current page), or null.
     */
    static Fragment getActiveChild(Fragment parent) {
        if (!parent.isAdded()) {
            return null;
        }
        final List<Fragment> children = parent.getChildFragmentManager().getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            final Fragment child = children.get(i);
            if (child instanceof ISupportFragment && child.isAdded() && !child.isRemoving()
                    && !child.isHidden() && child.getUserVisibleHint()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Offers the back press to the innermost shown fragment first, then to its parents.
     *
     * @return true when one of them handled it
     */
    static boolean dispatchBackPressed(Fragment fragment) {
        final Fragment child = getActiveChild(fragment);
        if (child != null && dispatchBackPressed(child)) {
            return true;
        }
        return fragment instanceof ISupportFragment && ((ISupportFragment) fragment).onBackPressedSupport();
    }
}
