// Stand-in for the AndPermission library (com.yanzhenjie.permission).
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks the permissions; those not yet granted are asked for through a small headless fragment
 * of the activity, whose result decides between onGranted and onDenied. Without an activity to
 * ask from, missing permissions are reported denied.
 */
public class PermissionRequest {
    private static final String FRAGMENT_TAG = "com.yanzhenjie.permission.request";

    private final Context context;
    private final String[] permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(Context context, String[] permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public PermissionRequest onGranted(Action<List<String>> action) {
        this.granted = action;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> action) {
        this.denied = action;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            deliver(new ArrayList<String>());
            return;
        }
        // Without a FragmentActivity in the context's wrapper chain, missing permissions are
        // reported denied with no prompt, unlike the library, which asks through a transparent
        // activity of its own so that any context can show the dialog.
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            deliver(missing);
            return;
        }
        // The system dialog is requested from a headless fragment of the caller's activity, not
        // from a separate activity as in the library, so recreating the activity drops the request
        // and neither callback runs.
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.missing = missing.toArray(new String[0]);
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Calls onGranted when nothing is refused, otherwise onDenied with the refused permissions. */
    void deliver(List<String> refused) {
        if (refused.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(refused);
        }
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1;
        PermissionRequest request;
        String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // recreated by the system without its request: nothing to ask
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(permissions[i]);
                }
            }
            if (permissions.length == 0) {
                // the request was interrupted
                refused.addAll(Arrays.asList(missing));
            }
            PermissionRequest done = request;
            request = null;
            if (isAdded()) {
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            done.deliver(refused);
        }
    }
}
