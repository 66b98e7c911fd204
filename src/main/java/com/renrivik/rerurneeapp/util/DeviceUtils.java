package com.renrivik.rerurneeapp.util;

import android.os.Build;

/**
 * Describes this device for the log file.
 */
public class DeviceUtils {

    /**
     * e.g. "Android 15 (API 35); Google Pixel 8; app-device".
     */
    public static String getAgentString() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "); "
                + Build.MANUFACTURER + " " + Build.MODEL + "; " + Build.DEVICE;
    }
}
