// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): a fragment that lives on a stack.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * A fragment that can be started on, and popped from, the stack of its container.
 */
public interface ISupportFragment {

    // launch modes of start(ISupportFragment, int)
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    // result codes of setFragmentResult
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    /**
     * @return true when the fragment handled the back press itself
     */
    boolean onBackPressedSupport();

    void onSupportVisible();

    void onSupportInvisible();

    void onLazyInitView(Bundle savedInstanceState);

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
