package com.renrivik.jo3.core.selectimage;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks for the missing ones.
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 1001;
    private final Activity mActivity;

    public PermissionsUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Returns true when some of the permissions are not granted yet; those are then asked for.
     * Returns false when all of them are granted.
     */
    public boolean getPermissionLisr(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        return true;
    }
}
