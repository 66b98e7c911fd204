/*
 * Checks the message centre for a signed-in member in MainActivity: customer service with canned
 * answers, the anti-fraud web guide, the paged platform blacklist, system messages and reporting a
 * member from a chat. Each test signs a member in on the server, then messageTab() builds
 * LauncherActivity, follows its started intent into MainActivity and opens the Message tab.
 * Entries that open other screens are followed with next(), which builds TempActivity from the
 * recorded intent after checking its switch type. Server state is changed through server.store()
 * under the store's lock, or over HTTP with imSend(). Network failures come from pointing Left's
 * API host at an unusable value and restoring it in finally.
 */
package com.renrivik.rerurneeapp.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivik.rerurneeapp.R;
import com.renrivik.rerurneeapp.StandInTest;
import com.renrivik.rerurneeapp.activitys.LauncherActivity;
import com.renrivik.rerurneeapp.delegates.WebDelegate;
import com.renrivik.rerurneeapp.delegates.main.MainActivity;
import com.renrivik.rerurneeapp.delegates.main.TempActivity;
import com.renrivik.rerurneeapp.delegates.message.BlacklistDelegate;
import com.renrivik.rerurneeapp.delegates.message.KefuDelegate;
import com.renrivik.rerurneeapp.delegates.message.ReportDelegate;
import com.renrivik.rerurneeapp.delegates.message.frag.SystemMsgFragment;
import com.renrivik.jo3.core.app.Left;
import com.renrivik.jo3.core.selectimage.activity.CameraActivity;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.util.DateUtils;
import com.renrivik.rerurneeapp.util.IntentUtils;

import me.yokeyword.fragmentation.SupportHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import javax.imageio.ImageIO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.Store;

/** System messages, customer service, the anti-fraud guide, report, the platform blacklist. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends StandInTest {

    /**
     * The app's start for a signed-in member: the launcher opens the main screen; then the Message tab,
     * once the tabs' opening requests are answered (a late Home dialog would otherwise come on top).
     */
    static MainActivity messageTab() {
        // The launcher decides where to go after setup, so the test polls until it has started
        // something.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // Robolectric does not start the recorded intent, so MainActivity is built from it here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get();
        click(main.findViewById(R.id.tab_message));
        // settle() lets the tabs' opening requests finish before the caller looks at the screen.
        settle();
        return main;
    }

    /**
     * The clock moves 600 ms before each click so that a click right after another is not treated
     * as a repeat; the empty wait then runs queued work.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        waitUntil(() -> true);
    }

    /** The screen that an entry started: TempActivity with the intent it was given. */
    static TempActivity next(android.app.Activity from, int switchType) {
        // The SWITCH_TYPE extra must equal switchType; -1 is read when the extra is absent, so a
        // missing extra fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(switchType, intent.getIntExtra(IntentUtils.SWITCH_TYPE, -1));
        TempActivity activity = Robolectric.buildActivity(TempActivity.class, intent).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    static Fragment top(androidx.fragment.app.FragmentActivity activity) {
        // Reads the top fragment from the activity's support fragment manager, which also works
        // for TempActivity screens.
        return (Fragment) SupportHelper.getTopFragment(activity.getSupportFragmentManager());
    }

    /**
     * Gathers the texts under view into a fresh list through collectTexts.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    @Test
    public void customerServiceAnswersTheQuestionsAndGivesTheAntiFraudTip() {
        signIn("Cora", "13900000081");
        MainActivity main = messageTab();
        TextView unread = main.findViewById(R.id.tv_kefu_num);
        // One unread customer-service message before the entry is opened; the click hides the
        // badge.
        assertEquals("1", unread.getText().toString());
        click(main.findViewById(R.id.layout_kefu));
        assertEquals(View.GONE, unread.getVisibility());

        TempActivity kefu = next(main, IntentUtils.TYPE_KEFU);
        assertTrue(top(kefu) instanceof KefuDelegate);
        assertTrue(texts(kefu.findViewById(R.id.title_bar)).contains("Customer service"));
        RecyclerView list = kefu.findViewById(R.id.message_list);
        // The first row holds the question links and the welcome text.
        View head = list.getChildAt(0);
        click(head.findViewById(R.id.tv_question1));
        click(head.findViewById(R.id.tv_question8));
        click(kefu.findViewById(R.id.layout_bottom_cheatproof));
        // The two questions, their answers and the tip bring the list to 6 items.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        // Lets the new rows bind before their texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<String> rows = texts(list);
        // The last five texts are two question and answer pairs and then the tip; question8 is
        // answered with R.string.answer4.
        assertEquals(List.of("How do I get verified?", kefu.getString(R.string.answer1),
                "How do I report a member?", kefu.getString(R.string.answer4),
                "Add our customer service on WeChat: renrivik_service"), rows.subList(rows.size() - 5, rows.size()));

        // the feedback link in the welcome text opens the feedback page
        TextView welcome = head.findViewById(R.id.tv_chatcontent);
        Spanned text = (Spanned) welcome.getText();
        // Calls the first ClickableSpan's onClick directly, because a click on a span needs no
        // touch here.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(welcome);
        assertEquals(IntentUtils.TYPE_FeedBack, shadowOf(kefu).getNextStartedActivity().getIntExtra(IntentUtils.SWITCH_TYPE, -1));
    }

    @Test
    public void theAntiFraudGuideOpensFromTheMessageTab() {
        signIn("Dora", "13900000082");
        MainActivity main = messageTab();
        click(main.findViewById(R.id.iv_fangpian));
        TempActivity guide = next(main, IntentUtils.TYPE_FANGPIAN);
        Fragment page = top(guide);
        assertTrue(page instanceof WebDelegate);
        assertTrue(texts(page.getView()).contains("Anti-fraud guide"));
        WebView web = page.getView().findViewById(R.id.web_only);
        // The guide loads this fixed address into the web view.
        assertEquals("https://fe.appserver.example/security/#/h5security", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void thePlatformBlacklistShowsTheBannedMembersPageByPage() {
        signIn("Edda", "13900000083");
        MainActivity empty = messageTab();
        click(empty.findViewById(R.id.right_img));
        // The second entry of the options menu opens BlacklistDelegate.
        chooseOption(1);
        waitUntil(() -> top(empty) instanceof BlacklistDelegate);
        View page = top(empty).getView();
        RecyclerView list = page.findViewById(R.id.rv_blacklist);
        // With no bans, the adapter holds one item and no text at all: that is the empty state.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).isEmpty());

        // the platform bans 23 members; the list shows the newest 20 with reason and time, then the rest
        synchronized (server.store()) {
            for (int i = 1; i <= 23; i++) {
                // Mobiles run from "13800001001" for i = 1 to "13800001023" for i = 23; even i get
                // the scam reason and odd i get fake profile.
                Store.Member m = server.store().addMember("Spam" + i, "1380000" + (1000 + i), "secret1");
                server.store().ban(m, i % 2 == 0 ? "Scam or asking for money" : "Fake profile");
            }
        }
        MainActivity main = messageTab();
        click(main.findViewById(R.id.right_img));
        chooseOption(1);
        waitUntil(() -> top(main) instanceof BlacklistDelegate);
        RecyclerView banned = top(main).getView().findViewById(R.id.rv_blacklist);
        // 21 items are the tip plus the newest 20 members; Spam23 comes first, and since 23 is odd
        // its reason is Fake profile.
        waitUntil(() -> banned.getAdapter().getItemCount() == 21);
        List<String> top = texts(banned);
        assertEquals(top.get(0), main.getString(R.string.blacklist_tip));
        assertEquals("Spam23", top.get(1));
        assertEquals("Fake profile", top.get(3));
        // Scrolling to 20 binds the last row; the newest 20 run from Spam23 down to Spam4, so
        // Spam3 is not loaded yet.
        banned.scrollToPosition(20);
        waitUntil(() -> true);
        List<String> first = texts(banned);
        assertTrue(first.contains("Spam4") && first.contains("Scam or asking for money"));
        assertFalse(first.contains("Spam3"));
        // a next page that fails on the network is asked for again
        View layout = top(main).getView().findViewById(R.id.srl_blacklist);
        // The request fails on this host, and finally restores the real host so that the retry can
        // succeed.
        Left.setApiHost("no host/");
        try {
            swipe(layout, true);
        } finally {
            Left.setApiHost(server.apiHost());
        }
        // The retry loads Spam3 to Spam1, giving 21 + 3 = 24 items.
        swipe(layout, true);
        waitUntil(() -> banned.getAdapter().getItemCount() == 24);
        banned.scrollToPosition(23);
        waitUntil(() -> true);
        List<String> all = texts(banned);
        assertTrue(all.contains("Spam1"));
        assertTrue(all.contains("Fake profile"));
        // Each row ends with its time text, so the last text starts "Processed at: ".
        assertTrue(all.get(all.size() - 1).startsWith("Processed at: "));

        // the platform lifts every ban: a pull to refresh leaves the list empty
        synchronized (server.store()) {
            // Changed under the same lock as the additions above.
            server.store().liftBans();
        }
        banned.scrollToPosition(0);
        waitUntil(() -> true);
        // A pull down at the top refreshes from the first page, which is now empty.
        swipe(layout, false);
        waitUntil(() -> banned.getAdapter().getItemCount() == 1);
        assertTrue(texts(banned).isEmpty());
    }

    /** The backend sends a chat message from an IM account (im/send). */
    public static void imSend(Store.Member from, Store.Member to, String content) throws Exception {
        // Posts a form-encoded body with the sender's IM credentials; msg_id comes from
        // System.nanoTime() so that each call gets its own value, and the content is URL-encoded.
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiHost() + "im/send").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("from=" + from.imName + "&pwd=" + from.imPwd + "&to=" + to.imName + "&msg_id=" + System.nanoTime()
                    + "&type=txt&time=0&content=" + URLEncoder.encode(content, "UTF-8")).getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            // The reply's code must be "200", or the sending test fails here.
            assertEquals("200", JSONObject.parseObject(new String(in.readAllBytes(), "UTF-8")).getString("code"));
        }
    }

    /**
     * Counts the toasts before the action, so a toast already on screen is not taken as the
     * answer.
     */
    static String nextToast(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        waitUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void systemMessagesAreCountedAndListedOnTheSystemPage() throws Exception {
        Store.Member hal = signIn("Hal", "13900000084");
        Store.Member ned;
        synchronized (server.store()) {
            ned = server.store().addMember("Ned", "13900000085", "secret1");
        }
        // sendSystem returns the message time, and timeOf formats it the way the page shows it.
        long approved = server.messages().sendSystem(hal, "Your profile photo was approved");
        long welcome = server.messages().sendSystem(hal, "Welcome to the community");
        MainActivity main = messageTab();
        TextView unread = main.findViewById(R.id.tv_system_num);
        // Both system messages are unread; the badge is polled until it says "2" and is visible.
        waitUntil(() -> "2".equals(unread.getText().toString()) && unread.getVisibility() == View.VISIBLE);
        ListView conversations = main.findViewById(R.id.list);
        // System messages do not appear among the conversations.
        assertEquals(0, conversations.getAdapter().getCount());

        // the page lists them with their times
        click(main.findViewById(R.id.layout_system));
        assertEquals(View.GONE, unread.getVisibility());
        assertTrue(top(main).getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SystemMsgFragment));
        View page = main.findViewById(R.id.hx_content);
        // Each message shows its time and then its text, in the order they were sent.
        assertEquals(List.of(timeOf(approved), "Your profile photo was approved", timeOf(welcome), "Welcome to the community"),
                texts(page));
        // while it is open, a member's chat message stays off it and a new system message is added
        imSend(ned, hal, "Hello Hal");
        // Ned's chat adds a conversation while the page still has 4 texts.
        waitUntil(() -> conversations.getAdapter().getCount() == 1);
        assertEquals(4, texts(page).size());
        long handled = server.messages().sendSystem(hal, "Your report was handled");
        // The new message adds one time and one text, giving 6.
        waitUntil(() -> texts(page).size() == 6);
        assertEquals(List.of(timeOf(handled), "Your report was handled"), texts(page).subList(4, 6));

        // a member who has none sees the empty text
        signIn("Ivy", "13900000088");
        MainActivity none = messageTab();
        click(none.findViewById(R.id.layout_system));
        assertEquals(List.of("No system messages yet"), texts(none.findViewById(R.id.hx_content)));
    }

    /**
     * Formats a millisecond time with the same DateUtils call used for the expected page texts.
     */
    private static String timeOf(long time) {
        return DateUtils.getTimestampString(new Date(time));
    }

    @Test
    public void aMemberIsReportedFromTheChatWithReasonTextAndPhoto() throws Exception {
        Store.Member fay = signIn("Fay", "13900000086");
        Store.Member gus;
        synchronized (server.store()) {
            gus = server.store().addMember("Gus", "13900000087", "secret1");
        }
        // Gus writes first, so Fay has a conversation row to open.
        imSend(gus, fay, "Send me money please");
        MainActivity main = messageTab();
        ListView conversations = main.findViewById(R.id.list);
        waitUntil(() -> conversations.getChildCount() == 1);
        // Opens the first conversation; next() checks that it starts the chat screen.
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        TempActivity chat = next(main, IntentUtils.TYPE_EaseChatFragment);
        // Fay is no VIP: index/chat answers 101 (the unlock dialog), and the report entry is there all the same
        settle();
        assertTrue(latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.btn_cancel));
        android.view.ViewGroup titleBar = chat.findViewById(R.id.title_bar);
        // The menu is the last child of the title bar.
        View menu = titleBar.getChildAt(titleBar.getChildCount() - 1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(menu);
        waitUntil(() -> top(chat) instanceof ReportDelegate);
        View page = top(chat).getView();

        // no photo: refused
        assertEquals("Please upload at least one screenshot", nextToast(() -> click(page.findViewById(R.id.btn_login))));
        // chke_2 is the reason that the report stores as "Scam or asking for money".
        click(page.findViewById(R.id.chke_2));
        ((EditText) page.findViewById(R.id.edit_feedback_body)).setText("He asked");
        ((EditText) page.findViewById(R.id.edit_feedback_body)).append(" for money");
        // "He asked" (8) plus " for money" (10) makes 18, the count shown in number.
        assertEquals("18", ((TextView) page.findViewById(R.id.number)).getText().toString());
        // a photo from the camera (Robolectric stands in), uploaded to object storage
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView pics = page.findViewById(R.id.recyc_jubao);
        // The first cell of the picture list opens the camera or album dialog.
        click(pics.getChildAt(0));
        click(latestDialog().findViewById(R.id.m_camera));
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xE07050);
        // Written to the file that EXTRA_OUTPUT names, under external storage.
        ImageIO.write(image, "jpg", new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()));
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The picture adds one item, bringing the list to 2.
        waitUntil(() -> pics.getAdapter().getItemCount() == 2);

        // a submit that fails on the network leaves the button working
        Left.setApiHost("no host/");
        try {
            // This submit fails on the network; the next click must still work and succeed.
            click(page.findViewById(R.id.btn_login));
        } finally {
            Left.setApiHost(server.apiHost());
        }
        assertEquals("Thank you, your report has been submitted", nextToast(() -> click(page.findViewById(R.id.btn_login))));
        waitUntil(() -> !(top(chat) instanceof ReportDelegate));
        JSONObject report;
        synchronized (server.store()) {
            // Read under the store's lock; the report is recorded on Gus, the member reported.
            report = gus.info.getJSONArray("reports").getJSONObject(0);
        }
        assertEquals(fay.userid, report.getString("userid"));
        assertEquals("Scam or asking for money", report.getString("content"));
        assertEquals("He asked for money", report.getString("suggestion"));
        String photo = report.getJSONArray("img").getString(0);
        // The photo URL starts with the object storage endpoint from the app.oss.endpoint system
        // property and can be downloaded.
        assertTrue(photo.startsWith(System.getProperty("app.oss.endpoint")));
        try (InputStream in = new URL(photo).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** Taps an item of the options menu. */
    private static void chooseOption(int which) {
        // The options menu is an AppCompat AlertDialog, and the click passes the row's position
        // and id.
        ListView items = ((androidx.appcompat.app.AlertDialog) latestDialog()).getListView();
        items.performItemClick(items.getChildAt(which), which, items.getItemIdAtPosition(which));
        waitUntil(() -> true);
    }

    /** A finger drags the list up past its end, or down past its top. */
    private static void swipe(View layout, boolean up) {
        // Up starts 10 px above the bottom, down starts 10 px below the top; with height 1000, up
        // goes 990 → 840 → 590.
        long t = SystemClock.uptimeMillis();
        int x = layout.getWidth() / 2;
        int from = up ? layout.getHeight() - 10 : 10;
        int by = up ? -1 : 1;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, from + by * 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, from + by * 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, from + by * 400, 0));
        waitUntil(() -> true);
    }
}
