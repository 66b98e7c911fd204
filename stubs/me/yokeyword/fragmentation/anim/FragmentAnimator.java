// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the animations of stack changes.
package me.yokeyword.fragmentation.anim;

/**
 * Animation resources used when a fragment is started (enter, exit) and popped (popEnter,
 * popExit). 0 means no animation.
 */
public class FragmentAnimator {

    private final int mEnter;
    private final int mExit;
    private final int mPopEnter;
    private final int mPopExit;

    public FragmentAnimator() {
        this(0, 0, 0, 0);
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.mEnter = enter;
        this.mExit = exit;
        this.mPopEnter = popEnter;
        this.mPopExit = popExit;
    }

    public int getEnter() {
        return mEnter;
    }

    public int getExit() {
        return mExit;
    }

    public int getPopEnter() {
        return mPopEnter;
    }

    public int getPopExit() {
        return mPopExit;
    }
}
