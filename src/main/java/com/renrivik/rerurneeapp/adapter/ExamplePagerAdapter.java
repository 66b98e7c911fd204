/*
 * Feeds a ViewPager with a caller-owned list of fragments and a parallel list of titles through
 * FragmentStatePagerAdapter.
 */
package com.renrivik.rerurneeapp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

import java.util.ArrayList;

public class ExamplePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> mDataList;

    private ArrayList<LeftDelegate> delegates;

    public ExamplePagerAdapter(@NonNull FragmentManager fm, ArrayList<String> mDataList, ArrayList<LeftDelegate> delegates) {
        super(fm);
        this.delegates = delegates;
        this.mDataList = mDataList;
    }


    @Override
    public Fragment getItem(int position) {
        // The page count comes from mDataList, so delegates must have at least as many entries as
        // there are titles.
        return delegates.get(position);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With positions below the list size, the modulo leaves the index unchanged; for example,
        // 2 % 3 = 2. An empty title list gives a count of 0, so this is never asked for a title.
        return mDataList.get(position % mDataList.size());
    }
}
