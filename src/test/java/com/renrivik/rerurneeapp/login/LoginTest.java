/*
 * Drives the guest log-in screens end to end under Robolectric against the test server's store.
 * Each test seeds a member under the store's lock, opens the guest screen, and walks the log-in
 * fragments by clicking, typing and waiting for the expected delegate class. Each failed attempt
 * is checked through the toast the click produces. Success is checked through the started
 * MainActivity and the session values saved in LeftPreference. The mobile test also relaunches
 * LauncherActivity with the saved session, and the area-code test uses the letter slider and the
 * search box before logging in with a +852 number.
 */
package com.renrivik.rerurneeapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.delegates.login.LoginByEmailDelegate;
import com.renrivik.rerurneeapp.delegates.login.LoginByMobileDelegate;
import com.renrivik.rerurneeapp.delegates.login.SelectAreaCodeDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/** Log in by mobile, log in by email, pick the country code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GuestScreens {

    @Test
    public void logInByMobileKeepsTheSessionAndOpensTheMainScreen() {
        Store.Member member;
        // The store is shared with the server that answers the app's requests, so members are
        // added while holding its lock.
        synchronized (server.store()) {
            member = server.store().addMember("Mei", "13900000004", "secret4");
        }
        launchGuest();
        click(R.id.btn_login);
        waitFor(LoginByMobileDelegate.class);
        // Before any country is picked, the mobile log-in screen starts on +86.
        assertEquals("+86", text(R.id.tv_area_code));

        type(R.id.edit_phone, "13900000004");
        // With a phone number but no password, the app stops the click with its own password_null
        // string; nextToast returns the text of the toast the action shows.
        assertEquals(activity.getString(R.string.password_null), nextToast(() -> click(R.id.btn_login)));
        type(R.id.edit_password, "secret5");
        // A wrong password gets the server's message, and member.token staying null shows that no
        // session was issued.
        assertEquals("Wrong password", nextToast(() -> click(R.id.btn_login)));
        assertEquals(null, member.token);

        type(R.id.edit_password, "secret4");
        click(R.id.btn_login);
        // Success arrives asynchronously, so the test polls until a start is queued; peek leaves
        // it in place for getNextStartedActivity to read.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The saved token must be the exact one the store issued to this member, and userid and
        // username come from the same answer.
        assertEquals(member.token, LeftPreference.getCustomAppProfile("token"));
        assertEquals(member.userid, LeftPreference.getCustomAppProfile("userid"));
        assertEquals("Mei", LeftPreference.getCustomAppProfile("username"));

        // A fresh LauncherActivity reads the saved session and goes straight to MainActivity.
        LauncherActivity later = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitUntil(() -> shadowOf(later).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInByEmail() {
        Store.Member member;
        synchronized (server.store()) {
            member = server.store().addMember("Lena", "13900000005", "secret5");
            // Only this member has an email, stored in lower case; the log-in later types it with
            // a capital L.
            member.email = "lena@mail.example";
        }
        launchGuest();
        click(R.id.btn_login);
        waitFor(LoginByMobileDelegate.class);
        click(R.id.tv_email_login);
        waitFor(LoginByEmailDelegate.class);

        type(R.id.edit_email, "lena@mail");
        // "lena@mail" has no dot after the @ and is refused with the app's own string resource
        // rather than a server message.
        assertEquals(activity.getString(R.string.login_tip_email_error), nextToast(() -> click(R.id.btn_login)));
        type(R.id.edit_email, "nobody@mail.example");
        type(R.id.edit_password, "secret5");
        // A well-formed but unknown address gets the server's error text.
        assertEquals("This account does not exist", nextToast(() -> click(R.id.btn_login)));

        // The capitalised address still logs in, so the server matches it regardless of case.
        type(R.id.edit_email, "Lena@mail.example");
        click(R.id.btn_login);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(member.token, LeftPreference.getCustomAppProfile("token"));
        // The email log-in also saves im_name along with the token.
        assertEquals(member.imName, LeftPreference.getCustomAppProfile("im_name"));
    }

    @Test
    public void pickAnAreaCodeBySliderAndSearch() {
        synchronized (server.store()) {
            // The number is stored as area code 852 joined to 91234567, which is what the log-in
            // below types once +852 is selected.
            server.store().addMember("Kai", "85291234567", "secret6");
        }
        launchGuest();
        click(R.id.btn_login);
        waitFor(LoginByMobileDelegate.class);
        click(R.id.layout_country);
        waitFor(SelectAreaCodeDelegate.class);
        RecyclerView list = top().getView().findViewById(R.id.rv_country);
        // With no search text the list holds all 25 countries.
        assertEquals(25, list.getAdapter().getItemCount());

        View slider = top().getView().findViewById(R.id.sb_country);
        // The slider is treated as 27 equal rows, and the touch lands in the middle of row 18: y =
        // 18.5 / 27 of its height, e.g. about 370 px on a 540 px slider.
        float y = (18 + 0.5f) / 27 * slider.getHeight();
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The scroll caused by the touch runs on the main looper, so 100 ms are idled before the
        // laid-out rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> shown = new ArrayList<>();
        collectTexts(list, shown);
        // After the jump Singapore is among the laid-out rows, while Australia has scrolled out.
        assertTrue(shown.contains("Singapore") && !shown.contains("Australia"));

        type(R.id.et_search, "xyz");
        // The search filters the adapter itself: "xyz" leaves no rows, and "hong" leaves exactly
        // one.
        assertEquals(0, list.getAdapter().getItemCount());
        type(R.id.et_search, "hong");
        assertEquals(1, list.getAdapter().getItemCount());
        // While a search is active the letter slider is hidden.
        assertEquals(View.GONE, slider.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tapping the +852 row returns to the mobile log-in with both the code and the country
        // name filled in.
        clickText("+852");

        waitFor(LoginByMobileDelegate.class);
        assertEquals("+852", text(R.id.tv_area_code));
        assertEquals("Hongkong", text(R.id.tv_counter));
        type(R.id.edit_phone, "91234567");
        type(R.id.edit_password, "secret6");
        click(R.id.btn_login);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // area_code is saved without the plus sign.
        assertEquals("852", LeftPreference.getCustomAppProfile("area_code"));
        assertEquals("Kai", LeftPreference.getCustomAppProfile("username"));
    }
}
