// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): the activity side of a fragment stack.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * An activity that hosts a stack of ISupportFragments. Each method is forwarded to the
 * activity's SupportActivityDelegate.
 */
public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator onCreateFragmentAnimator();

    void post(Runnable runnable);

    void onBackPressed();

    /**
     * Called when no fragment consumed the back press.
     */
    void onBackPressedSupport();
}
