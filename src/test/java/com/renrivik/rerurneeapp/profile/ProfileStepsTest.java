/*
 * Drives a new member through sign-up and every profile step in LauncherActivity under
 * Robolectric, then checks what the server's store and the local preferences hold. The test clicks
 * screens in the order the app pushes them: login, city, mobile sign-up, sex, birthday, height,
 * wages, marital time, nickname and avatar. It waits for each fragment class to reach the top
 * before it touches that screen's views. The verification code is read from System.out, which is
 * captured only around the send-code and verify clicks. Clicking, text lookup, toast capture and
 * picture writing come from Screens, and the server and waits are inherited.
 */
package com.renrivik.rerurneeapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrivik.jo3.core.selectimage.activity.CameraActivity;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.delegates.lanucher.SetBirthdayDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.SetHeightDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.SetMaritalTimeDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.SetNickNameDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.SetSexDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.SetWagesDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.VideoCertificationDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.views.ChildBirthdayDayDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.views.ChildBirthdayMonthDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.views.ChildBirthdayYearDelegate;
import com.renrivik.rerurneeapp.delegates.login.LauncherLoginDelegate;
import com.renrivik.rerurneeapp.delegates.login.RegisterByMobileDelegate;
import com.renrivik.rerurneeapp.delegates.login.SetAvatarDelegate;
import com.renrivik.rerurneeapp.delegates.login.SetCityDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Store;

/** After a sign-up the new member fills the profile step by step and submits it with a photo. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStepsTest extends Screens {

    /**
     * Set at the start of the test; top() and waitFor() read it, so neither works before the
     * launcher is built.
     */
    private LauncherActivity activity;

    /**
     * Casts the launcher's top fragment, so the test fails with a ClassCastException if the top is
     * not an AndroidX Fragment.
     */
    private Fragment top() {
        return (Fragment) activity.getTopFragment();
    }

    /**
     * Polls until the top fragment is an instance of screen; each step needs this because the next
     * screen is on top only after the click has been handled.
     */
    private void waitFor(Class<?> screen) {
        waitUntil(() -> screen.isInstance(activity.getTopFragment()));
    }

    @Test
    public void newMemberFillsTheProfileAndSubmitsItWithAPhoto() throws Exception {
        // Set before the launcher is built so that its start reads it; the test then expects
        // LauncherLoginDelegate first.
        LeftPreference.setAppFlag("SHOW_PRIVACY_KEY", true);
        // setup() takes the activity through create, start and resume, so its fragments exist when
        // the first wait runs.
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(LauncherLoginDelegate.class);
        click(top().getView().findViewById(R.id.btn_sign_up));
        waitFor(SetCityDelegate.class);
        // The country comes first, then the city; the store later holds them as country and
        // address.
        clickText(top().getView(), "Japan");
        clickText(top().getView(), "Osaka");

        // Sign-up by mobile: the code goes to the stand-in's log.
        waitFor(RegisterByMobileDelegate.class);
        ((TextView) top().getView().findViewById(R.id.edit_phone)).setText("9012345678");
        // The old stream is kept so that the finally block can restore it even if the wait times
        // out and throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once, so the polling check can see the
        // line as soon as it is printed.
        System.setOut(new PrintStream(log, true));
        try {
            click(top().getView().findViewById(R.id.tv_send_code));
            // The send-code click shows a dialog, and its Verify text is pressed inside the
            // capture window before the test waits for the log line.
            click(find(latestDialog().getWindow().getDecorView(), "Verify"));
            // The log shows the typed digits with 81 in front, the same number the store lookup
            // uses at the end.
            waitUntil(() -> log.toString().contains("code for register to 819012345678"));
        } finally {
            System.setOut(out);
        }
        // Takes the six digits after the colon; for example, a line ending "to 819012345678:
        // 123456" gives group(1) = "123456".
        Matcher code = Pattern.compile("to 819012345678: (\\d{6})").matcher(log.toString());
        assertTrue(code.find());
        ((TextView) top().getView().findViewById(R.id.edit_code)).setText(code.group(1));
        ((TextView) top().getView().findViewById(R.id.edit_password)).setText("secret7");
        // Code and password are filled before next is pressed, so the server sees a complete
        // registration.
        click(top().getView().findViewById(R.id.btn_next));

        waitFor(SetSexDelegate.class);
        // Choosing tv_woman is what the store later records as sex "2".
        click(top().getView().findViewById(R.id.tv_woman));
        waitFor(SetBirthdayDelegate.class);
        // The birthday screen holds three child pages that are not the activity's top, so page()
        // finds each one inside this parent. The picks 1992, 7 and 9 are stored as "1992-07-09",
        // with month and day padded to two digits.
        Fragment birthday = top();
        clickText(page(birthday, ChildBirthdayYearDelegate.class), "1992");
        clickText(page(birthday, ChildBirthdayMonthDelegate.class), "7");
        clickText(page(birthday, ChildBirthdayDayDelegate.class), "9");
        waitFor(SetHeightDelegate.class);
        clickText(top().getView(), "165");
        waitFor(SetWagesDelegate.class);
        // The label ¥100k-200k is stored as income "100000", the label's lower figure.
        clickText(top().getView(), "¥100k-200k");
        waitFor(SetMaritalTimeDelegate.class);
        clickText(top().getView(), "Within a year");

        // An empty nickname is refused.
        waitFor(SetNickNameDelegate.class);
        // performClick does not check isEnabled, so the toast on the next line shows that the
        // screen itself refuses an empty nickname.
        assertFalse(top().getView().findViewById(R.id.btn_continue).isEnabled());
        assertEquals("Please enter a nickname", nextToast(() -> click(top().getView().findViewById(R.id.btn_continue))));
        ((TextView) top().getView().findViewById(R.id.nickname_et)).setText("Mika");
        click(top().getView().findViewById(R.id.btn_continue));

        // The photo: the camera (Robolectric stands in) writes a picture, the cropper hands it back.
        waitFor(SetAvatarDelegate.class);
        // Continue stays disabled until a photo is set; the wait further down relies on it turning
        // enabled.
        assertFalse(top().getView().findViewById(R.id.btn_continue).isEnabled());
        // CAMERA is granted before the avatar tap, so the camera entry of the dialog goes ahead.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(top().getView().findViewById(R.id.iv_avatar));
        click(latestDialog().findViewById(R.id.m_camera));
        // Robolectric only records the started intent, so the test builds CameraActivity from it
        // itself.
        Intent cameraIntent = shadowOf(activity).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        // CameraActivity asks for ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT uri; the test acts as
        // the camera app for that request.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the photo to the file behind that address.
        writePicture(new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment())), 0xE07050);
        // RESULT_OK with null data, as a capture that wrote to EXTRA_OUTPUT returns; the next
        // started request is the crop.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(camera).getNextStartedActivityForResult();
        // The crop answers with an empty Intent, and the picture already written is what gets
        // uploaded.
        shadowOf(camera).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload finishes some time after the crop result, and continue is enabled only then.
        waitUntil(() -> top().getView().findViewById(R.id.btn_continue).isEnabled());
        click(top().getView().findViewById(R.id.btn_continue));

        waitFor(VideoCertificationDelegate.class);
        // Looked up by the number with 81 in front, matching the log line.
        Store.Member member = server.store().byMobile("819012345678");
        assertEquals("Mika", member.info.getString("username"));
        assertEquals("2", member.info.getString("sex"));
        assertEquals("1992-07-09", member.info.getString("birthday"));
        assertEquals("165", member.info.getString("height"));
        assertEquals("100000", member.info.getString("income"));
        assertEquals("Japan", member.info.getString("country"));
        assertEquals("Osaka", member.info.getString("address"));
        String face = member.info.getString("face");
        // The token and face saved in LeftPreference must match the server's record, so the
        // session and avatar were kept locally.
        assertEquals(member.token, LeftPreference.getCustomAppProfile("token"));
        assertEquals(face, LeftPreference.getCustomAppProfile("face"));
        // The face URL is endpoint + "/yueyuan-bucket/" + key; the key after this prefix must name
        // a non-empty object in server.objects().
        String prefix = server.ossEndpoint() + "/yueyuan-bucket/";
        assertTrue(face.startsWith(prefix + "yueyuan_image/"));
        assertTrue(server.objects().get(face.substring(prefix.length())).length > 0);
    }

    /**
     * Looks only at direct children of parent and fails the test with the type's simple name
     * instead of returning null.
     */
    private static android.view.View page(Fragment parent, Class<?> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return child.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
