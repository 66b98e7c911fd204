package com.renrivik.common.widget.camera.listener;

import android.graphics.Bitmap;

/**
 * Receives what JCameraView captured once the user confirms it.
 */
public interface JCameraListener {

    /**
     * A photo was taken and confirmed.
     */
    void captureSuccess(Bitmap bitmap);

    /**
     * A video was recorded and confirmed; url is the file path, firstFrame its first picture
     * (null when it can't be read).
     */
    void recordSuccess(String url, Bitmap firstFrame);
}
