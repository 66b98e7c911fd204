package com.renrivik.jo3.core.selectimage.listener;

import com.renrivik.jo3.core.selectimage.bean.Image;

/**
 * Receives the photo taken (and cropped, if asked) or the single image picked and clipped.
 */
public interface CameraListener {

    void cameraListener(Image image);

    /**
     * Told when a permission the camera needs was refused; listeners that don't care leave it as
     * it is.
     */
    default void permissionDenied(String permission) {
    }
}
