// Stand-in for the PhotoView library (com.bm.library).
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * An ImageView that, once enabled, zooms with two fingers (1x to 4x) and pans with one; on
 * release below 1x it animates back to the fitted picture with the given interpolator.
 */
public class PhotoView extends ImageView {
    /**
     * The zoom cap is fixed here, whereas the library's PhotoView lets it be set with setMaxScale.
     */
    private static final float MAX_SCALE = 4f;

    private boolean enabled;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final ScaleGestureDetector scaleDetector;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private ScaleType fittedType = ScaleType.FIT_CENTER;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(0.5f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    public void disenable() {
        enabled = false;
        resetZoom();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            fittedType = scaleType;
        }
        super.setScaleType(scaleType);
    }

    /** The matrix that shows the drawable fitted in the view, as FIT_CENTER does. */
    private Matrix fittedMatrix() {
        Matrix matrix = new Matrix();
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            return matrix;
        }
        android.graphics.RectF src = new android.graphics.RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        android.graphics.RectF dst = new android.graphics.RectF(0, 0, getWidth(), getHeight());
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    private void resetZoom() {
        scale = 1f;
        zoom.reset();
        if (getScaleType() == ScaleType.MATRIX) {
            super.setScaleType(fittedType);
        }
    }

    /**
     * This stub handles only pinch zoom, one-finger panning above 1x and the snap back below 1x.
     * The library's PhotoView also zooms on a double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (getScaleType() != ScaleType.MATRIX) {
            zoom.set(fittedMatrix());
            super.setScaleType(ScaleType.MATRIX);
            setImageMatrix(zoom);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > 1f) {
                    zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(zoom);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scale < 1f) {
                    animateBack();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void animateBack() {
        final Matrix from = new Matrix(zoom);
        final Matrix to = fittedMatrix();
        final float[] a = new float[9];
        final float[] b = new float[9];
        from.getValues(a);
        to.getValues(b);
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(interpolator);
        animator.setDuration(250);
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                float[] v = new float[9];
                for (int i = 0; i < 9; i++) {
                    v[i] = a[i] + (b[i] - a[i]) * f;
                }
                zoom.setValues(v);
                setImageMatrix(zoom);
            }
        });
        scale = 1f;
        animator.start();
    }
}
