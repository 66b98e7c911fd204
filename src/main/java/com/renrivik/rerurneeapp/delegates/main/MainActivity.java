package com.renrivik.rerurneeapp.delegates.main;

import android.content.Context;
import android.content.Intent;

import com.renrivik.rerurneeapp.activitys.ProxyActivity;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;

import java.util.List;

/**
 * The signed-in app: the bottom tabs of MainDelegate.
 */
public class MainActivity extends ProxyActivity {

    @Override
    public LeftDelegate setRootDelegate() {
        return new MainDelegate();
    }

    /**
     * Opens the main screen on a new task, so the screens before it (launcher, login) close.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void afterQRCode(String result) {
        // this activity starts no QR scan
    }

    @Override
    public void afterLogin(String result) {
        // sign-in happens in the login delegates, which store the account themselves
    }

    @Override
    public void authorizeResult(boolean isGrant, List<String> permissions) {
        // this activity requests no permission with the shared request code
    }
}
