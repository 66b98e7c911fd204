/*
 * Stacks two full-size children: an image view whose matrix the user drags and pinches, and an
 * overlay that dims everything outside a centred square frame. The frame is recomputed on each
 * size change and shared with both children through mFrame. The image is refitted to the frame
 * then and whenever a new drawable is set. After each drag or pinch step, the matrix is corrected
 * so the image still covers the frame, and pinching cannot push the scale past four times the
 * covering size. clip renders the image view to an off-screen bitmap and cuts out the frame
 * square.
 */
package com.renrivik.jo3.core.selectimage.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that can be moved and pinched under a square frame; clip() returns what lies inside
 * the frame.
 */
public class ClipImageLayout extends RelativeLayout {
    /** Gap between the frame and the left and right edges, in dp. */
    private static final int FRAME_MARGIN_DP = 20;

    /**
     * Created in the constructor before any size is known, so its fitToFrame does nothing until
     * onSizeChanged fills mFrame.
     */
    private final ClipZoomImageView mZoomImageView;
    /**
     * Read by both inner views and written only by updateFrame.
     */
    private final RectF mFrame = new RectF();

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mZoomImageView = new ClipZoomImageView(context);
        // Added first, so the frame overlay added next is drawn over it.
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay is not clickable, so its onTouchEvent returns false and touches fall through
        // to the image view beneath it.
        addView(new FrameView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change, such as a rotation, recentres and refits the image and drops the
        // user's pan and zoom.
        updateFrame(w, h);
    }

    /**
     * The view the image is loaded into.
     */
    public ImageView getImage() {
        return mZoomImageView;
    }

    /**
     * The part of the image inside the frame, at the size the frame has on screen.
     */
    public Bitmap clip() {
        // The minimum of 1 avoids passing a zero size to createBitmap, which rejects it, when clip
        // runs before layout.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap whole = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whole);
        // Areas the image does not reach come out black, as they look on screen.
        canvas.drawColor(Color.BLACK);
        // Only the image view is drawn, not the dimming overlay, so the cut-out is not darkened.
        mZoomImageView.draw(canvas);
        int left = Math.max(0, (int) mFrame.left);
        int top = Math.max(0, (int) mFrame.top);
        // Clamped so the square fits inside the bitmap: a 300 px frame at left 20 on a 320 px wide
        // view gives min(300, 300) = 300.
        int size = (int) Math.min(mFrame.width(), Math.min(width - left, height - top));
        if (size <= 0) {
            // An empty frame, as before the first layout, returns the whole render instead of
            // failing in createBitmap.
            return whole;
        }
        Bitmap result = Bitmap.createBitmap(whole, left, top, size, size);
        // createBitmap can return the source itself when the cut covers all of it, so only a
        // distinct result allows recycling.
        if (result != whole) {
            whole.recycle();
        }
        return result;
    }

    private void updateFrame(int w, int h) {
        float margin = FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
        // At 1080x1920 px and density 3, the margin is 60 and the square is 1080 - 120 = 960,
        // placed at left 60 and top (1920 - 960) / 2 = 480.
        float size = Math.max(0, Math.min(w, h) - 2 * margin);
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        mFrame.set(left, top, left + size, top + size);
        mZoomImageView.fitToFrame();
    }

    /**
     * Dims everything outside the frame and outlines the frame.
     */
    private class FrameView extends View {
        private final Paint mDimPaint = new Paint();
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        FrameView(Context context) {
            super(context);
            // An alpha of 0xAA is about two-thirds opaque black.
            mDimPaint.setColor(0xAA000000);
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            // EVEN_ODD with both rectangles turns the frame into a hole, so only the area outside
            // it is filled with the dim colour.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mPath.addRect(mFrame, Path.Direction.CW);
            canvas.drawPath(mPath, mDimPaint);
            canvas.drawRect(mFrame, mBorderPaint);
        }
    }

    /**
     * The image: dragged with one finger, scaled with two. It always covers the frame.
     */
    private class ClipZoomImageView extends AppCompatImageView {
        private final Matrix mMatrix = new Matrix();
        private final ScaleGestureDetector mScaleDetector;
        private float mLastX;
        private float mLastY;
        private int mLastPointerCount;

        ClipZoomImageView(Context context) {
            super(context);
            // With the MATRIX scale type, the view draws through whatever matrix is set and does
            // no fitting of its own.
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    float scale = currentScale();
                    // No more than 4 times the size that just covers the frame.
                    if (scale * factor > coverScale() * 4) {
                        // Cuts the factor so the scale lands exactly on the cap: with a cover
                        // scale of 0.5 and a current scale of 1.8, a pinch of 1.25 would give
                        // 2.25, so the factor becomes 2.0 / 1.8.
                        factor = coverScale() * 4 / scale;
                    }
                    mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    // A pinch can shrink the image below the cover scale or expose an edge, and
                    // this puts it back before the matrix is shown.
                    keepFrameCovered();
                    setImageMatrix(mMatrix);
                    return true;
                }
            });
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            // Setting a new image resets any earlier pan and zoom.
            fitToFrame();
        }

        /**
         * Scales the image so it just covers the frame and centres it on the frame.
         */
        void fitToFrame() {
            Drawable d = getDrawable();
            // mMatrix is still unset while the ImageView constructor runs.
            if (mMatrix == null || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || mFrame.isEmpty()) {
                return;
            }
            // A 960 px frame over a 2000x1000 image gives max(0.48, 0.96) = 0.96, or 1920x960, so
            // the short side fills the frame and the long side overflows.
            float scale = coverScale();
            mMatrix.reset();
            mMatrix.postScale(scale, scale);
            // Applied after the scale, so the offsets are in view pixels; they put the centre of
            // the scaled image on the frame centre.
            mMatrix.postTranslate(mFrame.centerX() - d.getIntrinsicWidth() * scale / 2f,
                    mFrame.centerY() - d.getIntrinsicHeight() * scale / 2f);
            setImageMatrix(mMatrix);
        }

        private float coverScale() {
            Drawable d = getDrawable();
            // Taking the larger ratio makes both sides at least as long as the frame.
            return Math.max(mFrame.width() / d.getIntrinsicWidth(), mFrame.height() / d.getIntrinsicHeight());
        }

        private float currentScale() {
            float[] values = new float[9];
            mMatrix.getValues(values);
            // Only the x scale is read; every change applies equal x and y factors, so the two
            // stay the same.
            return values[Matrix.MSCALE_X];
        }

        /**
         * Scales back up and moves the image so that no part of the frame is left uncovered.
         */
        private void keepFrameCovered() {
            Drawable d = getDrawable();
            if (d == null) {
                return;
            }
            float scale = currentScale();
            float min = coverScale();
            if (scale < min) {
                // Scaling about the frame centre keeps the point under that centre fixed while the
                // image grows.
                mMatrix.postScale(min / scale, min / scale, mFrame.centerX(), mFrame.centerY());
            }
            RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Maps the image's own rectangle into view coordinates to find where its edges now
            // lie.
            mMatrix.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            // Because the scale already covers the frame, at most one edge per axis can lie inside
            // it, and the shift moves that edge back onto the frame edge: bounds.left 70 against
            // frame.left 60 gives dx = -10.
            if (bounds.left > mFrame.left) {
                dx = mFrame.left - bounds.left;
            } else if (bounds.right < mFrame.right) {
                dx = mFrame.right - bounds.right;
            }
            if (bounds.top > mFrame.top) {
                dy = mFrame.top - bounds.top;
            } else if (bounds.bottom < mFrame.bottom) {
                dy = mFrame.bottom - bounds.bottom;
            }
            mMatrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (getDrawable() == null) {
                return false;
            }
            // The scale detector sees every event first, and the same events then drive the drag
            // below, so a two-finger gesture both scales and pans with the fingers' centre.
            mScaleDetector.onTouchEvent(event);
            int count = event.getPointerCount();
            float x = 0;
            float y = 0;
            for (int i = 0; i < count; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= count;
            y /= count;
            // A change in the number of fingers restarts the drag from the new centre.
            if (count != mLastPointerCount) {
                mLastX = x;
                mLastY = y;
                mLastPointerCount = count;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moves the image by the change in the fingers' average position since the
                    // last event.
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    keepFrameCovered();
                    setImageMatrix(mMatrix);
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Resetting the count makes the next touch start a new drag from the point
                    // where it lands.
                    mLastPointerCount = 0;
                    break;
                default:
                    break;
            }
            // All events are consumed while an image is present, so the move and up events keep
            // arriving.
            return true;
        }
    }
}
