/*
 * Keeps one scroll offset along the paging axis and, on each layout or scroll, places every item
 * by its page, row and column in equal cells of the padded area, attaching only those that overlap
 * the view. A scroll listener snaps to the nearest page when scrolling stops, and a fling listener
 * replaces the normal fling with a smooth scroll to a page boundary, so the offset comes to rest
 * on a whole multiple of the page length. Page count and current page reach the listener only when
 * they change. Both scroll listeners are installed on attach and removed on detach.
 */
package com.renrivik.common.widget.pageview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in pages of rows x columns and turns whole pages: a drag or fling ends on
 * the nearest page, a fast fling on the next one.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    /**
     * Items per page: 2 rows and 4 columns give 8.
     */
    private final int mOnePageSize;

    private int mOffsetX;
    private int mOffsetY;
    /**
     * Both start at -1 so the first computed count and page always differ and get reported.
     */
    private int mPageCount = -1;
    private int mCurrentPage = -1;
    private PageListener mPageListener;
    private RecyclerView mRecyclerView;

    private final RecyclerView.OnScrollListener mSnapOnIdle = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Rounding settles on the nearest page: 1.4 pages back to page 1, 1.6 on to page
                // 2.
                snapToPage(Math.round(pageProgress()));
            }
        }
    };

    private final RecyclerView.OnFlingListener mPageFling = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int velocity = mOrientation == HORIZONTAL ? velocityX : velocityY;
            // Floor is the page whose start lies at or before the offset; a fast forward fling
            // goes one past it and a fast backward fling back to its start. Example: progress 2.3
            // with velocity +2000 gives page 3, with -2000 page 2.
            int page = (int) Math.floor(pageProgress());
            if (Math.abs(velocity) > PagerConfig.getFlingThreshold()) {
                snapToPage(velocity > 0 ? page + 1 : page);
            } else {
                snapToPage(Math.round(pageProgress()));
            }
            // Returning true claims every fling, so RecyclerView never runs its own.
            return true;
        }
    };

    public interface PageListener {
        /** The number of pages changed. */
        void onPageSizeChanged(int pageSize);

        /** The page shown changed (0-based). */
        void onPageSelect(int pageIndex);
    }

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns below 1 are raised to 1, which keeps the divisions in fill away from
        // zero.
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOrientation = orientation;
        mOnePageSize = mRows * mColumns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        // A listener set after the first layout is told the current count and page at once; one
        // set earlier waits for the first layout.
        if (mPageListener != null && mPageCount >= 0) {
            mPageListener.onPageSizeChanged(mPageCount);
            // The page can still be -1 when only the empty-adapter path has run, so it is reported
            // as 0.
            mPageListener.onPageSelect(Math.max(mCurrentPage, 0));
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        view.setOnFlingListener(mPageFling);
        view.addOnScrollListener(mSnapOnIdle);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(mSnapOnIdle);
        // The fling listener is cleared only if it is still this manager's, leaving one set by
        // other code in place.
        if (view.getOnFlingListener() == mPageFling) {
            view.setOnFlingListener(null);
        }
        mRecyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageLength() {
        return mOrientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    /** Pages scrolled so far, as a fraction. */
    private float pageProgress() {
        int length = pageLength();
        // A page length of 0 before layout reports no progress instead of dividing by zero.
        if (length <= 0) {
            return 0;
        }
        return (float) (mOrientation == HORIZONTAL ? mOffsetX : mOffsetY) / length;
    }

    private int maxOffset() {
        // Start offset of the last page: 3 pages of 1080 pixels give 2160, no pages or one page
        // give 0.
        return Math.max(0, (Math.max(mPageCount, 1) - 1) * pageLength());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            // An empty adapter recycles every view and reports 0 pages; the offsets are kept.
            updatePageCount(0);
            return;
        }
        // Pre-layout passes and a view with no room inside its padding are skipped, leaving the
        // children as they are.
        if (state.isPreLayout() || pageWidth() <= 0 || pageHeight() <= 0) {
            return;
        }
        // Ceiling division: 17 items at 8 per page give 3 pages.
        updatePageCount((itemCount + mOnePageSize - 1) / mOnePageSize);
        // Offsets are clamped in case the page count shrank, and the offset across the paging axis
        // is forced to 0.
        mOffsetX = Math.min(mOffsetX, mOrientation == HORIZONTAL ? maxOffset() : 0);
        mOffsetY = Math.min(mOffsetY, mOrientation == VERTICAL ? maxOffset() : 0);
        fill(recycler);
        updateCurrentPage();
    }

    /**
     * Lays out the items that show at the current offset.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view goes to the scrap first; visible positions are taken back through
        // getViewForPosition below.
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        int height = pageHeight();
        // Integer division leaves spare pixels empty at the end of a page: 1000 pixels over 3
        // columns gives 333 each with 1 to spare.
        int itemWidth = width / mColumns;
        int itemHeight = height / mRows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / mOnePageSize;
            int index = i % mOnePageSize;
            int row = index / mColumns;
            int column = index % mColumns;
            int left;
            int top;
            if (mOrientation == HORIZONTAL) {
                // Example, 2 rows by 4 columns, pages 1080 wide (cells 270): item 13 is page 1,
                // index 5, row 1, column 1, so left is 1080 + 270 = 1350.
                left = page * width + column * itemWidth;
                top = row * itemHeight;
            } else {
                left = column * itemWidth;
                top = page * height + row * itemHeight;
            }
            // The scroll offset and padding turn page coordinates into view coordinates.
            left = left - mOffsetX + getPaddingLeft();
            top = top - mOffsetY + getPaddingTop();
            // An item counts as visible if any part of its cell overlaps the view, padding
            // included.
            boolean visible = left + itemWidth > 0 && left < getWidth() && top + itemHeight > 0 && top < getHeight();
            if (!visible) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, getWidth() - itemWidth, getHeight() - itemHeight);
            layoutDecoratedWithMargins(child, left, top, left + itemWidth, top + itemHeight);
        }
        // Whatever is left in the scrap is not shown.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            // The loop runs over an array copy because recycling takes each view out of the scrap
            // list.
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset is clamped into 0..maxOffset, and a consumed amount shorter than dx tells
        // RecyclerView an edge was hit: offset 2000, maximum 2160 and dx 300 give 2160 and consume
        // 160.
        int target = Math.max(0, Math.min(maxOffset(), mOffsetX + dx));
        int consumed = target - mOffsetX;
        mOffsetX = target;
        fill(recycler);
        updateCurrentPage();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxOffset(), mOffsetY + dy));
        int consumed = target - mOffsetY;
        mOffsetY = target;
        fill(recycler);
        updateCurrentPage();
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Jumps without animation to the start of the page holding the position: position 17 at 8
        // per page lands on page 2.
        int offset = (position / mOnePageSize) * pageLength();
        if (mOrientation == HORIZONTAL) {
            mOffsetX = offset;
        } else {
            mOffsetY = offset;
        }
        // The new offset is clamped and the items placed in the layout this request starts.
        requestLayout();
    }

    private void snapToPage(int page) {
        // No snapping before attach or while there are no pages.
        if (mRecyclerView == null || mPageCount <= 0) {
            return;
        }
        // Clamping keeps the page valid, so a forward fling on the last page stays on it.
        page = Math.max(0, Math.min(mPageCount - 1, page));
        int target = page * pageLength();
        if (mOrientation == HORIZONTAL) {
            // An offset already on the target starts no scroll, which ends the chain of idle
            // state, snap and new scroll.
            if (target != mOffsetX) {
                mRecyclerView.smoothScrollBy(target - mOffsetX, 0);
            }
        } else if (target != mOffsetY) {
            mRecyclerView.smoothScrollBy(0, target - mOffsetY);
        }
    }

    private void updatePageCount(int pageCount) {
        if (pageCount != mPageCount) {
            mPageCount = pageCount;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pageCount);
            }
        }
    }

    private void updateCurrentPage() {
        // Rounded progress clamped to 0..pageCount - 1; with 0 pages the page is 0.
        int page = Math.max(0, Math.min(Math.max(mPageCount - 1, 0), Math.round(pageProgress())));
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mPageListener != null) {
                mPageListener.onPageSelect(page);
            }
        }
    }
}
