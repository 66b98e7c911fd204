package com.renrivik.rerurneeapp.util;

import android.app.Activity;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device and activity checks used around requests.
 */
public class GenderUtils {

    /**
     * An id for this device, sent as "__uuid": made from the build properties of the device, so
     * it stays the same across installs without any permission.
     */
    public static String getUniqueID() {
        final String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Whether the activity is the one the user is looking at (resumed and not finishing).
     */
    public static boolean isForeground(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return activity.hasWindowFocus();
    }
}
