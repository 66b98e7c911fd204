package com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark drawn under the selected title; it must be a View laid over the titles.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Where the titles stand: for each title its bounds and the bounds of its content, in the
     * indicator's coordinates.
     */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);
}
