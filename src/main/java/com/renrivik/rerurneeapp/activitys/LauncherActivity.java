package com.renrivik.rerurneeapp.activitys;

import android.content.Context;
import android.content.Intent;

import com.renrivik.jo3.core.ui.launcher.ILauncherListener;
import com.renrivik.jo3.core.ui.launcher.OnLauncherFinshTag;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.LauncherSplashDelegate;
import com.renrivik.rerurneeapp.delegates.login.LauncherLoginDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;

import java.util.List;

/**
 * Start screen: shows the splash, then the login screen for a signed-out user or the main
 * screen for a signed-in one.
 */
public class LauncherActivity extends ProxyActivity implements ILauncherListener {

    @Override
    public LeftDelegate setRootDelegate() {
        return new LauncherSplashDelegate();
    }

    @Override
    public void onLauncherFinish(OnLauncherFinshTag tag) {
        switch (tag) {
            case SIGNED:
                MainActivity.reStart(this);
                finish();
                break;
            case NOT_SIGNED:
                // The login screen takes the splash's place, so back from it leaves the app.
                getSupportDelegate().startWithPop(new LauncherLoginDelegate());
                break;
            default:
                break;
        }
    }

    /**
     * Starts the app again from the splash, on a new task (the old screens close), e.g. after a
     * language change or a sign-out.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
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
