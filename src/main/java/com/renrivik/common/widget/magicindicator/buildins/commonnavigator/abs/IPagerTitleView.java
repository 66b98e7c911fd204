package com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of the strip; it must be a View.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * Width of what the title draws (its text), used when the line follows the content.
     */
    int getContentWidth();
}
