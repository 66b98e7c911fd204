/*
 * Keeps one page per bottom tab in the child fragment manager, using the parallel arrays mTabs and
 * mPages, which are indexed like TAB_IDS; mCurrentTab is saved across re-creation. onBindView
 * wires the tabs and picks up pages the manager restored. Then showTab builds one transaction that
 * adds or shows the chosen page, hides the others and recolours the tab labels.
 */
package com.renrivik.rerurneeapp.delegates.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.Toencounter.ToEncounterDelegate;
import com.renrivik.rerurneeapp.delegates.heartbet.HeartbeatDelegate;
import com.renrivik.rerurneeapp.delegates.home.HomeDelegate;
import com.renrivik.rerurneeapp.delegates.message.ContactDelegate;
import com.renrivik.rerurneeapp.delegates.mine.MineDelegate;

/**
 * Main screen: five tabs (home, encounter, heartbeat, messages, mine) above a bottom bar. A tab's
 * page is made the first time it is chosen and then kept; switching hides the old page and shows
 * the new one, which makes the new one visible (onSupportVisible).
 */
public class MainDelegate extends LeftDelegate {

    private static final String STATE_CURRENT_TAB = "current_tab";
    /**
     * The index order fixes which page createPage builds: 0 gives HomeDelegate, 1
     * ToEncounterDelegate, 2 HeartbeatDelegate, 3 ContactDelegate and 4 MineDelegate.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_encounter, R.id.tab_heartbeat, R.id.tab_message, R.id.tab_mine};
    private static final int COLOR_SELECTED = Color.parseColor("#FF5A7E");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    /**
     * Both arrays are sized from TAB_IDS, so adding a tab needs a layout id here and a case in
     * createPage.
     */
    private final TextView[] mTabs = new TextView[TAB_IDS.length];
    private final Fragment[] mPages = new Fragment[TAB_IDS.length];
    private int mCurrentTab = 0;

    @Override
    public Object setLayout() {
        return R.layout.delegate_main;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        if (savedInstanceState != null) {
            // Falls back to tab 0 when the key is missing.
            mCurrentTab = savedInstanceState.getInt(STATE_CURRENT_TAB, 0);
        }
        final FragmentManager fragmentManager = getChildFragmentManager();
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            mTabs[i] = rootView.findViewById(TAB_IDS[i]);
            mTabs[i].setOnClickListener(v -> showTab(index));
            // pages kept by the fragment manager across a re-creation
            if (mPages[i] == null) {
                // Restored pages are looked up by the same tag that showTab added them with.
                // Without this lookup, a second copy would be added over the restored page.
                mPages[i] = fragmentManager.findFragmentByTag(tagOf(i));
            }
        }
        showTab(mCurrentTab);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CURRENT_TAB, mCurrentTab);
    }

    private static String tagOf(int index) {
        // For index 2 this gives MainDelegate's full class name followed by ":tab2".
        return MainDelegate.class.getName() + ":tab" + index;
    }

    private static Fragment createPage(int index) {
        switch (index) {
            case 1:
                return ToEncounterDelegate.newInstance();
            case 2:
                return HeartbeatDelegate.newInstance();
            case 3:
                return ContactDelegate.newInstance();
            case 4:
                return MineDelegate.newInstance();
            // Any index outside 1 to 4, including 0, yields the home page.
            default:
                return HomeDelegate.newInstance();
        }
    }

    private void showTab(int index) {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (i == index) {
                // A page is created only when its tab is first selected, so tabs never chosen
                // build no page.
                if (mPages[i] == null) {
                    mPages[i] = createPage(i);
                    transaction.add(R.id.main_container, mPages[i], tagOf(i));
                } else {
                    transaction.show(mPages[i]);
                }
            } else if (mPages[i] != null) {
                transaction.hide(mPages[i]);
            }
            mTabs[i].setSelected(i == index);
            mTabs[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
        mCurrentTab = index;
        // commit() throws once the state is saved, so from that point on the switch is committed
        // with its loss allowed.
        if (fragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
