/*
 * Declares how the picker draws images into an ImageView at a given width and height, by file path
 * or by media-store id, as a thumbnail or a preview, and how it clears the memory cache.
 */
package com.renrivik.common.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * How the picker shows images, by file path or by media-store id.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImageWithId(Activity activity, String mediaId, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreviewWithId(Activity activity, String mediaId, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
