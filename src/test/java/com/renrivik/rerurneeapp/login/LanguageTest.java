/*
 * Robolectric test of switching the app language from the guest login screen. Each pick in the
 * language popup starts LauncherActivity again through an intent. choose rebuilds the activity
 * from that intent and checks that its labels and its request language code follow the choice. An
 * @After method puts the saved choice back to following the system.
 */
package com.renrivik.rerurneeapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.basedelegates.LeftDelegate;
import com.renrivik.rerurneeapp.delegates.login.LauncherLoginDelegate;
import com.renrivik.rerurneeapp.util.LocalManageUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switch the app language from the guest screen. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends GuestScreens {

    @After
    public void followTheSystemAgain() {
        // The chosen language is saved for the application, so without this reset it would carry
        // into tests that expect English.
        LocalManageUtil.saveSelectLanguage(RuntimeEnvironment.getApplication(), LocalManageUtil.LANGUAGE_AUTO);
    }

    @Test
    public void theChosenLanguageRestartsTheAppAndGoesWithTheRequests() {
        // With no saved choice, the screen shows English and its requests carry the code "en".
        launchGuest();
        assertEquals("English", text(R.id.iv_right));
        assertEquals("en", ((LeftDelegate) top()).getLanguage());

        // Popup items 2, 4 and 5 map to Simplified Chinese "cn", Korean "ko" and Traditional
        // Chinese "tw". Each check reads the rebuilt screen, not the one that was clicked.
        choose(R.id.item_2);
        assertEquals("简体中文", text(R.id.iv_right));
        assertEquals("登录", text(R.id.btn_login));
        assertEquals("cn", ((LeftDelegate) top()).getLanguage());

        choose(R.id.item_4);
        assertEquals("한국어", text(R.id.iv_right));
        assertEquals("로그인", text(R.id.btn_login));
        assertEquals("ko", ((LeftDelegate) top()).getLanguage());

        choose(R.id.item_5);
        assertEquals("繁體中文", text(R.id.iv_right));
        assertEquals("登入", text(R.id.btn_login));
        assertEquals("tw", ((LeftDelegate) top()).getLanguage());
    }

    /** Picks an item of the language popup and follows the restart it asks for. */
    private void choose(int item) {
        // click advances the clock first, so repeated opens of the popup are not dropped by the
        // click guard.
        click(R.id.iv_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        assertFalse(popup.isShowing());
        // The pick closes the popup and records a start of LauncherActivity;
        // getNextStartedActivity consumes it so the next choice sees its own restart.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        // Replaces the field with an activity built from the restart intent, so text() and top()
        // read the screen in the new language.
        activity = Robolectric.buildActivity(LauncherActivity.class, restart).setup().get();
        waitFor(LauncherLoginDelegate.class);
    }
}
