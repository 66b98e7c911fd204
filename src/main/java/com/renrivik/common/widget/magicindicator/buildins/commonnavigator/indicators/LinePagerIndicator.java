/*
 * Stores the title and content rectangles from the navigator plus the latest page position and
 * offset, and redraws on each change. onDraw finds the line ends under the current and the next
 * title for the mode, then moves each end from the first to the second by its own interpolator
 * applied to the offset, so the ends can travel at different paces and the line stretches and
 * shrinks. The line is a rounded rectangle mLineHeight tall on the bottom edge of the view,
 * coloured per page from the colour list.
 */
package com.renrivik.common.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.renrivik.common.widget.magicindicator.buildins.UIUtil;
import com.renrivik.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom of the strip under the selected title. While the pager scrolls the line
 * moves towards the next title; the start interpolator drives its left end and the end
 * interpolator its right end.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's content (its text). */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the fixed width set by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();

    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Integer> mColors;
    private List<Rect> mTitleBounds = new ArrayList<>();
    private List<Rect> mContentBounds = new ArrayList<>();
    private final RectF mLineRect = new RectF();

    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty()) {
            return;
        }
        // Clamping uses the last title for a position past the measured ones; at the last title
        // current and next are the same, so the line stays put.
        int current = Math.min(mPosition, mTitleBounds.size() - 1);
        int next = Math.min(mPosition + 1, mTitleBounds.size() - 1);
        float[] from = lineEnds(current);
        float[] to = lineEnds(next);

        // Example with linear interpolators: from 100–200 to 300–380 at offset 0.5 gives left 200
        // and right 290.
        float left = from[0] + (to[0] - from[0]) * mStartInterpolator.getInterpolation(mPositionOffset);
        float right = from[1] + (to[1] - from[1]) * mEndInterpolator.getInterpolation(mPositionOffset);
        float bottom = getHeight();
        mLineRect.set(left, bottom - mLineHeight, right, bottom);

        if (mColors != null && !mColors.isEmpty()) {
            // The colour follows the current index modulo the list size: 3 colours on page 4 use
            // colour 1. With no colours the paint keeps whatever colour it has.
            mPaint.setColor(mColors.get(Math.abs(current) % mColors.size()));
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /**
     * Left and right end of the line under the title at index.
     */
    private float[] lineEnds(int index) {
        Rect title = mTitleBounds.get(index);
        // Falls back to the title rectangle when no content rectangle exists for this index.
        Rect content = mContentBounds.size() > index ? mContentBounds.get(index) : title;
        float left;
        float right;
        if (mMode == MODE_WRAP_CONTENT) {
            left = content.left;
            right = content.right;
        } else if (mMode == MODE_EXACTLY) {
            // Example: a title spanning 100 to 200 with line width 30 gives 135 to 165.
            float center = (title.left + title.right) / 2f;
            left = center - mLineWidth / 2;
            right = center + mLineWidth / 2;
        } else {
            left = title.left;
            right = title.right;
        }
        return new float[]{left, right};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // A zero offset rests the line exactly under the selected title.
        mPositionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds) {
        // The lists are kept by reference; the navigator hands over fresh copies each layout.
        mTitleBounds = titleBounds;
        mContentBounds = contentBounds;
        invalidate();
    }

    public void setMode(int mode) {
        // Any other value throws and leaves the current mode in place.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to linear motion, so onDraw always has an interpolator.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    /**
     * These setters do not invalidate; the new values show on the next draw.
     */
    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    /**
     * One colour per page, repeating when there are fewer colours than pages.
     */
    public void setColors(Integer... colors) {
        // Calling with no colours gives an empty list, which onDraw ignores.
        mColors = Arrays.asList(colors);
    }
}
