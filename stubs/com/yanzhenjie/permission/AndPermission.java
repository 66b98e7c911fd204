// Stand-in for the AndPermission library (com.yanzhenjie.permission).
package com.yanzhenjie.permission;

import android.content.Context;

/**
 * Entry of the chain with(context).runtime().permission(...).onGranted(...).onDenied(...).start().
 */
public class AndPermission {
    private final Context context;

    private AndPermission(Context context) {
        this.context = context;
    }

    /**
     * Only a Context overload exists in this stub, while the library also offers with(Activity)
     * and with(Fragment) entry points.
     */
    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    public Runtime runtime() {
        return new Runtime(context);
    }

    public static class Runtime {
        private final Context context;

        Runtime(Context context) {
            this.context = context;
        }

        public PermissionRequest permission(String... permissions) {
            return new PermissionRequest(context, permissions);
        }
    }
}
