/*
 * Draws the 27 labels in equal-height rows down the view and maps the y position of each touch to
 * one of those rows. When a down or move lands on a new row, the view stores it as the chosen row,
 * passes its label to the listener and redraws so that row is highlighted. Lifting or cancelling
 * clears the choice, and a lift also goes through performClick. mChosen is the state that drawing
 * and touch handling share.
 */
package com.renrivik.common.widget.sliderbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A–Z letter bar. Touching or sliding over a letter reports it to the listener.
 */
public class SliderBar extends View {
    /**
     * The order fixes each label's row: index i takes the i-th equal slice of the height, so "#"
     * is the bottom row.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    /**
     * Row drawn highlighted, or -1 when no finger is on the bar; onTouchEvent also compares
     * against it to skip repeat reports for the same row.
     */
    private int mChosen = -1;

    public SliderBar(Context context) {
        this(context, null);
    }

    public SliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Sized in scaled pixels, so the labels follow the user's font-size setting.
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a height of 540 px gives 20 px per row.
        float cellHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChosen ? Color.parseColor("#FFE3B985") : Color.GRAY);
            // ascent is negative and descent positive, so subtracting their mean puts the glyphs'
            // vertical middle on the row's centre, which is 10 px down for row 0 of a 20 px row.
            float baseline = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same slicing as onDraw: y 250 on a 540 px view gives 250/540*27 = 12.5,
        // truncated to 12, "M"; a finger dragged below the bottom gives 27 or more, which the
        // range check below drops.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only on a change of row, so sliding within one row fires the listener
                // once.
                if (index != mChosen && index >= 0 && index < LETTERS.length) {
                    mChosen = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // The down is consumed even when it falls outside the rows, so the following move
                // and up events still arrive here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice removes the highlight and lets the next touch on the same
                // row report again.
                mChosen = -1;
                invalidate();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a real lift counts as a click; a cancel does not.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // Delegates to View.performClick, which runs any click listener and the accessibility
        // click event.
        return super.performClick();
    }

    /**
     * Receives the label of the newly touched row.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
