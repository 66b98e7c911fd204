/*
 * Hosts one navigator at a time and forwards the pager's scroll, selection and scroll-state events
 * to it, dropping them while none is set. setNavigator swaps the hosted child view first and only
 * then tells the new navigator it is attached, so the navigator can build its views once it
 * already sits in this container.
 */
package com.renrivik.common.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renrivik.common.widget.magicindicator.abs.IPagerNavigator;

/**
 * A container for a tab strip (the navigator); page events are passed on to it.
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Replaces the shown navigator; a navigator that is a View fills this container.
     */
    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again returns early, so it is not removed, re-added or
        // rebuilt.
        if (mNavigator == navigator) {
            return;
        }
        // The old navigator's view goes before the new one is stored; passing null leaves the
        // container empty and later page events are dropped.
        removeAllViews();
        mNavigator = navigator;
        if (mNavigator instanceof View) {
            addView((View) mNavigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mNavigator != null) {
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
