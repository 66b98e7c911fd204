package com.renrivik.common.widget.magicindicator.abs;

/**
 * What MagicIndicator hosts: it receives the pager's page events.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Called when the navigator is put into a MagicIndicator.
     */
    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}
