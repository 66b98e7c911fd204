package com.renrivik.rerurneeapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.renrivik.jo3.core.app.AccountManager;
import com.renrivik.jo3.core.net.RestClient;
import com.renrivik.jo3.core.selectimage.activity.CameraActivity;
import com.renrivik.jo3.core.util.LeftPreference;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;

import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.StandInServer;
import server.Store;

/** Starts the backend stand-in on a free port and points the app's API host setting at it. */
public abstract class StandInTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = new StandInServer(Store.load(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")))
                .start(0);
        System.setProperty("app.api.host", server.apiHost());
        System.setProperty("app.oss.endpoint", server.ossEndpoint());
        System.setProperty("app.translate.host", server.apiHost() + "trans/vip/translate");
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    /**
     * Each test has its own storage folders, which FileProvider would keep from the first test, and
     * its own activities, which the default EventBus would keep from the earlier ones.
     */
    @Before
    public void forgetEarlierTests() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Lets what a test left posted run (ButterKnife enables clicks again through a post) and closes
     * the dialogs that it left open (NetCodeUtils shows one prompt at a time until it is closed).
     */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until every request that the app has sent is answered and handled. */
    public static void settle() {
        waitUntil(() -> {
            try {
                Field client = RestClient.class.getDeclaredField("CLIENT");
                client.setAccessible(true);
                return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen and leaves it (back) while the stand-in holds its replies, then lets them arrive. */
    public static void leaveAtOnce(Intent intent) {
        synchronized (server.store()) {
            ActivityController<TempActivity> screen = Robolectric.buildActivity(TempActivity.class, intent).setup();
            screen.get().onBackPressed();
            screen.pause().stop().destroy();
        }
        settle();
    }

    /**
     * A member who has signed up in the stand-in and is signed in on this device, with the session
     * stored the way the log-in screens store it; the consent was given on an earlier launch.
     */
    public static Store.Member signIn(String username, String mobile) {
        Store.Member member;
        synchronized (server.store()) {
            member = server.store().addMember(username, mobile, "secret1");
        }
        return signIn(member);
    }

    /** The same for a member already in the stand-in (one of the seed's). */
    public static Store.Member signIn(Store.Member member) {
        synchronized (server.store()) {
            member.token = server.store().token();
        }
        JSONObject session = member.session();
        for (String key : session.keySet()) {
            LeftPreference.addCustomAppProfile(key, session.getString(key));
        }
        LeftPreference.setAppFlag("SHOW_PRIVACY_KEY", true);
        AccountManager.setSignState(true);
        return member;
    }

    /**
     * Takes a photo with the system camera (granted) from the picture dialog that the host shows,
     * and waits for the dialog of its upload to close.
     */
    public static void takePhoto(Activity host) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        latestDialog().findViewById(R.id.m_camera).performClick();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        waitUntil(() -> latestDialog() != null && !latestDialog().isShowing());
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible TextViews under a view, in drawing order. */
    public static void collectTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
