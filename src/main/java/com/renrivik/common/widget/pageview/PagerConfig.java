package com.renrivik.common.widget.pageview;

/**
 * Settings shared by every PagerGridLayoutManager.
 */
public class PagerConfig {
    private static int sFlingThreshold = 1000;

    /**
     * Fling speed (pixels per second) above which a fling turns to the next or previous page.
     */
    public static void setFlingThreshold(int flingThreshold) {
        sFlingThreshold = flingThreshold;
    }

    public static int getFlingThreshold() {
        return sFlingThreshold;
    }
}
