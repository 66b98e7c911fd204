/*
 * Scales a bitmap to an exact size.
 */
package com.renrivik.common.imagepicker.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    /**
     * A copy of the bitmap scaled to newWidth x newHeight.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own factor, so the aspect ratio can change; 400x300 to 200x200 scales
        // by 0.5 and about 0.667.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }
}
