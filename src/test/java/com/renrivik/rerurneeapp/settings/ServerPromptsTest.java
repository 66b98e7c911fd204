/*
 * Posts CodeEvent objects on the default EventBus, as server answers would arrive, and checks what
 * the app does with each code: which dialog appears, which button leads on, and which switchType
 * the next started intent carries. A table of codes drives the first part. Single codes then cover
 * an info dialog, a plain toast, a liveness prompt without data and a stale session that signs the
 * member out. The last part signs in two seeded members and lets MainActivity's own my/user_index
 * request bring the codes from the server instead of a posted event.
 */
package com.renrivik.rerurneeapp.settings;

import static com.renrivik.rerurneeapp.settings.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.bean.CodeEvent;
import com.renrivik.rerurneeapp.delegates.login.LauncherLoginDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The server's prompts: each code that NetCodeUtils handles, as RestClient posts it or as the stand-in answers it. */
@RunWith(RobolectricTestRunner.class)
public class ServerPromptsTest extends StandInTest {

    @Test
    public void codesLeadWhereTheySayAndAStaleSessionSignsOut() {
        // the guest screen (a ProxyActivity, as MainActivity is) in the foreground
        LeftPreference.setAppFlag("SHOW_PRIVACY_KEY", true);
        // Every started intent in the first part is read from this activity; the wait makes sure
        // LauncherLoginDelegate is on top before any event is posted.
        LauncherActivity main = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitUntil(() -> main.getTopFragment() instanceof LauncherLoginDelegate);
        // Robolectric's shadow application reports these permissions as granted from here on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");

        // code, the dialog's action button (0: no dialog), the screen it opens (TempActivity switchType)
        int[][] prompts = {
                {10220, R.id.btn_shaohoushangchuan, 5}, {20201, R.id.btn_shaohoushangchuan, 5},
                {101, R.id.btn_shaohoushangchuan, 5}, {10221, R.id.btn_shaohoushangchuan, 4},
                {10112, R.id.btn_shaohoushangchuan, 34}, {30212, R.id.btn_shaohoushangchuan, 18},
                {30215, R.id.tv_tianxie, 17}, {20200, 0, 4}};
        // Each row holds a code, the dialog button to press (0 when the code shows no dialog) and
        // the switchType the next started intent must carry.
        for (int[] prompt : prompts) {
            // The dialog present before the post is kept so the check below can tell that this
            // code opened a new one.
            Dialog before = latestDialog();
            // The data string carries a token built from the code, for example {"token":"t10220"}
            // for the first row.
            EventBus.getDefault().post(new CodeEvent(prompt[0], "Upgrade # now", "index/chat", "{\"token\":\"t" + prompt[0] + "\"}"));
            waitUntil(() -> true);
            if (prompt[1] != 0) {
                assertTrue(latestDialog() != before && latestDialog().isShowing());
                click(latestDialog().findViewById(prompt[1]));
            }
            Intent next = shadowOf(main).getNextStartedActivity();
            // getNextStartedActivity consumes the intent, so each row reads only what its own code
            // started; the "code N" message names a failing row.
            assertEquals("code " + prompt[0], prompt[2], next.getIntExtra("switchType", -1));
        }

        EventBus.getDefault().post(new CodeEvent(10115, "Your photo is under review", "my/user_register_edit", ""));
        waitUntil(() -> true);
        Dialog info = latestDialog();
        assertEquals("Your photo is under review", ((TextView) info.findViewById(R.id.tv_conter)).getText().toString());
        // The 10115 dialog only informs: its cancel button is gone and its fine button closes it.
        assertEquals(View.GONE, info.findViewById(R.id.btn_cancel).getVisibility());
        click(info.findViewById(R.id.btn_fine));
        assertFalse(info.isShowing());
        EventBus.getDefault().post(new CodeEvent(10001, "Something went wrong", "my/user_index", ""));
        waitUntil(() -> true);
        // Code 10001 shows its message as a toast.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // a liveness prompt whose answer carries no data still leads to the liveness screen
        EventBus.getDefault().post(new CodeEvent(30217, "Please verify yourself with a liveness photo", "my/user_index", ""));
        waitUntil(() -> true);
        click(latestDialog().findViewById(R.id.btn_shaohoushangchuan));
        // Even with empty data, the liveness button starts switchType 52.
        assertEquals(52, shadowOf(main).getNextStartedActivity().getIntExtra("switchType", -1));

        // a signed-in member whose session the server no longer knows (10110, as every endpoint answers)
        signIn("zoe", "13900001401");
        // With zoe signed in, code 10110 signs out, finishes the screen, empties the saved token,
        // toasts the message and starts LauncherActivity again.
        EventBus.getDefault().post(new CodeEvent(10110, "Please log in again", "my/user_index", ""));
        waitUntil(() -> !AccountManager.isSignIn());
        assertTrue(main.isFinishing());
        assertEquals("", LeftPreference.getCustomAppProfile("token"));
        assertEquals("Please log in again", ShadowToast.getTextOfLatestToast());
        assertEquals(LauncherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 30216 and 30217 come from the stand-in for the seed's members that owe a certification,
        // on the request that the Home tab makes when it opens (my/user_index)
        signIn(server.store().byMobile("13800000013"));
        MainActivity abroad = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume the
        // start that the next line reads.
        waitUntil(() -> shadowOf(abroad).peekNextStartedActivity() != null);
        assertEquals(41, shadowOf(abroad).getNextStartedActivity().getIntExtra("switchType", -1));
        abroad.finish();
        Store.Member nora = signIn(server.store().byMobile("13800000014"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.tv_conter) != null);
        assertEquals("Please verify yourself with a liveness photo",
                ((TextView) latestDialog().findViewById(R.id.tv_conter)).getText().toString());
        click(latestDialog().findViewById(R.id.btn_shaohoushangchuan));
        assertEquals(52, shadowOf(home).getNextStartedActivity().getIntExtra("switchType", -1));
        // Unlike 10110, the liveness prompt leaves nora signed in with her token saved.
        assertEquals(nora.token, LeftPreference.getCustomAppProfile("token"));
    }
}
