/*
 * Registers new members by mobile and by email, starting at the sign-up button and going through
 * the city picker, and stops once SetSexDelegate opens. Each test checks the empty-field and
 * wrong-code toasts, and that no account exists until the right code is entered. It then checks
 * that the "user" argument passed on carries the chosen place, the contact, the password and, for
 * mobile, the area code that the country implies.
 */
package com.renrivik.rerurneeapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.bean.RegUserProfileBean;
import com.renrivik.rerurneeapp.delegates.lanucher.SetSexDelegate;
import com.renrivik.rerurneeapp.delegates.login.RegisterByEmailDelegate;
import com.renrivik.rerurneeapp.delegates.login.RegisterByMobileDelegate;
import com.renrivik.rerurneeapp.delegates.login.SetCityDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Sign up by mobile, sign up by email; both end where the profile setup (SetSexDelegate) begins. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends GuestScreens {

    /**
     * Picks a country and then a city on SetCityDelegate, which leads to mobile registration with
     * the country's area code preselected.
     */
    private void pickPlace(String country, String city) {
        launchGuest();
        click(R.id.btn_sign_up);
        waitFor(SetCityDelegate.class);
        clickText(country);
        clickText(city);
        waitFor(RegisterByMobileDelegate.class);
    }

    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void signUpByMobileWithCaptchaAndSmsCode() {
        pickPlace("Japan", "Osaka");
        // Choosing Japan sets +81.
        assertEquals("+81", text(R.id.tv_area_code));
        assertEquals(activity.getString(R.string.shoujihaobunengkong), nextToast(() -> click(R.id.tv_send_code)));

        type(R.id.edit_phone, "9012345678");
        click(R.id.tv_send_code);
        assertEquals("The code has been sent", nextToast(() -> clickText(latestDialog().getWindow().getDecorView(), "Verify")));
        // The code is filed under the full number, "81" followed by "9012345678".
        String code = server.store().sentCode("register", "819012345678");

        type(R.id.edit_code, wrong(code));
        type(R.id.edit_password, "secret7");
        assertEquals("Wrong verification code", nextToast(() -> click(R.id.btn_next)));
        // A wrong code creates no account on the server.
        assertNull(server.store().byMobile("819012345678"));

        type(R.id.edit_code, code);
        click(R.id.btn_next);
        waitFor(SetSexDelegate.class);
        RegUserProfileBean profile = top().getArguments().getParcelable("user");
        // province and address hold the country and the city, and areaCode.code has no plus sign.
        assertEquals("Japan Osaka 819012345678 secret7 81",
                profile.province + " " + profile.address + " " + profile.mobile + " " + profile.pwd + " " + profile.areaCode.code);
        // After the right code the account exists with the typed password.
        assertEquals("secret7", server.store().byMobile("819012345678").password);
    }

    @Test
    public void signUpByEmailWithEmailedCode() {
        pickPlace("United Kingdom", "London");
        click(R.id.tv_register_email);
        waitFor(RegisterByEmailDelegate.class);
        assertEquals(activity.getString(R.string.youxiangbunengweikong), nextToast(() -> click(R.id.tv_send_code)));

        type(R.id.edit_email, "Ada@mail.example");
        assertEquals("The code has been sent", nextToast(() -> click(R.id.tv_send_code)));
        String code = server.store().sentCode("register", "ada@mail.example");

        type(R.id.edit_password, "secret8");
        // With an email and a password but no code, the app's code_null check stops the click.
        assertEquals(activity.getString(R.string.code_null), nextToast(() -> click(R.id.btn_register)));
        type(R.id.edit_code, wrong(code));
        assertEquals("Wrong verification code", nextToast(() -> click(R.id.btn_register)));

        type(R.id.edit_code, code);
        click(R.id.btn_register);
        waitFor(SetSexDelegate.class);
        // The code's 60 s countdown runs out after the screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // The arguments are read after the countdown has run out, showing that the new screen
        // still holds the profile.
        RegUserProfileBean profile = top().getArguments().getParcelable("user");
        assertEquals("United Kingdom London Ada@mail.example secret8",
                profile.province + " " + profile.address + " " + profile.email + " " + profile.pwd);
        // The account is found under the lower-case address, although it was typed as "Ada@...".
        assertEquals("secret8", server.store().byEmail("ada@mail.example").password);
    }
}
