package com.renrivik.rerurneeapp.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.login.LauncherLoginDelegate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Drives the guest screens of LauncherActivity the way a user does (consent given earlier). */
abstract class GuestScreens extends StandInTest {

    protected LauncherActivity activity;

    protected LauncherActivity launchGuest() {
        LeftPreference.setAppFlag("SHOW_PRIVACY_KEY", true);
        // The clock starts anew in each test: forget the last click of an earlier one.
        LeftDelegate.ClickUtil.check(0);
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitUntil(() -> activity.getTopFragment() instanceof LauncherLoginDelegate);
        return activity;
    }

    protected Fragment top() {
        return (Fragment) activity.getTopFragment();
    }

    protected void waitFor(Class<?> screen) {
        waitUntil(() -> screen.isInstance(activity.getTopFragment()));
    }

    /** Clicks a view of the top screen; time moves on first, as the screens drop quick repeats. */
    protected void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        top().getView().findViewById(id).performClick();
        waitUntil(() -> true);
    }

    /** Clicks the text that a user sees under root (a row of a list, a dialog's button). */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitUntil(() -> true);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void clickText(String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        clickText(top().getView(), text);
    }

    protected void type(int id, String text) {
        ((TextView) top().getView().findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    /** Waits for the next toast (one shown after this call) and returns its text. */
    protected static String nextToast(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        waitUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }
}
