/*
 * Builds the strip from the adapter's title views and indicator, and rebuilds it from scratch
 * whenever the adapter is set or reports a change, or the navigator is attached. After each layout
 * it measures where every title and its content sit, hands those rectangles to the indicator and
 * scrolls the row to the selected title. onPageSelected stores the index and updates title states;
 * onPageScrolled moves the indicator and the row with the scroll offset. Adjust mode shapes the
 * layout only in init, so it takes effect on the views at the next rebuild.
 */
package com.renrivik.common.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.renrivik.common.widget.magicindicator.abs.IPagerNavigator;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of titles from a CommonNavigatorAdapter with the adapter's indicator laid over
 * it. The row scrolls when it is wider than the strip, unless adjust mode shares the width out
 * equally among the titles.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    /**
     * Selected page index; it survives rebuilds and is clamped into the new title count in init.
     */
    private int mCurrentIndex;

    /**
     * Title rectangles in the title row's coordinates, refilled on every layout; scrollToTitle
     * reads them, so it does nothing before the first layout.
     */
    private final List<Rect> mTitleBounds = new ArrayList<>();
    private final List<Rect> mContentBounds = new ArrayList<>();

    /**
     * Any notifyDataSetChanged on the adapter rebuilds the whole strip.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        // Unregistering keeps a replaced adapter's changes from rebuilding this navigator.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /**
     * Where the selected title is kept while the row scrolls: 0 the left edge, 1 the right edge.
     */
    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /**
     * Discards every child view, the stored bounds and the indicator, then stacks a scroll view, a
     * content frame, the title row and the indicator layer. Without an adapter it stops after this
     * empty scaffold.
     */
    private void init() {
        removeAllViews();
        mTitleBounds.clear();
        mContentBounds.clear();
        mIndicator = null;

        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        // In adjust mode fill-viewport plus MATCH_PARENT content make the row exactly as wide as
        // the strip, so the weighted titles share it.
        mScrollView.setFillViewport(mAdjustMode);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        FrameLayout content = new FrameLayout(getContext());
        mScrollView.addView(content, new HorizontalScrollView.LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new FrameLayout(getContext());
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        // Pulls the selection inside the new count: index 5 with 3 titles becomes 2, and with no
        // titles it becomes 0.
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so child indexes match adapter indexes only
            // when every title is a View.
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    // Width 0 with weight 1 gives each title an equal share of the row.
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                } else {
                    lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        IPagerIndicator indicator = mAdapter.getIndicator(getContext());
        // A null or non-View indicator leaves mIndicator null, so all indicator calls are skipped.
        if (indicator instanceof View) {
            mIndicator = indicator;
            mIndicatorContainer.addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the stored selection on the fresh titles; position data reaches the indicator only
        // in onLayout, after this layout request.
        applySelection();
        requestLayout();
    }

    /**
     * Calls onSelected on the child at mCurrentIndex and onDeselected on every other, passing the
     * child count, then moves the indicator to the selected page.
     */
    private void applySelection() {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            if (child instanceof IPagerTitleView) {
                if (i == mCurrentIndex) {
                    ((IPagerTitleView) child).onSelected(i, count);
                } else {
                    ((IPagerTitleView) child).onDeselected(i, count);
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(mCurrentIndex);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout positions the titles first, so the edges read below are current.
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mTitleBounds.clear();
        mContentBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            mTitleBounds.add(bounds);
            // The content rectangle centres the content width inside the title: a title spanning
            // 100 to 200 with content 60 wide gives 120 to 180.
            int contentWidth = child instanceof IPagerTitleView
                    ? ((IPagerTitleView) child).getContentWidth() : bounds.width();
            int contentLeft = bounds.centerX() - contentWidth / 2;
            mContentBounds.add(new Rect(contentLeft, bounds.top, contentLeft + contentWidth, bounds.bottom));
        }
        if (mIndicator != null) {
            // Copies are passed, so clearing these lists on the next layout does not empty the
            // lists the indicator holds.
            mIndicator.onPositionDataProvide(new ArrayList<>(mTitleBounds), new ArrayList<>(mContentBounds));
        }
        // Brings the selected title back to the pivot after each layout.
        scrollToTitle(mCurrentIndex, 0f);
    }

    /**
     * Scrolls the row so that the title at index (moved on towards the next one by offset) stands
     * at the pivot.
     */
    private void scrollToTitle(int index, float offset) {
        // Adjust mode never scrolls, since the row fits the strip; an index outside the measured
        // titles is ignored.
        if (mScrollView == null || mAdjustMode || index < 0 || index >= mTitleBounds.size()) {
            return;
        }
        // The last title has no next one, so it moves towards itself and the offset has no effect.
        int next = Math.min(index + 1, mTitleBounds.size() - 1);
        float current = mTitleBounds.get(index).centerX();
        float target = current + (mTitleBounds.get(next).centerX() - current) * offset;
        // Example: a target centre of 500 in a strip 400 wide with pivot 0.5 gives scrollTo(300),
        // putting that point 200 pixels in, the middle; HorizontalScrollView clamps this to its
        // scroll range.
        mScrollView.scrollTo((int) (target - mScrollView.getWidth() * mScrollPivotX), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Only states change here; the row moves through onPageScrolled.
        mCurrentIndex = position;
        applySelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Building on attach creates the strip once it is hosted.
        init();
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }
}
