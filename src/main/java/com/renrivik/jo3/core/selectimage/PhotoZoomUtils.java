package com.renrivik.jo3.core.selectimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Starts the crop screen; the result comes back to the activity as UCrop.REQUEST_CROP.
 */
public class PhotoZoomUtils {

    /**
     * Crops source to a width:height frame no bigger than width x height and writes the JPEG to
     * output. showControls shows the crop screen's bottom controls (rotate, scale).
     */
    public static void startPhotoZoom(Activity activity, Uri source, File output, int width, int height, boolean showControls) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(!showControls);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        UCrop.of(source, Uri.fromFile(output))
                .withAspectRatio(width, height)
                .withMaxResultSize(width, height)
                .withOptions(options)
                .start(activity);
    }
}
