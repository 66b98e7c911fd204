/*
 * Drives the launch screen under Robolectric against the server that StandInTest starts. The tests
 * cover agreeing to and declining the consent dialog, skipping to the main screen when a session
 * and the consent flag are already stored, and the two links inside the consent text. Each test
 * builds a fresh LauncherActivity, then pumps the main looper with waitUntil until the expected
 * fragment, dialog or started activity appears, since replies arrive on other threads.
 */
package com.renrivik.rerurneeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.delegates.WebDelegate;
import com.renrivik.rerurneeapp.delegates.login.LauncherLoginDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Comparator;

/** Splash and privacy consent, the agreement and privacy links. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends StandInTest {

    private static LauncherActivity launch() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // A condition that is already true makes waitUntil idle the main looper exactly once, so
        // work that setup posted has run before the test looks at dialogs or fragments.
        waitUntil(() -> true);
        return activity;
    }

    @Test
    public void agreeingLeadsToTheGuestScreenAndIsAskedOnce() {
        LauncherActivity first = launch();
        Dialog consent = latestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.btn_shaohoushangchuan).performClick();
        // settle then waits until the app has no running HTTP call, and only then is the profile
        // value stored under "wechat" checked.
        waitUntil(() -> first.getTopFragment() instanceof LauncherLoginDelegate);
        settle();
        assertEquals("renrivik_service", LeftPreference.getCustomAppProfile("wechat"));

        LauncherActivity later = launch();
        // If the second launch shows no new dialog, latestDialog still returns the first consent
        // dialog, so this holds as long as nothing asking again is visible.
        assertFalse(latestDialog().isShowing());
        waitUntil(() -> later.getTopFragment() instanceof LauncherLoginDelegate);
    }

    @Test
    public void disagreeingAsksAgainOrCloses() {
        LauncherActivity activity = launch();
        Dialog consent = latestDialog();
        consent.findViewById(R.id.btn_cancel).performClick();
        Dialog exit = latestDialog();
        // Declining opens a separate confirmation dialog rather than changing the consent dialog
        // in place.
        assertNotSame(consent, exit);
        exit.findViewById(R.id.btn_ok).performClick();
        Dialog again = latestDialog();
        assertTrue(again.isShowing() && again.findViewById(R.id.privacy_content) != null);

        again.findViewById(R.id.btn_cancel).performClick();
        // Declining the repeated consent and then cancelling its confirmation is expected to
        // finish the activity.
        latestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoredSessionOpensTheMainScreen() {
        LeftPreference.setAppFlag("SHOW_PRIVACY_KEY", true);
        AccountManager.setSignState(true);
        LauncherActivity activity = launch();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentLinksOpenTheAgreementAndPrivacyPages() {
        LauncherActivity activity = launch();
        TextView content = latestDialog().findViewById(R.id.privacy_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans gives no order tied to the text, so sorting by span start makes links[0] the
        // first link in the sentence (agreement) and links[1] the second (privacy).
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));

        links[0].onClick(content);
        waitUntil(() -> activity.getTopFragment() instanceof WebDelegate);
        assertEquals("https://api.service.example/api/app/agreement/en", loadedUrl(activity));

        // Back pops the agreement page first, so the next wait cannot be met by the WebDelegate
        // that is already on top.
        activity.onBackPressed();
        links[1].onClick(content);
        waitUntil(() -> activity.getTopFragment() instanceof WebDelegate);
        assertEquals("https://api.service.example/api/app/privacy/en", loadedUrl(activity));
    }

    private static String loadedUrl(LauncherActivity activity) {
        WebView web = ((WebDelegate) activity.getTopFragment()).getView().findViewById(R.id.web_only);
        return shadowOf(web).getLastLoadedUrl();
    }
}
