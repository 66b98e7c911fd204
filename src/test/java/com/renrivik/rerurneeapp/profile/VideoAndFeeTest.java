/*
 * Starts from the video certification page for a signed-in member and checks two paths through it.
 * One path records, uploads and submits a verification video. The other covers the certification
 * fee page, its payment methods and the skip button. A MediaRecorder shadow installed through
 * @Config writes fixed bytes when recording stops, so the uploaded object can be compared with
 * what was recorded. Each test must call afterProfileSteps first, because it builds the launcher
 * and sets the activity that top() and waitFor() read.
 */
package com.renrivik.rerurneeapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivik.common.widget.camera.JCameraView;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.delegates.WebDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.CertificationDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.RecordingVideoDelegate;
import com.renrivik.rerurneeapp.delegates.lanucher.VideoCertificationDelegate;
import com.renrivik.rerurneeapp.delegates.login.LauncherLoginDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import server.Store;

/** Verification video and certification fee, as a new member meets them after the profile steps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoAndFeeTest.DeviceRecorder.class)
public class VideoAndFeeTest extends Screens {

    /**
     * The bytes the shadow recorder writes; the video test decodes the stored object as UTF-8 and
     * expects this text back.
     */
    private static final byte[] VIDEO = "a recorded video".getBytes(StandardCharsets.UTF_8);

    /** The device's recorder writes what the camera saw into the output file when it stops. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * super.stop() runs first so the shadow's own recording state changes as usual, and then
         * the output path the app set is filled with VIDEO. An IOException becomes
         * IllegalStateException because stop() cannot declare it.
         */
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(VIDEO);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Set by afterProfileSteps; top() and waitFor() fail if it has not run.
     */
    private LauncherActivity activity;

    private Fragment top() {
        return (Fragment) activity.getTopFragment();
    }

    private void waitFor(Class<?> screen) {
        waitUntil(() -> screen.isInstance(activity.getTopFragment()));
    }

    /** Where SetAvatarDelegate leads once the profile is submitted: the video page, skippable. */
    private Store.Member afterProfileSteps(String username, String mobile) {
        LeftPreference.setAppFlag("SHOW_PRIVACY_KEY", true);
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(LauncherLoginDelegate.class);
        // The returned member record is kept so that the tests can read its info and session
        // afterwards.
        Store.Member me = signIn(username, mobile);
        // startWithPop swaps the login screen for the video page, so the profile screens are not
        // walked here; the three arguments are passed as they stand.
        activity.getSupportDelegate().startWithPop(VideoCertificationDelegate.newInstance("显示", "", "login"));
        waitFor(VideoCertificationDelegate.class);
        return me;
    }

    /** Holds the shutter for the given time, then lets go. */
    private static void hold(View shutter, long millis) {
        // Both events share the down time, and the up event's time is read after idleFor has moved
        // the clock by millis, so the view sees a press of exactly that length.
        long down = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        long up = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs whatever the release posted, such as stopping the recording.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the first long-clickable direct child of the camera view as the shutter and fails the
     * test if there is none.
     */
    private static View shutter(ViewGroup camera) {
        for (int i = 0; i < camera.getChildCount(); i++) {
            if (camera.getChildAt(i).isLongClickable()) {
                return camera.getChildAt(i);
            }
        }
        throw new AssertionError("no shutter");
    }

    @Test
    public void verificationVideoIsRecordedUploadedAndSubmitted() {
        Store.Member me = afterProfileSteps("Rina", "13900004101");
        // A visible tv_next is the skip entry, which the fee test presses later.
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.tv_next).getVisibility());
        // All four permissions are granted before the click that opens the recording screen.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(top().getView().findViewById(R.id.btn_commit));
        waitFor(RecordingVideoDelegate.class);
        JCameraView camera = top().getView().findViewById(R.id.jcameraview);
        View shutter = shutter(camera);

        // A recording shorter than a second and a half is dropped.
        hold(shutter, 1000);
        // 1000 ms is under the limit, so no Use text appears and the shutter is still visible.
        assertNull(find(camera, "Use"));
        assertEquals(View.VISIBLE, shutter.getVisibility());

        // 3000 ms is over the limit: the shutter hides and the Use text shows.
        hold(shutter, 3000);
        assertEquals(View.GONE, shutter.getVisibility());
        click(find(camera, "Use"));
        // Uploaded, the choice of how the video is used comes up a moment later.
        waitUntil(() -> {
            // Each poll moves the clock 300 ms so that the delayed dialog can come up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The dialog is recognised by tv_show, because latestDialog() may still be an earlier
            // one.
            return latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.tv_show) != null;
        });
        // tv_show is the choice that the store records as video_type "1".
        click(latestDialog().findViewById(R.id.tv_show));

        waitFor(CertificationDelegate.class);
        String video = me.info.getString("video");
        String prefix = server.ossEndpoint() + "/yueyuan-bucket/";
        assertTrue(video, video.startsWith(prefix));
        // The key is the URL after the bucket prefix, and its bytes must equal what DeviceRecorder
        // wrote.
        assertEquals("a recorded video", new String(server.objects().get(video.substring(prefix.length())), StandardCharsets.UTF_8));
        assertEquals("1", me.info.getString("video_type"));
    }

    @Test
    public void certificationFeeStaysUnpaidAndCanBeSkipped() {
        Store.Member me = afterProfileSteps("Kaito", "13900004102");
        click(top().getView().findViewById(R.id.tv_next));
        waitFor(CertificationDelegate.class);
        // Counts members whose is_member is "1"; the page shows this count followed by
        // R.string.renzhengrenshu.
        int certified = 0;
        for (Store.Member m : server.store().members()) {
            if ("1".equals(m.info.getString("is_member"))) {
                certified++;
            }
        }
        String count = certified + activity.getString(R.string.renzhengrenshu);
        TextView memberNum = top().getView().findViewById(R.id.tv_member_num);
        TextView suffix = top().getView().findViewById(R.id.tv__member_num_suffix);
        // The text is split over two views, so both are joined; for example, three certified
        // members give "3" followed by that string.
        waitUntil(() -> count.equals(memberNum.getText().toString() + suffix.getText()));

        // No method chosen: the pay button does nothing; Google Play finds no Play Store here.
        Dialog pay = payDialog(null);
        // The amount is shown as "$18.00" before any method is picked.
        assertEquals("$18.00", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        click(pay.findViewById(R.id.commit_pay));
        // With no method chosen, pay leaves the dialog open.
        assertTrue(pay.isShowing());
        // The first method ends in the connection_failed toast.
        click(methods(pay).getChildAt(0));
        click(pay.findViewById(R.id.commit_pay));
        waitUntil(() -> activity.getString(R.string.connection_failed).equals(ShadowToast.getTextOfLatestToast()));

        // The web payment page; back from it, the order is asked for until the app gives up.
        pay = payDialog(pay);
        click(methods(pay).getChildAt(1));
        click(pay.findViewById(R.id.commit_pay));
        waitFor(WebDelegate.class);
        String url = shadowOf((WebView) top().getView().findViewById(R.id.web_only)).getLastLoadedUrl();
        // The second method loads apiHost + "order/paymentwall?order_num=" followed by the
        // member's userid.
        assertTrue(url, url.startsWith(server.apiHost() + "order/paymentwall?order_num=" + me.userid));
        activity.onBackPressed();
        waitUntil(() -> {
            // Each poll moves 3 s on, so the repeated order checks after going back run until the
            // payment_failure toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return activity.getString(R.string.payment_failure).equals(ShadowToast.getTextOfLatestToast());
        });
        // The session still says is_member "0": the fee stayed unpaid.
        assertEquals("0", me.session().getString("is_member"));

        // Skip opens the main screen.
        click(top().getView().findViewById(R.id.tv_next));
        // The next started intent targets MainActivity, and the launcher is finishing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The pay button asks index/notify for the payment methods, then shows them. */
    private Dialog payDialog(Dialog earlier) {
        // The pay button fetches the methods first, so the dialog appears only after a wait.
        click(top().getView().findViewById(R.id.btn_join_now));
        // tv_amount marks the pay dialog, and comparing with earlier skips the one already seen.
        waitUntil(() -> latestDialog() != earlier && latestDialog() != null
                && latestDialog().findViewById(R.id.tv_amount) != null);
        return latestDialog();
    }

    private static RecyclerView methods(Dialog pay) {
        RecyclerView types = pay.findViewById(R.id.rv_pay_type);
        // measure and layout at 1080 by 400 make the RecyclerView create its rows; without them
        // getChildAt returns null.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 400);
        return types;
    }
}
