/*
 * Walks the forgotten-password flows for mobile and for email against the test server. Each flow
 * sends a code, rejects a wrong code, shows the network error when the request cannot leave the
 * device, accepts the right code, sets a new password and logs in again. wrong and failingRequest
 * make those failure cases certain, and newPasswordThenLogIn covers the shared second step and the
 * way back to the right log-in screen. Each test ends by showing that the old password is refused
 * and that the new one yields the member's issued token.
 */
package com.renrivik.rerurneeapp.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.renrivik.jo3.core.app.Left;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.delegates.login.LauncherLoginDelegate;
import com.renrivik.rerurneeapp.delegates.login.LoginByEmailDelegate;
import com.renrivik.rerurneeapp.delegates.login.LoginByMobileDelegate;
import com.renrivik.rerurneeapp.delegates.login.ResetPasswordByEmailStepOneDelegate;
import com.renrivik.rerurneeapp.delegates.login.ResetPasswordByEmailStepSecondDelegate;
import com.renrivik.rerurneeapp.delegates.login.ResetPasswordByMobileStepOneDelegate;
import com.renrivik.rerurneeapp.delegates.login.ResetPasswordByMobileStepSecondDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** Reset the password by mobile, by email; then the new password logs in, the old one doesn't. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends GuestScreens {

    /**
     * Returns a six-digit code that always differs from the sent one: "000000", or "111111" when
     * "000000" was the one sent.
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The toast of an action whose request cannot be sent. */
    private static String failingRequest(Runnable action) {
        // The host "no host/" makes the request fail, so the app shows its own network-error
        // toast.
        Left.setApiHost("no host/");
        try {
            return nextToast(action);
        } finally {
            // The finally block restores the test server's host even if waiting for the toast
            // throws, so later steps still reach the server.
            Left.setApiHost(server.apiHost());
        }
    }

    /** Sets the new password on step two and logs in on the screen that follows from the guest screen. */
    private void newPasswordThenLogIn(Class<?> loginScreen, int toLogin, String newPassword) {
        // The first click, with the password still empty, only shows the input hint.
        assertEquals(activity.getString(R.string.input_password_hint), nextToast(() -> click(R.id.btn_sign_up)));
        type(R.id.edit_password, newPassword);
        assertEquals("The password has been reset", nextToast(() -> click(R.id.btn_sign_up)));
        // After a reset the app goes back to the launcher log-in screen, and btn_login there opens
        // the mobile log-in. toLogin is one further click, with 0 meaning none; for example,
        // tv_email_login reaches the email log-in.
        waitFor(LauncherLoginDelegate.class);
        click(R.id.btn_login);
        waitFor(LoginByMobileDelegate.class);
        if (toLogin != 0) {
            click(toLogin);
        }
        waitFor(loginScreen);
    }

    @Test
    public void resetByMobile() {
        Store.Member member;
        synchronized (server.store()) {
            member = server.store().addMember("Rui", "13700000009", "oldpass9");
        }
        launchGuest();
        click(R.id.btn_login);
        waitFor(LoginByMobileDelegate.class);
        click(R.id.tv_wangjimima);
        waitFor(ResetPasswordByMobileStepOneDelegate.class);

        // Sending a code with an empty phone number is stopped with a toast.
        assertEquals(activity.getString(R.string.shoujihaobunengkong), nextToast(() -> click(R.id.tv_send_code)));
        type(R.id.edit_phone, "13700000009");
        click(R.id.tv_send_code);
        // On the mobile screen, the send opens a dialog, and only its Verify button makes the
        // request whose success toast is checked.
        assertEquals("The code has been sent", nextToast(() -> clickText(latestDialog().getWindow().getDecorView(), "Verify")));
        // The store files each code under a purpose key and its target, so the test reads the code
        // that was actually sent.
        String code = server.store().sentCode("reset-password-by-mobile", "13700000009");
        type(R.id.edit_code, wrong(code));
        assertEquals("Wrong verification code", nextToast(() -> click(R.id.btn_next)));
        // The same wrong code, retried with no reachable host, gives the network error instead of
        // the code error.
        assertEquals(activity.getString(R.string.wanluocuowu), failingRequest(() -> click(R.id.btn_next)));
        type(R.id.edit_code, code);
        click(R.id.btn_next);
        waitFor(ResetPasswordByMobileStepSecondDelegate.class);

        // 0, because btn_login already lands on the mobile log-in.
        newPasswordThenLogIn(LoginByMobileDelegate.class, 0, "newpass9");
        type(R.id.edit_phone, "13700000009");
        type(R.id.edit_password, "oldpass9");
        assertEquals("Wrong password", nextToast(() -> click(R.id.btn_login)));
        type(R.id.edit_password, "newpass9");
        click(R.id.btn_login);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The saved token equals the store's current token for this member, which shows the new
        // password started a session.
        assertEquals(member.token, LeftPreference.getCustomAppProfile("token"));
    }

    @Test
    public void resetByEmail() {
        Store.Member member;
        synchronized (server.store()) {
            member = server.store().addMember("Ines", "13700000010", "oldpass10");
            member.email = "ines@mail.example";
        }
        launchGuest();
        click(R.id.btn_login);
        waitFor(LoginByMobileDelegate.class);
        click(R.id.tv_email_login);
        waitFor(LoginByEmailDelegate.class);
        click(R.id.tv_wangjimima);
        waitFor(ResetPasswordByEmailStepOneDelegate.class);

        assertEquals(activity.getString(R.string.youxiangbunengweikong), nextToast(() -> click(R.id.tv_send_code)));
        // The address is typed with a capital I, yet the code is filed under the lower-case
        // address.
        type(R.id.edit_email, "Ines@mail.example");
        // Unlike the mobile flow, the email send shows no dialog and reports success directly.
        assertEquals("The code has been sent", nextToast(() -> click(R.id.tv_send_code)));
        String code = server.store().sentCode("reset-password-by-mail", "ines@mail.example");
        type(R.id.edit_code, wrong(code));
        assertEquals("Wrong verification code", nextToast(() -> click(R.id.btn_next)));
        assertEquals(activity.getString(R.string.wanluocuowu), failingRequest(() -> click(R.id.btn_next)));
        type(R.id.edit_code, code);
        click(R.id.btn_next);
        waitFor(ResetPasswordByEmailStepSecondDelegate.class);

        // The email log-in is one click beyond the mobile log-in, so tv_email_login is passed as
        // the extra click.
        newPasswordThenLogIn(LoginByEmailDelegate.class, R.id.tv_email_login, "newpass10");
        type(R.id.edit_email, "ines@mail.example");
        type(R.id.edit_password, "oldpass10");
        assertEquals("Wrong password", nextToast(() -> click(R.id.btn_login)));
        type(R.id.edit_password, "newpass10");
        click(R.id.btn_login);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(member.token, LeftPreference.getCustomAppProfile("token"));
    }
}
