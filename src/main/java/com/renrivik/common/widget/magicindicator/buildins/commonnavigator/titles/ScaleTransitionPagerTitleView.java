/*
 * Adds size to the colour-switching title: the whole view is scaled to 1 when selected and to
 * mMinScale otherwise. The switch is immediate on each select or deselect call, not blended with
 * the scroll offset.
 */
package com.renrivik.common.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * A title drawn at full size while selected and at the minimum scale otherwise.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(mMinScale);
        setScaleY(mMinScale);
    }

    /**
     * A new minimum shows from the next onDeselected call.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
